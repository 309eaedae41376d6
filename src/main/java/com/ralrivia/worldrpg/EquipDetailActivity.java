/*
 * Fills the equipment detail screen from the Equip passed in the "equip" extra: text fields, a
 * level label, and a picture looked up by mipmap name.
 */
package com.ralrivia.worldrpg;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrivia.bean.Equip;

/**
 * Shows the equipment passed as the "equip" extra.
 */
public class EquipDetailActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equip_detail);
        // The extra has to be present, because every line below dereferences it. The level text
        // drops its last two characters and adds 级, so "10.0" becomes "10级"; a level shorter than
        // two characters would make substring throw.
        Equip equip = (Equip) getIntent().getSerializableExtra("equip");
        ((TextView) findViewById(R.id.tv_equip_name)).setText(equip.getEquipName());
        ((TextView) findViewById(R.id.tv_equip_quality)).setText(equip.getEquipQuality());
        ((TextView) findViewById(R.id.tv_equip_attribute)).setText(equip.getEquipAttribute());
        ((TextView) findViewById(R.id.tv_equip_level)).setText(equip.getEquipLevel().substring(0, equip.getEquipLevel().length() - 2) + "级");
        ((TextView) findViewById(R.id.tv_equip_source)).setText(equip.getEquipSource());
        ((TextView) findViewById(R.id.tv_equip_tips)).setText(equip.getEquipTips());
        // The image is a mipmap name, as in ShowEquipAdapter; the launcher icon stands in otherwise.
        int resid = TextUtils.isEmpty(equip.getEquipImage()) ? 0
                : getResources().getIdentifier(equip.getEquipImage(), "mipmap", getPackageName());
        ((ImageView) findViewById(R.id.iv_equip_image)).setImageResource(resid > 0 ? resid : R.mipmap.ic_launcher);
    }
}
