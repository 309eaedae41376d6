/*
 * Backs the boss list. Each Material in the list given to setMaterialList becomes an item_boss row
 * showing its picture and name. Tapping that row opens BossDetailActivity with the Material. The
 * list is read on every getCount and getView, so it has to be set before rows are drawn.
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

import com.ralrivia.bean.Material;
import com.ralrivia.worldrpg.BossDetailActivity;
import com.ralrivia.worldrpg.R;

import java.util.List;

/**
 * 天下boss列表adapter
 *
 * @module com.ralrivia.adapter
 */

public class BossAdapter extends BaseAdapter {

    private Context context;

    private List<Material> materialList;

    public BossAdapter(Context context) {
        this.context = context;
    }

    public void setMaterialList(List<Material> materialList) {
        this.materialList = materialList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is asked for before setMaterialList runs.
        return materialList == null ? 0 : materialList.size();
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
        // A new row inflates the layout once and keeps its two child views in a ViewHolder tag; a
        // recycled row reads them back from the tag instead of searching the tree again.
        if (view == null) {
            vh = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_boss, null);
            vh.iv_boss_image = (ImageView) view.findViewById(R.id.iv_boss_image);
            vh.tv_boss_name = (TextView) view.findViewById(R.id.tv_boss_name);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        // Final so the click listener below can capture the Material of this position.
        final Material material = materialList.get(position);
        vh.iv_boss_image.setImageResource(material.getBossImage());
        vh.tv_boss_name.setText(material.getBossName());
        // The listener is set again on every bind, so a recycled row opens the Material it shows
        // now rather than the one it was first made for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BossDetailActivity.class);
                // Sent as a serializable extra under "mater", the key that BossDetailActivity
                // reads it back from.
                intent.putExtra("mater", material);
                context.startActivity(intent);
            }
        });
        return view;
    }

    class ViewHolder {
        ImageView iv_boss_image;
        TextView tv_boss_name;
    }
}
