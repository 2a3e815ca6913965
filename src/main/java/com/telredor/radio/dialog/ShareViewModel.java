/*
 * Builds ShareSDK share parameters for WeChat friends, WeChat Moments and Sina Weibo, with one
 * variant for a program track and one for an H5 activity. Callers first give it the share URL,
 * image, music URL and program text (setContent) or the activity bean, and then call one share
 * method. Each share method records its platform code in `way`. A single
 * LavaPlatformActionListener handles the result for all three platforms: it shows toasts and, for
 * program shares, reports the share with that code. The static login helpers use the same SDK to
 * authorize WeChat or Weibo and post the result as a ThirdPartyLoginMsg on EventBus.
 */
package com.telredor.radio.dialog;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.telredor.radio.R;
import com.telredor.radio.application.LavaApplication;
import com.telredor.radio.message.user.ThirdPartyLoginMsg;
import com.ralnozo.core.bean.music.Music;
import com.ralnozo.core.bean.program.ProgramDetailBean;
import com.ralnozo.core.bean.user.ActivityGetH5InfoBean;
import com.ralnozo.core.constant.type.ToastType;
import com.ralnozo.core.net.access.ApiSubscribe;
import com.ralnozo.core.net.access.api.UserAccess;
import com.ralnozo.core.utils.AppExist;
import com.ralnozo.core.utils.AppUtils;
import com.ralnozo.core.utils.ExceptionUtil;
import com.ralnozo.core.utils.ToastUtils;
import com.ralnozo.core.utils.log4j.Log4j4Lava;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ShareViewModel {
    private static final String TAG = "ShareViewModel";
    //分享的官方平台类型
    public enum ShareType {
        /**
         * The code string is what is sent as `way` when a completed program share is reported.
         */
        WeChat("1"),
        WeChatMoment("2"),
        SinaWeibo("3");
        private String type;

        ShareType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    private String way;
    private String program_id;
    private String share_url;
    private String h5url;

    //保留参数
    private String share_content = "♬我正在收听单曲《%1$s》,来自DJ%2$s创作的《%3$s》节目♬ %4$s(来自@SampleFM 示例环境音乐，全球DJ为你的生活配乐)";
    /**
     * These templates stay raw until setContent formats them. A share made before that sends the
     * literal slot markers.
     */
    private String share_title = "分享歌单:%1$s";
    private String share_by_dj = "by:%1$s";
    private String lava_title = "SampleFM";

    private String activity_continue = "百大品牌招募-想为你的店铺定制专属的BGM吗？快来报名吧！";

    // 图片地址
    private String imgUrl;
    private String musicUrl;
    /**
     * One instance is created per view model and attached to every platform, so `way` and
     * program_id tell it which share finished.
     */
    private LavaPlatformActionListener platformActionListener = null;

    private ActivityGetH5InfoBean activityGetH5InfoBean;

    /**
     * Used for activity shares, where share_url stays null and the target URL comes from the bean
     * instead.
     */
    public ShareViewModel() {
        init();
    }

    public ShareViewModel(String shareUrl) {
        this.share_url = shareUrl;
        init();
    }

    /**
     * The platform fields are declared below but are set by field initializers, which run before
     * any constructor body, so they are already non-null here.
     */
    public void init() {
        platformActionListener = new LavaPlatformActionListener();
        wechat_platform.setPlatformActionListener(platformActionListener);
        wechatmoments_platform.setPlatformActionListener(platformActionListener);
        sina_platform.setPlatformActionListener(platformActionListener);
    }


    /**
     * ShareSDK.getPlatform is called during construction, so the SDK must be set up before a view
     * model is created.
     */
    Platform wechat_platform = ShareSDK.getPlatform(Wechat.NAME);
    Platform wechatmoments_platform = ShareSDK.getPlatform(WechatMoments.NAME);
    Platform sina_platform = ShareSDK.getPlatform(SinaWeibo.NAME);


    /**
     * Any existing valid authorization is removed first, so each call asks the user to authorize
     * again. The listener replaces whichever listener the shared WeChat platform had.
     */
    public static void wechatLongin() {
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        platform.SSOSetting(false);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                PlatformDb platDB = platform.getDb();
                String uid = platDB.getUserId();//获取授权用户的ID
                // The cast gives null when the response has no "unionid". The Weibo version uses
                // String.valueOf instead, which gives the text "null".
                String custom_id = (String) hashMap.get("unionid");
                String custom_name = platDB.getUserName();
                String token = platDB.getToken();//获取用户的token
                String icon = platDB.getUserIcon();
                String days = String.valueOf(platDB.getExpiresIn());
                String screen_name = platDB.getUserName();
                EventBus.getDefault().post(new ThirdPartyLoginMsg(uid, "3", custom_id, custom_name, token, icon, days, screen_name));
                Log4j4Lava.d(TAG, "onComplete: " + platDB.getPlatformNname());
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.d(TAG, "onError: ");
                ThirdPartyLoginMsg msg = new ThirdPartyLoginMsg();
                msg.setThird_type("101");
                EventBus.getDefault().post(msg);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.d(TAG, "onCancel: ");
                ThirdPartyLoginMsg msg = new ThirdPartyLoginMsg();
                msg.setThird_type("103");
                EventBus.getDefault().post(msg);
            }
        });
        // Passing null asks for the authorized account's own profile, and the listener's
        // onComplete or onError reports the outcome.
        platform.showUser(null);
    }

    public static void sinaLogin() {
        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        platform.SSOSetting(false);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                try {
                    PlatformDb platDB = platform.getDb();
                    String uid = platDB.getUserId();//获取授权用户的ID
                    // For example, a missing "id" becomes "null" here rather than throwing, and
                    // other failures inside this block are only printed.
                    String custom_id = String.valueOf(hashMap.get("id"));
                    String custom_name = platDB.getUserName();
                    String token = platDB.getToken();//获取用户的token
                    String icon = platDB.getUserIcon();
                    String days = String.valueOf(platDB.getExpiresIn());
                    String screen_name = platDB.getUserName();
                    EventBus.getDefault().post(new ThirdPartyLoginMsg(uid, "1", custom_id, custom_name, token, icon, days, screen_name));
                    Log4j4Lava.d(TAG, "onComplete: " + platDB.getPlatformNname());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ThirdPartyLoginMsg msg = new ThirdPartyLoginMsg();
                msg.setThird_type("102");
                EventBus.getDefault().post(msg);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ThirdPartyLoginMsg msg = new ThirdPartyLoginMsg();
                msg.setThird_type("103");
                EventBus.getDefault().post(msg);
            }
        });
        platform.showUser(null);
    }

    /**
     * 微信好友
     */
    public void wechatShare() {
        // `way` is read later by the shared listener when the platform reports completion.
        way = ShareType.WeChat.getType();
        //使用微信的title
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(share_title);
        sp.setText(share_by_dj);

        if (!TextUtils.isEmpty(imgUrl)) {
            sp.setImageUrl(imgUrl);
        }
        sp.setUrl(share_url);
        sp.setMusicUrl(musicUrl);
        sp.setShareType(Platform.SHARE_MUSIC);
        // Logs the full parameter map at error level. This includes the music URL, which carries
        // the user token and signature.
        Log4j4Lava.e("ShareSDK", sp.toMap().toString());

        // Attaches the listener again before sharing, in case a login helper replaced it on the
        // same Wechat platform object.
        wechat_platform.setPlatformActionListener(platformActionListener);
        wechat_platform.share(sp);
    }

    /**
     * 微信朋友圈
     */
    public void wechatMomentsShare() {
        way = ShareType.WeChatMoment.getType();
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_MUSIC);
        sp.setTitle(share_title);
        sp.setText(share_by_dj);
        if (!TextUtils.isEmpty(imgUrl)) {
            sp.setImageUrl(imgUrl);
        }
        sp.setMusicUrl(musicUrl);
        sp.setUrl(share_url);
        Log4j4Lava.e("ShareSDK", sp.toMap().toString());
        wechatmoments_platform.share(sp);
    }


    /**
     * 新浪微博
     */
    public void sinaShare() {
        // Weibo gets only the text form. share_content already has share_url embedded by
        // setContent, so the link still reaches the post.
        way = ShareType.SinaWeibo.getType();
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(share_content);
        if (!TextUtils.isEmpty(imgUrl)) {
            sp.setImageUrl(imgUrl);
        }

        AppUtils.isValidClientSina(AppExist.PACKAGE_NAME_SINA);
        sp.setMusicUrl(musicUrl);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Log4j4Lava.e("ShareSDK", sp.toMap().toString());
        sina_platform.share(sp);
    }

    /**
     * 微信好友 ,活动分享
     */
    public void wechatActivityShare() {
        // Requires setActivityGetH5InfoBean first. Otherwise every bean read here throws, and
        // onClick turns that into a warning toast.
        way = ShareType.WeChat.getType();
        //使用微信的title
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(activityGetH5InfoBean.getShare_title());
        sp.setText(activityGetH5InfoBean.getShare_desc());
        if (!TextUtils.isEmpty(imgUrl)) {
            sp.setImageUrl(imgUrl);
        }
        // The bean's share image replaces any imgUrl set above. Without one, the launcher icon is
        // sent as image data.
        if (!TextUtils.isEmpty(activityGetH5InfoBean.getShare_image())) {
            sp.setImageUrl(activityGetH5InfoBean.getShare_image());
        } else {
            sp.setImageData(BitmapFactory.decodeResource(LavaApplication.getContext().getResources(), R.mipmap.ic_launcher));
        }
        sp.setUrl(activityGetH5InfoBean.getTarget());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Log4j4Lava.e("ShareSDK", sp.toMap().toString());
        wechat_platform.share(sp);
    }

    /**
     * 微信朋友圈 活动分享
     */
    public void wechatMomentsActivityShare() {
        way = ShareType.WeChatMoment.getType();
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // Moments gets the description as its title and no text, unlike the friends share, which
        // uses title and description.
        sp.setTitle(activityGetH5InfoBean.getShare_desc());
        if (!TextUtils.isEmpty(imgUrl)) {
            sp.setImageUrl(imgUrl);
        }

        if (!TextUtils.isEmpty(activityGetH5InfoBean.getShare_image())) {
            sp.setImageUrl(activityGetH5InfoBean.getShare_image());
        } else {
            sp.setImageData(BitmapFactory.decodeResource(LavaApplication.getContext().getResources(), R.mipmap.ic_launcher));
        }
        sp.setUrl(activityGetH5InfoBean.getTarget());
        Log4j4Lava.e("ShareSDK", sp.toMap().toString());
        wechatmoments_platform.share(sp);
    }


    /**
     * 新浪微博 活动分享
     */
    public void sinaActivityShare() {
        way = ShareType.SinaWeibo.getType();
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(activityGetH5InfoBean.getShare_desc() + " " + activityGetH5InfoBean.getTarget());
        if (!TextUtils.isEmpty(activityGetH5InfoBean.getShare_image())) {
            sp.setImageUrl(activityGetH5InfoBean.getShare_image());
        } else {
            sp.setImageData(BitmapFactory.decodeResource(LavaApplication.getContext().getResources(), R.mipmap.ic_launcher));
        }
        AppUtils.isValidClientSina(AppExist.PACKAGE_NAME_SINA);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Log4j4Lava.e("ShareSDK", sp.toMap().toString());
        sina_platform.share(sp);
    }

    /**
     * Does nothing unless both program and track are given. For example, with program name "Night"
     * and DJ "Ana", share_title becomes "分享歌单:Night" and share_by_dj becomes "by:Ana".
     */
    public void setContent(ProgramDetailBean program, Music river) {
        if (program != null && river != null) {
            program_id = program.getProgram_id();
            // Each template is overwritten by its formatted result. A second call therefore finds
            // no slots left and leaves the text unchanged.
            share_content = String.format(share_content, river.getName(), program.getUname(), program.getProgram_name(), share_url);
            share_title = String.format(share_title, program.getProgram_name());
            share_by_dj = String.format(share_by_dj, program.getUname());
        }
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }


    /**
     * Shared by all three platforms. It reads `way` and program_id from the enclosing view model
     * at callback time.
     */
    class LavaPlatformActionListener implements PlatformActionListener {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Log4j4Lava.e("share", "完成");
            ToastUtils.getInstance().showShortToast("分享完成", ToastType.Success);
            // program_id is set only by setContent, so activity shares never raise a program's
            // share count.
            if (!TextUtils.isEmpty(program_id))
                UserAccess.incrProgramShare(program_id, way).subscribe(new ApiSubscribe<Object>() {});
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            try {
                Log4j4Lava.e("share", "onError" + i);
                // The toast is posted through the activity's UI thread. If no activity was set,
                // the resulting exception is only logged.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance().showShortToast("分享失败", ToastType.Warn);
                    }
                });
            } catch (Exception e) {

                ExceptionUtil.printExceptionStackTrace(e);
            }
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Log4j4Lava.e("share", "onCancel" + i);
            // Weibo cancels are silent. Every other platform shows a cancel toast.
            String platformNname = platform.getDb().getPlatformNname();
            // 新浪微博取消时不提示
            if (!TextUtils.equals(platformNname, SinaWeibo.NAME)) {
                ToastUtils.getInstance().showShortToast("取消分享", ToastType.Warn);
            }

        }
    }

    public void dismiss() {

    }

    /**
     * Must be called before any of the activity share methods, which read this bean without a null
     * check.
     */
    public void setActivityGetH5InfoBean(ActivityGetH5InfoBean activityGetH5InfoBean) {
        this.activityGetH5InfoBean = activityGetH5InfoBean;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

}
