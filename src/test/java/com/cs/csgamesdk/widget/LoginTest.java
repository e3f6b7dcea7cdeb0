/*
 * Drives the SDK's register and login flows through their dialogs and checks what reaches the
 * game's callback, the toasts and the saved preferences. Each test starts a game activity first.
 * The shared Answer holds the last LoginResponse, and submit and loginName clear it and the toasts
 * so a wait sees only the new outcome. Some tests set static fields on SdkServer to offer an
 * update or fail the update check, and reset them in finally because those fields outlive the
 * test.
 */
package com.cs.csgamesdk.widget;

import static com.cs.csgamesdk.SdkTestCase.await;
import static com.cs.csgamesdk.SdkTestCase.dialog;
import static com.cs.csgamesdk.SdkTestCase.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.cs.csgamesdk.SdkTestCase;
import com.cs.csgamesdk.application.CSApplication;
import com.cs.csgamesdk.http.response.LoginResponse;
import com.cs.csgamesdk.sdk.CSGameSDK;
import com.cs.csgamesdk.util.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = CSApplication.class)
public class LoginTest {
    /**
     * Passed as the callback to register and login; get gives null until a result arrives.
     */
    private final SdkTestCase.Answer<LoginResponse> answer = new SdkTestCase.Answer<>();
    private Activity game;

    @Before
    public void startGame() throws Exception {
        game = SdkTestCase.startGame();
    }

    private String pref(String key) {
        return SdkTestCase.pref(game, key);
    }

    private String submit(Dialog form, String user, String password) throws InterruptedException {
        // Clearing the toast and the answer first keeps an earlier submit's outcome from ending
        // the wait early.
        ShadowToast.reset();
        answer.set(null);
        SdkTestCase.submit(form, user, password);
        return loginName();
    }

    /** The name that the game got, or else the message shown. */
    private String loginName() throws InterruptedException {
        // Waits until either a login result or a toast appears; when both are there, the username
        // is returned.
        await(() -> answer.get() != null || ShadowToast.getLatestToast() != null);
        return answer.get() != null ? ((LoginResponse) answer.get()).getUsername() : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void registerThenLoginWithThePrefilledForm() throws Exception {
        CSGameSDK.defaultSDK().register(game, answer);
        RegisterDialog register = dialog(RegisterDialog.class);
        // A successful register closes the dialog and saves the name and the login type
        // "password".
        assertEquals("player1", submit(register, "player1", "secret1"));
        assertFalse(register.isShowing());
        assertEquals("player1", pref("userName"));
        assertEquals("password", pref("login_type"));
        assertTrue(SdkTestCase.logged("AppLog", "register method=password success=true"));

        CSGameSDK.defaultSDK().login(game, answer);
        NewLoginDialog login = dialog(NewLoginDialog.class);
        // The login form comes prefilled with the account just registered.
        assertEquals("player1", SdkTestCase.<TextView>view(login, "et_account").getText().toString());
        // Each failed submit returns a toast text and leaves the dialog open, as the isShowing
        // check below confirms.
        assertEquals("账号或密码错误", submit(login, "player1", "wrong"));
        assertEquals("账号和密码不能为空", submit(login, "player1", ""));
        assertTrue(login.isShowing());
        assertEquals("player1", submit(login, "player1", "secret1"));
    }

    @Test
    public void oneKeyLoginThenTheRememberedPhoneReturnsByItself() throws Exception {
        OneKeyLoginManager.getInstance().setPhoneNumber("13800138000");
        CSGameSDK.defaultSDK().login(game, answer);
        view(dialog(ChooseLoginDialog.class), "btn_onekey").performClick();
        assertEquals("13800138000", loginName());
        assertEquals("mobile", pref("login_type"));
        assertEquals("13800138000", pref("mobile_user"));

        answer.set(null);
        CSGameSDK.defaultSDK().logout(game);
        CSGameSDK.defaultSDK().login(game, answer);
        // After logout, a remembered mobile login shows a greeting with the number instead of the
        // choice dialog.
        CSLoginSuccessDialog greeting = dialog(CSLoginSuccessDialog.class);
        assertTrue(SdkTestCase.<TextView>view(greeting, "tv_account").getText().toString().contains("13800138000"));
        // Advancing 1500 ms lets the greeting's delayed step run and finish the login without any
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("13800138000", loginName());
        assertEquals("13800138000", pref("userName"));
    }

    @Test
    public void anExpiredSessionLogsOut() throws Exception {
        // Seeds a remembered mobile session whose token "stale" the server rejects.
        SharedPreferenceUtil.savePreference(game, "login_type", "mobile");
        SharedPreferenceUtil.savePreference(game, "token", "stale");
        SharedPreferenceUtil.savePreference(game, "userName", "13900139000");
        CSGameSDK.defaultSDK().login(game, answer);
        dialog(CSLoginSuccessDialog.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // No answer arrives, so loginName returns the latest toast.
        assertEquals("登录已失效", loginName());
        assertTrue(ShadowToast.showedToast("token失效，请重新登录！"));
        assertNull(answer.get());
        // The expired session is reset to login type "password" with an empty saved name.
        assertEquals("password", pref("login_type"));
        assertEquals("", pref("userName"));
    }

    @Test
    public void anOfferedUpdateStopsTheLoginAndDownloads() throws Exception {
        // A non-null updateFile makes the server offer that file as an update.
        SdkServer.updateFile = "game-2.apk";
        try {
            CSGameSDK.defaultSDK().login(game, answer);
            CSGameUpdateDialog update = dialog(CSGameUpdateDialog.class);
            view(update, "btn_update").performClick();
            // The download path is saved under the key "updataFile", spelled as here, and polled
            // until it is set.
            await(() -> !pref("updataFile").isEmpty());
            File file = new File(pref("updataFile"));
            assertTrue(file.getName().equals("game-2.apk") && file.exists());
            // After the download an ACTION_VIEW intent is started, and the update dialog was the
            // only dialog shown.
            assertEquals(Intent.ACTION_VIEW, shadowOf(game).getNextStartedActivity().getAction());
            assertEquals(1, ShadowDialog.getShownDialogs().size());

            SdkServer.updateFile = null;
            CSGameSDK.defaultSDK().login(game, answer);
            dialog(ChooseLoginDialog.class);
            // When no update is offered, the next login deletes the downloaded file.
            assertFalse(file.exists());
        } finally {
            SdkServer.updateFile = null;
        }
    }

    @Test
    public void aFailedUpdateCheckGoesOnToTheLogin() throws Exception {
        // A 500 from the update check does not block login; the choice dialog still opens. 1 is
        // restored afterwards.
        SdkServer.updateCheckCode = 500;
        try {
            CSGameSDK.defaultSDK().login(game, answer);
            dialog(ChooseLoginDialog.class);
        } finally {
            SdkServer.updateCheckCode = 1;
        }
    }

    @Test
    public void skippingAnOptionalUpdateGoesOnToTheRegistration() throws Exception {
        SdkServer.updateFile = "game-2.apk";
        try {
            CSGameSDK.defaultSDK().register(game, answer);
            // Skipping an optional update resumes the register flow that asked for it.
            view(dialog(CSGameUpdateDialog.class), "btn_skip").performClick();
            assertEquals("skipper", submit(dialog(RegisterDialog.class), "skipper", "pw"));
        } finally {
            SdkServer.updateFile = null;
        }
    }
}
