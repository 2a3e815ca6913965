/*
 * Builds a full-width popup menu with two caller-labelled buttons and a third button that only
 * dismisses it. Both labelled buttons share the caller's click listener, which must tell them
 * apart by view id; clicks on them do not dismiss the popup.
 */
package com.telredor.radio.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telredor.radio.R;

public class SelectPicPopupWindow extends PopupWindow {

    private TextView tv_name1, tv_name2,tv_name3;
    private View mMenuView;

    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick, String name1, String name2) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.alert_dialog, null); // 声明布局
        tv_name1 = (TextView) mMenuView.findViewById(R.id.tv_name1); // 按钮名称
        tv_name1.setText(name1);
        tv_name2 = (TextView) mMenuView.findViewById(R.id.tv_name2); // 按钮名称
        tv_name2.setText(name2);
        tv_name3 = (TextView) mMenuView.findViewById(R.id.tv_name3); // 按钮名称
        tv_name3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
				
			}
		});
        tv_name1.setOnClickListener(itemsOnClick); // 设置按钮监听
        tv_name2.setOnClickListener(itemsOnClick);

        this.setContentView(mMenuView); // 设置视图
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup receive key events such as back.
        this.setFocusable(true); // 设置弹出窗口可点击
        this.setAnimationStyle(R.style.AnimBottom); // 设置动画
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        this.setBackgroundDrawable(dw); // 实例化一个半透明黑色的ColorDrawable作为背景
        // 触摸弹出窗口控件以外的区域关闭弹出窗口
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // A touch released above the top of pop_layout dismisses the popup: with that top
                // at 400 px, an ACTION_UP at y 350 closes it. Returning true consumes every touch
                // on the menu view.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }
}
