/*
 * Example of a game using the SDK, the game's part only: the SDK's application starts, the game
 * inits the SDK and calls login, and the texts of the screen that opens are printed.
 * Run: mvn -B test -Dtest=SdkExample -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.cs.csgamesdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cs.csgamesdk.application.CSApplication;
import com.cs.csgamesdk.entity.GameParams;
import com.cs.csgamesdk.http.response.LoginResponse;
import com.cs.csgamesdk.sdk.CSCallback;
import com.cs.csgamesdk.sdk.CSGameSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import sdkserver.SdkServer;

/**
 * Setting the application makes Robolectric build CSApplication instead of a default application
 * and run its onCreate before the test body.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CSApplication.class)
public class SdkExample {
    @Test
    public void loginOpensTheLoginScreen() throws Exception {
        SdkServer.start();
        // setup() takes the activity through create, start and resume, so the SDK's screen has a
        // live activity to attach to.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        GameParams params = new GameParams();
        params.setGameId("1001");
        // init must come before login because it stores the activity and params in CSGameSDK's
        // companion fields, which the SDK's screens and requests read later.
        CSGameSDK.defaultSDK().init(game, params);
        // The callback only prints, and the test ends once the screen is found without waiting for
        // it to fire.
        CSGameSDK.defaultSDK().login(game, new CSCallback<LoginResponse>() {
            @Override
            public void onSuccess(int status, LoginResponse data) {
                System.out.println("logged in: " + data.getUsername());
            }

            @Override
            public void onFailure() {
                System.out.println("login failed");
            }
        });
        Dialog screen = null;
        // Waits at most 500 rounds of 20 ms, about 10 s. The condition is checked before each
        // sleep, and idle runs whatever background work has posted to the main looper meanwhile.
        for (int i = 0; i < 500 && (screen = ShadowDialog.getLatestDialog()) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    /**
     * Depth-first walk that prints every visible TextView, buttons and edit fields included. An
     * empty one prints its hint in brackets, or "[null]" when it has no hint. Visibility is
     * checked only on TextViews, so children of a hidden group are still printed.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            CharSequence text = ((TextView) view).getText();
            System.out.println("  " + (text.length() > 0 ? text : "[" + ((TextView) view).getHint() + "]"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
