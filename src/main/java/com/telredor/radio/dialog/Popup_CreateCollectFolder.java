/*
 * Asks for a name for a new collection folder in a bottom sheet, with the layout binding given
 * this popup as its popwindow. showAsDropDown registers on EventBus and shows the dialog. save
 * sends the trimmed name and closes only after the server accepts it. A single dismiss listener
 * covers every way of closing: it unregisters, then calls the caller's listener.
 */
package com.telredor.radio.dialog;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.telredor.radio.R;
import com.telredor.radio.databinding.PopCreateCollectFolderBinding;
import com.telredor.radio.message.CollectOperateMessage;
import com.ralnozo.core.application.BaseApplication;
import com.ralnozo.core.bean.app.OnKeyClick;
import com.ralnozo.core.constant.type.ToastType;
import com.ralnozo.core.dialog.SYDialog;
import com.ralnozo.core.net.access.ApiSubscribe;
import com.ralnozo.core.net.access.api.CollectAccess;
import com.ralnozo.core.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新建收藏夹（歌单）：保存成功后发 CollectOperateMessage 并关闭；关闭时（保存、取消、返回或点外面）通知 DissmissListener
 */
public class Popup_CreateCollectFolder implements View.OnClickListener {

    public interface DissmissListener {
        void onDissmiss();
    }

    private final PopCreateCollectFolderBinding mBinding;
    private final SYDialog.Builder builder;
    private SYDialog syDialog;
    private DissmissListener mDissmissListener;

    public Popup_CreateCollectFolder(Activity activity) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(BaseApplication.getContext()), R.layout.pop_create_collect_folder, null, false);
        mBinding.setPopwindow(this);
        builder = new SYDialog.Builder(activity)
                .setDialogView(mBinding.getRoot())
                .setWidth(-1)
                .setWindowBackgroundP(0.5f)
                .setScreenWidthP(1.0f)
                .setAnimStyle(R.style.BottomToTopAnim)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setGravity(Gravity.BOTTOM)
                .setOnDismissListener(() -> {
                    EventBus.getDefault().unregister(Popup_CreateCollectFolder.this);
                    // A listener is optional; with none set, dismissal only unregisters.
                    if (mDissmissListener != null) {
                        mDissmissListener.onDissmiss();
                    }
                });
    }

    public void setDissmissListener(DissmissListener listener) {
        mDissmissListener = listener;
    }

    public void showAsDropDown() {
        // Registering here pairs with the unregister in the dismiss listener, which only a shown
        // dialog can trigger.
        EventBus.getDefault().register(this);
        syDialog = builder.show();
    }

    public void closePopupWindow() {
        if (syDialog != null && syDialog.isVisible()) {
            syDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_save) {
            // Saving does not close at once; the popup stays up until the request succeeds.
            save();
        } else if (id == R.id.btn_cancle || id == R.id.clayout) {
            closePopupWindow();
        }
    }

    private void save() {
        // The name is trimmed first, so a name of only spaces becomes empty and is refused with a
        // warning before any request.
        String name = mBinding.edtFolderName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.getInstance().showShortToast("请输入歌单名称", ToastType.Warn);
            return;
        }
        CollectAccess.addCollection(name).subscribe(new ApiSubscribe<String>() {
            @Override
            public void onNext(String folderId) {
                ToastUtils.getInstance().showShortToast("创建成功", ToastType.Success);
                // Each registered Popup_CollectProgramToFolder reloads its folders on this
                // message, and an open Popup_DeleteProgramFromFolder closes.
                EventBus.getDefault().post(new CollectOperateMessage());
                closePopupWindow();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the popup stays open with the name still entered.
                super.onError(e, "/client/User/addCollection", true);
            }
        });
    }

    /**
     * The home key closes the popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(OnKeyClick event) {
        closePopupWindow();
    }
}
