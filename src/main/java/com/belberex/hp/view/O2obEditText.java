/*
 * Extends EditText with a clear button and a drop-down error popup. The right compound drawable,
 * taken from the layout or a default resource, serves as the clear button: it shows only while the
 * field has text, and a touch release over it empties the field. The same drawable is the icon
 * passed to the built-in error display. A separate PopupWindow, built once during construction,
 * shows a text message below the field: setErrorPopMessage sizes it through chooseSize and shows
 * it, and dismissPop hides it.
 */
package com.belberex.hp.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telredor.radio.R;

public class O2obEditText extends EditText {
    
    private static final String TAG = "O2obEditText";

    private Drawable mEditCancel = null;
    
    private PopupWindow mErrorPopup;
    private TextView errorTextView;
    private SpannerImageView spannerImageView;
    private CharSequence mErrorMessage;
    private View popView;

    public O2obEditText(Context context) {
        super(context);
        init();
    }

    public O2obEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public O2obEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    /**
     * Shared by all three constructors, so it runs after the superclass has applied any XML
     * attributes. Index 2 of getCompoundDrawables is the right-hand slot, and the bounds are set
     * to the intrinsic size so setError can draw the drawable as supplied.
     */
    private void init() {
        mEditCancel = this.getCompoundDrawables()[2];
        if (null == mEditCancel) {
            mEditCancel = this.getResources().getDrawable(R.drawable.edit_textbox_cancel);
        }
        mEditCancel.setBounds(0, 0, mEditCancel.getIntrinsicWidth(), mEditCancel.getIntrinsicHeight());
        if (mErrorPopup == null) {
            popView = LayoutInflater.from(getContext()).inflate(R.layout.input_error_textview_hint, null);
            errorTextView = (TextView)popView.findViewById(R.id.error_textview);
            spannerImageView = (SpannerImageView)popView.findViewById(R.id.check_on_going);
            errorTextView.setVisibility(View.VISIBLE);
            spannerImageView.setVisibility(View.GONE);
            float density = this.getResources().getDisplayMetrics().density;
            // The starting size is 200 by 50 dp rounded to pixels, e.g. 300 by 75 px at density
            // 1.5, and chooseSize replaces it before each show. The popup is not focusable, so the
            // field keeps input focus, and the empty background together with outside-touchable
            // lets a tap outside close it.
            mErrorPopup = new PopupWindow(popView, (int)(200 * density + 0.5f), (int)(50 * density + 0.5f));
            mErrorPopup.setFocusable(false);
            mErrorPopup.setBackgroundDrawable(new BitmapDrawable());
            mErrorPopup.setOutsideTouchable(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP) {
            // A tap inside the right compound drawable area clears the text
            if((null != mEditCancel) && (event.getX() > this.getWidth() - this.getTotalPaddingRight())
                    && (event.getX() < ((this.getWidth() - this.getPaddingRight())))) {
                this.setText("");
            }
        }
        // The event is always passed on, so cursor placement and focus still happen after a clear.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        // Keeps the clear icon in step with the text on every edit, including the setText call
        // from the touch handler.
        updateDeleteDrawable();
    }
    
    @Override 
    public void setError(CharSequence error) {
        // Uses the clear icon as the error icon, so the built-in error indicator sits in the same
        // right-hand slot.
        super.setError(error, mEditCancel);
    }
    
    public void updateDeleteDrawable() {
        // Setting all four slots also removes any left, top or bottom compound drawable, and an
        // empty field shows no right icon, so there is no tap target.
        if(this.length() <= 0) {
            this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            this.setCompoundDrawablesWithIntrinsicBounds(null, null, mEditCancel, null);
        }
    }
    
    public void setErrorPopMessage(CharSequence error) {
        Log.d(TAG, "setErrorPopMessage, error = " + error);
        // A null message is ignored and leaves any popup that is already showing as it is.
        if (error == null) {
            return;
        }
        mErrorMessage = TextUtils.stringOrSpannedString(error);
        // Without a window token the view is not attached, so the message is only stored and
        // nothing is shown.
        if (getWindowToken() != null) {
            // Dismissing first lets the popup reopen with the new size and text.
            dismissPop();
            
            errorTextView.setVisibility(View.VISIBLE);
            spannerImageView.setVisibility(View.GONE);
            mErrorPopup.setOutsideTouchable(true);
            chooseSize(mErrorPopup, mErrorMessage, errorTextView);
            errorTextView.setText(mErrorMessage);
            
            Log.d(TAG, "setErrorPopMessage, getWidth:" +mErrorPopup.getWidth());
            Log.d(TAG, "setErrorPopMessage, getHeight:" +mErrorPopup.getHeight());
            // The x offset centers the popup under the field, e.g. (600 - 540) / 2 = 30 px.
            mErrorPopup.showAsDropDown(O2obEditText.this, (getWidth() - mErrorPopup.getWidth()) / 2, 0);            
        }
    }
    
    public void dismissPop() {
        if(mErrorPopup != null) {  
            if(mErrorPopup.isShowing()) {
                // A running spinner is stopped before the popup closes.
                if (spannerImageView.getVisibility() == View.VISIBLE) {
                    spannerImageView.spannerStoped();
                }
                mErrorPopup.dismiss();
            }
        }
    }
    
    /**
     * Text is wrapped at the popup's text width to get the height; the width becomes the view width
     * minus its side padding minus 10 dp, e.g. 600 - 40 - 20 = 540 at density 2.
     */
    private void chooseSize(PopupWindow pop, CharSequence text, TextView tv) {
        int wid = tv.getPaddingLeft() + tv.getPaddingRight();
        int ht = tv.getPaddingTop() + tv.getPaddingBottom();

        // The wrap width also removes the TextView's own side padding and is clamped at 0 when the
        // field is narrow or not yet measured.
        int defaultWidthInPixels = Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight()
                - (int) (10 * getResources().getDisplayMetrics().density + 0.5F) - wid);
        Layout l = new StaticLayout(text, tv.getPaint(), defaultWidthInPixels,
                Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        float max = 0;
        for (int i = 0; i < l.getLineCount(); i++) {
            max = Math.max(max, l.getLineWidth(i));
        }
        int newPopWidth = wid + (int) Math.ceil(max);
        if (newPopWidth < getWidth()) {
            newPopWidth = getWidth() - getPaddingLeft() - getPaddingRight()
                    - (int) (10 * getResources().getDisplayMetrics().density + 0.5F);
        } else {
            newPopWidth = getWidth() - getPaddingLeft() - getPaddingRight()
                    - (int) (10 * getResources().getDisplayMetrics().density + 0.5F);
        }
        pop.setWidth(newPopWidth);
        // The height is the wrapped text's total height plus vertical padding, e.g. three 40 px
        // lines with 10 px padding on each side gives 140.
        pop.setHeight(l.getHeight() + ht);
    }
}
