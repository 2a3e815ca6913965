/*
 * Handles the main screen's non-UI work: it turns push-notification extras and deep-link scenes
 * into navigation, posting StartBrotherEvent fragments over EventBus, opening LoginActivity or
 * starting playback. initAd fetches the ad position scene, then each position's ad list, and
 * downloads every ad image. showAd reads the cached scene and position responses, picks one active
 * popup ad and passes it to the view, or else shows the agreement. setIView must run before
 * showAd, whose result goes through the view. The delayed-ad fields link setDelayAdInfo to the
 * download callbacks, which show that ad once its image is saved.
 */
package com.telredor.radio.module.main.activity.prestener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.PlayType;
import com.telredor.radio.message.home.StartBrotherEvent;
import com.telredor.radio.message.user.ToLoginMsg;
import com.telredor.radio.module.common.EnumPushType;
import com.telredor.radio.module.main.activity.Constrants;
import com.telredor.radio.module.main.activity.MainActivity;
import com.telredor.radio.module.mine.LavaMsgInfoFragment;
import com.telredor.radio.module.playing.PlayingUtil;
import com.telredor.radio.module.register_login.LoginActivity;
import com.telredor.radio.module.register_login.WebJsFragment;
import com.telredor.radio.module.search.BrandDetailFragment;
import com.telredor.radio.module.search.DJDetailFragment;
import com.telredor.radio.module.search.IndustryDetailFragment;
import com.mob.moblink.Scene;
import com.ralnozo.core.bean.ad.AdPositionInfo;
import com.ralnozo.core.bean.ad.AdPositionScene;
import com.ralnozo.core.bean.ad.ColumnListItemItem;
import com.ralnozo.core.bean.ad.LocalAdShowed;
import com.ralnozo.core.bean.search.BrandBean;
import com.ralnozo.core.bean.search.DJBean;
import com.ralnozo.core.bean.search.GenreChannelBean;
import com.ralnozo.core.bean.search.SceneChannelBean;
import com.ralnozo.core.constant.type.ToastType;
import com.ralnozo.core.db.URLCacheDBDaoUtil;
import com.ralnozo.core.extra.glide.ImageLoader;
import com.ralnozo.core.net.access.ApiSubscribe;
import com.ralnozo.core.net.access.api.AppAccess;
import com.ralnozo.core.utils.ExceptionUtil;
import com.ralnozo.core.utils.JsonUtil;
import com.ralnozo.core.utils.ListUtils;
import com.ralnozo.core.utils.NetWorkUtils;
import com.ralnozo.core.utils.SharedPreferencesUtils;
import com.ralnozo.core.utils.StringUtils;
import com.ralnozo.core.utils.TimeUtilsV2;
import com.ralnozo.core.utils.ToastUtils;
import com.ralnozo.core.utils.UserInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 主界面P层
 */

@SuppressWarnings("All")
public class MainActivityPresenter implements Constrants.IPresenter {

    private String TAG = MainActivityPresenter.class.getSimpleName();

    /**
     * Keys shared by onNewIntent, which reads them from the push JSON, and onMobLink, which reads
     * them from the scene's parameter map.
     */
    private String PUSH_TYPE = "push_type";
    private String PUSH_ID = "push_id";
    private String PUSH_PROGRAM_STRING = "push_program_string";
    private String PUSH_H5URL = "push_h5URL";
    private String PUSH_H5TITLE = "push_h5Title";

    private Context mContext;
    private Constrants.IView mIView;

    /**
     * Delayed-ad state: setDelayAdInfo sets both fields, cleanDelayAdInfo resets them, and the
     * image callbacks in downLoadImage read them to decide whether a finished download should show
     * the ad at once.
     */
    boolean isDelayAd = false;
    ColumnListItemItem columnListItemItem;

    /**
     * The MainActivity is kept as a plain Context and cast back to MainActivity when playback is
     * started from a push or deep link.
     */
    public MainActivityPresenter(MainActivity context) {
        mContext = context;
        init();
    }

    @Override
    public void setIView(Constrants.IView iView) {
        this.mIView = iView;
    }

    /**
     * Returns "" only when the bundle itself is null; a present bundle without the key yields
     * whatever getString returns for a missing key.
     */
    private String parseSongEndBundle(Bundle bundle, String key) {
        if (bundle != null) {
            return bundle.getString(key);
        } else {
            return "";
        }
    }

    private void init() {
    }

    @Override
    public void handleBottomPlayerEvent(int eventCode) {
    }

