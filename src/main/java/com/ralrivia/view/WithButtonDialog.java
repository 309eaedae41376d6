/*
 * Shows a titleless dialog with a message and two buttons, cancel and confirm, and each button
 * reports through its own listener. The setters store the message, the two button labels and the
 * listeners. onCreateView then inflates the layout, finds the three views, writes the stored text
 * into them and routes both buttons to this fragment's onClick. The fields are read only when the
 * view is created, so changes made after the dialog is shown don't reach the visible text. The
 * message starts empty and the two labels start with fixed defaults.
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
import android.widget.Button;
import android.widget.TextView;

import com.ralrivia.worldrpg.R;

public class WithButtonDialog extends DialogFragment implements View.OnClickListener {
    private TextView tv_content;
    private String _contentText = "";
    private Button btn_cancel, btn_comfirm;
    /**
     * These default button labels stay unless setCancelText or setComfirmText replaces them before
     * onCreateView runs.
     */
    private String _cancelText = "取消";
    private String _comfirmText = "确定";
    public OnCancelClickListener onCancelClickListener;
    public OnConfirmClickListener onConfirmClickListener;

    public void setContentText(String _contentText) {
        this._contentText = _contentText;
    }

    public void setCancelText(String _cancelText) {
        this._cancelText = _cancelText;
    }

    public void setComfirmText(String _comfirmText) {
        this._comfirmText = _comfirmText;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View _view = inflater.inflate(R.layout.dialog_with_button, null);
        initView(_view);
        initData();
        initListener();
        return _view;
    }

    private void initView(View view) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_comfirm = (Button) view.findViewById(R.id.btn_confirm);
    }

    private void initData() {
        tv_content.setText(_contentText);
        btn_cancel.setText(_cancelText);
        btn_comfirm.setText(_comfirmText);
    }

    /**
     * Both buttons share this fragment as their click handler, and onClick tells them apart by
     * view id.
     */
    private void initListener() {
        btn_cancel.setOnClickListener(this);
        btn_comfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel dismisses the dialog whether or not a listener is set.
            case R.id.btn_cancel:
                if (onCancelClickListener != null) {
                    onCancelClickListener.onCancelClicked();
                }
                dismiss();
                break;
            case R.id.btn_confirm:
                // Confirm dismisses only when a listener is set; without one the tap leaves the
                // dialog open.
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onComfirmClicked();
                    dismiss();
                }
                break;
        }
    }

    public interface OnConfirmClickListener {
        void onComfirmClicked();
    }

    public interface OnCancelClickListener {
        void onCancelClicked();
    }
}
