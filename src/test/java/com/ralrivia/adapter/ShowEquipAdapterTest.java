/*
 * Renders single ShowEquipAdapter rows under Robolectric and checks the level text, the bracketed
 * quality text, the row colour and the picture. Each check builds a row from one Equip and
 * inspects the returned view.
 */
package com.ralrivia.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrivia.bean.Equip;
import com.ralrivia.worldrpg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** ShowEquipAdapter's row rules: level text, epic bracket, colour order and picture fallback. */
@RunWith(RobolectricTestRunner.class)
public class ShowEquipAdapterTest {
    /**
     * Shared by every row() call in a test, so the list grows; each call renders only its newest
     * element.
     */
    private final List<Equip> equips = new ArrayList<>();

    private View row(String quality, String level, String image) {
        Equip equip = new Equip();
        equip.setEquipName("测试");
        equip.setEquipQuality(quality);
        equip.setEquipLevel(level);
        equip.setEquipImage(image);
        equips.add(equip);
        // A new adapter over the same list each time, so a row is built from scratch with no
        // recycled view.
        ShowEquipAdapter adapter = new ShowEquipAdapter(RuntimeEnvironment.getApplication());
        adapter.setListEquip(equips);
        return adapter.getView(equips.size() - 1, null, new FrameLayout(RuntimeEnvironment.getApplication()));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Checks the quality text and the row's background, which must be a plain ColorDrawable for
     * the cast to work.
     */
    private static void assertRow(View row, String quality, String colour) {
        assertEquals(quality, text(row, R.id.tv_equip_quality));
        assertEquals(Color.parseColor(colour), ((ColorDrawable) row.getBackground()).getColor());
    }

    @Test
    public void levelBracketAndFirstKeywordColour() {
        View epic = row("极其罕见天绝史诗", "100.0", null);
        // "100.0" loses its last two characters and gains 级.
        assertEquals("100级", text(epic, R.id.tv_equip_level));
        assertRow(epic, "[绝史诗]", "#00BFFF");
        // This quality contains both the epic text and 魔力, yet it gets neither #00BFFF nor
        // #0000ff, so this line fixes which rule wins when several match.
        assertRow(row("天绝史诗魔力", "5.0", null), "[力]", "#9370DB");
        assertRow(row("神话传说", "5.0", null), "神话传说", "#C71585");
        assertRow(row("传奇至宝", "5.0", null), "传奇至宝", "#BA55D3");
        assertRow(row("禁断圣物", "5.0", null), "禁断圣物", "#DC143C");
        assertRow(row("魔力", "5.0", null), "魔力", "#0000ff");
        assertRow(row("普通", "5.0", null), "普通", "#545454");
    }

    @Test
    public void pictureIsTheNamedMipmapOrTheLauncherIcon() {
        // A known mipmap name resolves to that drawable. An unknown name and an empty string both
        // fall back to the launcher icon.
        assertEquals(R.mipmap.cike, picture(row("普通", "1.0", "cike")));
        assertEquals(R.mipmap.ic_launcher, picture(row("普通", "1.0", "no_such_image")));
        assertEquals(R.mipmap.ic_launcher, picture(row("普通", "1.0", "")));
    }

    private static int picture(View row) {
        // Robolectric's drawable shadow records which resource id the drawable was built from.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_equip_image)).getDrawable()).getCreatedFromResId();
    }
}
