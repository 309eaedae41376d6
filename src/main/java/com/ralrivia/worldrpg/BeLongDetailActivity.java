/*
 * Shows one career's picture and name and lists every StrengThen record whose career matches it.
 * The chosen record arrives as a serializable intent extra. Its career becomes the text of
 * tv_name, which then serves as the key for filtering all records from ExcelParseUtil into the
 * list that the adapter shows.
 */
package com.ralrivia.worldrpg;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrivia.adapter.StrengThenAdapter;
import com.ralrivia.bean.StrengThen;
import com.ralrivia.util.ExcelParseUtil;

import java.util.ArrayList;
import java.util.List;

public class BeLongDetailActivity extends BaseActivity {
    private ImageView iv_person_image;
    private TextView tv_name;
    private ListView lv_streng_then;
    private StrengThenAdapter strengThenAdapter;
    private List<StrengThen> strengThens;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belong_detail);
        initView();
        initData();
    }

    private void initView() {
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_person_image = (ImageView) findViewById(R.id.iv_person_image);
        lv_streng_then = (ListView) findViewById(R.id.lv_streng_then);
    }

    private void initData() {
        // Expects a StrengThen under the "person" key, and both the career name and the image
        // drawable id come from it.
        StrengThen person = (StrengThen) getIntent().getSerializableExtra("person");
        tv_name.setText(person.getCaree());
        iv_person_image.setImageResource(person.getImage());
        strengThenAdapter = new StrengThenAdapter(this);
        strengThens = new ArrayList<>();
        strengThenAdapter.setThenList(strengThens);
        lv_streng_then.setAdapter(strengThenAdapter);
        loadStrengThenList();
    }

    private void loadStrengThenList() {

        List<StrengThen> strengThenAllList = ExcelParseUtil.getInstance(this).getStrengThen();
        for (int i = 0; i < strengThenAllList.size(); i++) {
            // Matches on the displayed name rather than on the record itself, so tv_name must be
            // set before this runs. TextUtils.equals treats two nulls as equal.
            if (TextUtils.equals(strengThenAllList.get(i).getCaree(),tv_name.getText().toString())){
                strengThens.add(strengThenAllList.get(i));
            }
        }
        strengThenAdapter.notifyDataSetChanged();
    }
}
