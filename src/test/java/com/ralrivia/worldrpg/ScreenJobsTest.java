/*
 * Drives MainActivity through a Robolectric controller, tapping views as a user would. It checks
 * the side menu and that state survives recreation, then the encyclopedia pages, the equipment
 * browser and its details, the class grid, the boss list and crafting search. Every click idles
 * the main looper so transactions and posted work finish before assertions. openTab reaches a
 * screen through the equipment section, and the page helper digs pager pages out of the child
 * fragment manager.
 */
package com.ralrivia.worldrpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrivia.bean.Equip;
import com.ralrivia.bean.Material;
import com.ralrivia.bean.StrengThen;
import com.ralrivia.fragment.AllEquipFragment;
import com.ralrivia.fragment.BaiKeFragment;
import com.ralrivia.fragment.DaQuanFragment;
import com.ralrivia.view.MyViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each screen job driven from MainActivity as a user would. */
@RunWith(RobolectricTestRunner.class)
public class ScreenJobsTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // Each test begins on a freshly set-up activity showing the encyclopedia.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private void recreate() {
        controller.recreate();
        // After recreate the controller holds a new activity, so the field is rebound; the old
        // reference would point at a destroyed instance.
        activity = controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private View openTab(int tabId) {
        // Switches to the equipment section first, then to the tab, and returns the view of
        // whatever fragment now fills main_fragment.
        click(activity.getWindow().getDecorView(), R.id.btn_equip);
        click(activity.getWindow().getDecorView(), tabId);
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment).getView();
    }

    private Intent nextStarted() {
        // Removes the intent from the shadow's queue, so each started activity is read only once.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static int background(View view) {
        // The cast requires a plain colour background.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh with no convertView, so nothing recycled mixes in.
            names.add(text(list.getAdapter().getView(i, null, list), R.id.tv_equip_name));
        }
        return names;
    }

    private void search(View page, String query) {
        ((EditText) page.findViewById(R.id.et_content)).setText(query);
        // The search runs on the button tap, not on typing.
        page.findViewById(R.id.btn_search).performClick();
        idle();
    }

    @Test
    public void sideMenuSwitchesScreensAndCloses() {
        // The menu is the parent of menu_frame; its visibility shows whether the sliding menu is
        // open.
        View menu = (View) activity.findViewById(R.id.menu_frame).getParent();
        click(activity.getWindow().getDecorView(), R.id.iv_baike_tip);
        assertTrue(menu.isShown());
        click(menu, R.id.btn_equip);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.activity_main) instanceof DaQuanFragment);
        assertFalse(menu.isShown());
        // The chosen button gets #855e42 and the other button is reset to transparent.
        assertEquals(Color.parseColor("#855e42"), background(menu.findViewById(R.id.btn_equip)));
        assertEquals(Color.TRANSPARENT, background(menu.findViewById(R.id.btn_gonglue)));

        // The tip button is looked up inside activity_main this time, so it is the one on the new
        // DaQuanFragment.
        click(activity.findViewById(R.id.activity_main), R.id.iv_baike_tip);
        assertTrue(menu.isShown());
        click(menu, R.id.btn_gonglue);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.activity_main) instanceof BaiKeFragment);
        assertFalse(menu.isShown());
        assertEquals(Color.parseColor("#855e42"), background(menu.findViewById(R.id.btn_gonglue)));
    }

    @Test
    public void recreatedScreensKeepTheMenuAndLoadTheirPages() {
        // After recreation the fragments still reach the side menu, so the tip opens it and a menu
        // tap closes it.
        recreate();
        click(activity.findViewById(R.id.activity_main), R.id.iv_baike_tip);
        View menu = (View) activity.findViewById(R.id.menu_frame).getParent();
        assertTrue(menu.isShown());
        click(menu, R.id.btn_equip);
        assertFalse(menu.isShown());

        recreate();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.activity_main) instanceof DaQuanFragment);
        // No toast and a single child in main_fragment mean the restored screen loaded once,
        // without doubling its pages or reporting an error.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.main_fragment)).getChildCount());
        click(activity.findViewById(R.id.activity_main), R.id.iv_baike_tip);
        assertTrue(((View) activity.findViewById(R.id.menu_frame).getParent()).isShown());
        AllEquipFragment all = (AllEquipFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        // The weapons page of the restored pager holds its data again.
        assertEquals(Arrays.asList("烈风之刃", "破军战戟"), names((ListView) page(all, 1).findViewById(R.id.lv_equip_show)));
    }

    @Test
    public void encyclopediaTabsOpenTheirPages() throws Exception {
        int[] tabs = {R.id.tv_baike, R.id.tv_base, R.id.tv_hero, R.id.tv_stive, R.id.tv_guide, R.id.tv_boss};
        String[] types = {"baike", "base", "hero", "stive", "guide", "boss"};
        for (int i = 0; i < tabs.length; i++) {
            // Each tab starts HtmlActivity with its own "type" extra, in the same order as the
            // types array.
            click(activity.findViewById(R.id.activity_main), tabs[i]);
            Intent intent = nextStarted();
            assertEquals(HtmlActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getStringExtra("type"));
            HtmlActivity html = Robolectric.buildActivity(HtmlActivity.class, intent).setup().get();
            WebView web = (WebView) html.findViewById(R.id.web_view);
            assertEquals("file:///android_asset/" + types[i] + ".html", shadowOf(web).getLastLoadedUrl());
            // Opening the asset throws if the page is missing, which is why the test declares
            // Exception.
            html.getAssets().open(types[i] + ".html").close();
        }
    }

    @Test
    public void equipmentBrowserStripPagerAndSearch() {
        View screen = openTab(R.id.tv_equip_all);
        AllEquipFragment all = (AllEquipFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        RecyclerView strip = (RecyclerView) screen.findViewById(R.id.recycler_main_classify);
        MyViewPager pager = (MyViewPager) screen.findViewById(R.id.vp_equip_show);
        List<String> labels = new ArrayList<>();
        // Reads each label from the strip's bound view holders.
        for (int i = 0; i < strip.getAdapter().getItemCount(); i++) {
            labels.add(text(strip.findViewHolderForAdapterPosition(i).itemView, R.id.tv_main_classify_name));
        }
        assertEquals(Arrays.asList("全部", "武器", "头盔", "衣服", "首饰", "翅膀", "其他"), labels);

        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        // Tapping a strip item moves the pager to the same index.
        assertEquals(2, pager.getCurrentItem());
        TextView focused = (TextView) strip.findViewHolderForAdapterPosition(2).itemView;
        // The selected item gets #c79e66 with white text, while the others keep #636363 text.
        assertEquals(Color.parseColor("#c79e66"), background(focused));
        assertEquals(Color.WHITE, focused.getCurrentTextColor());
        assertEquals(Color.parseColor("#636363"),
                ((TextView) strip.findViewHolderForAdapterPosition(0).itemView).getCurrentTextColor());

        // Moving the pager directly moves the highlight as well: item 1 takes the colour and item
        // 2 goes back to white.
        pager.setCurrentItem(1);
        idle();
        assertEquals(Color.parseColor("#c79e66"), background(strip.findViewHolderForAdapterPosition(1).itemView));
        assertEquals(Color.WHITE, background(strip.findViewHolderForAdapterPosition(2).itemView));

        View allPage = page(all, 0);
        // Page 0 lists all 12 items, and page 1 only weapons.
        assertEquals(12, ((ListView) allPage.findViewById(R.id.lv_equip_show)).getAdapter().getCount());
        View weapons = page(all, 1);
        ListView list = (ListView) weapons.findViewById(R.id.lv_equip_show);
        assertEquals(Arrays.asList("烈风之刃", "破军战戟"), names(list));
        View row = list.getAdapter().getView(1, null, list);
        // The level drops ".0", and the quality shows in brackets with the purple row colour.
        assertEquals("30级", text(row, R.id.tv_equip_level));
        assertEquals("[传承者]", text(row, R.id.tv_equip_quality));
        assertEquals(Color.parseColor("#9370DB"), background(row));

        search(weapons, "破军");
        assertEquals(Arrays.asList("破军战戟"), names(list));
        // An empty query brings back the full page.
        search(weapons, "");
        assertEquals(2, list.getAdapter().getCount());
    }

    private View page(AllEquipFragment all, int position) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", and they
        // live in the child fragment manager because the pager sits inside a fragment.
        return all.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_equip_show + ":" + position).getView();
    }

    @Test
    public void equipmentRowOpensItsDetail() {
        View screen = openTab(R.id.tv_equip_all);
        AllEquipFragment all = (AllEquipFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        ListView list = (ListView) page(all, 1).findViewById(R.id.lv_equip_show);
        // Tapping the first weapon row sends that Equip under "equip".
        list.getAdapter().getView(0, null, list).performClick();
        Intent intent = nextStarted();
        assertEquals("烈风之刃", ((Equip) intent.getSerializableExtra("equip")).getEquipName());

        EquipDetailActivity detail = Robolectric.buildActivity(EquipDetailActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        assertEquals("烈风之刃", text(root, R.id.tv_equip_name));
        // The detail screen shows the quality without the brackets used in the list.
        assertEquals("极其罕见", text(root, R.id.tv_equip_quality));
        // Built from the level "10.0".
        assertEquals("10级", text(root, R.id.tv_equip_level));
        assertEquals("高达", text(root, R.id.tv_equip_source));
        assertEquals(R.mipmap.jianzhiqishi,
                shadowOf(((ImageView) root.findViewById(R.id.iv_equip_image)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void classTabsFillTheGridAndOpenAClass() {
        View screen = openTab(R.id.tv_belong);
        GridView grid = (GridView) screen.findViewById(R.id.gv_person);
        // The class grid starts with 5 entries; the other two tabs fill it with 7 and 8.
        assertEquals(5, grid.getAdapter().getCount());
        click(screen, R.id.tv_agi);
        assertEquals(7, grid.getAdapter().getCount());
        click(screen, R.id.tv_int);
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals(Color.parseColor("#C79E66"), background(screen.findViewById(R.id.tv_int)));
        // The selected tab gets #C79E66 and the others are reset to white.
        assertEquals(Color.WHITE, background(screen.findViewById(R.id.tv_str)));

        grid.getAdapter().getView(0, null, grid).performClick();
        Intent intent = nextStarted();
        assertEquals(BeLongDetailActivity.class.getName(), intent.getComponent().getClassName());
        StrengThen person = (StrengThen) intent.getSerializableExtra("person");
        assertEquals("牧师", person.getCaree());
        // The first class on this tab is passed whole under "person", picture id included.
        assertEquals(R.mipmap.mushi, person.getImage());
    }

    @Test
    public void classDetailListsItsRowsAndOpensEquipment() {
        // Built here rather than taken from the grid, so this detail test does not depend on grid
        // order.
        StrengThen person = new StrengThen();
        person.setCaree("剑之骑士");
        person.setImage(R.mipmap.jianzhiqishi);
        Intent start = new Intent(activity, BeLongDetailActivity.class).putExtra("person", person);
        BeLongDetailActivity detail = Robolectric.buildActivity(BeLongDetailActivity.class, start).setup().get();
        assertEquals("剑之骑士", text(detail.getWindow().getDecorView(), R.id.tv_name));
        ListView list = (ListView) detail.findViewById(R.id.lv_streng_then);
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // Row text is numbered from 1, and the skill gets a 强化技能： prefix.
        assertEquals("1.   烈风之刃", text(row, R.id.tv_equip_name));
        assertEquals("强化技能：旋风斩,冲锋", text(row, R.id.tv_kill));
        assertEquals("攻击提升20%", text(row, R.id.tv_effect));

        list.getAdapter().getView(1, null, list).performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        // Row 1 opens the detail for its equipment.
        assertEquals("龙鳞头盔", ((Equip) opened.getSerializableExtra("equip")).getEquipName());
        list.getAdapter().getView(2, null, list).performClick();
        // Row 2 starts nothing and shows only a toast.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
        assertEquals("恭喜你找到了BUG,快去反馈贴提供信息吧^0^", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bossListOpensBossDetail() {
        View screen = openTab(R.id.tv_boss);
        ListView list = (ListView) screen.findViewById(R.id.lv_boss);
        assertEquals(5, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("自然守护者", text(row, R.id.tv_boss_name));
        row.performClick();
        Intent intent = nextStarted();
        // The row passes its Material under "mater", with its picture id.
        assertEquals(R.mipmap.ziranshouhuzhe, ((Material) intent.getSerializableExtra("mater")).getBossImage());

        BossDetailActivity detail = Robolectric.buildActivity(BossDetailActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        assertEquals("自然守护者", text(root, R.id.tv_boss_name));
        // Place and method are shown together in one field.
        assertEquals("精灵森林，远程风筝", text(root, R.id.tv_place_and_method));
        assertEquals("自然之心 30%", text(root, R.id.tv_source_and_rate));
        assertEquals(R.mipmap.ziranshouhuzhe,
                shadowOf(((ImageView) root.findViewById(R.id.iv_boss_image)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void craftingSuggestsAndSearchesBySource() {
        View screen = openTab(R.id.tv_hecheng);
        EditText field = (EditText) screen.findViewById(R.id.et_content);
        ListView suggestions = (ListView) screen.findViewById(R.id.lv_compose);
        field.setText("龙");
        // Typing alone shows the suggestion list, here the 2 entries that contain 龙.
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < suggestions.getAdapter().getCount(); i++) {
            shown.add((String) suggestions.getAdapter().getItem(i));
        }
        assertEquals(2, shown.size());
        assertTrue(shown.containsAll(Arrays.asList("龙鳞", "龙鳞头盔")));
        // Found by index because the order of suggestions is not fixed by this test.
        int at = shown.indexOf("龙鳞");
        suggestions.performItemClick(null, at, at);
        assertEquals("龙鳞", field.getText().toString());
        // Choosing a suggestion fills the field but leaves the list visible.
        assertEquals(View.VISIBLE, suggestions.getVisibility());

        search(screen, "龙鳞");
        ListView found = (ListView) screen.findViewById(R.id.lv_equip_show);
        assertEquals(Arrays.asList("破军战戟", "禁忌项链"), names(found));
        // Searching hides the suggestions and lists the equipment that uses the source.
        assertEquals(View.GONE, suggestions.getVisibility());
    }

    @Test
    public void craftingSearchBranches() {
        View screen = openTab(R.id.tv_hecheng);
        ListView found = (ListView) screen.findViewById(R.id.lv_equip_show);
        search(screen, "高达");
        // A source shared by two items lists both of them.
        assertEquals(Arrays.asList("烈风之刃", "王者之戒"), names(found));
        search(screen, "杰克头巾 +1");
        assertEquals(Arrays.asList("破军战戟"), names(found));
        search(screen, "杰克头巾");
        // 杰克头巾 finds the item named 杰克头巾 +1, and the -1 query below gives the same result.
        assertEquals(Arrays.asList("杰克头巾 +1"), names(found));
        search(screen, "杰克头巾 -1");
        assertEquals(Arrays.asList("杰克头巾 +1"), names(found));
        search(screen, "龙鳞头盔");
        // This query matches nothing, so the list is empty.
        assertEquals(0, found.getAdapter().getCount());
    }
}
