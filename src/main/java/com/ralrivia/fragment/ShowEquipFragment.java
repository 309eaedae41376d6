/*
 * Lists the equipment of one category and filters it by name when the search button is pressed. A
 * flag of 0 loads all equipment, and any other value n loads getEquipList(n - 1). The full
 * category stays in equipList. Each search builds a new filtered list from it and hands that list
 * to the same adapter, so searches never narrow an earlier result.
 */
package com.ralrivia.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.ralrivia.adapter.ShowEquipAdapter;
import com.ralrivia.bean.Equip;
import com.ralrivia.util.ExcelParseUtil;
import com.ralrivia.worldrpg.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示装备
 */
@SuppressLint("ValidFragment")
public class ShowEquipFragment extends Fragment {
	private List<Equip> equipList = null; //存放当前分类的装备，搜索时在其中过滤
	private ShowEquipAdapter showEquipAdapter;
	/**
	 * The arguments bundle, when present, overrides this value in initData.
	 */
	private int equipFlag = -1;
	private EditText et_content;
	private Button btn_search;
	private ListView listView;
	
	public ShowEquipFragment() {

	}
	
	public ShowEquipFragment(int equipFlag) {
		this.equipFlag = equipFlag;
		// The arguments keep the flag for a fragment that the system recreates.
		Bundle args = new Bundle();
		args.putInt("equipFlag", equipFlag);
		setArguments(args);
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_equip_show, null);
		initView(view);
		// initData needs listView from initView to attach the adapter, and initListener needs that
		// adapter to exist.
		initData();
		
		initListener();
		return view;
	}
	private void initView(View view) {
		et_content = (EditText) view.findViewById(R.id.et_content);
		btn_search = (Button) view.findViewById(R.id.btn_search);
		listView = (ListView) view.findViewById(R.id.lv_equip_show);
	}
	
	private void initData()  {
		// Clears the box each time the view is built.
		et_content.setText("");
		if (getArguments() != null) {
			equipFlag = getArguments().getInt("equipFlag");
		}
		// Example: a flag of 3 loads getEquipList(2).
		if(equipFlag == 0){
			equipList = ExcelParseUtil.getInstance(getActivity()).getAllEquipList();
		}else{
			equipList = ExcelParseUtil.getInstance(getActivity()).getEquipList(equipFlag - 1);
		}
		showEquipAdapter = new ShowEquipAdapter(getActivity());
		showEquipAdapter.setListEquip(equipList);
		listView.setAdapter(showEquipAdapter);
	}
	
	
	private void initListener() {
		btn_search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				InputMethodManager inputMethodManager = 
						(InputMethodManager) getActivity().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(
						et_content.getWindowToken(), 
						InputMethodManager.HIDE_NOT_ALWAYS);
				
				// Empty text is contained in every name, so an empty search restores the whole
				// category.
				String str = et_content.getText().toString();
				List<Equip> equips = new ArrayList<>();
				for (int i =0; i<equipList.size(); i++) {
					if (equipList.get(i).getEquipName().contains(str)) {
						equips.add(equipList.get(i));
					}
				}
				
				// Reuses the existing adapter, and notifyDataSetChanged redraws the list with the
				// filtered items.
				showEquipAdapter.setListEquip(equips);
				showEquipAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Pairs with onPageEnd in onPause for page tracking.
		MobclickAgent.onPageStart("ShowEquipFragment"); //统计页面
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ShowEquipFragment");
	}
}
