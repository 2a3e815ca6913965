/*
 * Shows a bottom-sheet share dialog for either a radio program or an H5 activity, and sends the
 * chosen platform to ShareViewModel. Each constructor fills shared fields and then calls
 * initBasePopupWindow, which inflates the bound layout and prepares the dialog builder. The dialog
 * appears only when showAsDropDown runs. Clicks on the bound views go to onClick, which checks the
 * network and then picks the program share or the activity share by which bean is set. Activity
 * shares are also reported to the server through uploadShareAction before the platform call.
 */
package com.telredor.radio.dialog;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.telredor.radio.R;
import com.telredor.radio.application.LavaApplication;
import com.telredor.radio.databinding.PopShareProgramOprateBinding;
import com.ralnozo.core.application.BaseApplication;
import com.ralnozo.core.bean.music.Music;
import com.ralnozo.core.bean.program.ProgramDetailBean;
import com.ralnozo.core.bean.user.ActivityGetH5InfoBean;
import com.ralnozo.core.constant.Constants;
import com.ralnozo.core.constant.type.ToastType;
import com.ralnozo.core.dialog.SYDialog;
import com.ralnozo.core.extra.glide.ImageLoader;
import com.ralnozo.core.net.access.api.AppAccess;
import com.ralnozo.core.net.sourceforge.MD5Util;
import com.ralnozo.core.utils.AppUtils;
import com.ralnozo.core.utils.ChannelUtil;
import com.ralnozo.core.utils.NetWorkUtils;
import com.ralnozo.core.utils.PhoneUtils;
import com.ralnozo.core.utils.ResUtils;
import com.ralnozo.core.utils.ToastUtils;
import com.ralnozo.core.utils.UserInfoUtil;

import java.util.HashMap;

public class Popup_ShareProgramOperating implements View.OnClickListener {

    private PopShareProgramOprateBinding mBinding;
    private SYDialog syDialog;
    private SYDialog.Builder builder;
    private ShareViewModel shareViewModel;
    //所属的参数
    private ProgramDetailBean programDetailBean;
    /**
     * Template with four positional slots: track TSID, program id, user token and signature.
     * setMusicTsid fills it in place.
     */
    private String musicUrl = "http://www.sample-fm.example/lavac/thumbmuisc/%1$s?program_id=%2$s&id=%3$s&sign=%4$s";
    /**
     * Template with the program share id and the install channel. The program constructor fills it
     * before the view model is built, so the view model receives the finished URL.
     */
    private String shareUrl = "https://www.sample-fm.example/lavac/sharePageC?app=lavac&program_id=%1$s&channel_source=%2$s";
    private Activity activit;

    /**
     * Set only by the activity constructor. onClick checks it after programDetailBean to decide
     * whether the activity share path runs.
     */
    ActivityGetH5InfoBean activityGetH5InfoBean;

    /**
     * A null program returns at once and leaves the view model, binding and builder unset, so this
     * object should not be shown in that case.
     */
    public Popup_ShareProgramOperating(Activity activity, ProgramDetailBean program) {
        if (program == null) {
            return;
        }
        this.programDetailBean = program;
        this.activit = activity;
        shareUrl = String.format(shareUrl, program.getShareid(),
                ChannelUtil.getChannel(BaseApplication.getContext()));
        shareViewModel = new ShareViewModel(shareUrl);
        shareViewModel.setActivity(activity);
        shareViewModel.setImgUrl(program.getPicsrc());
        initBasePopupWindow();
    }

    /**
     * Program fields stay null here, so the program-only views are hidden after inflation and the
     * title is replaced. This must come after initBasePopupWindow, because mBinding is null before
     * it.
     */
    public Popup_ShareProgramOperating(Activity activity, ActivityGetH5InfoBean activityGetH5InfoBean) {
        if (activityGetH5InfoBean == null) {
            return;
        }
        this.activit = activity;
        this.activityGetH5InfoBean = activityGetH5InfoBean;
        this.shareViewModel = new ShareViewModel();
        this.shareViewModel.setActivity(activity);
        this.shareViewModel.setActivityGetH5InfoBean(activityGetH5InfoBean);
        initBasePopupWindow();
        mBinding.tvProgramName.setVisibility(View.GONE);
        mBinding.tvProgramSongNum.setVisibility(View.GONE);
        mBinding.ivProgramCover.setVisibility(View.GONE);
        mBinding.tvShareProgramNotice.setVisibility(View.GONE);
        mBinding.tvTitle.setText("分享活动");

    }


    /**
     * Needs the program constructor, since it reads programDetailBean. setContent also stores the
     * program id, which lets the share-complete callback raise the program's share count.
     */
    public void setMusicTsid(Music river) {
        if (river != null) {
            // The signature is the MD5 of a fixed prefix followed by the TSID and the user token,
            // so the server can check the pair. The result overwrites the template field itself.
            musicUrl = String.format(musicUrl, river.getTSID(), programDetailBean.getProgram_id(), UserInfoUtil.getUserToken(), MD5Util.GetMD5Code("<SIGN_SALT>" + river.getTSID() + UserInfoUtil.getUserToken()));
            shareViewModel.setMusicUrl(musicUrl);
            shareViewModel.setContent(programDetailBean, river);
        }
    }


