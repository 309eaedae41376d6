/*
 * Lists bosses in a ListView, taking their data from ExcelParseUtil's material list and attaching
 * a portrait to each entry by position. All of the work happens in onCreateView, and page views
 * are reported to Umeng analytics.
 */
package com.ralrivia.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralrivia.adapter.BossAdapter;
import com.ralrivia.bean.Material;
import com.ralrivia.util.ExcelParseUtil;
import com.ralrivia.worldrpg.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BossFragment extends Fragment {
	

	private ListView lv_boss;
	private BossAdapter bossAdapter;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_boss, null);
		// Entry i belongs to the i-th parsed material, so the list may hold at most these 39
		// entries, or image[i] throws ArrayIndexOutOfBoundsException.
		int[] image={
				 R.mipmap.ziranshouhuzhe,
				R.mipmap.jidixiong,
				R.mipmap.xueren,
				R.mipmap.siqi,
				R.mipmap.huoyanlingzhu,
				R.mipmap.jblian,
				R.mipmap.shitou,
				R.mipmap.longxia,
				R.mipmap.haixiang,
				R.mipmap.mengma,
				R.mipmap.jingang,
				R.mipmap.nvyao,
				R.mipmap.xiaogaoda,
				R.mipmap.jiakechong,
				R.mipmap.wangling,
				R.mipmap.jiutoushe,
				R.mipmap.bojue,
				R.mipmap.nangua,
				R.mipmap.lvlong,
				R.mipmap.yuansu,
				R.mipmap.baitianshi,
				R.mipmap.shouhuzhe,
				R.mipmap.heitianshi,
				R.mipmap.wuyao,
				R.mipmap.emo,
				R.mipmap.zhizhu,
				R.mipmap.falao,
				R.mipmap.heigua,
				R.mipmap.diangun,
				R.mipmap.yeren,
				R.mipmap.gaoda,
				R.mipmap.wangba,
				R.mipmap.kulou,
				R.mipmap.faye,
				R.mipmap.shiwang,
				R.mipmap.zhutianshi,
				R.mipmap.binglong,
				R.mipmap.yuanmo,
				R.mipmap.ic_launcher
		};
		List<Material> material = ExcelParseUtil.getInstance(getActivity()).getMaterial();
		for (int i = 0; i < material.size(); i++) {
			// Sets the image on each Material before the list is handed to the adapter, so every
			// row has its portrait when first drawn.
			material.get(i).setBossImage(image[i]);
		}
		lv_boss=(ListView) view.findViewById(R.id.lv_boss);
		bossAdapter = new BossAdapter(getActivity());
		bossAdapter.setMaterialList(material);
		lv_boss.setAdapter(bossAdapter);
		return view;
	}
	@Override
	public void onResume() {
		super.onResume();
		 MobclickAgent.onPageStart("BossFragment");
	}
	@Override
	public void onPause() {
		super.onPause();
		 MobclickAgent.onPageEnd("BossFragment");
	}
}
