/*
 * Every button passes the same CSCallback on. One-key login posts the token from
 * OneKeyLoginManager through NewLoginDialog.post, which closes this dialog only when the server
 * accepts it. Account and register dismiss this dialog first and open their own dialog with the
 * callback. The static open is the entry point that the switch buttons of the remembered-account
 * dialogs use.
 */
package com.cs.csgamesdk.widget;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.cs.csgamesdk.annotations.AbsDialog;
import com.cs.csgamesdk.annotations.Click;
import com.cs.csgamesdk.annotations.Content;
import com.cs.csgamesdk.http.response.LoginResponse;
import com.cs.csgamesdk.sdk.CSCallback;

import java.util.HashMap;

/**
 * The way in for a player with no remembered account: one-key login with the device's phone
 * number, account login or registration, each handed the game's callback.
 */
@Content("cs_dialog_choose_login")
public class ChooseLoginDialog extends AbsDialog {
    private CSCallback<LoginResponse> callback;

    public ChooseLoginDialog(Context context) {
        super(context);
    }

    public void setCallback(CSCallback<LoginResponse> callback) {
        this.callback = callback;
    }

    /**
     * Package-private, so only the widget dialogs can reach it; it builds a new dialog each time
     * and shows it at once.
     */
    static void open(Context context, CSCallback<LoginResponse> callback) {
        ChooseLoginDialog dialog = new ChooseLoginDialog(context);
        dialog.setCallback(callback);
        dialog.show();
    }

    @Override
    protected void initViews() {
    }

    @Click("btn_onekey")
    private void clickOneKey(View view) {
        OneKeyLoginManager.getInstance().openLoginAuth((code, result) -> {
            // Any code other than SUCCESS shows result as a toast, and no login request is made.
            if (code != OneKeyLoginManager.SUCCESS) {
                Toast.makeText(getContext(), result, Toast.LENGTH_SHORT).show();
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            // On success result is parsed as JSON, and only its "token" field is sent to the
            // server.
            params.put("onekey_token", JSON.parseObject(result).getString("token"));
            // Login type "mobile" with an empty password, so post saves mobile_user and an account
            // with no password; this dialog stays open if the server refuses.
            NewLoginDialog.post(getContext(), NewLoginDialog.LOGIN_URL, params, "mobile", "", callback, this);
        });
    }

    @Click("btn_account")
    private void clickAccount(View view) {
        // Dismissed before the account dialog opens, and the callback moves to that dialog.
        dismiss();
        NewLoginDialog dialog = new NewLoginDialog(getContext());
        dialog.setCallback(callback);
        dialog.show();
    }

    @Click("btn_register")
    private void clickRegister(View view) {
        // Dismissed before the register dialog opens, and the callback moves to that dialog.
        dismiss();
        RegisterDialog dialog = new RegisterDialog(getContext());
        dialog.setCallback(callback);
        dialog.show();
    }
}
