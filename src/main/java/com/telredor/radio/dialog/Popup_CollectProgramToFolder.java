/*
 * Lets the user pick one of their collection folders for a program in a bottom sheet.
 * showAsDropDown registers on EventBus, shows the dialog and loads the folders. A tap on a folder
 * sends the collect request; on success it records the program's folder, posts the change messages
 * and closes. While shown, any CollectOperateMessage reloads the list, and any dismissal
 * unregisters. The create-folder button hands the stored dismiss listener to a new
 * Popup_CreateCollectFolder.
 */
package com.telredor.radio.dialog;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telredor.radio.R;
import com.telredor.radio.databinding.PopCollectProgramToFolderBinding;
import com.telredor.radio.message.CollectFolderChangeMessage;
import com.telredor.radio.message.CollectOperateMessage;
import com.ralnozo.core.application.BaseApplication;
import com.ralnozo.core.bean.program.CollectFolderBean;
import com.ralnozo.core.bean.program.ProgramDetailBean;
import com.ralnozo.core.constant.Constants;
import com.ralnozo.core.constant.type.ToastType;
import com.ralnozo.core.dialog.SYDialog;
import com.ralnozo.core.extra.glide.ImageLoader;
import com.ralnozo.core.net.access.ApiSubscribe;
import com.ralnozo.core.net.access.api.CollectAccess;
import com.ralnozo.core.net.access.api.ProgramAccess;
import com.ralnozo.core.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * 收藏节目到歌单：列出商家的收藏夹，点一个收藏进去；“新建歌单”关闭本窗口，打开 Popup_CreateCollectFolder
 * （关闭它时调用 setDissmissListener 给的监听）
 */
public class Popup_CollectProgramToFolder implements View.OnClickListener {

    private final Activity mActivity;
    private final ProgramDetailBean mProgram;
    private final PopCollectProgramToFolderBinding mBinding;
    private final FolderAdapter mAdapter = new FolderAdapter();
    private final SYDialog.Builder builder;
    private SYDialog syDialog;
    /**
     * Kept only to be passed on; this popup's own dismissal never calls it.
     */
    private Popup_CreateCollectFolder.DissmissListener mDissmissListener;

    public Popup_CollectProgramToFolder(Activity activity, ProgramDetailBean program) {
        mActivity = activity;
        mProgram = program;
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(BaseApplication.getContext()), R.layout.pop_collect_program_to_folder, null, false);
        mBinding.clayout.setOnClickListener(this);
        mBinding.tvCancle.setOnClickListener(this);
        mBinding.tvCreateFolder.setOnClickListener(this);
        mBinding.rclvFolder.setLayoutManager(new LinearLayoutManager(activity));
        mBinding.rclvFolder.setAdapter(mAdapter);
        // The folder is looked up by position at tap time, so it matches the list shown after a
        // reload.
        mAdapter.setOnItemClickListener((adapter, view, position) -> collect(mAdapter.getItem(position)));
        builder = new SYDialog.Builder(activity)
                .setDialogView(mBinding.getRoot())
                .setWidth(-1)
                .setWindowBackgroundP(0.5f)
                .setScreenWidthP(1.0f)
                .setAnimStyle(R.style.BottomToTopAnim)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setGravity(Gravity.BOTTOM)
                .setOnDismissListener(() -> EventBus.getDefault().unregister(Popup_CollectProgramToFolder.this));
    }

    public void setDissmissListener(Popup_CreateCollectFolder.DissmissListener listener) {
        mDissmissListener = listener;
    }

    public void showAsDropDown() {
        // Registration comes before show, so the unregister in the dismiss listener has a matching
        // register; building without showing registers nothing.
        EventBus.getDefault().register(this);
        syDialog = builder.show();
        loadFolders();
    }

    public void closePopupWindow() {
        if (syDialog != null && syDialog.isVisible()) {
            syDialog.dismiss();
        }
    }

    private void loadFolders() {
        ProgramAccess.getCollectionMerchant(true).subscribe(new ApiSubscribe<ArrayList<CollectFolderBean>>() {
            @Override
            public void onNext(ArrayList<CollectFolderBean> folders) {
                mAdapter.setNewData(folders);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e, "/client/User/getCollectionMerchant", false);
                // On failure the list is emptied rather than keeping folders from an earlier load.
                mAdapter.setNewData(new ArrayList<>());
            }
        });
    }

    private void collect(final CollectFolderBean folder) {
        // If the folder's program id list already holds this program, the user gets a warning and
        // no request is sent; a null list counts as empty.
        if (folder.getProgram_id() != null && folder.getProgram_id().contains(mProgram.getProgram_id())) {
            ToastUtils.getInstance().showShortToast("已收藏到该歌单", ToastType.Warn);
            return;
        }
        CollectAccess.subscribeProgram(folder.getFavorites_folder_id(), mProgram.getProgram_id()).subscribe(new ApiSubscribe<String>() {
            @Override
            public void onNext(String result) {
                ToastUtils.getInstance().showShortToast("收藏成功", ToastType.Success);
                // Records which folder holds the program; Popup_DeleteProgramFromFolder reads this
                // entry to know where to remove it from.
                Constants.program_to_folder.put(mProgram.getProgram_id(), folder.getFavorites_folder_id());
                EventBus.getDefault().post(new CollectFolderChangeMessage());
                // Posted before closePopupWindow, while this popup is still registered, so its own
                // onCollectOpreateMessage can also receive it.
                EventBus.getDefault().post(new CollectOperateMessage());
                closePopupWindow();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the popup stays open and another folder can be picked.
                super.onError(e, "/client/User/subscribeProgram", true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every click closes this popup first; only the create-folder button then goes further.
        closePopupWindow();
        if (v.getId() == R.id.tv_create_folder) {
            Popup_CreateCollectFolder create = new Popup_CreateCollectFolder(mActivity);
            create.setDissmissListener(mDissmissListener);
            create.showAsDropDown();
        }
    }

    /**
     * The folders changed elsewhere (a folder made, a program collected): they are read again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectOpreateMessage(CollectOperateMessage event) {
        loadFolders();
    }

    private static class FolderAdapter extends BaseQuickAdapter<CollectFolderBean, BaseViewHolder> {

        FolderAdapter() {
            super(R.layout.item_collect_to_folder, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, CollectFolderBean item) {
            helper.setText(R.id.tv_folder_name, item.getFavorites_folder_name())
                    .setText(R.id.tv_folder_num, (item.getProgram_id() == null ? 0 : item.getProgram_id().size()) + "个节目");
            ImageLoader.loadImageWithView(mContext, item.getPicsrc(), helper.getView(R.id.iv_folder_cover), R.drawable.bindings_icon);
        }
    }
}
