/*
 * Exercises the pay flow through SdkTestCase. A logged-in user with a created role pays, and the
 * SDK opens CSGameWebviewActivity with the order fields as extras. SdkReportOrderUtil keeps the
 * order pending until the order checker reports it. Amounts over the limit are refused with a
 * toast, and checks are counted from the lines the checker writes to its log tag.
 */
package com.cs.csgamesdk.ui;

import static com.cs.csgamesdk.SdkTestCase.await;
import static com.cs.csgamesdk.SdkTestCase.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cs.csgamesdk.SdkTestCase;
import com.cs.csgamesdk.application.CSApplication;
import com.cs.csgamesdk.entity.Entrydata;
import com.cs.csgamesdk.sdk.CSGameSDK;
import com.cs.csgamesdk.util.SdkReportOrderUtil;
import com.cs.csgamesdk.util.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = CSApplication.class)
public class PayTest {
    private Activity game;

    /**
     * Registers the user and creates role r1 "hero". The role name and id that pay later leaves
     * empty are expected to come from this role.
     */
    private void loggedIn(String user) throws Exception {
        game = startGame();
        SdkTestCase.register(game, user);
        SdkTestCase.submitRole(game, Entrydata.TYPE_CREATE_ROLE, "1");
    }

    /**
     * Each check is counted as one log line starting with checkReportOrder.
     */
    private static long checks() {
        return ShadowLog.getLogsForTag("4366:OrderChecker").stream().filter(log -> log.msg.startsWith("checkReportOrder")).count();
    }

    @Test
    public void aPayOpensThePayPageAndThePaidOrderIsReported() throws Exception {
        loggedIn("payer");
        Intent intent = SdkTestCase.pay(game, "6");
        assertEquals(CSGameWebviewActivity.class.getName(), intent.getComponent().getClassName());
        // role and role_id come out as hero and r1, even though pay passed both empty.
        assertEquals("6 60 gems u1 payer s1 demo 1001 x server one hero r1", String.join(" ", intent.getStringExtra("total_fee"),
                intent.getStringExtra("body"), intent.getStringExtra("user_id"), intent.getStringExtra("username"),
                intent.getStringExtra("server"), intent.getStringExtra("game"), intent.getStringExtra("gameID"),
                intent.getStringExtra("extra_info"), intent.getStringExtra("_server_name"), intent.getStringExtra("role"),
                intent.getStringExtra("role_id")));

        // Starting the page stores a pending order and loads the pay URL into the WebView that is
        // the content view's first child.
        Activity page = Robolectric.buildActivity(CSGameWebviewActivity.class, intent).setup().get();
        String orderId = SdkReportOrderUtil.INSTANCE.getOrders(game).get(0).getString("order_id");
        String url = shadowOf((WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl();
        assertTrue(url.contains("order_id=" + orderId) && url.contains("role=hero"));
        // Robolectric's WebView only records the URL, so the test fetches it directly.
        new URL(url).openStream().close();

        // Five minutes of looper time let the checker run. Once the order is reported, it leaves
        // the pending list and a purchase with amount=6 is logged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        await(() -> SdkReportOrderUtil.INSTANCE.getOrders(game).isEmpty());
        assertTrue(ShadowLog.getLogsForTag("AppLog").stream().anyMatch(log -> log.msg.startsWith("purchase") && log.msg.endsWith("amount=6")));
    }

    @Test
    public void aPayAboveTheLimitIsRefusedAndOpensNothing() throws Exception {
        loggedIn("bigspender");
        // 501 is over the 500 limit, so no activity starts and pay returns null once the toast
        // appears.
        assertNull(SdkTestCase.pay(game, "501"));
        assertEquals("单笔充值不能超过500元", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCheckerChecksSixTimesAndAPayRestartsIt() throws Exception {
        loggedIn("checked");
        SdkTestCase.pay(game, "6");
        // An hour of looper time yields exactly six checks, so the checker stops after six. The
        // next pay adds one check at once, making 7.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertEquals(6, checks());
        SdkTestCase.pay(game, "6");
        assertEquals(7, checks());
    }

    @Test
    public void initDropsExpiredOrders() throws Exception {
        loggedIn("returning");
        // An order saved with time 1 lies long in the past.
        SharedPreferenceUtil.savePreference(game, "cs_pending_orders", "[{\"order_id\":\"old\",\"time\":1}]");
        // Running init again with the stored params is what removes the expired order.
        CSGameSDK.defaultSDK().init(game, CSGameSDK.mGameParams);
        assertTrue(SdkReportOrderUtil.INSTANCE.getOrders(game).isEmpty());
    }
}
