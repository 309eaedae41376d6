/*
 * Offers a search box over the equipment sources that ExcelParseUtil loads. Typing fills a
 * suggestion list, and the search button fills an equipment list. Only one of the two lists is
 * visible at a time: lv_compose for suggestions, lv_equip_show for equipment. initView must run
 * before initListener, because the listeners read the view fields. initData loads strings, which
 * the text watcher and isSearch both scan. The handlers share equipList and showString and replace
 * them with new lists on each text change or search.
 */
package com.ralrivia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
 * 合成界面
 */
public class ComposeFragment extends Fragment {
	/**
	 * Every source string from getAllSource. It is the pool for the suggestions and for the
	 * exact-match test in isSearch.
	 */
	private List<String> strings;
	private List<Equip> equipList;
	/**
	 * The suggestions for the current text. The item-click handler indexes it by position, so it
	 * must stay the list behind lv_compose's adapter.
	 */
	private List<String> showString;
	private ShowEquipAdapter showEquipAdapter;
	private EditText et_content;
	private Button btn_search;
	private ListView lv_compose;
	private ListView lv_equip_show;
	private TextWatcher textWatcher;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view =  inflater.inflate(R.layout.fragment_compose, null);
		initView(view);
		initListener();
		initData();
		return view;
	}

	private void initData() {
		strings = ExcelParseUtil.getInstance(getActivity()).getAllSource();
		equipList = new ArrayList<>();
	}

	private void initListener() {
		lv_compose.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// setText fires the text watcher at once, so by the loop below showString already
				// holds the suggestions for the chosen text.
				String str = showString.get(position);
				et_content.setText(str);
				// Ends with the list visible if any suggestion strictly contains the chosen text,
				// and hidden otherwise. For example, choosing "A" while "A +1" is listed keeps the
				// list open.
				for (String stri : showString) {
					if (stri.contains(str) && stri.length() > str.length()) {
						lv_compose.setVisibility(View.VISIBLE);
						break;
					} else {
						lv_compose.setVisibility(View.GONE);
					}
				}
			}

		});

		textWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				equipList = new ArrayList<>();
				int num = s.length();
				showString = new ArrayList<>();
				// Non-empty text keeps the entries of strings that contain it as a substring,
				// shows them and hides the equipment list.
				if (num != 0) {
					for (String str : strings) {
						if (str.contains(s)) {
							showString.add(str);
						}
					}
					ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), 
							 R.layout.item_single, R.id.tv_list_single_item, showString);
					lv_compose.setAdapter(arrayAdapter);
					lv_compose.setVisibility(View.VISIBLE);
					lv_equip_show.setVisibility(View.GONE);
				} else {
					lv_compose.setVisibility(View.GONE);
					lv_equip_show.setVisibility(View.VISIBLE);
					// Empty text binds a fresh, empty adapter, so the equipment list shows
					// nothing.
					equipList = new ArrayList<>();
					showEquipAdapter = new ShowEquipAdapter(getActivity());
					showEquipAdapter.setListEquip(equipList);
					lv_equip_show.setAdapter(showEquipAdapter);
					showEquipAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		};
		et_content.addTextChangedListener(textWatcher);

		btn_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A search starts from an empty result and hides the keyboard before it reads the
				// box.
				equipList = new ArrayList<>();
				InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(et_content
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				String strData = et_content.getText().toString();
				// Text exactly equal to one of eleven fixed names is matched against equipment
				// sources by equality. Because the handler returns first, these names need not
				// appear in strings.
				if (strData.equals("高达") || strData.equals("法老") 
				|| strData.equals("南瓜") || strData.equals("巫妖")
				|| strData.equals("元素") || strData.equals("骷髅")
				|| strData.equals("伯爵") || strData.equals("恶魔")
				|| strData.equals("电棍") || strData.equals("王八")
				|| strData.equals("龙虾")) {
					equipList = searchBossEquip(strData);
					showEquipAdapter = new ShowEquipAdapter(getActivity());
					showEquipAdapter.setListEquip(equipList);
					lv_equip_show.setAdapter(showEquipAdapter);
					lv_equip_show.setVisibility(View.VISIBLE);
					lv_compose.setVisibility(View.GONE);
					return;
				}
				// Any other text must equal a whole entry of strings; if it does not, the views
				// stay as they were.
				if (isSearch(strData)) {
					// Only the first line of the text, trimmed, is compared below.
					String[] str = strData.split("\n");
					Log.e("adf", str[0].trim());
					if (str[0].trim().equals("杰克头巾 +1")
							 || str[0].trim().equals("杰克头盔 +1")) {
						// For the two "+1" entries, the "+" becomes "-", so "X +1" is searched as
						// "X -1" against sources, not names.
						equipList = searchJieKe(strData.replace("+", "-"));
						showEquipAdapter = new ShowEquipAdapter(getActivity());
						showEquipAdapter.setListEquip(equipList);
						lv_equip_show.setAdapter(showEquipAdapter);
						lv_equip_show.setVisibility(View.VISIBLE);
						lv_compose.setVisibility(View.GONE);
					}else if(str[0].trim().equals("杰克头巾")
							 || str[0].trim().equals("杰克头盔")) {
						// For the two bare names, " +1" is appended and searchEquip matches
						// equipment names rather than sources.
						equipList = searchEquip(str[0].trim() + " +1");
						showEquipAdapter = new ShowEquipAdapter(getActivity());
						showEquipAdapter.setListEquip(equipList);
						lv_equip_show.setAdapter(showEquipAdapter);
						lv_equip_show.setVisibility(View.VISIBLE);
						lv_compose.setVisibility(View.GONE);
					} else {
						// Every other entry keeps the equipment whose source contains the trimmed
						// first line.
						List<Equip> equipAll = ExcelParseUtil.getInstance(getActivity())
								.getAllEquipList();
						String source;
						for (Equip eq : equipAll) {
							source = eq.getEquipSource();
							if (source.contains(str[0].trim())) {
								equipList.add(eq);
							}
						}
						showEquipAdapter = new ShowEquipAdapter(getActivity());
						showEquipAdapter.setListEquip(equipList);
						lv_equip_show.setAdapter(showEquipAdapter);
						lv_equip_show.setVisibility(View.VISIBLE);
						lv_compose.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	//搜索boss掉落
	private List<Equip> searchBossEquip(String strData) {
		List<Equip> allList = ExcelParseUtil.getInstance(getActivity()).getAllEquipList();
		List<Equip> sendList = new ArrayList<>();
		for (Equip eq : allList) {
			// Requires exact equality with the source, unlike the substring tests in the other
			// searches.
			if (eq.getEquipSource().equals(strData)) {
				sendList.add(eq);
			}
		}
		return sendList;
	}
	
	//搜索杰克装备
	private List<Equip> searchJieKe(String strData) {
		List<Equip> allList = ExcelParseUtil.getInstance(getActivity()).getAllEquipList();
		List<Equip> sendList = new ArrayList<>();
		for (Equip eq : allList) {
			// Matches the first line of the argument as a substring of the source, without
			// trimming it.
			if (eq.getEquipSource().contains(strData.split("\n")[0])) {
				sendList.add(eq);
			}
		}
		return sendList;
	}

	// 根据名搜索装备
	private List<Equip> searchEquip(String strData) {
		List<Equip> allList = ExcelParseUtil.getInstance(getActivity()).getAllEquipList();
		List<Equip> sendList = new ArrayList<>();
		for (Equip eq : allList) {
			// Matches by substring of the equipment name, not the source.
			if (eq.getEquipName().contains(strData)) {
				sendList.add(eq);
			}
		}
		return sendList;
	}

	// 搜索的内容是否存在
	private boolean isSearch(String strData) {
		// Linear scan with exact equality; a partial or differently spaced entry returns false.
		for (String str : strings) {
			if (str.equals(strData)) {
				return true;
			}
		}
		return false;
	}


	private void initView(View view) {
		et_content = (EditText) view.findViewById(R.id.et_content);
		btn_search = (Button) view.findViewById(R.id.btn_search);
		lv_compose = (ListView) view.findViewById(R.id.lv_compose);
		lv_equip_show = (ListView) view.findViewById(R.id.lv_equip_show);
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// Starts page tracking here; onPause ends it, so the two calls pair up per visible span.
		MobclickAgent.onPageStart("ComposeFragment"); //统计页面
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ComposeFragment");
	}
	
}
