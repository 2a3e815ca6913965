/*
 * A checklist row that shows one step's state through a left icon and a text color.
 * pairingChecking, pairingChecked and pairingWaiting switch between a rotating icon, a completion
 * icon and a transparent placeholder, each with its own color. The constructor reads icons, colors
 * and icon size from styled attributes, builds the drawables in initData and starts in the
 * checking state.
 */
package com.belberex.hp.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.RotateDrawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.telredor.radio.R;

public class PairingCheckItem extends O2obTextView {

    private RotateDrawable mStartedIcon;

    private Drawable mCompletedIcon;

    private Drawable mStoppedIcon;

    private int mStartedIconID;

    private int mCompletedIconID;

    private int mStoppedTextColorID;

    private int mStartedTextColorID;

    private int mCompletedTextColorID;

    private int mIconWidth;

    private int mIconHeight;

    private Animation mAnimation;

    public PairingCheckItem(Context context) {
        this(context, null, 0);
    }

    public PairingCheckItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PairingCheckItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attributes are read by position in the styleable array: 0 and 1 are icon width and
        // height, 2 and 3 the started and completed icon resources, and 4 to 6 the text colors,
        // each with a resource fallback. The fields ending in ColorID hold resolved color values,
        // not resource IDs.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PairingCheckItem, defStyle, 0);
        Resources res = context.getResources();

        mStartedIconID = a.getResourceId(2, R.drawable.spinner_dark);
        mCompletedIconID = a.getResourceId(3, R.drawable.pairing_step_complete);
        mStoppedTextColorID = a.getColor(4, res.getColor(R.color.transparent_dark_grey));
        mStartedTextColorID = a.getColor(5, res.getColor(R.color.transparent_dark_grey));
        mCompletedTextColorID = a.getColor(6, res.getColor(R.color.dark_grey));
        mIconWidth = a.getDimensionPixelSize(0, 0);
        mIconHeight = a.getDimensionPixelSize(1, 0);

        a.recycle();

        initData();
        pairingChecking();

    }

    private void initData() {
        mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.spanner);

        Resources res = getResources();
        
        // If either size is missing, both become 20 dp square, e.g. 60 by 60 px at density 3.
        if (mIconWidth == 0 || mIconHeight == 0) {
            mIconWidth = Math.round(20 * res.getDisplayMetrics().density);
            mIconHeight = mIconWidth;
        }
        
        // The started resource must be a rotate drawable, or the cast fails during construction.
        mStartedIcon = (RotateDrawable) res.getDrawable(mStartedIconID);

        mCompletedIcon = res.getDrawable(mCompletedIconID);

        // A transparent placeholder with the same bounds keeps the text at the same offset when no
        // icon is visible.
        mStoppedIcon = new PaintDrawable(Color.TRANSPARENT);
        
        mStartedIcon.setBounds(0, 0, mIconWidth, mIconHeight);
        mCompletedIcon.setBounds(0, 0, mIconWidth, mIconHeight);
        mStoppedIcon.setBounds(0, 0, mIconWidth, mIconHeight);

    }

    private void setIcon(Drawable dr) {
        // setCompoundDrawables uses the bounds set in initData rather than intrinsic sizes, and it
        // clears the other three slots.
        setCompoundDrawables(dr, null, null, null);
    }

    public void pairingChecked() {
        setIcon(mCompletedIcon);
        setTextColor(mCompletedTextColorID);
    }

    public void pairingChecking() {
        setIcon(mStartedIcon);
        setTextColor(mStartedTextColorID);
    }

    public void pairingWaiting() {
        setIcon(mStoppedIcon);
        setTextColor(mStoppedTextColorID);
    }

}
