package com.cs.csgamesdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cs.csgamesdk.entity.GameParams;
import com.cs.csgamesdk.sdk.CSGameSDK;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import sdkserver.SdkServer;

/**
 * Shared steps of the SDK's tests: the stand-in server, a game activity with the SDK initialised,
 * and waiting for requests that finish on the main looper.
 */
public final class SdkTestCase {
    private SdkTestCase() {
    }

    public static Activity startGame() throws Exception {
        SdkServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameParams params = new GameParams();
        params.setGameId("1001");
        params.setReferer("game");
        params.setSdk_pay_report_open(true);
        CSGameSDK.defaultSDK().init(activity, params);
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until condition holds, failing after ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }
}
