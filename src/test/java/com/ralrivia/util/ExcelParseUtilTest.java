/*
 * Reads the workbook asset shipped with the app through the ExcelParseUtil singleton and checks
 * the row counts, order and fields that the screens depend on.
 */
package com.ralrivia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralrivia.bean.Equip;
import com.ralrivia.bean.Material;
import com.ralrivia.bean.StrengThen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The workbook rules that every screen rests on, read from the shipped asset. */
@RunWith(RobolectricTestRunner.class)
public class ExcelParseUtilTest {
    private final ExcelParseUtil util = ExcelParseUtil.getInstance(RuntimeEnvironment.getApplication());

    @Test
    public void equipmentSheetsMergeInOrderWithinTheSheetBound() {
        List<Equip> all = util.getAllEquipList();
        // All equipment sheets together give 12 rows, first sheet first.
        assertEquals(12, all.size());
        assertEquals("烈风之刃", all.get(0).getEquipName());
        // The level comes back as the cell's number text, "10.0", which callers later trim.
        assertEquals("10.0", all.get(0).getEquipLevel());
        // An empty picture cell gives null, not an empty string.
        assertNull(all.get(1).getEquipImage());
        assertEquals("回城卷轴", all.get(11).getEquipName());

        List<Equip> others = util.getEquipList(5);
        assertEquals(Arrays.asList("魔晶石", "回城卷轴"),
                Arrays.asList(others.get(0).getEquipName(), others.get(1).getEquipName()));
        // Sheet 6 is past the last equipment sheet, so the result is empty and the 装备只有5页 toast is
        // shown.
        assertTrue(util.getEquipList(6).isEmpty());
        assertEquals("装备只有5页", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void strengtheningAndBossRowsLeaveOutTheBossNotes() {
        List<StrengThen> rows = util.getStrengThen();
        // Six strengthening rows, each carrying equipment, class and skill text.
        assertEquals(6, rows.size());
        assertEquals("烈风之刃", rows.get(0).getEquip());
        assertEquals("剑之骑士", rows.get(0).getCaree());
        assertEquals("旋风斩,冲锋", rows.get(0).getSkill());

        List<Material> bosses = util.getMaterial();
        assertEquals(5, bosses.size());
        assertEquals("火焰领主", bosses.get(4).getBossName());
        // A boss's material and drop rate come back as one string.
        assertEquals("龙鳞 10%", bosses.get(4).getMaterialAndRate());
    }

    @Test
    public void allSourceSplitsTrimsAndDropsTheMinusOneParts() {
        List<String> sources = util.getAllSource();
        // Split pieces are trimmed, and entries with +1 stay.
        assertTrue(sources.containsAll(Arrays.asList("龙鳞", "魔晶石", "星尘", "杰克头巾", "高达", "杰克头巾 +1", "破军战戟")));
        // Entries ending in -1 are left out, and padded text never appears.
        assertFalse(sources.contains("杰克头巾 -1"));
        assertFalse(sources.contains(" 龙鳞 "));
        // Equal sizes show the list has no duplicates.
        assertEquals(sources.size(), new HashSet<>(sources).size());
    }
}
