/*
 * Adapter for a RecyclerView that lists equipment categories by integer code and highlights one of
 * them. The caller supplies the codes through setClassifyList and picks the highlighted row with
 * setFocusPostion. onBindViewHolder maps each code to a label, colours the focused row and sends
 * clicks to the registered listener with the row's position.
 */
package com.ralrivia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrivia.worldrpg.R;

import java.util.List;

/**
 * RecyclerView分类选择adapter
 *
 * @module com.ralrivia.adapter
 */

public class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<Integer> classifyList;
    /**
     * Starts at 0, so the first row is highlighted until a caller sets another position.
     */
    private int focusPostion;
    private OnItemClickLitener mOnItemClickLitener;

    public ClassifyAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Only rows bound after this call pick up the new highlight, so rows already on screen keep
     * their old colours until they are rebound.
     */
    public void setFocusPostion(int pos) {
        focusPostion = pos;
    }

    public interface OnItemClickLitener {

        void onItemClick(View view, int position);
    }

    /**
     * The listener is attached during binding, so it must be set before rows are bound for those
     * rows to respond.
     */
    public void setmOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public void setClassifyList(List<Integer> classifyList) {
        this.classifyList = classifyList;
    }

    @Override
    public ClassifyAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = mInflater.inflate(R.layout.item_main_classify,
                viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The label view is looked up once here and kept in the holder, so binding does no view
        // lookups.
        viewHolder.classifyName = (TextView) view.findViewById(R.id.tv_main_classify_name);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        // Codes 0 to 6 map to fixed labels: 0 is "all" and 1 to 6 are item categories. Any other
        // value sets no text.
        switch (classifyList.get(i)) {
            case 0:
                viewHolder.classifyName.setText("全部");
                break;
            case 1:
                viewHolder.classifyName.setText("武器");
                break;
            case 2:
                viewHolder.classifyName.setText("头盔");
                break;
            case 3:
                viewHolder.classifyName.setText("衣服");
                break;
            case 4:
                viewHolder.classifyName.setText("首饰");
                break;
            case 5:
                viewHolder.classifyName.setText("翅膀");
                break;
            case 6:
                viewHolder.classifyName.setText("其他");
                break;
        }
        // The colours are applied in both branches, so a recycled holder never keeps a highlight
        // left over from another position.
        if (focusPostion == i) {
            viewHolder.classifyName.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.classifyName.setBackgroundColor(Color.parseColor("#c79e66"));
        } else {
            viewHolder.classifyName.setTextColor(Color.parseColor("#636363"));
            viewHolder.classifyName.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        if (mOnItemClickLitener != null) {
            viewHolder.classifyName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // i is the position captured when the row was bound, not looked up again at
                    // click time.
                    mOnItemClickLitener.onItemClick(viewHolder.classifyName, i);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so the RecyclerView can be attached before
        // the data arrives.
        return classifyList == null ? 0 : classifyList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView classifyName;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
