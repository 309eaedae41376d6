/*
 * Shows a grid of class portraits grouped under three tabs, one per attribute group, and swaps the
 * grid's content when a tab is tapped. Each group is a pair of parallel arrays, names and drawable
 * ids, which getPersonList zips into StrengThen items for PersonAdapter. setStyle highlights the
 * chosen tab and resets the other two. The first group is shown on creation, and page views are
 * reported to Umeng analytics.
 */
package com.ralrivia.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ralrivia.adapter.PersonAdapter;
import com.ralrivia.bean.StrengThen;
import com.ralrivia.worldrpg.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BeLongFragment extends Fragment implements View.OnClickListener {
	private TextView tv_str,tv_agi,tv_int;
	private GridView gv_person;
	private PersonAdapter personAdapter;
	private List<StrengThen> strengThens;
	/**
	 * Names and images are matched by index, so each names array needs an image array at least as
	 * long; here the pairs have 5, 7 and 8 entries and match exactly.
	 */
	private String[] strA={"剑之骑士","圣光十字军","魅影十字军","魔枪斗士","黑暗骑士"};
	private int[] strImage={R.mipmap.jianzhiqishi,R.mipmap.dacui,R.mipmap.meiying,R.mipmap.moqiang,R.mipmap.anheiqishi};
	
	private String[] agiA={"追星剑圣","刺客","拳师","神射手","狙击手","机械师","雷霆行者"};
	private int[] agiImage={R.mipmap.zhuixingjiansheng,R.mipmap.cike,R.mipmap.quanshi,R.mipmap.shenshe,R.mipmap.juji,R.mipmap.jixieshi,R.mipmap.shanshan};
	
	private String[] intA={"牧师","灵魂炽女","月法","风法","冰法","精灵召唤师","巫术师","炼金术士"};
	private int[] intImage={R.mipmap.mushi,R.mipmap.linghun,R.mipmap.yueshen,R.mipmap.fengfa,R.mipmap.bingfa,R.mipmap.zhaohuan,R.mipmap.wushushi,R.mipmap.lianjin};
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_belong, null);
		initView(view);
		initListener();
		return view;
	}

	private void initView(View view) {
		tv_str = (TextView) view.findViewById(R.id.tv_str);
		tv_agi = (TextView) view.findViewById(R.id.tv_agi);
		tv_int = (TextView) view.findViewById(R.id.tv_int);
		// Marks the first tab as selected, to match the first group that is loaded into the grid
		// just below.
		setStyle(tv_str);
		gv_person = (GridView) view.findViewById(R.id.gv_person);
		personAdapter = new PersonAdapter(getActivity());
		strengThens = new ArrayList<StrengThen>();
		initData();
		personAdapter.setPersonList(getPersonList(strA,strImage));
		gv_person.setAdapter(personAdapter);
	}

	private void initData() {
		
	}

	private void initListener() {
		tv_str.setOnClickListener(this);
		tv_agi.setOnClickListener(this);
		tv_int.setOnClickListener(this);
	}
	/**
	 * Resets all three tabs to black text on white, then paints the chosen one in the accent color
	 * with white text, so exactly one tab looks selected; all three views must already be found.
	 */
	private void setStyle(TextView tv_view){
		tv_str.setBackgroundColor(Color.parseColor("#ffffff"));
		tv_str.setTextColor(Color.parseColor("#000000"));
		tv_agi.setBackgroundColor(Color.parseColor("#ffffff"));
		tv_agi.setTextColor(Color.parseColor("#000000"));
		tv_int.setBackgroundColor(Color.parseColor("#ffffff"));
		tv_int.setTextColor(Color.parseColor("#000000"));
		tv_view.setBackgroundColor(Color.parseColor("#C79E66"));
		tv_view.setTextColor(Color.parseColor("#FFFFFF"));
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_str:
			setStyle(tv_str);
			// A new list replaces the old one, and notifyDataSetChanged makes the grid redraw with
			// it.
			personAdapter.setPersonList(getPersonList(strA,strImage));
			personAdapter.notifyDataSetChanged();
			break;
		case R.id.tv_agi:
			setStyle(tv_agi);
			personAdapter.setPersonList(getPersonList(agiA,agiImage));
			personAdapter.notifyDataSetChanged();
			break;
		case R.id.tv_int:
			setStyle(tv_int);
			personAdapter.setPersonList(getPersonList(intA,intImage));
			personAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Builds a fresh list on each call and also stores it in strengThens; e.g. strA and strImage
	 * give five items, with index 0 pairing the first name with the first drawable.
	 */
	private List<StrengThen> getPersonList(String[] names,int[] images){
		strengThens = new ArrayList<StrengThen>();
		for (int i = 0; i < names.length; i++) {
			StrengThen strengThen = new StrengThen();
			strengThen.setImage(images[i]);
			strengThen.setCaree(names[i]);
			strengThens.add(strengThen);
		}
		return strengThens;
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("BeLongFragment");
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("BeLongFragment");
	}
}
