/*
 * Inflates the password layout into itself. Each tap on the show/hide label switches the field
 * between hidden and shown text and swaps the label. The binding is protected so subclasses can
 * reach the inner views.
 */
package com.telredor.radio.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.telredor.radio.R;
import com.telredor.radio.databinding.LayoutPwdEdittextBinding;

/**
 * 密码输入框：输入框加"显示/隐藏"，点击切换密码是否可见
 */
public class PwdEditText extends FrameLayout {

    protected LayoutPwdEdittextBinding mBinding;
    private boolean isShowPwd;

    public PwdEditText(Context context) {
        this(context, null);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes this FrameLayout the layout's parent, and setClazz gives the
        // binding this view as its clazz variable.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_pwd_edittext, this, true);
        mBinding.setClazz(this);
        mBinding.tvShowHide.setOnClickListener(v -> onShowHide());
    }

    protected void onShowHide() {
        // The flag starts false, so the first tap shows the text.
        isShowPwd = !isShowPwd;
        mBinding.edtText.setTransformationMethod(isShowPwd
                ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Moves the cursor back to the end after the transformation change.
        mBinding.edtText.setSelection(mBinding.edtText.getText().length());
        mBinding.tvShowHide.setText(isShowPwd ? R.string.pwd_hide : R.string.pwd_show);
    }
}
