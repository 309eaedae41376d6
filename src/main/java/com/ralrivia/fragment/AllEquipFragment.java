/*
 * Shows a horizontal row of category tabs above a paged view of seven ShowEquipFragment pages, and
 * keeps the two in step. onCreateView builds the views, wires the listeners and then fills both
 * adapters. The tab adapter's focus position and the pager's current item are kept equal, so
 * tapping a tab moves the pager and swiping the pager moves the tab highlight. Page views are
 * reported to Umeng analytics under the fragment's name.
 */
package com.ralrivia.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrivia.adapter.ClassifyAdapter;
import com.ralrivia.adapter.ViewPagerAdapter;
import com.ralrivia.view.MyViewPager;
import com.ralrivia.worldrpg.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AllEquipFragment extends Fragment{
	private ClassifyAdapter classifyAdapter;
	private RecyclerView recyclerView;
	private MyViewPager viewPager;
	private ViewPagerAdapter viewPagerAdapter;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View _view = inflater.inflate(R.layout.fragment_main, null);
		// initView must run first, because initListener and initData both use the tab adapter and
		// the pager that it creates.
		initView(_view);
		initListener();
		initData();
		return _view;
	}
	
	private void initView(View view) {
		recyclerView = (RecyclerView) view.findViewById(R.id.recycler_main_classify); 
		recyclerView.setHasFixedSize(true);
		LinearLayoutManager _layoutManager = new LinearLayoutManager(getActivity());
		_layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(_layoutManager);
		classifyAdapter = new ClassifyAdapter(getActivity());
		// Highlights the first tab to match page 0, the first page the pager shows.
		classifyAdapter.setFocusPostion(0);
		recyclerView.setAdapter(classifyAdapter);
		viewPager = (MyViewPager) view.findViewById(R.id.vp_equip_show);
		viewPager.setScanScroll(true);
	}
	
	private void initListener() {
		classifyAdapter.setmOnItemClickLitener(new ClassifyAdapter.OnItemClickLitener() {
			@Override
			public void onItemClick(View view, int position) {
				// A tab and its page share the same index, so one position selects both;
				// notifyDataSetChanged redraws the row so the old highlight clears.
				classifyAdapter.setFocusPostion(position);
				classifyAdapter.notifyDataSetChanged();
				viewPager.setCurrentItem(position);
				// Scrolling keeps the tapped tab in view within the horizontal row.
				recyclerView.scrollToPosition(position);
			}
		});
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// A swipe repeats the tap's highlight and scroll steps; the pager is already on
				// the page, so it is not moved.
				classifyAdapter.setFocusPostion(position);
				classifyAdapter.notifyDataSetChanged();
				recyclerView.scrollToPosition(position);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	}

	private void initData() {
		
		// Each value is both a tab entry and the flag for its page, e.g. value 3 sits at index 3,
		// so tab 3 opens a ShowEquipFragment built with flag 3.
		Integer[] args = {0,1,2,3,4,5,6};
		List<Integer> asList = Arrays.asList(args);
		classifyAdapter.setClassifyList(asList);
		classifyAdapter.notifyDataSetChanged();
		List<Fragment> fragments = new ArrayList<Fragment>();
		for (int i = 0; i < args.length; i++) {
			int flag = args[i];
			ShowEquipFragment showEquipFragment = new ShowEquipFragment(flag);
			fragments.add(showEquipFragment);
		}
		// The child fragment manager holds the pages as fragments nested inside this one, not as
		// fragments of the activity.
		viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragments);
		viewPager.setAdapter(viewPagerAdapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause, so each stretch on screen counts as one page view.
		MobclickAgent.onPageStart("AllEquipFragment");
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AllEquipFragment");
	}
	
}
