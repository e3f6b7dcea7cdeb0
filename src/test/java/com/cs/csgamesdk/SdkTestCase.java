package com.cs.csgamesdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cs.csgamesdk.entity.CSGamePayInfo;
import com.cs.csgamesdk.entity.Entrydata;
import com.cs.csgamesdk.entity.GameParams;
import com.cs.csgamesdk.http.response.LoginResponse;
import com.cs.csgamesdk.sdk.CSCallback;
import com.cs.csgamesdk.sdk.CSGameSDK;
import com.cs.csgamesdk.util.ResourceUtil;
import com.cs.csgamesdk.util.SharedPreferenceUtil;
import com.cs.csgamesdk.widget.RegisterDialog;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;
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

    /** Registers user with password "pw" on the SDK's screen, which logs them in. */
    public static void register(Activity game, String user) throws InterruptedException {
        Answer<LoginResponse> answer = new Answer<>();
        CSGameSDK.defaultSDK().register(game, answer);
        submit(dialog(RegisterDialog.class), user, "pw");
        await(() -> answer.get() != null);
    }

    /** Fills in an account form and submits it. */
    public static void submit(Dialog form, String user, String password) {
        SdkTestCase.<TextView>view(form, "et_account").setText(user);
        SdkTestCase.<TextView>view(form, "et_password").setText(password);
        view(form, "btn_submit").performClick();
    }

    /** Pays fee for "60 gems" with no role name or id; the pay page's intent, or null when none opens. */
    public static Intent pay(Activity game, String fee) throws InterruptedException {
        CSGamePayInfo info = new CSGamePayInfo();
        info.setTotal_fee(fee);
        info.setBody("60 gems");
        info.setUserId("u1");
        info.setUsername("payer");
        info.setServer("s1");
        info.setGame("demo");
        info.setGameID("1001");
        info.setExtra_info("x");
        info.setServer_name("server one");
        info.setRoleName("");
        info.setRoleId("");
        ShadowToast.reset();
        CSGameSDK.defaultSDK().pay(game, info);
        await(() -> shadowOf(game).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return shadowOf(game).getNextStartedActivity();
    }

    /** Submits role r1, "hero" on server s1. */
    public static void submitRole(Activity game, String type, String level) {
        Entrydata role = new Entrydata();
        role.setRole_id("r1");
        role.setRole_name("hero");
        role.setRole_level(level);
        role.setServer("s1");
        role.setType(type);
        CSGameSDK.defaultSDK().submitRoleInfo(game, role);
    }

    public static String pref(Context context, String key) {
        return (String) SharedPreferenceUtil.getPreference(context, key, "");
    }

    public static boolean logged(String tag, String line) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(line));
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

    /** Waits until the latest dialog is a showing one of type. */
    public static <T extends Dialog> T dialog(Class<T> type) throws InterruptedException {
        await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    public static <T extends View> T view(Dialog dialog, String name) {
        return dialog.findViewById(ResourceUtil.getId(dialog.getContext(), name));
    }

    /** A game's callback that keeps its last answer: the data, or "failure". */
    public static class Answer<T> extends AtomicReference<Object> implements CSCallback<T> {
        @Override
        public void onSuccess(int status, T data) {
            set(data);
        }

        @Override
        public void onFailure() {
            set("failure");
        }
    }
}
