/*
 * Adapter for a ListView that shows enhancement entries as numbered rows of equipment name, skill
 * and effect. Tapping a row searches the full equipment list from ExcelParseUtil for an Equip
 * whose name contains the entry's equipment text. It opens EquipDetailActivity for the first
 * match, or shows a toast when nothing matches.
 */
package com.ralrivia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrivia.bean.Equip;
import com.ralrivia.bean.StrengThen;
import com.ralrivia.util.ExcelParseUtil;
import com.ralrivia.worldrpg.EquipDetailActivity;
import com.ralrivia.worldrpg.R;

import java.util.List;

/**
 * 装备强化评价adapter
 *
 * @module com.ralrivia.adapter
 */

public class StrengThenAdapter extends BaseAdapter {

    private Context context;

    private List<StrengThen> thenList;

    public StrengThenAdapter(Context context) {
        this.context = context;
    }

    public void setThenList(List<StrengThen> thenList) {
        this.thenList = thenList;
    }

    @Override
    public int getCount() {
        return thenList == null ? 0 : thenList.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are built straight from thenList, so these lookups are not used to fill views.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        if (view == null) {
            vh = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_streng_then,null);
            vh.tv_equip_name = (TextView) view.findViewById(R.id.tv_equip_name);
            vh.tv_kill = (TextView) view.findViewById(R.id.tv_kill);
            vh.tv_effect = (TextView) view.findViewById(R.id.tv_effect);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        final StrengThen strengThen = thenList.get(position);
        // Numbering is 1-based: position 0 shows as "1.   " followed by the equipment name.
        vh.tv_equip_name.setText((position + 1) + ".   " + strengThen.getEquip());
        vh.tv_kill.setText("强化技能：" + strengThen.getSkill());
        vh.tv_effect.setText(strengThen.getEffect());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full list is fetched on every click, not when the row is bound.
                List<Equip> equipsList = ExcelParseUtil.getInstance(context).getAllEquipList();
                for (int i = 0; i < equipsList.size(); i++) {
                    // This is a substring test in list order, so the first Equip whose name
                    // contains the text wins, even if a later one matches it exactly.
                    if (equipsList.get(i).getEquipName().contains(strengThen.getEquip())) {
                        Intent intent = new Intent(context, EquipDetailActivity.class);
                        intent.putExtra("equip", equipsList.get(i));
                        context.startActivity(intent);
                        return;
                    }
                }
                // Reached only when the loop finds no match, because a match returns first.
                Toast.makeText(context, "恭喜你找到了BUG,快去反馈贴提供信息吧^0^", Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }

    class ViewHolder {
        TextView tv_equip_name;
        TextView tv_kill;
        TextView tv_effect;
    }
}
