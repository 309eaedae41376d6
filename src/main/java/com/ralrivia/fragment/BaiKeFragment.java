/*
 * Shows a menu of encyclopedia sections. Tapping one opens HtmlActivity with a type string naming
 * that section, and tapping the tip image toggles the sliding menu. Each time the view is built, a
 * NoButtonDialog also pops up with a fixed credit message. The SlidingMenu comes from the
 * constructor or, if none was given, from the host MainActivity. Page views are reported to Umeng
 * analytics.
 */
package com.ralrivia.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ralrivia.view.NoButtonDialog;
import com.ralrivia.worldrpg.HtmlActivity;
import com.ralrivia.worldrpg.MainActivity;
import com.ralrivia.worldrpg.R;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("ValidFragment")
public class BaiKeFragment extends Fragment implements View.OnClickListener {
	private TextView tv_baike,tv_base,tv_hero,tv_stive,tv_guide,tv_boss;
	private TextView tv_baike_tip;
	private ImageView iv_baike_tip;
	private SlidingMenu slidingMenum;
	
	/**
	 * Stores the menu that the tip image toggles; the field stays null when the system rebuilds
	 * the fragment through the no-argument constructor.
	 */
	public BaiKeFragment(SlidingMenu mMenu) {
		this.slidingMenum = mMenu;
	}
	
	/**
	 * The system recreates the fragment through this constructor; onCreateView then takes the
	 * activity's menu.
	 */
	public BaiKeFragment() {
		super();
	}
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_baike, null);
		// Covers the case where no menu was passed in; the host must then be a MainActivity, or
		// the cast throws ClassCastException.
		if (slidingMenum == null) {
			slidingMenum = ((MainActivity) getActivity()).getSlidingMenu();
		}
		initView(view);
		initListener();
		initData();
		return view;
	}
	
	private void initData() {
		String msg = "偷懒~搬的贴吧的百科全书\n出自AuthorOne和AuthorTwo\n感谢他滴爸爸和Helper师傅~\n评论、点赞请去贴吧QAQ";
		 // Runs from onCreateView, so the dialog reappears whenever the view is rebuilt; 15 is the
		 // font size passed through to the dialog.
		 showText(msg, 15);
	}
	private void initListener() {
		tv_baike.setOnClickListener(this);
		tv_base.setOnClickListener(this);
		tv_hero.setOnClickListener(this);
		tv_stive.setOnClickListener(this);
		tv_guide.setOnClickListener(this);
		tv_boss.setOnClickListener(this);
		iv_baike_tip.setOnClickListener(this);
	}

	private void initView(View view) {
		tv_baike = (TextView) view.findViewById(R.id.tv_baike);
		tv_base = (TextView) view.findViewById(R.id.tv_base);
		tv_hero = (TextView) view.findViewById(R.id.tv_hero);
		tv_stive = (TextView) view.findViewById(R.id.tv_stive);
		tv_guide = (TextView) view.findViewById(R.id.tv_guide);
		tv_boss = (TextView) view.findViewById(R.id.tv_boss);
		tv_baike_tip = (TextView) view.findViewById(R.id.tv_baike_tip);
		// setFlags replaces the paint's whole flag set, so only the underline flag is left on.
		tv_baike_tip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		iv_baike_tip = (ImageView) view.findViewById(R.id.iv_baike_tip);
	}
	
	/**
	 * The dialog is shown through the activity's support fragment manager with an empty tag, so
	 * getActivity must not be null when this is called.
	 */
	public void showText(String msg,int size){
	        final NoButtonDialog textDialog = new NoButtonDialog();
	        textDialog.setContentText(msg);
	        textDialog.setFontSize(size);
	        textDialog.show(getActivity().getSupportFragmentManager(), "");
	    }
	
	@Override
	public void onClick(View v) {
		// Each section view maps to the type string that HtmlActivity receives; ids not listed
		// fall through to default and are ignored.
		switch (v.getId()) {
		case R.id.tv_baike:
			intentActivity("baike");
			break;
		case R.id.tv_base:
			intentActivity("base");
			break;
		case R.id.tv_hero:
			intentActivity("hero");
			break;
		case R.id.tv_stive:
			intentActivity("stive");
			break;
		case R.id.tv_guide:
			intentActivity("guide");
			break;
		case R.id.tv_boss:
			intentActivity("boss");
			break;
		case R.id.iv_baike_tip:
			// Relies on slidingMenum having been set, either by the constructor or in
			// onCreateView.
			slidingMenum.toggle();
			break;
		default:
			break;
		}
	}

	public void intentActivity(String type){
		Intent intent = new Intent(getActivity(), HtmlActivity.class);
		// The section name travels as a string extra under the key "type".
		intent.putExtra("type", type);
		startActivity(intent);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("BaiKeFragment");
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("BaiKeFragment");
	}
}
