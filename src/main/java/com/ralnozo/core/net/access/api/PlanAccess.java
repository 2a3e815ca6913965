/*
 * Keeps the merchant's timed play plans and interruption spots in local tables and picks the plan
 * that applies now. The two update_*_from_server methods fetch the server lists, treat the "no
 * data" error as an empty list, and replace their table wholesale. update_plan reads the stored
 * plans off the main thread and hands them, with the server time, to currentPlan, which sets each
 * visited plan's flags and offsets. interruption_delay does similar time arithmetic for one spot's
 * JSON. Both treat a range whose end is not after its begin as running past midnight.
 */
package com.ralnozo.core.net.access.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralnozo.core.bean.db.InterruptInfoDB;
import com.ralnozo.core.bean.db.PlanInfoDB;
import com.ralnozo.core.db.DaoManager;
import com.ralnozo.core.gen.InterruptInfoDBDao;
import com.ralnozo.core.gen.PlanInfoDBDao;
import com.ralnozo.core.net.access.RetrofitCompose;
import com.ralnozo.core.net.exception.ExceptionCode;
import com.ralnozo.core.net.factory.ApiFactory;
import com.ralnozo.core.utils.TimeUtilsV2;
import com.ralnozo.core.utils.UserInfoUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 定时播放计划：从服务器取回商家的计划存入 PLAN_INFO_DB（plan_json 为服务器的计划原文，program 为其节目id，
 * 以逗号分隔），插播存入 INTERRUPT_INFO_DB；update_plan 按当前（服务器）时间从本地计划中挑出应播放的计划。
 * 计划的 timerange 为每天的 "HH:mm" 起止时间，days 为星期几（1 周一 … 7 周日，缺省为每天）。
 */
public class PlanAccess {

    /**
     * One day is 86,400,000 ms; this value shifts an overnight range by a whole day.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * 启动时同步本地计划：已登录的商家从服务器取回；游客或未登录时什么也不做（false）
     */
    public static Observable<Boolean> syn_plan_db() {
        // Visitors and signed-out users keep whatever plans are already stored, because nothing is
        // deleted on this path.
        if (UserInfoUtil.getUser() == null || UserInfoUtil.isVisitUser()) {
            return Observable.just(false);
        }
        return update_plan_from_server();
    }

    /**
     * 用服务器的计划替换本地计划；没有计划（“数据为空”）时清空
     */
    public static Observable<Boolean> update_plan_from_server() {
        // RetrofitCompose ends with observeOn(main thread), so the map below, including its
        // database writes, runs on the main thread.
        return ApiFactory.getInstance().getProgramApiService().getPlayPlan()
                .compose(RetrofitCompose.newListApiV2(JsonObject.class))
                .onErrorResumeNext(PlanAccess.<JsonObject>emptyWhenNoData())
                .map(new Func1<ArrayList<JsonObject>, Boolean>() {
                    @Override
                    public Boolean call(ArrayList<JsonObject> plans) {
                        List<PlanInfoDB> rows = new ArrayList<>();
                        for (JsonObject plan : plans) {
                            StringBuilder program = new StringBuilder();
                            if (plan.has("program_ids")) {
                                for (JsonElement id : plan.getAsJsonArray("program_ids")) {
                                    // Ids are joined with commas and no leading comma, so [12, 7]
                                    // gives "12,7".
                                    program.append(program.length() == 0 ? "" : ",").append(id.getAsString());
                                }
                            }
                            rows.add(new PlanInfoDB(null, text(plan, "id"), plan.toString(), program.toString()));
                        }
                        PlanInfoDBDao dao = DaoManager.getInstance().getDaoSession().getPlanInfoDBDao();
                        // Calling deleteAll before insertInTx makes the table an exact copy of the
                        // answer; the empty list from emptyWhenNoData leaves the table empty.
                        dao.deleteAll();
                        dao.insertInTx(rows);
                        return true;
                    }
                });
    }

    /**
     * 用服务器的插播替换本地插播；没有插播时清空
     */
    public static Observable<Boolean> update_interruption_from_server() {
        return ApiFactory.getInstance().getProgramApiService().getPlayInterruption()
                .compose(RetrofitCompose.newListApiV2(JsonObject.class))
                .onErrorResumeNext(PlanAccess.<JsonObject>emptyWhenNoData())
                .map(new Func1<ArrayList<JsonObject>, Boolean>() {
                    @Override
                    public Boolean call(ArrayList<JsonObject> spots) {
                        List<InterruptInfoDB> rows = new ArrayList<>();
                        for (JsonObject spot : spots) {
                            // Only the id and the full JSON are stored, and interruption_delay
                            // later reads the timing from that JSON.
                            rows.add(new InterruptInfoDB(null, text(spot, "id"), spot.toString()));
                        }
                        InterruptInfoDBDao dao = DaoManager.getInstance().getDaoSession().getInterruptInfoDBDao();
                        dao.deleteAll();
                        dao.insertInTx(rows);
                        return true;
                    }
                });
    }

