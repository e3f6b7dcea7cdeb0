/*
 * Stand-in for the outside AppLog analytics SDK, written from its callers: it logs each game event
 * under AppLog's tag "AppLog" as one line, e.g. "createRole roleId=r1" or "levelUp 12".
 */
package com.bytedance.applog;

public class GameReportHelper {
    public static void onEventRegister(String method, boolean success) {
        AppLog.log("register method=" + method + " success=" + success);
    }

    public static void onEventLogin(String method, boolean success) {
        AppLog.log("login method=" + method + " success=" + success);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
            String currency, boolean success, int amount) {
        AppLog.log("purchase type=" + type + " name=" + name + " id=" + id + " num=" + num
                + " channel=" + channel + " currency=" + currency + " success=" + success
                + " amount=" + amount);
    }

    public static void onEventCreateGameRole(String roleId) {
        AppLog.log("createRole roleId=" + roleId);
    }

    public static void onEventUpdateLevel(int level) {
        AppLog.log("levelUp " + level);
    }
}
