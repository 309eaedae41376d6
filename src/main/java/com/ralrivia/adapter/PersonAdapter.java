/*
 * Backs the class picker grid. Each StrengThen in the list given to setPersonList becomes an
 * item_person row showing its picture and class name (getCaree). Tapping that row opens
 * BeLongDetailActivity with the StrengThen. The list is read on every getCount and getView, so it
 * must be set before rows are drawn.
 */
package com.ralrivia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrivia.bean.StrengThen;
import com.ralrivia.worldrpg.BeLongDetailActivity;
import com.ralrivia.worldrpg.R;

import java.util.List;

/**
 * 职业选择adapter
 *
 * @module com.ralrivia.adapter
 */

public class PersonAdapter extends BaseAdapter {

    private Context context;

    private List<StrengThen> personList;

    public PersonAdapter(Context context) {
        this.context = context;
    }

    public void setPersonList(List<StrengThen> personList) {
        this.personList = personList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so nothing is bound before setPersonList runs.
        return personList == null ? 0 : personList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        // A fresh row inflates item_person and caches its image and name views in a ViewHolder
        // tag; a recycled row reuses that tag.
        if (view == null) {
            vh = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_person, null);
            vh.iv_person_image = (ImageView) view.findViewById(R.id.iv_person_image);
            vh.tv_name = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        // Final so the click listener can capture the StrengThen for this position.
        final StrengThen person = personList.get(position);
        vh.iv_person_image.setImageResource(person.getImage());
        vh.tv_name.setText(person.getCaree());
        // Set on every bind, so a recycled cell opens the class it now shows, not the one it was
        // inflated for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BeLongDetailActivity.class);
                // BeLongDetailActivity reads this back as a serializable extra under "person".
                intent.putExtra("person", person);
                context.startActivity(intent);
            }
        });
        return view;
    }

    class ViewHolder {
        ImageView iv_person_image;
        TextView tv_name;
    }
}
