/*
 * Tab view built in code: a vertical icon-and-title column fills the tab, and a red unread badge
 * is layered over its top. setSelect and setUnSelect flip the view's selected flag and then redraw
 * through show, which picks the title, color and image for that state from the three arrays.
 * Missing entries fall back to bundled drawables and colors.
 */
package com.telredor.radio.module.main;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telredor.radio.R;
import com.ralnozo.core.extra.glide.ImageLoader;

/**
 * 底部tab：图标、标题和未读数。三个数组的下标0是未选中、1是选中时的标题、颜色（"0xRRGGBB"）和图片地址。
 */
public class BottomBarTab extends FrameLayout {

    private final String[] mTitles;
    private final String[] mColors;
    private final String[] mImageUrls;
    private final ImageView mIcon;
    private final TextView mTitle;
    private final TextView mUnread;

    public BottomBarTab(Context context, String[] title, String[] color, String[] imageUrl) {
        super(context);
        mTitles = title;
        mColors = color;
        mImageUrls = imageUrl;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        mIcon = new ImageView(context);
        int iconSize = dp(24);
        content.addView(mIcon, new LinearLayout.LayoutParams(iconSize, iconSize));
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mTitle.setGravity(Gravity.CENTER);
        content.addView(mTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mUnread = new TextView(context);
        mUnread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        mUnread.setTextColor(Color.WHITE);
        mUnread.setGravity(Gravity.CENTER);
        mUnread.setBackgroundResource(R.color.text_color_red_FFFF3554);
        mUnread.setVisibility(View.GONE);
        // The badge is centred at the top, then pushed right of centre by a 14dp left margin.
        LayoutParams unreadParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        unreadParams.leftMargin = dp(14);
        addView(mUnread, unreadParams);
        // Applies the state-0 look at once, so a new tab shows its unselected title, color and
        // icon.
        setUnSelect();
    }

    public void setSelect() {
        // setSelected must come before show, because parseColor reads isSelected to pick its
        // fallback color.
        setSelected(true);
        show(1);
    }

    public void setUnSelect() {
        setSelected(false);
        show(0);
    }

    private void show(int state) {
        mTitle.setText(item(mTitles, state));
        mTitle.setTextColor(parseColor(item(mColors, state)));
        String url = item(mImageUrls, state);
        // A null or empty URL uses the bundled normal or selected drawable instead of loading an
        // image.
        if (TextUtils.isEmpty(url)) {
            mIcon.setImageResource(state == 1 ? R.drawable.start_tab_selected : R.drawable.start_tab_normal);
        } else {
            ImageLoader.loadImageWithView(getContext(), url, mIcon);
        }
    }

    /**
     * 未读数，0及以下隐藏，超过99显示99+
     */
    public void setUnreadCount(int num) {
        if (num <= 0) {
            mUnread.setVisibility(View.GONE);
        } else {
            mUnread.setVisibility(View.VISIBLE);
            mUnread.setText(num > 99 ? "99+" : String.valueOf(num));
        }
    }

    private static String item(String[] values, int state) {
        if (values == null || values.length == 0) {
            return null;
        }
        // Clamps the index, so a one-entry array serves both states: {"Home"} gives "Home" for
        // state 1 too. A null or empty array yields null.
        return values[Math.min(state, values.length - 1)];
    }

    private int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return getResources().getColor(isSelected() ? R.color.start_tab_selected : R.color.start_tab_normal);
        }
        try {
            // The "0xRRGGBB" form is rewritten to "#RRGGBB", so "0xFF3554" becomes "#FF3554". Text
            // that Color.parseColor rejects falls back to the state's default color.
            return Color.parseColor(color.replaceFirst("0x", "#"));
        } catch (IllegalArgumentException e) {
            return getResources().getColor(isSelected() ? R.color.start_tab_selected : R.color.start_tab_normal);
        }
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel: 14dp at density 2.75 is 38.5, and adding 0.5 gives 39.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
