/*
 * Shows a boss's image, name, place and method, and the dropped material with its rate. All of
 * these are read from a Material passed as the "mater" intent extra.
 */
package com.ralrivia.worldrpg;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrivia.bean.Material;

public class BossDetailActivity extends BaseActivity {
    private TextView tv_boss_name, tv_place_and_method, tv_source_and_rate;
    private ImageView iv_boss_image;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boss_detail);
        iv_boss_image = (ImageView) findViewById(R.id.iv_boss_image);
        tv_boss_name = (TextView) findViewById(R.id.tv_boss_name);
        tv_place_and_method = (TextView) findViewById(R.id.tv_place_and_method);
        tv_source_and_rate = (TextView) findViewById(R.id.tv_source_and_rate);
        Material material = (Material) getIntent().getSerializableExtra("mater");
        // Without the extra, onCreate still finishes and the views keep whatever the layout
        // defines. getBossImage is used as a drawable resource id.
        if (material != null) {
            iv_boss_image.setImageResource(material.getBossImage());
            tv_boss_name.setText(material.getBossName());
            tv_place_and_method.setText(material.getPlaceAndMethod());
            tv_source_and_rate.setText(material.getMaterialAndRate());
        }
    }
}
