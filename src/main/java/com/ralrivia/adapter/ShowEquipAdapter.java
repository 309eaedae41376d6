/*
 * Adapter for a ListView that shows one row per Equip: name, level, quality label and an image,
 * over a background colour picked from the quality text. It reuses row views through a tag-held
 * ViewHolder. The image is found by resource name at bind time. Tapping a row opens
 * EquipDetailActivity with that Equip passed as a serializable extra.
 */
package com.ralrivia.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrivia.bean.Equip;
import com.ralrivia.worldrpg.EquipDetailActivity;
import com.ralrivia.worldrpg.R;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.List;

/**
 * 详细展示adapter
 *
 * @module com.ralrivia.adapter
 */

public class ShowEquipAdapter extends BaseAdapter {

    private Context context;
    private List<Equip> listEquip;
    /**
     * Cached once so that each getView call can resolve image names without fetching resources
     * again.
     */
    private Resources resources;

    public ShowEquipAdapter(Context context) {
        this.context = context;
        resources = context.getResources();

    }

    public void setListEquip(List<Equip> listEquip) {
        this.listEquip = listEquip;
    }

    @Override
    public int getCount() {
        return listEquip == null ? 0 : listEquip.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are built straight from listEquip, so these two lookups are not used to fill views.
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
            view = LayoutInflater.from(context).inflate(R.layout.item_show_equip, null);
            vh.name = (TextView) view.findViewById(R.id.tv_equip_name);
            vh.level = (TextView) view.findViewById(R.id.tv_equip_level);
            vh.quality = (TextView) view.findViewById(R.id.tv_equip_quality);
            vh.img = (ImageView) view.findViewById(R.id.iv_equip_image);
            // The holder is stored as the tag so that recycled views skip inflation and
            // findViewById.
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        final Equip equip = listEquip.get(position);
        vh.name.setText(equip.getEquipName());
        // Drops the last two characters and appends "级". For example, a 5-character level keeps
        // its first 3 characters. A level shorter than two characters makes substring throw.
        vh.level.setText(equip.getEquipLevel().substring(0, equip.getEquipLevel().length() - 2) + "级");
        if (equip.getEquipQuality().contains("史诗")) {
            // When the quality contains "史诗", the first five characters are cut and the rest is
            // bracketed. For example, a 7-character quality "ABCDEFG" displays as "[FG]".
            vh.quality.setText("[" + equip.getEquipQuality().substring(5, equip.getEquipQuality().length()) + "]");
        } else {
            vh.quality.setText(equip.getEquipQuality());
        }
        // Tests run in order and the first substring that matches wins, so a quality matching
        // several keywords takes the colour of the earliest test. Anything unmatched gets the grey
        // default.
        if (equip.getEquipQuality().contains("极其罕见")) {
            view.setBackgroundColor(Color.parseColor("#00BFFF"));
        } else if (equip.getEquipQuality().contains("天绝史诗")) {
            view.setBackgroundColor(Color.parseColor("#9370DB"));
        } else if (equip.getEquipQuality().contains("神话传说")) {
            view.setBackgroundColor(Color.parseColor("#C71585"));
        } else if (equip.getEquipQuality().contains("传奇至宝")) {
            view.setBackgroundColor(Color.parseColor("#BA55D3"));
        } else if (equip.getEquipQuality().contains("禁断圣物")) {
            view.setBackgroundColor(Color.parseColor("#DC143C"));
        } else if (equip.getEquipQuality().contains("魔力")) {
            view.setBackgroundColor(Color.parseColor("#0000ff"));
        } else {
            view.setBackgroundColor(Color.parseColor("#545454"));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EquipDetailActivity.class);
                // Passing the whole object this way relies on Equip implementing Serializable.
                intent.putExtra("equip", equip);
                context.startActivity(intent);
            }
        });
        if (!StringUtils.isEmpty(equip.getEquipImage())) {
            // getIdentifier looks the name up among this package's mipmap resources and returns 0
            // when none exists, so unknown names fall back to the launcher icon.
            int resid = resources.getIdentifier(equip.getEquipImage(), "mipmap", context.getPackageName());
            if (resid > 0) {
                Drawable drawable = resources.getDrawable(resid);
                vh.img.setImageDrawable(drawable);
            } else {
                vh.img.setImageResource(R.mipmap.ic_launcher);
            }
        } else {
            vh.img.setImageResource(R.mipmap.ic_launcher);
        }
        return view;
    }

    class ViewHolder {
        private TextView name;
        private TextView level;
        private TextView quality;
        private ImageView img;
    }

}
