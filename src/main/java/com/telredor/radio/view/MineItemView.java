/*
 * Builds the entry in code: a 40dp FrameLayout holding a 32dp centred icon and two 8dp marks at
 * its top-right and bottom-right corners, both hidden at first. A centred label taken from
 * android:text sits below it. setDotShwo and setHardShow switch the two marks independently.
 */
package com.telredor.radio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telredor.radio.R;

/**
 * 店铺页的功能入口：图标和文字（android:text），右上角可显示新消息红点和硬件标记
 */
public class MineItemView extends LinearLayout {

    private final TextView mText;
    private final View mDot;
    private final View mHard;

    public MineItemView(Context context) {
        this(context, null);
    }

    public MineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        FrameLayout icon = new FrameLayout(context);
        View image = new View(context);
        image.setBackgroundResource(R.drawable.bindings_icon);
        // Sizes are dp times density, truncated to whole pixels. For example, 32dp at density 1.3
        // is 41.6, giving 41px.
        icon.addView(image, new FrameLayout.LayoutParams((int) (32 * density), (int) (32 * density), Gravity.CENTER));
        mDot = new View(context);
        mDot.setBackgroundResource(R.drawable.bindings_dot);
        mDot.setVisibility(GONE);
        icon.addView(mDot, new FrameLayout.LayoutParams((int) (8 * density), (int) (8 * density), Gravity.TOP | Gravity.END));
        mHard = new View(context);
        // The bottom mark uses the same drawable as the top dot; only its corner differs.
        mHard.setBackgroundResource(R.drawable.bindings_dot);
        mHard.setVisibility(GONE);
        icon.addView(mHard, new FrameLayout.LayoutParams((int) (8 * density), (int) (8 * density), Gravity.BOTTOM | Gravity.END));
        addView(icon, new LayoutParams((int) (40 * density), (int) (40 * density)));
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        // Only android:text is read from the layout attributes. When no text is given, getText
        // returns null and the label stays empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mText.setText(a.getText(0));
        // recycle returns the TypedArray after the single read.
        a.recycle();
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * @param visibility View.VISIBLE / View.GONE
     */
    public void setDotShwo(int visibility) {
        mDot.setVisibility(visibility);
    }

    /**
     * @param visibility View.VISIBLE / View.GONE
     */
    public void setHardShow(int visibility) {
        mHard.setVisibility(visibility);
    }
}