    private void onEnd(String token, String uid) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPlayChannel(String pcBackUrl, String channelName) {
    }

    @Override
    public void onPlayCollect(String collectString) {
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Any parse or lookup failure below is caught at the end and only logged, so a malformed
        // push leaves the screen where it is.
        try {
            //使用Jpush跳转

            Bundle bundle = intent.getExtras();

            String extrasString = "";
            if (bundle == null) {
                extrasString = "";
            } else {
                // The push payload arrives as one JSON string under this extras key; without it,
                // or when it is empty, nothing happens.
                extrasString = bundle.getString("cn.jpush.android.EXTRA");
            }

            if (!StringUtils.isEmpty(extrasString)) {
                //类型
                String push_type = "";
                //ID
                String push_id = "";
                //h5连接
                String h5Url = "";
                //播单的OPERA
                String pushProgramString = "";

                // Every route needs a non-empty push_type; most also need a non-empty push_id, H5
                // needs a non-empty h5Url, and the message-center route checks only the user.
                JSONObject jsonobject = new JSONObject(extrasString);
                if (jsonobject.has(PUSH_TYPE)) {
                    push_type = jsonobject.getString(PUSH_TYPE);


                    if (!StringUtils.isEmpty(push_type)) {
                        if (jsonobject.has(PUSH_ID)) {
                            push_id = jsonobject.getString(PUSH_ID);
                        }
                        if (jsonobject.has(PUSH_H5URL)) {
                            //h5连接（需要单独处理）
                            h5Url = jsonobject.getString(PUSH_H5URL);
                        }


                        // Program pushes go through three gates: browse-only accounts get a
                        // warning toast, visitors or users without a token are sent to login, and
                        // only the rest may start the playlist.
                        if (push_type.equals(EnumPushType.ProgramType.getType())
                                && !StringUtils.isEmpty(push_id)) {
                            if (UserInfoUtil.isSuser()) {
                                ToastUtils.getInstance()
                                        .showShortToast("您的账户只有浏览权限，没有播放权限。",
                                                ToastType.Warn);
                                return;
                            }
                            if (UserInfoUtil.isVisitUser() || TextUtils.isEmpty(
                                    UserInfoUtil.getUserToken())) {
                                //游客模式，进入登录流程不能播放
                                Intent intent1 = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent1);
                            } else {
                                // getString throws when push_program_string is missing, so such a
                                // payload ends in the catch block and nothing plays.
                                pushProgramString = jsonobject.getString(PUSH_PROGRAM_STRING);
                                PlayingUtil.isCanPlayPlayPlayList(
                                        push_id, (MainActivity) mContext, pushProgramString,
                                        PlayType.remote_push.name(), "");
                            }
                        } else if (push_type.equals(EnumPushType.IndustryType.getType())
                                && !StringUtils.isEmpty(push_id)) {
                            // Industry, brand and DJ pages open without a network check, unlike
                            // the H5, genre and scene routes below.
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("INDUSTRY_ID", push_id);
                            EventBus.getDefault().post(new StartBrotherEvent(
                                    IndustryDetailFragment.newInstance().setArgument(bundle1)));
                        } else if (push_type.equals(EnumPushType.BrandType.getType())
                                && !StringUtils.isEmpty(push_id)) {
                            BrandBean brandBean = new BrandBean();
                            brandBean.setChannel_id(push_id);
                            EventBus.getDefault()
                                    .post(new StartBrotherEvent(BrandDetailFragment.newInstance(brandBean)));
                        } else if (push_type.equals(EnumPushType.DjType.getType())
                                && !StringUtils.isEmpty(push_id)) {
                            DJBean djBean = new DJBean();
                            djBean.setUid(push_id);
                            EventBus.getDefault()
                                    .post(new StartBrotherEvent(DJDetailFragment.newInstance(djBean)));
                        } else if (push_type.equals(EnumPushType.H5Type.getType())
                                && !StringUtils.isEmpty(h5Url)) {
                            // With no network the H5 push is dropped silently, with no toast and
                            // no retry.
                            if (!NetWorkUtils.isConnected()) {
                                return;
                            }
                            // optString yields an empty title instead of throwing when the title
                            // key is absent.
                            String h5Title = jsonobject.optString(PUSH_H5TITLE);

                            Bundle bundle1 = new Bundle();
                            bundle1.putString("url", h5Url);
                            bundle1.putString("title", h5Title);
                            // Cache mode 2 is the same value the privacy link passes to
                            // WebJsFragment.
                            bundle1.putInt("cache_mode", 2);
                            EventBus.getDefault()
                                    .post(new StartBrotherEvent(
                                            WebJsFragment.newInstance().setArgument(bundle1)));
                        } else if (push_type.equals(EnumPushType.GenreType.getType())
                                && !StringUtils.isEmpty(push_id)) {
                            if (!NetWorkUtils.isConnected()) {
                                return;
                            }
                            // Genre and scene pushes both open BrandDetailFragment and differ only
                            // in the bean type handed to newInstance.
                            GenreChannelBean genreChannelBean = new GenreChannelBean();
                            genreChannelBean.setChannel_id(push_id);
                            EventBus.getDefault().post(
                                    new StartBrotherEvent(BrandDetailFragment.newInstance(genreChannelBean)));
                        } else if (push_type.equals(EnumPushType.SenceType.getType())
                                && !StringUtils.isEmpty(push_id)) {
                            if (!NetWorkUtils.isConnected()) {
                                return;
                            }
                            SceneChannelBean sceneChannelBean = new SceneChannelBean();
                            sceneChannelBean.setChannel_id(push_id);
                            EventBus.getDefault().post(
                                    new StartBrotherEvent(BrandDetailFragment.newInstance(sceneChannelBean)));
                        } else if (push_type.equals(EnumPushType.MsgCenterType.getType())) {
                            // Logged-in users open the message detail; visitors and token-less
                            // users get a ToLoginMsg event instead.
                            if (!UserInfoUtil.isVisitUser() && !TextUtils.isEmpty(
                                    UserInfoUtil.getUserToken())) {
                                // Read with getString, so a message-center push without push_id
                                // throws and is caught below.
                                String notification_id = jsonobject.getString(PUSH_ID);

                                Bundle args = new Bundle();
                                // The FROM argument is this class's simple name, so the message
                                // fragment can tell it was opened from a push.
                                args.putString(LavaMsgInfoFragment.getFROM(),
                                        MainActivityPresenter.class.getSimpleName());
                                args.putString(LavaMsgInfoFragment.getMSG_ID(), notification_id);

                                EventBus.getDefault().post(
                                        new StartBrotherEvent(LavaMsgInfoFragment.newInstance().setArgument(args)));

                            } else {
                                EventBus.getDefault().post(new ToLoginMsg());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            ExceptionUtil.printExceptionStackTrace(e);
        }
    }

    /**
     * Deep-link counterpart of onNewIntent, covering only the program and H5 types; any other
     * push_type in the scene is ignored.
     */
    @Override
    public void onMobLink(Scene scene) {
        HashMap<String, Object> param = scene.params;
        // An empty or null parameter map means a plain app launch with nothing to route.
        if (param == null || param.size() <= 0) {
            return;
        }
        if (param.containsKey(PUSH_TYPE) &&
                String.valueOf(param.get(PUSH_TYPE)).equals(EnumPushType.ProgramType.getType())) {
            // String.valueOf turns a missing key into the text "null" rather than throwing, so
            // these values are never null.
            String push_id = String.valueOf(param.get(PUSH_ID));
            if (UserInfoUtil.isSuser()) {
                ToastUtils.getInstance()
                        .showShortToast("您的账户只有浏览权限，没有播放权限。",
                                ToastType.Warn);
                return;
            }
            // Same permission order as the push route: browse-only accounts are warned first, then
            // visitors and token-less users go to login.
            if (UserInfoUtil.isVisitUser() || TextUtils.isEmpty(UserInfoUtil.getUserToken())) {
                //游客模式不能播放
                Intent intent1 = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent1);
            } else {
                String pushProgramString = String.valueOf(param.get(PUSH_PROGRAM_STRING));
                PlayingUtil.isCanPlayPlayPlayList(
                        push_id, (MainActivity) mContext, pushProgramString,
                        PlayType.remote_push.name(), "");
            }
        } else if (param.containsKey(PUSH_TYPE) &&
                String.valueOf(param.get(PUSH_TYPE)).equals(EnumPushType.H5Type.getType())) {
            // Without a network the H5 deep link is dropped silently.
            if (!NetWorkUtils.isConnected()) {
                return;
            }
            String h5Title = String.valueOf(param.get(PUSH_H5TITLE));

            Bundle bundle1 = new Bundle();
            bundle1.putString("url", String.valueOf(param.get(PUSH_H5URL)));
            bundle1.putString("title", h5Title);
            bundle1.putInt("cache_mode", 2);
            EventBus.getDefault()
                    .post(new StartBrotherEvent(
                            WebJsFragment.newInstance().setArgument(bundle1)));
        }
    }

    @Override
    public void initAd() {

        // The scene response names the splash and popup position ids; each non-empty one starts
        // its own ad-list request.
        AppAccess.getAdPositionScene()
                .subscribe(new ApiSubscribe<AdPositionScene>() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors are passed to ApiSubscribe with the endpoint path; the boolean
                        // flag's meaning is defined there.
                        super.onError(e, "/AchieveContent/getAdPositionScene", false);
                    }

                    @Override
                    public void onNext(AdPositionScene info) {
                        super.onNext(info);
                        if (null != info) {
                            if (!TextUtils.isEmpty(info.getOpenAd())) {
                                // Appending "" only turns the id into a String argument.
                                initAdOpen(info.getOpenAd() + "");
                            }
                            if (!TextUtils.isEmpty(info.getPopupAd())) {//是否有弹窗广告
                                initAdAlert(info.getPopupAd() + "");
                            }
                        }
                    }
                });
    }

    @Override
    public void showAd() {
        // Any failure while reading or parsing the cache, such as a missing entry, is caught and
        // falls through to showAgreement at the end.
        try {
            //获取弹窗广告
            AdPositionScene adInfo31 = JsonUtil.fromJson(URLCacheDBDaoUtil.Companion.getInstance()
                    .queryUrlCache("/AchieveContent/getAdPositionScene").getJson(), AdPositionScene.class);
            String popupSceneId = adInfo31.getPopupAd();
            // The popup position's ad list is cached under the endpoint path plus "#" and the
            // scene's popup id.
            AdPositionInfo adInfo2 = JsonUtil.fromJson(URLCacheDBDaoUtil.Companion.getInstance()
                    .queryUrlCache("/AchieveContent/getAdPositionInfo#" + popupSceneId).getJson(), AdPositionInfo.class);
            if (null != adInfo2 && !ListUtils.isEmpty(adInfo2.getColumnList())) {
                // Only the first column of the position's ad list is considered.
                List<ColumnListItemItem> datas = adInfo2.getColumnList().get(0);
                List<ColumnListItemItem> datas2 = new ArrayList<>();

                long currentTime = System.currentTimeMillis();
                long startTimelong;
                long endTimelong;
                for (ColumnListItemItem i : datas) {
                    startTimelong = TimeUtilsV2.string2Millis(i.getStartTime());
                    endTimelong = TimeUtilsV2.string2Millis(i.getEndTime());
                    // Both bounds are strict: an ad whose start time equals the current
                    // millisecond is skipped on that call.
                    if (startTimelong < currentTime && endTimelong > currentTime) {
                        //这个广告在展示时间内，并且选定的开始结束时间，必定是有时间包含当前时间的。
                        datas2.add(i);
                    }
                }
                if (!ListUtils.isEmpty(datas2)) {
                    ColumnListItemItem item = null;
                    // One active ad wins outright; otherwise the lowest priority number wins, and
                    // ties go to the latest creation time.
                    if (datas2.size() == 1) {
                        item = datas2.get(0);
                    } else {
                        //取优先级数值最小的
                        int minus = datas2.get(0).getPriority();//当前比较的最小数
                        // Example: active priorities 3, 1, 1 leave minus at 1, and the two
                        // priority-1 ads move on to the creation-time tie-break.
                        for (int i = 1; i < datas2.size(); i++) {
                            if (datas2.get(i).getPriority() < minus) {
                                minus = datas2.get(i).getPriority();
                            }
                        }
                        // datas is reused to hold the ads tied at the lowest priority; the
                        // capacity is only an initial size.
                        datas = new ArrayList<>(datas2.size() / 2); // 缓存进datas
                        for (ColumnListItemItem i : datas2) {
                            if (i.getPriority() == minus) {
                                datas.add(i);
                            }
                        }
                        //根据创建时间排在后面的优先级最大
                        if (datas.size() == 1) { // 有相同最小就取最后创建的
                            item = datas.get(0);
                        } else {
                            // minus now serves as index 0; the loop keeps the ad with the largest
                            // creation time, so for creation times 10:00 and 11:00 the 11:00 ad
                            // wins, and equal times keep the earlier list entry.
                            minus = 0;
                            item = datas.get(minus);
                            long createTime = TimeUtilsV2.string2Millis(item.getCreate_time());
                            for (int i = 1; i < datas.size(); i++) {
                                long time = TimeUtilsV2.string2Millis(datas.get(i).getCreate_time());
                                if (createTime < time) {
                                    item = datas.get(i);
                                    createTime = time;
                                }
                            }
                        }
                    }
                    if (null != item) {
                        // Only ONE and VALIDITY ads are frequency-limited by the local show
                        // record; other popup types always reach showAdAlert.
                        if (item.getPopupType().equals(ColumnListItemItem.PopupType.ONE.getType() + "") ||
                                item.getPopupType().equals(ColumnListItemItem.PopupType.VALIDITY.getType() + "")) {
                            //此广告只能展示一次的，需要记录展示情况
                            if (SharedPreferencesUtils.getInstance().isContainKey("key_local_ad_show")) {
                                String sp = SharedPreferencesUtils.getInstance().getString("key_local_ad_show");
                                if (!TextUtils.isEmpty(sp)) {
                                    // The record is the JSON list written by showAdUpdateRecord,
                                    // one entry per ad id holding the last show time and reset id.
                                    List<LocalAdShowed> list = JsonUtil.fromListJson(sp, LocalAdShowed.class);
                                    if (!ListUtils.isEmpty(list)) {
                                        for (LocalAdShowed entity : list) {
                                            if (entity.getId().equals(item.getId())) {
                                                // A changed reset_record on the server makes the old
                                                // record count as absent, so the ad may show again.
                                                if (item.getReset_record().equals(entity.getResetId())) {//id记录
                                                    // ONE means once per day: an entry shown earlier
                                                    // today blocks the ad, while one from another day
                                                    // lets it show again.
                                                    if (item.getPopupType().equals(ColumnListItemItem.PopupType.ONE.getType() + "")) {
                                                        //此广告只能在每日展示一次,记录在时间内
                                                        if (TimeUtilsV2
                                                                .isSameDay(System.currentTimeMillis(),
                                                                        entity.getShowTime())) {
                                                            mIView.showAgreement();
                                                            return;
                                                        }
                                                    } else if (item.getPopupType().equals(ColumnListItemItem.PopupType.VALIDITY.getType() + "")) {
                                                        //此广告在有效期间展示一次展示过后不要再展示了
                                                        mIView.showAgreement();
                                                        // VALIDITY means once in the validity window: any
                                                        // matching record with the same reset id blocks it.
                                                        return;
                                                    }
                                                }
                                                // The search stops at the first entry with this ad
                                                // id whether or not it blocked the ad.
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // A chosen ad leaves here; every other path, including exceptions, ends in
                        // showAgreement below.
                        if (null != mIView) {
                            mIView.showAdAlert(item, adInfo2.getAdId());
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mIView.showAgreement();
    }

    /**
     * Marks one ad as waiting for its image; downLoadImage's callback shows it when that image's
     * save completes.
     */
    @Override
    public void setDelayAdInfo(ColumnListItemItem columnListItemItem) {
        isDelayAd = true;
        this.columnListItemItem = columnListItemItem;
    }

    @Override
    public void cleanDelayAdInfo() {
        isDelayAd = false;
        columnListItemItem = null;
    }

    /**
     * Upserts the shown ad into the JSON list under key_local_ad_show, which showAd reads to
     * enforce ONE and VALIDITY limits.
     */
    @Override
    public void showAdUpdateRecord(ColumnListItemItem item) {
        try {
            List<LocalAdShowed> list = new ArrayList<>();
            String sp = SharedPreferencesUtils.getInstance().getString("key_local_ad_show", "");
            // An empty or missing preference starts a fresh one-entry list.
            if (TextUtils.isEmpty(sp)) {
                //不存在记录，插入一条
                LocalAdShowed showed = new LocalAdShowed();
                showed.setId(item.getId());
                showed.setShowTime(System.currentTimeMillis());
                showed.setResetId(item.getReset_record());
                list.add(showed);
            } else {
                // A blank or empty parsed list is also replaced by a new one-entry list.
                list = JsonUtil.fromListJson(sp, LocalAdShowed.class);
                if (ListUtils.isEmpty(list)) {
                    list = new ArrayList<>();
                    LocalAdShowed showed = new LocalAdShowed();
                    showed.setId(item.getId());
                    showed.setShowTime(System.currentTimeMillis());
                    showed.setResetId(item.getReset_record());
                    list.add(showed);
                } else {
                    // An existing entry for this id is updated in place with the current time and
                    // reset id, then saved right away. Example: a stored entry shown yesterday is
                    // overwritten with today's time, so a ONE ad is blocked for the rest of today.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getId().equals(item.getId())) {
                            LocalAdShowed showed = list.get(i);
                            showed.setShowTime(System.currentTimeMillis());
                            showed.setResetId(item.getReset_record());
                            list.set(i, showed);
                            SharedPreferencesUtils.getInstance().setString("key_local_ad_show", JsonUtil.toJson(list));
                            return;
                        }
                    }
                    //没有记录就插入
                    LocalAdShowed showed = new LocalAdShowed();
                    // No entry matched, so the ad is appended and the list grows by one.
                    showed.setId(item.getId());
                    showed.setShowTime(System.currentTimeMillis());
                    showed.setResetId(item.getReset_record());
                    list.add(showed);
                }
            }
            // Persists the new or appended list; any failure is caught and only logged, leaving
            // the old record in place.
            SharedPreferencesUtils.getInstance().setString("key_local_ad_show", JsonUtil.toJson(list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAdUpdatelog(String schedule_id, String action, String adId) {
        // isonline and _source are sent as fixed values on every log; action and schedule_id come
        // from the caller.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("action", action);
        paramMap.put("ad_id", adId);
        paramMap.put("isonline", "1");
        paramMap.put("_source", "2");
        paramMap.put("schedule_id", schedule_id);
        AppAccess.uploAdvertisingLog(paramMap)
                .subscribe(new ApiSubscribe<String>() {
                    @Override
                    public void onNext(String info) {
                        // The upload response is not used beyond the base class's handling.
                        super.onNext(info);
                    }
                });
    }

    //开屏的广告类型专用
    public void initAdOpen(final String info) {
        //广告信息列表
        AppAccess.getAdPositionInfo(info)
                .subscribe(new ApiSubscribe<AdPositionInfo>() {
                    @Override
                    public void onNext(AdPositionInfo info) {
                        super.onNext(info);
                        // Splash ads: every item in the first column has its image downloaded,
                        // with no time or priority filtering here.
                        if (!ListUtils.isEmpty(info.getColumnList())) {
                            List<ColumnListItemItem> datas = info.getColumnList().get(0);
                            downLoadImage(datas, info.getAdId());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are reported under the shared ad-list endpoint path, the same
                        // one initAdAlert uses.
                        super.onError(e, "/AchieveContent/getAdPositionInfo", false);
                    }
                });
    }

    //弹窗的广告专用
    public void initAdAlert(final String info) {
        //广告信息列表
        AppAccess.getAdPositionInfo(info)
                .subscribe(new ApiSubscribe<AdPositionInfo>() {
                    @Override
                    public void onNext(AdPositionInfo info) {
                        super.onNext(info);
                        // Popup ads get the same download treatment; the selection happens later
                        // in showAd.
                        if (!ListUtils.isEmpty(info.getColumnList())) {
                            List<ColumnListItemItem> datas = info.getColumnList().get(0);
                            downLoadImage(datas, info.getAdId());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e, "/AchieveContent/getAdPositionInfo", false);
                    }
                });
    }

    /**
     * Saves each ad's main image and each non-empty standby image, keyed by the URL string's
     * hashCode.
     */
    private void downLoadImage(final List<ColumnListItemItem> datas, String adId) {
        List<String> list = new ArrayList<>();
        List<String> list_standby = new ArrayList<>();
        for (ColumnListItemItem item : datas) {
            if (null != item.getResource()) {
                // Items without a resource are skipped, so they add no image.
                list.add(item.getResource().getResourcePath());
            }
        }
        for (ColumnListItemItem item : datas) {
            if (null != item.getResource() && !TextUtils.isEmpty(
                    item.getResource().getStandbyResourcePath())) {
                list_standby.add(item.getResource().getStandbyResourcePath());
            }
        }
        for (String src : list) {
            // The callback fires per saved image; it shows the delayed ad only when isDelayAd is
            // set and the callback's path equals that ad's resource path, so other images
            // finishing do nothing.
            ImageLoader.savePicture(src.hashCode() + "", src, path -> {
                if (isDelayAd) {
                    if (path.equals(columnListItemItem.getResource().getResourcePath())) {
                        mIView.showAdAlertNow(columnListItemItem, adId);
                    }
                }
            });
        }
        for (String src : list_standby) {
            // Standby images are saved with no callback, so they never trigger the delayed popup.
            ImageLoader.savePicture(src.hashCode() + "", src);
        }
    }


}
