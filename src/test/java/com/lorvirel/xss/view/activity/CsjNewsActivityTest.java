/*
 * Tests the reading task on CsjNewsActivity, which hosts the news fragment from DPSdk's factory in
 * news_frame and reports articles read long enough to the count endpoint. The tests sign in and
 * set server.interval and server.max. They then open and close articles by clicking the stub
 * feed's titles and its back view, which fires the detail enter and exit callbacks. open waits
 * until the progress text has been filled. read opens one article and leaves it at once, so
 * whether a read counts depends on the interval the server hands out.
 */
package com.lorvirel.xss.view.activity;

import android.content.Intent;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.evsanix.czss.R;
import com.lorvirel.xss.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CsjNewsActivityTest extends AppTestBase {
    private static final String FIRST = "今日要闻：城市公园新开放";
    private static final String SECOND = "科技：新一代电池续航提升";

    private CsjNewsActivity open(Intent intent) throws Exception {
        CsjNewsActivity activity = Robolectric.buildActivity(CsjNewsActivity.class, intent).setup().get();
        // The progress text begins with 看 once a count reply has filled it in; waiting for that
        // means interval and max have arrived from the server.
        waitFor(() -> text(activity, R.id.pro_rw_text).startsWith("看"));
        return activity;
    }

    private static String text(CsjNewsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Taps the article's title, then the detail's 返回 view; the article is open for almost no time.
     */
    private static void read(CsjNewsActivity activity, String title) {
        findText(activity.findViewById(R.id.news_frame), title).performClick();
        findText(activity.findViewById(R.id.news_frame), "返回").performClick();
    }

    @Test
    public void longEnoughReadsAreReportedAndCounted() throws Exception {
        signIn();
        server.interval = 0;
        CsjNewsActivity activity = open(null);
        // The tip shows the server's interval of 0, and the target of 10 comes from the server's
        // max.
        assertEquals("(小提示：每篇文章至少阅读0秒)", text(activity, R.id.pro_tip_text));
        assertEquals("看10篇可完成任务，已看0篇，加油！", text(activity, R.id.pro_rw_text));

        read(activity, FIRST);
        waitFor(() -> text(activity, R.id.pro_rw_text).contains("已看1篇"));
        // A counted read reaches the server with isfirstopen=0 and the article's group_id as fid.
        assertEquals(1, requests("GET /api/v2/news/sdk/zhuan/count?isfirstopen=0&fid=7100000000000000001"));
        read(activity, SECOND);
        waitFor(() -> text(activity, R.id.pro_rw_text).contains("已看2篇"));
        // Replies to reads in flight together may land in either order, so this read goes alone,
        // and the new max marks its reply.
        server.max = 11;
        read(activity, FIRST);
        waitFor(() -> text(activity, R.id.pro_rw_text).equals("看11篇可完成任务，已看2篇，加油！"));
        // There are three reports in all, yet the count on screen stays at 2: the server keeps a
        // set of fids per user, so the repeated FIRST adds nothing, while the target follows max
        // to 11.
        assertEquals(3, requests("GET /api/v2/news/sdk/zhuan/count?isfirstopen=0"));
    }

    @Test
    public void shortReadsAndFinishedTaskReportNothing() throws Exception {
        signIn();
        // With an hour-long minimum, the instant read is too short to report.
        server.interval = 3600;
        read(open(null), FIRST);
        server.interval = 0;
        // isfinsh marks the task as done, so even an instant read with interval 0 reports nothing.
        read(open(new Intent().putExtra("isfinsh", true)), FIRST);
        // Gives any stray request time to arrive before asserting that none did.
        Thread.sleep(300);
        assertEquals(0, requests("GET /api/v2/news/sdk/zhuan/count?isfirstopen=0"));
    }

    @Test
    public void innerDetailIsTimedFromItsOwnEntry() throws Exception {
        signIn();
        server.interval = 1;
        // Reaches into the fragment's listener field so that enter and exit can be fired by hand,
        // nesting one detail inside another.
        Object feed = open(null).getSupportFragmentManager().findFragmentById(R.id.news_frame);
        Field field = feed.getClass().getDeclaredField("listener");
        field.setAccessible(true);
        IDPNewsListener listener = (IDPNewsListener) field.get(feed);
        // outer opens, 1.1 s pass, then inner opens and closes at once, then outer closes. outer
        // was open longer than the 1 s interval and inner for almost no time, so only outer may be
        // reported.
        Map<String, Object> outer = Collections.singletonMap("group_id", 7100000000000000001L);
        Map<String, Object> inner = Collections.singletonMap("group_id", 7100000000000000002L);
        listener.onDPNewsDetailEnter(outer);
        Thread.sleep(1100);
        listener.onDPNewsDetailEnter(inner);
        listener.onDPNewsDetailExit(inner);
        listener.onDPNewsDetailExit(outer);
        waitFor(() -> requests("GET /api/v2/news/sdk/zhuan/count?isfirstopen=0&fid=7100000000000000001") == 1);
        assertEquals(0, requests("GET /api/v2/news/sdk/zhuan/count?isfirstopen=0&fid=7100000000000000002"));
    }

    @Test
    public void feedShowsWhetherOrNotSdkWasInitialised() throws Exception {
        // Clears the stub's private flag so the first activity finds the SDK uninitialised and
        // must initialise it itself; the feed must appear on both routes.
        Field initSuccess = DPSdk.class.getDeclaredField("initSuccess");
        initSuccess.setAccessible(true);
        initSuccess.setBoolean(null, false);
        CsjNewsActivity first = Robolectric.buildActivity(CsjNewsActivity.class).setup().get();
        assertNotNull(findText(first.findViewById(R.id.news_frame), FIRST));

        // The first activity's init call has set the flag again.
        assertTrue(DPSdk.isInitSuccess());
        CsjNewsActivity second = Robolectric.buildActivity(CsjNewsActivity.class).setup().get();
        assertNotNull(findText(second.findViewById(R.id.news_frame), FIRST));
    }

    @Test
    public void notSignedInShowsServerMsgAndBackCloses() throws Exception {
        // Without signIn the server rejects the count request, and the screen shows the server's
        // 请先登录 message as a toast.
        CsjNewsActivity activity = Robolectric.buildActivity(CsjNewsActivity.class).setup().get();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
