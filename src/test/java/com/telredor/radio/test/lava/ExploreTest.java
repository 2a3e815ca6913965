/*
 * Walks the signed-in shop's home list and the discover tabs through the real screens, tapping
 * views by text or by "#id" and waiting on each result with app.until. Each test starts the app
 * from the splash; toHome signs in first and accepts the terms dialog, while the visitor tests
 * skip signing in. The tall w360dp-h1600dp screen lets a whole page of rows and the tab contents
 * lay out without scrolling, so rows can be found and tapped directly. Follow and subscribe
 * results are checked both on screen and in the server's store of user follows.
 */
package com.telredor.radio.test.lava;

import android.app.ProgressDialog;
import android.os.SystemClock;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnozo.core.common.ApiConfig;
import com.ralnozo.core.utils.DongDongSpUtils;
import com.telredor.radio.AppTestBase;
import com.telredor.radio.Device;
import com.telredor.radio.R;
import com.telredor.radio.module.register_login.LoginFragment;
import com.telredor.radio.module.search.BrandDetailFragment;
import com.telredor.radio.module.search.DJDetailFragment;
import com.telredor.radio.module.search.ExploreBrandsFragment;
import com.telredor.radio.module.search.GenreAllListFragment;
import com.telredor.radio.module.search.IndustryDetailFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import test.lava.fragment.VsBrandsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The home tab's program list and the discover tabs, from the start as the signed-in shop 1001 on
 * Wi-Fi, against the backend stand-in (24 programs, 4 brands, 3 DJs, 3 industry groups).
 */
@Config(qualifiers = "w360dp-h1600dp")
public class ExploreTest extends AppTestBase {

    @Test
    public void theHomeListShowsProgramsLoadsMoreAndRefreshes() {
        // Accepting the terms dialog is needed before any tab can be tapped.
        startApp();   // a visitor: the discover page's list loads its first page; then the shop signs in
        app.until(() -> app.find("#agreement_txt") != null);
        app.tap("#iv_submit");
        see("Program 1");
        app.tap("我的");
        app.tap("#btn_login_pwd");
        app.type("#edt_login_phone", "13800000001");
        app.type("#edt_login_pwd", "pass1001");
        app.tap("#btn_login");
        app.tap("首页");
        see("Program 1");   // the home's own first page
        RecyclerView list = shown(VsBrandsFragment.class).getView().findViewById(R.id.recyclerview);
        // The first page holds 20 programs.
        assertEquals(20, items(list));
        scrollToEnd(list);
        // Scrolling to the end loads the second page: 20 + 4 = 24 programs in all.
        assertTrue(app.until(() -> items(list) == 24));
        scrollToEnd(list);
        see("Program 24");
        see("没有更多了");   // a page shorter than 20 is the last

        // Back at the top, with 100 ms for layout, so the pull gesture below starts the refresh.
        list.scrollToPosition(0);
        app.advance(100);
        pull(shown(VsBrandsFragment.class).getView().findViewById(R.id.swrl_layout));
        assertTrue(app.until(() -> items(list) == 20));   // the first page again, not appended
        see("Program 1");

        String host = ApiConfig.HOST;
        ApiConfig.HOST = "http://127.0.0.1:1";   // nothing answers: the refresh's request fails
        pull(shown(VsBrandsFragment.class).getView().findViewById(R.id.swrl_layout));
        // A refresh shows a ProgressDialog; the until below requires it to be dismissed after the
        // request fails.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue("the progress dialog stays", app.until(() -> !ShadowDialog.getLatestDialog().isShowing()));
        ApiConfig.HOST = host;
    }

    @Test
    public void eachDiscoverTabListsItsItems() {
        toHome();
        app.tap("发现");
        see("精选歌单");
        app.tap("场景");
        see("Breakfast");
        see("Afternoon Tea");
        // Each radio's scenes replace the previous radio's, so Breakfast must be gone.
        app.tap("夜晚");   // another radio's scenes
        see("Evening");
        assertNull(app.find("Breakfast"));
        app.tap("行业");
        app.tap("餐饮");
        see("咖啡馆");
        see("餐厅");
        app.tap("风格");
        see("Classical");
        app.tap("全部");
        assertNotNull(shown(GenreAllListFragment.class));
        see("Pop");
        app.tap("#iv_PlayBack");
        app.tap("品牌");
        // The brand list loads asynchronously; the until waits for the server's 4 brands.
        assertTrue(app.until(() -> brands() != null && items(brands()) == 4));
        app.tap("DJ");
        see("DJ Amber");
        see("DJ Coral");
    }

    @Test
    public void theIndustryTabFirstShowsTheIndustriesOfAllGroups() {
        toHome();
        app.tap("发现");
        app.tap("行业");   // no group tapped: 全部行业
        see("咖啡馆");   // of 餐饮
        see("服装零售");   // of 零售
    }

    @Test
    public void aBrandADjAndAnIndustryOpen() {
        toHome();
        app.tap("发现");
        app.tap("品牌");
        assertTrue(app.until(() -> brands() != null && items(brands()) == 4));
        // findViewHolderForAdapterPosition returns null for a row not laid out, which the tall
        // screen avoids here.
        brands().findViewHolderForAdapterPosition(2).itemView.performClick();   // after the header: Urban Style
        app.settle();
        assertNotNull(shown(BrandDetailFragment.class));
        see("Urban Style");
        see("Program 2");
        app.tap("#iv_PlayBack");

        app.tap("DJ");
        app.tap("DJ Blue");
        assertNotNull(shown(DJDetailFragment.class));
        see("Cool jazz evenings.");
        see("Program 5");
        app.tap("#iv_PlayBack");

        app.tap("行业");
        app.tap("餐饮");
        app.tap("餐厅");
        assertNotNull(shown(IndustryDetailFragment.class));
        see("Program 3");
    }

