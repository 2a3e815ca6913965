/*
 * Reports only changes between blank and non-blank text. addFirstTextWatcher registers a
 * TextWatcher that records before each edit whether the trimmed text was empty. After the edit it
 * fires changeTohave or changeToNon only when that state flipped.
 */
package com.telredor.radio.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class LeftEditText extends EditText {
	
	private EditText mEditText = this;

	public LeftEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置第一次输入文字变化监听
	 * @param mWatcher
	 */
	public void addFirstTextWatcher(final EditTextWatcher mWatcher) {
		
		addTextChangedListener(new TextWatcher() {

			// beforeTextChanged overwrites this before every edit, so it always holds the pre-edit
			// state. For example, deleting the last character of "a" fires changeToNon, while
			// typing a space into an empty field fires nothing, since whitespace-only text counts
			// as blank.
			boolean isEmpty = true;
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
				isEmpty = mEditText.getText().toString().trim().length() <=0;
			}

			@Override
			public void afterTextChanged(Editable s) {
				if( mEditText.getText().toString().trim().length() > 0)
				{
					if (isEmpty) {
						mWatcher.changeTohave();
						isEmpty = false;
					}
				}
				else
				{
					if (!isEmpty) {
						mWatcher.changeToNon();
						isEmpty = true;
					}
				}
			}
		});
	}

	/**
	 * 字符串变化监听类
	 */
	public interface EditTextWatcher {
	
		public void changeTohave();

		public void changeToNon();
	}
	
}
