package com.ralrivia.worldrpg;

import android.os.Bundle;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ralrivia.fragment.BaiKeFragment;
import com.ralrivia.fragment.LeftMenuFragment;

/**
 * 主界面: the side menu around the content, which starts on the encyclopedia.
 */
public class MainActivity extends BaseActivity {
    private SlidingMenu slidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMenu(R.layout.layout_menu);
        slidingMenu.attachToActivity(this);
        // The menu opens with 攻略 selected, which is BaiKeFragment. A recreated activity keeps
        // the fragments the system restored.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.menu_frame, new LeftMenuFragment(slidingMenu))
                    .replace(R.id.activity_main, new BaiKeFragment(slidingMenu))
                    .commit();
        }
    }

    /** The side menu, for the fragments that the system recreated without it. */
    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }
}
