/*
 * Side menu with two buttons. Each button replaces the whole activity_main content with a new page
 * fragment, passes the menu along, highlights itself through setBarSytle and toggles the menu.
 * initView gives btn_gonglue the starting highlight, and initData shows the app's version name.
 * The menu comes from the constructor, or from MainActivity when the no-arg constructor was used.
 */
package com.ralrivia.fragment;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ralrivia.worldrpg.MainActivity;
import com.ralrivia.worldrpg.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 侧边栏
 *
 */
public class LeftMenuFragment extends Fragment {

	Button btn_equip ,btn_gonglue ;
	
	private FragmentTransaction fragTran;
	private TextView version_code;
	/**
	 * Passed into each page fragment so the tip image on that page toggles this same menu.
	 */
	SlidingMenu slidingMenu;
	
	/**
	 * Both button handlers call slidingMenu.toggle. When the system recreates the fragment through
	 * the no-arg constructor, onCreateView takes the activity's menu.
	 */
	@SuppressLint("ValidFragment")
	public LeftMenuFragment(){
	}
	@SuppressLint("ValidFragment")
	public LeftMenuFragment(SlidingMenu slidingMenu){
		this.slidingMenu =  slidingMenu;
	}


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_leftmenu, null);
		if (slidingMenu == null) {
			slidingMenu = ((MainActivity) getActivity()).getSlidingMenu();
		}
		
		// initView must run first, because initListener and initData use the views it looks up.
		this.initView(view);
		this.initListener();
		this.initData();
		
		return view;
	}

	private void initData() {
		version_code.setText(getPackageVerCode());
	}
	/**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    private String getPackageVerCode() {
        // If the package lookup throws, info stays null and the label is set to an empty string;
        // otherwise the label shows a fixed prefix followed by versionName.
        PackageManager manager = null;
        PackageInfo info = null;
		try {
			manager = getActivity().getPackageManager();
			info = manager.getPackageInfo(getActivity().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        return info!=null?("版本:"+info.versionName):"";
    }

	private void initView(View view) {
		btn_equip = (Button) view.findViewById(R.id.btn_equip);
		btn_gonglue = (Button) view.findViewById(R.id.btn_gonglue);
		version_code = (TextView) view.findViewById(R.id.version_code);
		// Sets the highlight that is shown before any button is pressed.
		this.setBarSytle(btn_gonglue);
	}

	private void initListener() {
		btn_equip.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Highlights the button, replaces the page with a new DaQuanFragment, then toggles
				// the menu closed over the new page.
				setBarSytle(btn_equip);
				fragTran = getActivity().getSupportFragmentManager().beginTransaction();
				fragTran.replace(R.id.activity_main, new DaQuanFragment(slidingMenu));
				fragTran.commit();	
				slidingMenu.toggle();
				
			}
		});
		
		btn_gonglue.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setBarSytle(btn_gonglue);
					fragTran = getActivity().getSupportFragmentManager().beginTransaction();
					fragTran.replace(R.id.activity_main, new BaiKeFragment(slidingMenu));
					fragTran.commit();
					slidingMenu.toggle();
				
			}
		});
		
	}
	
	/**
	 * Clears both buttons to a transparent background with black text, then gives only the passed
	 * button the highlight colours, so exactly one is marked.
	 */
	public void setBarSytle(Button btn){
		btn_equip.setBackgroundColor(Color.parseColor("#00000000"));
		btn_equip.setTextColor(Color.parseColor("#000000"));
		btn_gonglue.setBackgroundColor(Color.parseColor("#00000000"));
		btn_gonglue.setTextColor(Color.parseColor("#000000"));
		
		btn.setBackgroundColor(Color.parseColor("#855e42"));
		btn.setTextColor(Color.parseColor("#ffffff"));
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Pairs with onPageEnd in onPause for page tracking.
		MobclickAgent.onPageStart("LeftMenuFragment"); //统计页面
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("LeftMenuFragment");
	}
	

}
