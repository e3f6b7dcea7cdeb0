/*
 * Starts the SDK with settings that hold only the channel id, registers and pays, then runs the
 * main looper an hour ahead and checks that nothing was logged under the "4366:OrderChecker" tag.
 */
package com.cs.csgamesdk.util.ads;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cs.csgamesdk.SdkTestCase;
import com.cs.csgamesdk.application.CSApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Settings with no ad channel, in a JVM of its own as AdManager keeps its channel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NoAdPackageTest.PlainPackage.class)
public class NoAdPackageTest {
    public static class PlainPackage extends CSApplication {
        @Override
        public void onCreate() {
            // With no pairs, channelId is the only setting.
            AdChannelTest.settings();
            super.onCreate();
        }
    }

    @Test
    public void aPackageWithNoAdChannelChecksNoOrders() throws Exception {
        Activity game = SdkTestCase.startGame();
        SdkTestCase.register(game, "plain1");
        SdkTestCase.pay(game, "6");
        // Advances the clock one hour and runs every task due in that time, so any delayed order
        // check would have logged before the assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertTrue(ShadowLog.getLogsForTag("4366:OrderChecker").isEmpty());
    }
}
