/*
 * Start command of the game shell: sets an account on the platform stand-in, starts CBApplication
 * (the manifest's application) and MainActivity, plays the game's login call on the engine
 * stand-in and prints each message the game receives.
 * Run: mvn -B -o test -Dtest=ShellStart -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.quavalin.cs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lib.master.sdk.MasterSDK2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShellStart {
    @Test
    public void start() {
        MasterSDK2.getInstance().setAccount("player1", "token-1", 18);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        activity.mNativeAndroid.invokeExternalInterface("sdkLogin", "");
        shadowOf(Looper.getMainLooper()).idle();
        for (String[] m : activity.mNativeAndroid.sent) {
            System.out.println("to game: " + m[0] + " " + m[1]);
        }
    }
}
