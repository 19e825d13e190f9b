/*
 * Drives the app under Robolectric against NewsServer, which is started before each test and
 * stopped after it. Each test begins with MainActivity built and page one of the 精选 feed loaded.
 * HTTP replies come back on OkHttp threads and are posted to the main looper, so await keeps
 * idling that looper while polling a condition. rows, text and toEnd read and scroll the feeds,
 * and tab and open tap views the way a user would.
 */
package com.zaldevia.summer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldevia.summer.myapp.activity.*;
import com.zaldevia.summer.myapp.utils.ShareUtil;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The app's jobs, started from MainActivity, against the stand-in news server. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * JUnit makes a new instance for each test, so every test gets a fresh controller and
     * activity.
     */
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    MainActivity activity;
    /**
     * Looked up once in start. zx exists from then on, but its adapter is set only once its page
     * is first shown.
     */
    RecyclerView jx, zx;

    @Before
    public void start() throws Exception {
        // The server must be up before setup, because setup already triggers the request for the
        // 精选 page.
        NewsServer.start();
        activity = controller.setup().get();
        jx = activity.findViewById(R.id.rcl_jx);
        zx = activity.findViewById(R.id.rcl_zx);
        // Page one of 精选 holds 15 rows, and the tests page on from there.
        await(() -> rows(jx) == 15);
    }

    @After
    public void stop() {
        NewsServer.stop();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    static void await(Callable<Boolean> condition) throws Exception {
        // The condition is checked before the first idle, so one that is already true returns at
        // once. Otherwise each pass checks the 10 s deadline, idles the looper so posted replies
        // run, and sleeps 20 ms to give OkHttp's threads time.
        for (long end = System.currentTimeMillis() + 10000; !condition.call(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idle();
        }
    }

    static int rows(RecyclerView feed) {
        // Returns 0 while the feed has no adapter, for example zx before its page has been shown.
        return feed.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) feed.getAdapter()).getData().size();
    }

    /** The text of the feed's row, or of its footer for -1. */
    static String text(RecyclerView feed, int position) {
        // With -1 the last adapter position is used, which is the footer while load more is on. A
        // position that has not been laid out gives null, so text then returns null.
        View view = rows(feed) == 0 ? null : feed.getLayoutManager().findViewByPosition(position < 0 ? feed.getAdapter().getItemCount() - 1 : position);
        // A row's text sits in tv_item_jx, while the footer is itself the TextView.
        view = view == null || position < 0 ? view : view.findViewById(R.id.tv_item_jx);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /** Keeps the feed scrolled to its end until the condition holds. */
    static void toEnd(RecyclerView feed, Callable<Boolean> condition) throws Exception {
        await(() -> {
            // Scrolling on every pass brings the footer into view, and binding it asks for the
            // next page. The next pass scrolls again, which brings the new footer in after a page
            // arrives.
            feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
            return condition.call();
        });
    }

    void tab(int index) {
        ((ViewGroup) activity.findViewById(R.id.ll_main_tab)).getChildAt(index).performClick();
        // Idling lets the transaction committed by showTab run before the test looks at the views.
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the view and starts the activity it asks for, of the given type. */
    <T extends Activity> T open(View view, Class<T> type) {
        view.performClick();
        // Robolectric records the intent instead of starting anything, so the activity is built
        // below from that intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // If the tap started nothing, intent is null and the test fails with an exception here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void startShowsJingxuanAndTabsSwitchPages() {
        // Adapter position 1 holds article 1. Position 3 holds article 3, as the refresh test
        // shows.
        assertEquals("每周精选 1", text(jx, 1));
        tab(1);
        // isShown is true only if the view and all its parents are visible, so it tells which
        // fragment the transaction left showing.
        assertTrue(activity.findViewById(R.id.tv_zhanji).isShown());
        tab(2);
        assertTrue(activity.findViewById(R.id.tv_wo_denglu).isShown());
        assertFalse(activity.findViewById(R.id.tv_zhanji).isShown());
        tab(0);
        assertTrue(jx.isShown());
    }

    @Test
    public void feedsLoadWhenFirstShownAndPageUntilAShortPage() throws Exception {
        // Child 0 of the indicator is the navigator that MagicIndicator.setNavigator adds. The
        // title views sit two levels further down, one per page.
        ViewGroup titles = (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.indicator_zixun)).getChildAt(0)).getChildAt(0);
        ViewPager banner = activity.findViewById(R.id.banner);
        // The banner gets its adapter only when its start runs, and a count of 3 means three
        // images came back.
        await(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
        RecyclerView gl = activity.findViewById(R.id.rcl_gl);
        // The 资讯 page has not been shown yet, so its feed has no adapter. It loads only when first
        // visible.
        assertNull(zx.getAdapter());
        titles.getChildAt(1).performClick();
        await(() -> "吃鸡资讯 1".equals(text(zx, 0)));
        // Selecting page 1 returns tab 0's title to the unselected colour.
        assertEquals(0xff333333, ((TextView) titles.getChildAt(0)).getCurrentTextColor());
        assertNull(gl.getAdapter());
        ((ViewPager) activity.findViewById(R.id.vp_zixun)).setCurrentItem(2);
        // Page 2 is selected through the pager rather than a title. It must still load 攻略 and move
        // the highlight, which ViewPagerHelper forwards to the indicator.
        await(() -> "吃鸡攻略 1".equals(text(gl, 0)));
        assertEquals(0xff3385ff, ((TextView) titles.getChildAt(2)).getCurrentTextColor());

        // 精选 gains a single row, going from 15 to 16, so its second page was short.
        toEnd(jx, () -> rows(jx) == 16);
        // 资讯 reaches 30 with two full pages of 15, so it will ask once more.
        toEnd(zx, () -> rows(zx) == 30);
        // Only a feed whose last page was full asks again, and fails with the server gone.
        NewsServer.stop();
        // jx's last page was short, so its footer reads 没有更多了 without sending a request.
        toEnd(jx, () -> "没有更多了".equals(text(jx, -1)));
        // zx asks for page three while the server is down, and the failed footer shows this text.
        toEnd(zx, () -> "加载失败，上拉重试".equals(text(zx, -1)));
    }

    @Test
    public void refreshReloadsPageOneAndRowOpensArticle() throws Exception {
        // Paging first makes 16 rows, so getting back to 15 proves the refresh replaced them with
        // page one.
        toEnd(jx, () -> rows(jx) == 16);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refresh_jx);
        // SwipeRefreshLayout has no getter for its listener, so it is read from the private field
        // mListener. Calling it acts as a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener pull = (SwipeRefreshLayout.OnRefreshListener) listener.get(refresh);
        pull.onRefresh();
        await(() -> rows(jx) == 15);
        // Opens the detail page for article 3, and open also checks the intent's target class.
        Activity detail = open(jx.getLayoutManager().findViewByPosition(3), NewsDetailActivity.class);
        TextView title = detail.findViewById(R.id.tv_detail_title);
        await(() -> "每周精选 3".equals(title.getText().toString()));
        NewsServer.stop();
        // Refreshing is set to true first, so the wait below shows that a failed refresh also
        // turns the spinner off.
        refresh.setRefreshing(true);
        pull.onRefresh();
        await(() -> !refresh.isRefreshing());
    }

    @Test
    public void queryShowsLoadingThenNoData() {
        tab(1);
        activity.findViewById(R.id.tv_zhanji).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("查询中", ((TextView) dialog.findViewById(R.id.tv_loading)).getText().toString());
        assertTrue(dialog.isShowing());
        // This advances the looper clock by 2 s without real waiting, running whatever the query
        // posted with a delay up to then.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(dialog.isShowing());
        assertEquals("未能获取到数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutAndContactOpenFromWo() {
        tab(2);
        Activity about = open(activity.findViewById(R.id.ll_wo_guanyu), GuanyuActivity.class);
        Activity contact = open(activity.findViewById(R.id.ll_wo_lianxi), LianxiActivity.class);
        for (Activity page : new Activity[] {about, contact}) {
            // Each page's first content view must be a TextView with some text. A layout that
            // starts with another view type fails the cast.
            assertTrue(((TextView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).length() > 0);
        }
    }

    @Test
    public void loginStoresPhoneAndLogoutClearsIt() {
        tab(2);
        TextView label = activity.findViewById(R.id.tv_wo_denglu);
        Activity login = open(label, LoginActivity.class);
        // With the field empty, login shows the toast and the page stays open.
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800000000");
        login.findViewById(R.id.tv_login).performClick();
        assertTrue(login.isFinishing());
        // The value is read straight from ShareUtil's file, the same place LoginActivity wrote it.
        assertEquals("13800000000", ShareUtil.getParam(activity, "phone", ""));
        // Cycling the main activity gives 我的 a resume, where it shows the stored login.
        controller.pause().stop().start().resume();
        assertEquals("退出登录", label.getText().toString());
        // When logged in, the same label logs out instead of opening login.
        label.performClick();
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("登录", label.getText().toString());
        // After logout "phone" is gone, so the default "" comes back.
        assertEquals("", ShareUtil.getParam(activity, "phone", ""));
    }
}
