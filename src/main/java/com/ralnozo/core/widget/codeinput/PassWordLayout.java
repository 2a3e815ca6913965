/*
 * Wraps one digit-only EditText that fills the layout, capped at CODE_LENGTH characters by a
 * LengthFilter. A TextWatcher reports each edit to the single registered listener, and only while
 * one is set. Edits made before setPwdChangeListener are still accepted but reported to nobody.
 */
package com.ralnozo.core.widget.codeinput;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Input of a numeric verification code of CODE_LENGTH digits. The listener hears each change,
 * the moment the code is complete (onFinished) and the moment it is emptied (onNull).
 */
public class PassWordLayout extends LinearLayout {

    /**
     * Also the LengthFilter cap, so the text never grows past it and the completion check below
     * fires on exactly the sixth digit.
     */
    public static final int CODE_LENGTH = 6;

    private final EditText input;

    /**
     * Null until setPwdChangeListener is called; the watcher reads it on each edit, so it can be
     * set or replaced at any time.
     */
    private pwdChangeListener listener;

    public PassWordLayout(Context context) {
        this(context, null);
    }

    public PassWordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        input.setGravity(Gravity.CENTER);
        input.setLetterSpacing(0.5f);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) {
                    return;
                }
                String pwd = s.toString();
                listener.onChange(pwd);
                // onChange comes first on each reported edit; then an empty text gives onNull and
                // a full text gives onFinished. Typing "12345" then "6" fires onChange twice and
                // onFinished once with "123456"; deleting back to "12345" fires only onChange.
                if (pwd.isEmpty()) {
                    listener.onNull();
                } else if (pwd.length() == CODE_LENGTH) {
                    listener.onFinished(pwd);
                }
            }
        });
    }

    public void setPwdChangeListener(pwdChangeListener listener) {
        this.listener = listener;
    }

    public interface pwdChangeListener {
        void onChange(String pwd);

        void onFinished(String pwd);

        void onNull();
    }
}