    private void initBasePopupWindow() {
        // Inflates with the application context and no parent. The layout's root size is therefore
        // applied by the dialog builder, not by the inflater.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(BaseApplication.getContext()), R.layout.pop_share_program_oprate, null, false);
        // Gives the layout's bindings a reference to this object, which lets the click handlers in
        // the layout reach onClick.
        mBinding.setPopwindow(this);
        // Only configures the dialog here. It slides up from the bottom, dims the window behind it
        // and can be dismissed by back or by an outside tap. Nothing appears until builder.show().
        builder = new SYDialog.Builder(activit)
                .setDialogView(mBinding.getRoot())
                .setWidth(-1)
                .setWindowBackgroundP(0.5f)
                .setScreenWidthP(1.0f)
                .setAnimStyle(R.style.BottomToTopAnim)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setGravity(Gravity.BOTTOM);
        // Null for the activity constructor, which hides these views afterwards instead.
        if (programDetailBean != null) {
            mBinding.tvProgramName.setText(programDetailBean.getProgram_name());
            mBinding.tvProgramSongNum.setText(String.format(ResUtils.getStringFromRes(R.string.song_num), programDetailBean.getSong_num()));
            //加载封面
            ImageLoader.loadImageWithView(LavaApplication.getContext(), programDetailBean.getPicsrc(), mBinding.ivProgramCover, R.drawable.default_card_bg_color);
        }

    }

    /**
     * Builds and shows the dialog from the prepared builder. It keeps the result so
     * closePopupWindow can dismiss it.
     */
    public void showAsDropDown() {
        if (PhoneUtils.checkDeviceHasNavigationBar()) {
            mBinding.vv.setVisibility(View.GONE);
        } else {
            mBinding.vv.setVisibility(View.GONE);
        }
        syDialog = builder.show();
    }

    /*关闭*/
    public void closePopupWindow() {

        // syDialog stays null until showAsDropDown has run, and the check covers a close before
        // the dialog is shown.
        if (syDialog != null && syDialog.isVisible()) {
            syDialog.dismiss();
        }
        if (shareViewModel != null) {
            shareViewModel.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Any exception from a share path is turned into a generic warning toast, so a failed
        // share does not crash the click.
        try {
            switch (v.getId()) {

                // A tap outside the content or on cancel only closes the dialog.
                case R.id.clayout:
                case R.id.tv_cancle:
                    closePopupWindow();
                    break;
                case R.id.ll_wx:   //微信
                    // With no network the share path stops here, and the dialog stays open.
                    if (!NetWorkUtils.isConnected()) {
                        ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.no_net_err), ToastType.NetFailur);
                        return;
                    }
                    // WeChat paths also stop when AppUtils.isOpenWxSucess reports false. The Sina
                    // path below has no such check.
                    if (!AppUtils.isOpenWxSucess()) {
                        return;
                    }
                    // A program takes priority. If both beans were null, no share would happen.
                    if (programDetailBean != null) {
                        shareViewModel.wechatShare();
                    } else if (activityGetH5InfoBean != null) {
                        // The activity share is reported before the platform call, so it is
                        // reported even when the user later cancels in WeChat.
                        uploadShareAction(activityGetH5InfoBean, Constants.ShareWayType.Wechat.toString());
                        shareViewModel.wechatActivityShare();
                    }

                    break;
                case R.id.ll_wx_moments:   //微信朋友圈
                    if (!NetWorkUtils.isConnected()) {
                        ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.no_net_err), ToastType.NetFailur);
                        return;
                    }
                    if (!AppUtils.isOpenWxSucess()) {
                        return;
                    }
                    if (programDetailBean != null) {
                        shareViewModel.wechatMomentsShare();
                    } else if (activityGetH5InfoBean != null) {
                        uploadShareAction(activityGetH5InfoBean, Constants.ShareWayType.WechatMoment.toString());
                        shareViewModel.wechatMomentsActivityShare();
                    }
                    break;
                case R.id.ll_sina:  //新浪
                    if (!NetWorkUtils.isConnected()) {
                        ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.no_net_err), ToastType.NetFailur);
                        return;
                    }
                    if (programDetailBean != null) {
                        shareViewModel.sinaShare();
                    } else if (activityGetH5InfoBean != null) {
                        uploadShareAction(activityGetH5InfoBean, Constants.ShareWayType.Sina_weibo.toString());
                        shareViewModel.sinaActivityShare();
                    }
                    break;
            }
        } catch (Exception e) {
            // The network-check returns above also leave the dialog open. Only the cancel branch
            // closes it.
            ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.unknow_error), ToastType.Warn);
        }
    }


    /**
     * Does nothing when the activity id is empty. mid and pmid are added only when present. An
     * exception while building the map is printed, and the partial map is still sent.
     */
    private void uploadShareAction(ActivityGetH5InfoBean activity, String type) {
        if (!TextUtils.isEmpty(activity.getActivity_id())) {
            HashMap<String, String> map = new HashMap<>();
            try {
                map.put("way", type);
                map.put("activity_id", activity.getActivity_id());
                if (!TextUtils.isEmpty(UserInfoUtil.getMID())) {
                    map.put("mid", UserInfoUtil.getMID());
                }
                if (UserInfoUtil.getUser() != null && !TextUtils.isEmpty(UserInfoUtil.getUser().getPmid())) {
                    map.put("pmid", UserInfoUtil.getUser().getPmid());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppAccess.activityShare(map);
        }
    }

}
