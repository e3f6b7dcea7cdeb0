package com.cs.csgamesdk.util.ads;

import static com.cs.csgamesdk.SdkTestCase.logged;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.cs.csgamesdk.SdkTestCase;
import com.cs.csgamesdk.application.CSApplication;
import com.cs.csgamesdk.ui.CSGameWebviewActivity;
import com.cs.csgamesdk.util.SdkPropertiesUtil;
import com.cs.csgamesdk.util.SdkReportOrderUtil;
import com.cs.csgamesdk.util.request.SdkPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.Properties;

/** Settings of a Baidu package whose TouTiao id is "0", in a JVM of its own as AdManager keeps its channel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdChannelTest.BaiduPackage.class)
public class AdChannelTest {
    public static class BaiduPackage extends CSApplication {
        @Override
        public void onCreate() {
            // These values must be in place before super.onCreate, since the install line the test
            // expects already carries bd1 and bdkey.
            settings("APPGAME_ADID", "0", "baidu_appid", "bd1", "baidu_secret_key", "bdkey");
            super.onCreate();
        }
    }

    /** Puts the channel id and the given key and value pairs in place of the SDK's settings file. */
    static void settings(String... pairs) {
        Properties settings = new Properties();
        // channelId is set for every package, so an empty call from NoAdPackageTest leaves it as
        // the only key.
        settings.setProperty("channelId", "4366_official");
        // Pairs are read two at a time as key then value; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < pairs.length; i += 2) {
            settings.setProperty(pairs[i], pairs[i + 1]);
        }
        try {
            // The null target writes the static field; a missing field is rethrown as
            // AssertionError so the application start fails at once.
            Field properties = SdkPropertiesUtil.class.getDeclaredField("properties");
            properties.setAccessible(true);
            properties.set(null, settings);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aBaiduPackageGetsTheLoginAndPayEvents() throws Exception {
        assertTrue(logged("BaiduAction", "install appId=bd1 secretKey=bdkey"));
        // With APPGAME_ADID "0" the test expects nothing at all under the AppLog tag.
        assertTrue(ShadowLog.getLogsForTag("AppLog").isEmpty());
        Activity game = SdkTestCase.startGame();
        SdkTestCase.register(game, "baidu1");
        assertTrue(logged("BaiduAction", "login method=password"));

        Intent intent = SdkTestCase.pay(game, "6");
        // Starting the web pay activity with the pay intent is what records the order, so it is at
        // index 0 of the pending orders below.
        Robolectric.buildActivity(CSGameWebviewActivity.class, intent).setup();
        String orderId = SdkReportOrderUtil.INSTANCE.getOrders(game).get(0).getString("order_id");
        assertTrue(logged("BaiduAction", "order orderId=" + orderId));
        new URL("https://api.gamesdk.example/pay/page?order_id=" + orderId).openStream().close();
        SdkPay.INSTANCE.reportOrder(game);
        // Waits until the pending order list is empty, and only then checks the pay line.
        SdkTestCase.await(() -> SdkReportOrderUtil.INSTANCE.getOrders(game).isEmpty());
        assertTrue(logged("BaiduAction", "pay money=6 orderId=" + orderId + " name=60 gems num=1 payWay=web"));
    }
}
