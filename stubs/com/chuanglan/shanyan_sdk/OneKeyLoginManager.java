/*
 * Stand-in for the outside one-key phone login service, written from the SDK's calls. It answers
 * from the phone number set on it (the SIM's number) and fails when none is set. A login issues a
 * one-off token for that number, which the server side exchanges for the number.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class OneKeyLoginManager {
    public static final int SUCCESS = 1000;
    public static final int FAILURE = 1001;
    private static final String TAG = "OneKeyLoginManager";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private volatile String phoneNumber;
    private boolean debug;

    public interface InitListener {
        void getInitStatus(int code, String result);
    }

    public interface GetPhoneInfoListener {
        void getPhoneInfoStatus(int code, String result);
    }

    public interface OneKeyLoginListener {
        void getOneKeyLoginStatus(int code, String result);
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /** The stand-in's setting: the number of the device's SIM, or null for none. */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void init(Context context, String appId, InitListener listener) {
        boolean ok = appId != null && !appId.isEmpty();
        log("init appId=" + appId);
        listener.getInitStatus(ok ? SUCCESS : FAILURE, ok ? "初始化成功" : "appId为空");
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        String phone = phoneNumber;
        log("getPhoneInfo " + phone);
        if (phone == null) {
            listener.getPhoneInfoStatus(FAILURE, "未检测到手机号");
        } else {
            listener.getPhoneInfoStatus(SUCCESS, phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
        }
    }

    /** Answers {"token":...} for the set number, or a failure when none is set. */
    public void openLoginAuth(OneKeyLoginListener listener) {
        String phone = phoneNumber;
        if (phone == null) {
            listener.getOneKeyLoginStatus(FAILURE, "未检测到手机号，请使用账号登录");
            return;
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, phone);
        log("openLoginAuth token issued");
        listener.getOneKeyLoginStatus(SUCCESS, "{\"token\":\"" + token + "\"}");
    }

    /** The service's server side: the number a token was issued for, once, or null. */
    public String exchangeToken(String token) {
        return token == null ? null : tokens.remove(token);
    }

    private void log(String line) {
        if (debug) {
            Log.d(TAG, line);
        }
    }
}
