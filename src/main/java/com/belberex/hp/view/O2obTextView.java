/*
 * A TextView that turns on anti-aliasing and turns off fake bold during construction, and that
 * trims its layout margins by the font's spare space above and below the glyphs when it is given
 * margin layout params.
 */
package com.belberex.hp.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

public class O2obTextView  extends TextView{

    public O2obTextView(Context context) {
        super(context);
        init();
    }

    public O2obTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public O2obTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    private void init() {
        getPaint().setAntiAlias(true);
        getPaint().setFakeBoldText(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
       
    }
    
    @Override
    public void setIncludeFontPadding(boolean includepad) {
        super.setIncludeFontPadding(includepad);
    }
    
    @Override
    public void setLayoutParams(android.view.ViewGroup.LayoutParams params) {
        // Pull the margins in by the font's extra top and bottom space
        if (params instanceof ViewGroup.MarginLayoutParams) {
            Paint.FontMetrics fontMetrics = this.getPaint().getFontMetrics();
            ViewGroup.MarginLayoutParams marginlayoutParam = (ViewGroup.MarginLayoutParams)params;
            // Top and ascent are negative, so ascent - top is the gap between them. For example,
            // top -30, ascent -26 and descent 7 reduce the top margin by 4 and the bottom margin
            // by 7. The params object is changed in place, so passing the same object again
            // subtracts again.
            marginlayoutParam.bottomMargin -= Math.round(fontMetrics.descent);
            marginlayoutParam.topMargin -= Math.round(fontMetrics.ascent - fontMetrics.top);
        }
        super.setLayoutParams(params);
    }
}