    @Test
    public void aDjIsFollowedAndUnfollowedAndTheListShowsIt() {
        toHome();
        app.tap("发现");
        app.tap("DJ");
        see("DJ Blue");
        assertEquals("未关注", followMark("DJ Blue"));
        app.tap("DJ Blue");
        app.tap("+ 关注");
        // The follow is stored on the server under the key "dj:42" for user 1001.
        assertTrue(server.store.users.get("1001").follows.contains("dj:42"));
        see("已关注");
        app.tap("#iv_PlayBack");
        // The DJ list's card reflects the follow once the detail screen is left.
        assertEquals("已关注", followMark("DJ Blue"));

        app.tap("DJ Blue");
        app.tap("已关注");
        see("您确定不再关注该设计师？");
        app.tap("确定");
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        see("+ 关注");
        assertFalse(server.store.users.get("1001").follows.contains("dj:42"));
        app.tap("#iv_PlayBack");
        assertEquals("未关注", followMark("DJ Blue"));
    }

    @Test
    public void aProgramOfTheHomeListPlays() {
        toHome();
        app.tap("Program 2");
        assertTrue(app.until(() -> "202".equals(playing("args_program_id")) && state() == PlaybackStateCompat.STATE_PLAYING));
        assertEquals("PlayList", playing("args_play_type"));
    }

    @Test
    public void aSubscribedGenreBecomesTheShopsCurrentScene() {
        toHome();
        app.tap("发现");
        app.tap("风格");
        see("Classical");
        app.tap("更多");   // the last genre's
        assertNotNull(shown(BrandDetailFragment.class));
        see("Classical");
        app.tap("订阅");
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
        // Subscribing to genre 23 also sets it as the local currentSceneId and stores "genre:23"
        // among the user's follows on the server.
        assertEquals("23", DongDongSpUtils.getInstance().getString("currentSceneId", ""));
        assertTrue(server.store.users.get("1001").follows.contains("genre:23"));
        app.tap("已订阅");
        see("您确定不再订阅该流派？");
        app.tap("确定");
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        see("订阅");
        assertFalse(server.store.users.get("1001").follows.contains("genre:23"));
    }

    @Test
    public void aVisitorWhoPlaysAProgramIsAskedToSignIn() {
        startApp();   // a visitor lands on the discover page's first tab
        app.tap("Program 1");
        // The login screen opens instead of playback for a visitor.
        assertTrue(app.until(() -> shown(LoginFragment.class) != null));
    }

    @Test
    public void withNoNetworkTheEmptyViewShowsAndItsRetryReloads() {
        toHome();
        app.tap("发现");
        // Both the device network and the API host are made to fail, so the brand request fails
        // and the empty view shows.
        noNetwork();
        String host = ApiConfig.HOST;
        ApiConfig.HOST = "http://127.0.0.1:1";   // nothing answers: the requests fail as with no network
        app.tap("品牌");
        see(RuntimeEnvironment.getApplication().getString(R.string.no_net_str));

        // Both are restored before tapping retry, or the reload would fail again.
        Device.network("wifi");
        ApiConfig.HOST = host;
        app.tap("#tv_refresh");
        assertTrue(app.until(() -> items(brands()) == 4));
        // Once the brands load, the empty view with its retry button is gone.
        assertNull(app.find("#tv_refresh"));
    }

    // ------------------------------------------------------------------ helpers

    /** Signed in as shop 1001, from the start to the home tab (the terms agreed). */
    private void toHome() {
        // Signing in before startApp makes the splash route to the home tab rather than the
        // visitor's discover page.
        signIn();
        startApp();
        app.until(() -> app.find("#agreement_txt") != null);
        app.tap("#iv_submit");
    }

    /** Waits until the text shows; fails with the screen if it does not. */
    private void see(String text) {
        // On failure the message carries a dump of the current screen.
        assertTrue(text + " not on\n" + app.screen(), app.until(() -> app.find(text) != null));
    }

    /** Scrolls the list to its last row and lets it lay out. */
    private void scrollToEnd(RecyclerView list) {
        // Scrolls to the adapter's last row, footer included; 100 ms lets it lay out and trigger
        // loading more.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.advance(100);
    }

    /** Pulls the list's top down far past the refresh header and lets go. */
    private void pull(View layout) {
        // One gesture with a shared down time t and events 10 ms apart: down at y 100, moves to
        // 200 and then 1000, up at 1000, a 900 px drag.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 1000, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, 1000, 0));
        app.settle();
    }

    /** The items of a list (its adapter's data, without header and footer). */
    private static int items(RecyclerView list) {
        // The cast assumes a BaseQuickAdapter; its data excludes header and footer, so 4 brands
        // count as 4 though the header takes position 0.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private RecyclerView brands() {
        ExploreBrandsFragment f = shown(ExploreBrandsFragment.class);
        // Null while the brand tab is not shown, so until conditions can call it before the tab
        // opens.
        return f == null ? null : f.getView().findViewById(R.id.rv_list);
    }

    /** The follow mark on the DJ list's card of this DJ. */
    private String followMark(String dj) {
        // Relies on the DJ's name view sitting directly in the card that also holds the follow
        // mark.
        View card = (View) app.find(dj).getParent();
        return ((TextView) card.findViewById(R.id.tv_focus)).getText().toString();
    }
}
