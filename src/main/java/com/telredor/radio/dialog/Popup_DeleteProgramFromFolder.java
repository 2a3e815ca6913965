/*
 * Confirms removing a program from the collection folder recorded for it in
 * Constants.program_to_folder, reusing the delete-program layout with its own title and click
 * handlers. showAsDropDown registers on EventBus and shows the dialog. A confirmed removal sends
 * the unsubscribe request; on success it drops the mapping and posts the two change messages. The
 * popup then closes when its own CollectOperateMessage arrives, and any dismissal unregisters.
 */
package com.telredor.radio.dialog;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.telredor.radio.R;
import com.telredor.radio.databinding.PopDeleteProgramBinding;
import com.telredor.radio.message.CollectFolderChangeMessage;
import com.telredor.radio.message.CollectOperateMessage;
import com.ralnozo.core.application.BaseApplication;
import com.ralnozo.core.bean.program.ProgramDetailBean;
import com.ralnozo.core.constant.Constants;
import com.ralnozo.core.dialog.SYDialog;
import com.ralnozo.core.extra.glide.ImageLoader;
import com.ralnozo.core.net.access.ApiSubscribe;
import com.ralnozo.core.net.access.api.CollectAccess;
import com.ralnozo.core.utils.ResUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 把节目从它所在的收藏夹（Constants.program_to_folder）中移除；收藏夹有变化（CollectOperateMessage）时关闭
 */
public class Popup_DeleteProgramFromFolder implements View.OnClickListener {

    private final ProgramDetailBean mProgram;
    private final PopDeleteProgramBinding mBinding;
    private final SYDialog.Builder builder;
    private SYDialog syDialog;

    public Popup_DeleteProgramFromFolder(Activity activity, ProgramDetailBean program) {
        mProgram = program;
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(BaseApplication.getContext()), R.layout.pop_delete_program, null, false);
        // No popwindow is bound (its type is Popup_DeleteProgram's), so the bound clicks are cleared
        // first and set here.
        mBinding.executePendingBindings();
        // The root also takes clicks, so a tap on the background reaches onClick and closes the
        // popup.
        mBinding.getRoot().setOnClickListener(this);
        mBinding.tvCancle.setOnClickListener(this);
        mBinding.tvDelete.setOnClickListener(this);
        mBinding.tvTitle.setText("从歌单中移除");
        mBinding.tvProgramName.setText(program.getProgram_name());
        mBinding.tvProgramSongNum.setText(program.getSong_num() + "首");
        ImageLoader.loadImageWithView(BaseApplication.getContext(), program.getPicsrc(), mBinding.ivProgramCover, R.drawable.bindings_icon);
        builder = new SYDialog.Builder(activity)
                .setDialogView(mBinding.getRoot())
                .setWidth(-1)
                .setWindowBackgroundP(0.5f)
                .setScreenWidthP(1.0f)
                .setAnimStyle(R.style.BottomToTopAnim)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setGravity(Gravity.BOTTOM)
                .setOnDismissListener(() -> EventBus.getDefault().unregister(Popup_DeleteProgramFromFolder.this));
    }

    public void showAsDropDown() {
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
        // The folder id is read at click time, so a folder recorded after the popup was built is
        // still used.
        String folderId = Constants.program_to_folder.get(mProgram.getProgram_id());
        // Example: a delete tap for a program with no folder entry, or with an empty id, just
        // closes without a request, and so does a cancel tap.
        if (v.getId() != R.id.tv_delete || TextUtils.isEmpty(folderId)) {
            closePopupWindow();
            return;
        }
        CollectAccess.unsubscribeProgram(folderId, mProgram.getProgram_id()).subscribe(new ApiSubscribe<String>() {
            @Override
            public void onNext(String result) {
                // The mapping is removed only after the server accepts, so a failed request leaves
                // the program recorded in its folder.
                Constants.program_to_folder.remove(mProgram.getProgram_id());
                EventBus.getDefault().post(new CollectFolderChangeMessage());
                // This message also reaches this popup's onCollectOpreateMessage, which is what
                // closes it after a successful removal.
                EventBus.getDefault().post(new CollectOperateMessage());
            }

            @Override
            public void onError(Throwable e) {
                // On failure the popup stays open.
                super.onError(e, "/client/User/unsubscribeProgram", true);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectOpreateMessage(CollectOperateMessage event) {
        closePopupWindow();
    }
}
