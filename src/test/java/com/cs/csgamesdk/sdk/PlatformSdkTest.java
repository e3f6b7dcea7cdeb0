/*
 * End-to-end checks of CSGameSDK on Robolectric against SdkServer. Each test starts a game with
 * startGame, usually registers a user so that someone is logged in, and then asserts on saved
 * preferences, the server's recorded reports, toasts and log lines. The analytics side is observed
 * only through the lines written to its log tags.
 */
package com.cs.csgamesdk.sdk;

import static com.cs.csgamesdk.SdkTestCase.await;
import static com.cs.csgamesdk.SdkTestCase.dialog;
import static com.cs.csgamesdk.SdkTestCase.logged;
import static com.cs.csgamesdk.SdkTestCase.pref;
import static com.cs.csgamesdk.SdkTestCase.startGame;
import static com.cs.csgamesdk.SdkTestCase.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cs.csgamesdk.SdkTestCase;
import com.cs.csgamesdk.application.CSApplication;
import com.cs.csgamesdk.entity.Entrydata;
import com.cs.csgamesdk.util.event.EventMessage;
import com.cs.csgamesdk.util.event.EventType;
import com.cs.csgamesdk.widget.QuitDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = CSApplication.class)
public class PlatformSdkTest {
    @Test
    public void appStartAndInitReachTheServerAndTheAnalytics() throws Exception {
        // This runs before startGame, so the install line must come from application start, not
        // from init.
        assertTrue(logged("AppLog", "install appId=164001 channel=4366_official"));
        Activity game = startGame();
        // startGame passes the referer "game", but the stored params hold the channel value
        // afterwards.
        assertEquals("4366_official", CSGameSDK.mGameParams.getReferer());
        // quit_url is saved only once the init request has been answered, so the test waits for it
        // before comparing quit_image with what SdkServer serves.
        await(() -> !pref(game, "quit_url").isEmpty());
        assertEquals(SdkServer.quitImage, pref(game, "quit_image"));
        assertTrue(logged("4366:TouTiao", "init"));
    }

    @Test
    public void logoutEndsTheSessionAndEventsBeforeInitAreDropped() throws Exception {
        Activity game = startGame();
        SdkTestCase.register(game, "leaver");
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        // The floating menu is the decor view's last child and shows the logged-in user's name.
        TextView floatMenu = (TextView) decor.getChildAt(decor.getChildCount() - 1);
        assertEquals("leaver", floatMenu.getText().toString());
        // A PlatformSdk that was never initialised receives LOGOUT, and the saved user name
        // survives it.
        new PlatformSdk().event(new EventMessage<>(EventType.LOGOUT, null));
        assertEquals("leaver", pref(game, "userName"));
        // A real logout detaches the floating menu, clears userName, and makes the analytics log a
        // null unique id.
        CSGameSDK.defaultSDK().logout(game);
        assertNull(floatMenu.getParent());
        assertEquals("", pref(game, "userName"));
        assertTrue(logged("AppLog", "uniqueId id=null"));
    }

    @Test
    public void aRoleIsSavedReportedAndLoggedAboveTheGrade() throws Exception {
        Activity game = startGame();
        SdkTestCase.register(game, "roleplayer");
        SdkTestCase.submitRole(game, Entrydata.TYPE_CREATE_ROLE, "1");
        assertEquals("hero", pref(game, "cs_role_name"));
        assertEquals("r1", pref(game, "cs_role_id"));
        assertTrue(logged("AppLog", "createRole roleId=r1"));
        SdkTestCase.submitRole(game, Entrydata.TYPE_LEVEL_UP, "9");
        SdkTestCase.submitRole(game, Entrydata.TYPE_LEVEL_UP, "10");
        // One report per submit reaches the server, three in all, including both level-ups.
        await(() -> SdkServer.roleReports.size() == 3);
        assertTrue(SdkServer.roleReports.contains("roleplayer createRole r1 hero 1"));
        // The level-up log depends on the level: level 9 is not logged, while level 10 is.
        assertFalse(logged("AppLog", "levelUp 9"));
        assertTrue(logged("AppLog", "levelUp 10"));
    }

    @Test
    public void onlineTimePastTheLimitLogsOut() throws Exception {
        Activity game = startGame();
        SdkTestCase.register(game, "tired");
        // The same type is sent with 89 and then with 90. The toast is awaited only after both, so
        // this test does not show which of the two crosses the limit.
        CSGameSDK.defaultSDK().submitUserOnlineTime(game, 30, 89);
        CSGameSDK.defaultSDK().submitUserOnlineTime(game, 30, 90);
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("今日游戏时间已用完，请注意休息", ShadowToast.getTextOfLatestToast());
        assertEquals("", pref(game, "userName"));
    }

    @Test
    public void quitShowsTheServersImageAndReturnsQuit() throws Exception {
        Activity game = startGame();
        // The quit dialog draws the saved quit_image, so init has to store it first.
        await(() -> !pref(game, "quit_image").isEmpty());
        SdkTestCase.Answer<String> answer = new SdkTestCase.Answer<>();
        CSGameSDK.defaultSDK().quit(game, answer);
        QuitDialog quit = dialog(QuitDialog.class);
        ImageView image = view(quit, "iv_quit");
        await(() -> image.getDrawable() instanceof BitmapDrawable);
        // Cancel closes the dialog and leaves the game's callback unanswered.
        view(quit, "tv_cancel").performClick();
        assertFalse(quit.isShowing());
        assertNull(answer.get());
        CSGameSDK.defaultSDK().quit(game, answer);
        // A second quit opens a new dialog. Its quit button calls onSuccess with "quit".
        view(dialog(QuitDialog.class), "tv_quit").performClick();
        assertEquals("quit", answer.get());
    }

    @Test
    public void lifecycleReachesTheAnalyticsAndDestroyLeavesTheBus() throws Exception {
        Activity game = startGame();
        // Resume and pause are each forwarded to the analytics log.
        CSGameSDK.defaultSDK().onResume(game);
        CSGameSDK.defaultSDK().onPause(game);
        assertTrue(logged("AppLog", "resume") && logged("AppLog", "pause"));
        SdkTestCase.register(game, "stayer");
        // After onDestroy, logout no longer clears the saved user name.
        CSGameSDK.defaultSDK().onDestroy(game);
        CSGameSDK.defaultSDK().logout(game);
        assertEquals("stayer", pref(game, "userName"));
    }
}