    /**
     * 当前应播放的计划：正在其时段内的计划（isImmediatelyPlay，day_end 为今天的结束时间），否则今天稍后最先开始的计划
     * （isPlayLatter，start_time_jet_lag 为距开始的毫秒数）；都没有时为 null
     */
    public static Observable<PlanInfoDB> update_plan() {
        return Observable.fromCallable(new Callable<PlanInfoDB>() {
            @Override
            public PlanInfoDB call() {
                // TimeUtilsV2.getServiceTime supplies now, so plan choice follows that clock
                // rather than the device clock.
                return currentPlan(DaoManager.getInstance().getDaoSession().getPlanInfoDBDao().loadAll(), TimeUtilsV2.getServiceTime());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    static PlanInfoDB currentPlan(List<PlanInfoDB> plans, long now) {
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        // Calendar numbers Sunday 1 to Saturday 7, and this maps it to 1 Monday … 7 Sunday: Monday
        // (2) gives (2+5)%7+1 = 1, and Sunday (1) gives 7. yesterday shifts by one more day, so on
        // a Monday it is 7.
        String day = String.valueOf((today.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
        String yesterday = String.valueOf((today.get(Calendar.DAY_OF_WEEK) + 4) % 7 + 1);
        PlanInfoDB later = null;
        for (PlanInfoDB plan : plans) {
            // Flags are cleared on each plan as it is visited. The loop returns at the first plan
            // whose range holds now, so the plans after it are not visited.
            plan.setImmediatelyPlay(false);
            plan.setPlayLatter(false);
            JsonObject json = JsonParser.parseString(plan.getPlan_json()).getAsJsonObject();
            String days = text(json, "days");
            // A plan without a timerange is skipped and can never be chosen.
            if (!json.has("timerange")) {
                continue;
            }
            JsonObject range = json.getAsJsonObject("timerange");
            long begin = at(today, text(range, "begin"));
            long end = at(today, text(range, "end"));
            boolean tail = false;
            // For an overnight range such as 22:00–02:00, end first moves to tomorrow 02:00. If
            // now is before today's 02:00 and yesterday is a plan day, now falls in the tail of
            // yesterday's run, so both ends move back a day, giving yesterday 22:00 to today
            // 02:00.
            if (end <= begin) {
                end += DAY;
                tail = now < end - DAY && onDay(days, yesterday);
                if (tail) {
                    begin -= DAY;
                    end -= DAY;
                }
            }
            // A tail was already checked against yesterday above, so only a range that is not a
            // tail needs today to be a plan day.
            if (!tail && !onDay(days, day)) {
                continue;
            }
            plan.setDay_end(end);
            // This offset is negative once the plan has started; for a later plan it is the wait
            // until its begin.
            plan.setStart_time_jet_lag(begin - now);
            // The first plan in list order whose range holds now is returned at once; end itself
            // is excluded from the range.
            if (begin <= now && now < end) {
                plan.setImmediatelyPlay(true);
                return plan;
            }
            // Among plans still to start today, the smallest begin - now wins, and on a tie the
            // plan earlier in the list stays. Plans whose range has already ended become neither
            // immediate nor later.
            if (now < begin && (later == null || begin - now < later.getStart_time_jet_lag())) {
                later = plan;
            }
        }
        if (later != null) {
            later.setPlayLatter(true);
        }
        return later;
    }

    /**
     * 插播下一次到时距 now 的毫秒数：插播在其 timerange 内自 begin 起每 interval 分钟一次；今天没有了为 -1
     */
    public static long interruption_delay(String interrupt_json, long now) {
        JsonObject json = JsonParser.parseString(interrupt_json).getAsJsonObject();
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        JsonObject range = json.getAsJsonObject("timerange");
        long begin = at(today, text(range, "begin"));
        long end = at(today, text(range, "end"));
        if (end <= begin) {
            end += DAY;
        }
        // interval is in minutes, so 15 gives 900,000 ms.
        long every = json.get("interval").getAsLong() * 60 * 1000L;
        // This picks the first slot strictly after now. With begin 09:00, interval 30 and now
        // 09:40: (40/30+1)*30 = 60 minutes after begin, so the slot is 10:00 and the delay is 20
        // minutes. When now falls exactly on a slot, the following slot is returned.
        long next = now < begin ? begin : begin + ((now - begin) / every + 1) * every;
        // Before today's end time of an overnight range, yesterday's run is still going, and its
        // next slot is used if that slot falls before the end.
        if (now < end - DAY) {
            long prev = begin - DAY + ((now - begin + DAY) / every + 1) * every;
            if (prev < end - DAY) {
                next = prev;
            }
        }
        // A next slot at or after end gives -1.
        return next < end ? next - now : -1;
    }

    /** Whether days (1 Monday … 7 Sunday; empty is every day) holds day. */
    private static boolean onDay(String days, String day) {
        // Spaces are dropped and commas are added at both ends, so "1, 3,5" becomes ",1,3,5," and
        // matches ",3," as a whole entry only.
        return days.isEmpty() || ("," + days.replace(" ", "") + ",").contains("," + day + ",");
    }

    /** The time "HH:mm" on the day of today. */
    private static long at(Calendar today, String hhmm) {
        // Only hours and minutes are read, so "8" with no colon means 08:00. A blank time makes
        // parseInt throw NumberFormatException.
        String[] hm = hhmm.trim().split(":");
        Calendar c = (Calendar) today.clone();
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
        c.set(Calendar.MINUTE, hm.length > 1 ? Integer.parseInt(hm[1]) : 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static String text(JsonObject json, String key) {
        JsonElement e = json.get(key);
        // A missing key and a JSON null both become "", and onDay reads an empty days value as
        // every day.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** An empty list for the server's "no data" answer; any other error goes on. */
    private static <T> Func1<Throwable, Observable<ArrayList<T>>> emptyWhenNoData() {
        return new Func1<Throwable, Observable<ArrayList<T>>>() {
            @Override
            public Observable<ArrayList<T>> call(Throwable throwable) {
                return ExceptionCode.isEmptyDataError(throwable) ? Observable.just(new ArrayList<T>()) : Observable.<ArrayList<T>>error(throwable);
            }
        };
    }
}
