/*
 * The shell app's jobs through MainActivity: the game's calls are played on the engine stand-in,
 * the platform is the MasterSDK2 stand-in.
 */
package com.quavalin.cs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.os.Looper;
import android.provider.Settings;

import com.game.master.contacts.MasterGameAction;
import com.game.master.entity.MasterErrorInfo;
import com.game.master.entity.pay.MasterCpPayInfo;
import com.game.master.entity.user.MasterCpUserInfo;
import com.game.master.entity.user.MasterPlatformSubUserInfo;
import com.lib.master.sdk.MasterSDK2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The game's pay message. The pay test expects each field copied one to one into
     * MasterCpPayInfo, with amount kept as a string and ratio and count as ints.
     */
    private static final String PAY = "{\"roleName\":\"r\",\"roleId\":\"r1\",\"gameLevel\":\"30\",\"vipLevel\":\"2\","
            + "\"zoneId\":\"z1\",\"zoneName\":\"zn\",\"amount\":\"6\",\"ratio\":10,\"count\":60,\"productName\":\"pn\","
            + "\"productId\":\"p6\",\"productNameNoCount\":\"pc\",\"extraData\":\"ex\"}";
    /**
     * The role report. action 2 picks MasterGameAction by ordinal (ENTER_SERVER). friendRoleIDList
     * mixes a string and a number, and both are passed on as given ("f1" and 7).
     */
    private static final String ROLE = "{\"power\":100,\"professionId\":12,\"profession\":\"pf\",\"guildName\":\"g\","
            + "\"guildId\":3,\"guildTitleId\":1,\"guildTitleName\":\"gt\",\"gender\":\"f\",\"roleName\":\"r\","
            + "\"roleId\":\"r1\",\"gameLv\":30,\"zoneId\":\"z1\",\"zoneName\":\"zn\",\"roleCTime\":1700000000,\"vipLv\":2,"
            + "\"action\":2,\"firstRechargeAmount\":0,\"totalRechargeAmount\":0,\"friendRoleIDList\":[\"f1\",7]}";
    private final MasterSDK2 sdk = MasterSDK2.getInstance();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // The default is no account and a -1000100 error, so login fails unless a test calls
        // setAccount first.
        sdk.setAccount(null, null, 0);
        sdk.setLoginError(-1000100, "未登录账号");
        sdk.platformQuitUI = false;
        sdk.lastPayInfo = null;
        sdk.destroyCount = 0;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Runs tasks posted to the main looper, so callbacks the activity posts finish before the
     * assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void game(String name, String message) {
        // true means the activity handled the name.
        assertTrue(activity.mNativeAndroid.invokeExternalInterface(name, message));
        idle();
    }

    private List<JSONObject> sent(String name) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        // Entries are name and JSON text pairs; only those with the given name are parsed, in send
        // order.
        for (String[] m : activity.mNativeAndroid.sent) if (m[0].equals(name)) out.add(new JSONObject(m[1]));
        return out;
    }

    private void login() {
        sdk.setAccount("alice", "tok", 20);
        game("sdkLogin", "");
    }

    @Test
    public void loginSendsEvents0And2() throws Exception {
        assertFalse(sdk.config.debug || sdk.config.landscape);
        // A successful login sends event 0 with the account data, then event 2 carrying the LOGIN
        // ordinal.
        login();
        List<JSONObject> ev = sent("sdkEvent");
        assertEquals(2, ev.size());
        assertEquals("{\"event\":0,\"data\":{\"isOk\":true,\"channelName\":\"" + sdk.getChannelName()
                + "\",\"token\":\"tok\",\"userName\":\"alice\",\"age\":20}}", ev.get(0).toString());
        assertEquals("{\"event\":2,\"data\":{\"action\":" + MasterGameAction.LOGIN.ordinal() + "}}",
                ev.get(1).toString());
    }

    @Test
    public void loginFailures() throws Exception {
        // A failed login toasts the platform's message and sends isOk false with the errcode.
        game("sdkLogin", "");
        assertEquals("未登录账号", ShadowToast.getTextOfLatestToast());
        assertEquals("{\"isOk\":false,\"channelName\":\"" + sdk.getChannelName() + "\",\"errcode\":-1000100}",
                sent("sdkEvent").get(0).getJSONObject("data").toString());
        // For -1000103 the activity sends an event 4 before the error event, so this second login
        // adds two events to the first one.
        sdk.setLoginError(-1000103, "过期");
        game("sdkLogin", "");
        List<JSONObject> ev = sent("sdkEvent");
        assertEquals(3, ev.size());
        assertEquals(4, ev.get(1).getInt("event"));
        assertEquals(-1000103, ev.get(2).getJSONObject("data").getInt("errcode"));
    }

    @Test
    public void pay() {
        game("sdkPay", PAY);
        // Paying before login only shows a toast and never reaches the platform.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(sdk.lastPayInfo);
        // ANDROID_ID becomes the order's terminalId, as the expected "dev42" shows.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "dev42");
        login();
        game("sdkPay", PAY);
        assertEquals("支付失败:未支付", ShadowToast.getTextOfLatestToast());
        MasterCpPayInfo p = sdk.lastPayInfo;
        assertEquals("6|10|60|pn|p6|pc|ex|z1|zn|dev42", String.join("|", p.amount, "" + p.ratio, "" + p.count,
                p.productName, p.productId, p.productNameNoCount, p.extraData, p.zoneId, p.zoneName, p.terminalId));
        MasterCpUserInfo u = p.cpUserInfo;
        // userName comes from the logged-in account rather than the message, and balance is "0".
        assertEquals("r|r1|alice|30|2|z1|zn|0", String.join("|", u.roleName, u.roleId, u.userName, u.gameLevel,
                u.vipLevel, u.zoneId, u.zoneName, u.balance));
    }

    @Test
    public void roleReport() {
        login();
        game("subUserInfo", ROLE);
        MasterPlatformSubUserInfo i = sdk.lastSubUserInfo;
        assertEquals(MasterGameAction.values()[2], sdk.lastAction);
        assertEquals("100|12|pf|g|3|1|gt|f|alice|r|r1|30|z1|zn|1700000000|2", String.join("|", "" + i.power,
                i.professionId, i.profession, i.guildName, i.guildId, i.guildTitleId, i.guildTitleName, i.gender,
                i.userName, i.roleName, i.roleId, i.gameLevel, i.zoneId, i.zoneName, "" + i.roleCTime, i.vipLevel));
        assertEquals(2, i.friendsList.size());
        // Each friend becomes a map with roleid as given and nexusid 6.
        assertEquals("f1 7", i.friendsList.get(0).get("roleid") + " " + i.friendsList.get(1).get("roleid"));
        assertEquals(6, i.friendsList.get(0).get("nexusid"));
        sdk.lastSubUserInfo = null;
        // With "power" renamed, the report never reaches the platform.
        game("subUserInfo", ROLE.replace("\"power\"", "\"pow\""));
        assertNull(sdk.lastSubUserInfo);
    }

    @Test
    public void logout() throws Exception {
        login();
        game("sdkLogout", "");
        sdk.logoutCallback.onFailed(new MasterErrorInfo(-1000103, "x"));
        List<JSONObject> ev = sent("sdkEvent");
        assertEquals("{\"event\":3}", ev.get(2).toString());
        assertEquals(4, ev.get(3).getInt("event"));
        // After logout, pay is refused as it was before login.
        game("sdkPay", PAY);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(sdk.lastPayInfo);
    }

    /**
     * Presses back, then clicks the given button of the confirm dialog, running the looper after
     * each step.
     */
    private void back(int button) {
        activity.onBackPressed();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void backKeyConfirmDialog() {
        // Negative keeps the activity and skips destroy; positive finishes it and calls destroy
        // exactly once.
        back(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        assertEquals(0, sdk.destroyCount);
        back(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertEquals(1, sdk.destroyCount);
    }

    @Test
    public void backKeyWithPlatformQuitUi() {
        // With the platform's own quit UI, back finishes at once with no confirm dialog and no
        // looper run.
        sdk.platformQuitUI = true;
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(1, sdk.destroyCount);
    }

    @Test
    public void finishGiftCodeAndOnlineTime() throws Exception {
        game("submitGiftCode", "GIFT1");
        game("submitUserOnlineTime", "{\"type\":1,\"time\":30}");
        assertEquals("GIFT1", sdk.lastGiftCode);
        assertArrayEquals(new int[] {1, 30}, sdk.lastOnlineTime);
        // Finishing sends the game a ROLE_LOGOUT notice.
        activity.finish();
        assertEquals("ROLE_LOGOUT", sent("noticeSubUserInfo").get(0).getString("action"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNightModeChangeReachesThePlatformInTheSameActivity() {
        login();
        Configuration night = new Configuration(activity.getResources().getConfiguration());
        night.uiMode = Configuration.UI_MODE_TYPE_NORMAL | Configuration.UI_MODE_NIGHT_YES;
        // The night mode change reaches the platform's lastConfig, and the controller still holds
        // the same activity instance.
        controller.configurationChange(night);
        assertEquals(Configuration.UI_MODE_NIGHT_YES, sdk.lastConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertSame(activity, controller.get());
    }
}
