/*
 * Adds four things to the toggling field of PwdEditText: a password getter, access to the inner
 * EditText, a text-size setter, and a callback run on each show/hide tap.
 */
package com.telredor.radio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * 带"显示/隐藏"的密码输入框，供注册、找回密码页取值
 */
public class PasswordEditText extends PwdEditText {

    private IOnClickListener mOnClickListener;

    public interface IOnClickListener {
        void onClick();
    }

    public PasswordEditText(Context context) {
        super(context);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 输入的密码
     */
    public String getEditText() {
        return mBinding.edtText.getText().toString();
    }

    public EditText getEdt_email_pwd() {
        return mBinding.edtText;
    }

    public void setEditTextSize(int sp) {
        mBinding.edtText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * 点击"显示/隐藏"时回调
     */
    public void setOnClickListener(IOnClickListener listener) {
        mOnClickListener = listener;
    }

    @Override
    protected void onShowHide() {
        // The parent toggles first, so the callback sees the new visibility state.
        super.onShowHide();
        if (mOnClickListener != null) {
            mOnClickListener.onClick();
        }
    }
}
