/*
 * Wraps an Android Dialog built from the dialog_base layout. The layout has a title bar with a
 * close button and a container that holds each subclass's body() view. The constructor calls
 * prepare() once, which sets the content view, wires the close button through onClick to
 * dismiss(), inserts body() and passes the title TextView to the setTitleTVText hook. The other
 * setters change the window's size, gravity or dimming and return this, so they can be chained
 * after construction.
 */
package com.telredor.radio.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telredor.radio.R;
import com.ralnozo.core.utils.ScreenUtils;

public abstract class BaseDialog implements View.OnClickListener {
    protected Context mContext;
    protected Dialog mDialog;
    private TextView mTitleTV;
    /**
     * Package-private FrameLayout from dialog_base that receives the body() view; setFillScreen()
     * stretches it.
     */
    FrameLayout container;

    public BaseDialog(Context context) {
        mContext = context;
        mDialog = new Dialog(context, R.style.style_dialog);
        // prepare() runs inside this constructor, so a subclass's body() and setTitleTVText() run
        // before that subclass's own field initializers and constructor body.
        prepare();
    }

    //准备
    protected BaseDialog prepare() {
        mDialog.setContentView(R.layout.dialog_base);
        mTitleTV = (TextView) mDialog.findViewById(R.id.dialog_title);
        container = (FrameLayout) mDialog.findViewById(R.id.fv_dialog_container);
        mDialog.findViewById(R.id.dialog_close)
                .setOnClickListener(this);
        // body() is added here once per prepare() call; calling prepare() again sets the content
        // view again and asks body() for a new view.
        container.addView(body());
        setTitleTVText(mTitleTV);
        return this;
    }

    public void setTitleTVText(TextView titleTV) {
    }

    @Override
    public void onClick(View view) {
        // Only the close button is registered with this listener here, so clicks from any other id
        // do nothing.
        if (view.getId() == R.id.dialog_close) {
            dismiss();
        }
    }

    //中间的布局
    protected abstract View body();

    //dialog隐藏
    public void dismiss() {
        if (null != mDialog) {
            mDialog.dismiss();
        }
    }

    //dialog显示
    public void show() {
        if (null != mDialog) {
            mDialog.show();
        }
    }

    //dialog宽度铺满
    public BaseDialog setFillParent() {
        WindowManager.LayoutParams params = mDialog.getWindow()
                .getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mDialog.getWindow()
                .setAttributes(params);
        return this;
    }

    //dialog全屏显示
    public BaseDialog setFillScreen() {
        // The cast needs the container's parent in dialog_base to be a RelativeLayout. Both the
        // container and the window become MATCH_PARENT so the body can fill the screen.
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) container.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        container.setLayoutParams(layoutParams);
        WindowManager.LayoutParams params = mDialog.getWindow()
                .getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mDialog.getWindow()
                .setAttributes(params);
        return this;
    }

    //dialog宽度铺满并留出边距
    public BaseDialog setFillParentAndMargin(int horizontalMargin, int verticalMargin) {
        WindowManager.LayoutParams params = mDialog.getWindow()
                .getAttributes();
        // The arguments are dimension resource ids, not pixels. The width is the screen width
        // minus the horizontal margin on both sides, so a 1080px screen with a 24px margin gives
        // 1080 - 48 = 1032.
        params.width = ScreenUtils.getScreenWidth(mContext) - mContext.getResources()
                .getDimensionPixelOffset(horizontalMargin) * 2;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The vertical margin becomes the window's y offset, which the window applies relative to
        // its gravity.
        params.y = mContext.getResources()
                .getDimensionPixelOffset(verticalMargin);
        mDialog.getWindow()
                .setAttributes(params);
        return this;
    }


    //dialog设置背景透明
    public BaseDialog setBackgraoundTransparent() {
        Window window = mDialog.getWindow();
        // A dim amount of 0 leaves the content behind the dialog undarkened.
        window.setDimAmount(0);
        return this;
    }

    //dialog放的位置
    public BaseDialog setPosition(int gravity) {
        Window window = mDialog.getWindow();
        window.setGravity(gravity);
        return this;
    }

    public BaseDialog setTitleViewGone() {
        mDialog.findViewById(R.id.dialog_title_container)
                .setVisibility(View.GONE);
        return this;
    }
}
