/*
 * Shows a titleless dialog with one text view and no buttons. A tap anywhere on its content
 * reports through OnViewClickListener and then closes the dialog. Callers set the text, the
 * optional font size and the listener through the setters before the view is created. onCreateView
 * reads these fields once to fill the layout, so values set later don't reach the shown view.
 */
package com.ralrivia.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ralrivia.worldrpg.R;

public class NoButtonDialog extends DialogFragment {
    private TextView tv_content;
    private String _contentText;
    /**
     * -1 means unset, and initData then keeps the layout's own text size.
     */
    private int fontSize = -1;
    public OnViewClickListener onViewClickListener;

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setContentText(String _contentText) {
        this._contentText = _contentText;
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View _view = inflater.inflate(R.layout.dialog_no_button, null);
        initView(_view);
        initData();
        initListener(_view);
        return _view;
    }

    private void initView(View view) {
        // Only the layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Removes the dialog's title bar. The request has to come before the dialog's content is
        // set, and onCreateView runs before that.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
    }

    private void initData() {
        tv_content.setText(_contentText);
        // The int goes to setTextSize, which reads it as scaled pixels, so 18 gives 18sp.
        if (fontSize != -1) {
            tv_content.setTextSize(fontSize);
        }
    }

    private void initListener(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the tap does nothing, and the dialog stays open.
                if (onViewClickListener != null){
                    onViewClickListener.onViewClicked();
                    dismiss();
                }
            }
        });
    }

    public interface OnViewClickListener {
        void onViewClicked();
    }
}
