/*
 * Hosts four tabs, each of which swaps a new child fragment into main_fragment, plus an image that
 * toggles the sliding menu. initView commits AllEquipFragment as the first child and highlights
 * its tab. onClick then replaces the child and moves the highlight through setActionBarStyle. The
 * menu comes from the constructor, or else from the host activity in onCreateView, which casts
 * that activity to MainActivity.
 */
package com.ralrivia.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ralrivia.worldrpg.MainActivity;
import com.ralrivia.worldrpg.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 装备,boss与装备归属，工具
 *
 */
@SuppressLint("ValidFragment")
public class DaQuanFragment extends Fragment implements View.OnClickListener {
    private TextView tv_equip_all;
    private TextView tv_belong;
    private TextView tv_boss;
    private TextView tv_hecheng;
    private ImageView iv_baike_tip;
    private FragmentTransaction fragTran;  //fragment的事务，控制中间按钮的切换
    /**
     * Must be non-null before the tip image is clicked; onCreateView ensures this before any
     * listener is set.
     */
    private SlidingMenu slidingMenu; 

    /**
     * The menu given here is the one the tip image toggles.
     */
    public DaQuanFragment(SlidingMenu slidingMenu) {
        this.slidingMenu = slidingMenu;
    }

    /**
     * The system recreates the fragment through this constructor; onCreateView then takes the
     * activity's menu.
     */
    public DaQuanFragment() {
        super();
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle bundle) {
        View view = inflator.inflate(R.layout.fragment_daquan, null);
        if (slidingMenu == null) {
            // Requires the host activity to be MainActivity for this cast.
            slidingMenu = ((MainActivity) getActivity()).getSlidingMenu();
        }
        this.initView(view);
        this.initListener();
        return view;
    }

    private void initView(View v) {
        tv_equip_all = (TextView) v.findViewById(R.id.tv_equip_all);
        tv_belong = (TextView) v.findViewById(R.id.tv_belong);
        tv_boss = (TextView) v.findViewById(R.id.tv_boss);
        tv_hecheng = (TextView) v.findViewById(R.id.tv_hecheng);
        iv_baike_tip = (ImageView) v.findViewById(R.id.iv_baike_tip);
        // The first child replaces any that the system restored, and every tab click later
        // replaces it, so main_fragment holds one child at a time.
        fragTran = getActivity().getSupportFragmentManager().beginTransaction();//开启事务
        fragTran.replace(R.id.main_fragment, new AllEquipFragment());  //添加fragment 否则显示空白
        fragTran.commit();//提交修改
        this.setActionBarStyle(tv_equip_all);

    }

    /**
     * 监听5个控件
     */
    private void initListener() {
        tv_equip_all.setOnClickListener(this);
        tv_belong.setOnClickListener(this);
        tv_boss.setOnClickListener(this);
        tv_hecheng.setOnClickListener(this);
        iv_baike_tip.setOnClickListener(this);
    }

    /**
     * Resets all four tabs to black on white, then marks the given one white on red, so exactly
     * one tab is highlighted. The tip image is left unchanged.
     */
    private void setActionBarStyle(TextView tv) {
        tv_equip_all.setBackgroundColor(Color.parseColor("#ffffff"));
        tv_equip_all.setTextColor(Color.parseColor("#000000"));
        tv_belong.setBackgroundColor(Color.parseColor("#ffffff"));
        tv_belong.setTextColor(Color.parseColor("#000000"));
        tv_boss.setBackgroundColor(Color.parseColor("#ffffff"));
        tv_boss.setTextColor(Color.parseColor("#000000"));
        tv_hecheng.setBackgroundColor(Color.parseColor("#ffffff"));
        tv_hecheng.setTextColor(Color.parseColor("#000000"));

        tv.setBackgroundColor(Color.parseColor("#ff0000"));
        tv.setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void onClick(View v) {
        // Each tab click creates a new child instance. Clicking the current tab again rebuilds it
        // and drops its state, such as typed search text.
        switch (v.getId()) {
            case R.id.tv_equip_all: // 全部装备
                // A committed transaction cannot be reused, so each click opens a new one.
                fragTran = getActivity().getSupportFragmentManager().beginTransaction();
                fragTran.replace(R.id.main_fragment, new AllEquipFragment());
                fragTran.commit();
                this.setActionBarStyle(tv_equip_all);
                break;

            case R.id.tv_belong:  // 装备归属
                fragTran = getActivity().getSupportFragmentManager().beginTransaction();
                fragTran.replace(R.id.main_fragment, new BeLongFragment());
                fragTran.commit();
                this.setActionBarStyle(tv_belong);
                break;

            case R.id.tv_boss:   // 天下boss
                fragTran = getActivity().getSupportFragmentManager().beginTransaction();
                fragTran.replace(R.id.main_fragment, new BossFragment());
                fragTran.commit();
                this.setActionBarStyle(tv_boss);
                break;

            case R.id.tv_hecheng:  // 合成
                fragTran = getActivity().getSupportFragmentManager().beginTransaction();
                fragTran.replace(R.id.main_fragment, new ComposeFragment());
                fragTran.commit();
                this.setActionBarStyle(tv_hecheng);
                break;

            case R.id.iv_baike_tip:
                // Opens the menu if it is closed and closes it if it is open, using the menu
                // shared with LeftMenuFragment.
                slidingMenu.toggle();

                break;
			default:
				break;

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause for page tracking.
        MobclickAgent.onPageStart("DaQuanFragment"); //统计页面
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DaQuanFragment");
    }

}
