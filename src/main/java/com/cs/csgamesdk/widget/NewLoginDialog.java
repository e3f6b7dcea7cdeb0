/*
 * Account login: the form is prefilled from the last account, and login posts the account, or the
 * saved session of a remembered phone user when both fields are empty. post also serves the other
 * login screens: on success it saves the session and the account, shows the float menu, tells the
 * ad channel and hands the server's LoginResponse to the game; a refusal shows the server's message.
 */
package com.cs.csgamesdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cs.csgamesdk.annotations.AbsDialog;
import com.cs.csgamesdk.annotations.Click;
import com.cs.csgamesdk.annotations.Content;
import com.cs.csgamesdk.annotations.ViewField;
import com.cs.csgamesdk.entity.Account;
import com.cs.csgamesdk.entity.GameParams;
import com.cs.csgamesdk.http.HttpRequest;
import com.cs.csgamesdk.http.ResultCallbackListener;
import com.cs.csgamesdk.http.response.LoginResponse;
import com.cs.csgamesdk.sdk.CSCallback;
import com.cs.csgamesdk.sdk.CSGameSDK;
import com.cs.csgamesdk.util.CommonUtil;
import com.cs.csgamesdk.util.ResourceUtil;
import com.cs.csgamesdk.util.SharedPreferenceUtil;
import com.cs.csgamesdk.util.ads.AdManager;

import java.util.HashMap;

@Content("cs_dialog_account")
public class NewLoginDialog extends AbsDialog {
    /**
     * The key under which CommonUtil keeps the last account: initViews reads it to fill the form,
     * and post writes it after every successful login or registration.
     */
    public static final String ACCOUNT_KEY = "login4366v2";
    /**
     * Package-visible so the other login dialogs post to the same endpoint; post compares its url
     * with REGISTER_URL to decide whether a register event also goes to the ad channel.
     */
    static final String LOGIN_URL = "https://api.gamesdk.example/user/login";
    static final String REGISTER_URL = "https://api.gamesdk.example/user/register";

    @ViewField("tv_title")
    TextView tvTitle;
    @ViewField("et_account")
    EditText etAccount;
    @ViewField("et_password")
    EditText etPassword;
    @ViewField("btn_submit")
    Button btnSubmit;

    /**
     * Taken from CSGameSDK.mGameParams when the dialog is built, and setmGameParams replaces it;
     * when it is null, login sends an empty game_id.
     */
    private GameParams mGameParams = CSGameSDK.mGameParams;
    private CSCallback<LoginResponse> callback;

    public NewLoginDialog(Context context) {
        super(context);
    }

    public void setmGameParams(GameParams gameParams) {
        this.mGameParams = gameParams;
    }

    public void setCallback(CSCallback<LoginResponse> callback) {
        this.callback = callback;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(ResourceUtil.getStringId(getContext(), "cs_login_title"));
        btnSubmit.setText(ResourceUtil.getStringId(getContext(), "cs_login"));
        // A phone login saves its account with an empty password, so after one the password field
        // starts empty.
        Account last = CommonUtil.getLastAccount(ACCOUNT_KEY);
        if (last != null) {
            etAccount.setText(last.getUserName());
            etPassword.setText(last.getPassword());
        }
    }

    @Click("btn_submit")
    private void clickLogin(View view) {
        // The account is trimmed and the password is not, so spaces in a password are kept.
        login(getContext(), etAccount.getText().toString().trim(), etPassword.getText().toString());
    }

    public void login(Context context, String account, String password) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("game_id", mGameParams == null ? "" : mGameParams.getGameId());
        // There are three cases. Both fields empty with the saved login_type "mobile" logs in
        // again with the saved token. Otherwise one empty field shows a toast and sends nothing.
        // Anything else is a password login. For example, two empty fields after a "password"
        // login only show the toast.
        if (account.isEmpty() && password.isEmpty()
                && "mobile".equals(SharedPreferenceUtil.getPreference(context, "login_type", ""))) {
            params.put("token", SharedPreferenceUtil.getPreference(context, "token", ""));
            post(context, LOGIN_URL, params, "mobile", "", callback, this);
        } else if (account.isEmpty() || password.isEmpty()) {
            Toast.makeText(context, "账号和密码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            params.put("username", account);
            params.put("password", password);
            post(context, LOGIN_URL, params, "password", password, callback, this);
        }
    }

    /**
     * Posts a login or a registration; loginType is "password" or "mobile", and dialog closes on
     * success.
     */
    static void post(final Context context, final String url, HashMap<String, Object> params, final String loginType,
                     final String password, final CSCallback<LoginResponse> callback, final Dialog dialog) {
        // A success callback reads data without a null check, so the server must send a
        // LoginResponse with a successful answer.
        HttpRequest.post(context, url, params, new ResultCallbackListener<LoginResponse>() {
            @Override
            public void onSuccess(String msg, LoginResponse data) {
                String userName = data.getUsername();
                // userName, token and login_type replace whatever the previous session saved;
                // EventCallback's LOGOUT later clears only userName.
                SharedPreferenceUtil.savePreference(context, "userName", userName);
                SharedPreferenceUtil.savePreference(context, "token", data.getToken());
                SharedPreferenceUtil.savePreference(context, "login_type", loginType);
                if ("mobile".equals(loginType)) {
                    // Only phone logins write mobile_user, so a later password login leaves the
                    // old value in place.
                    SharedPreferenceUtil.savePreference(context, "mobile_user", userName);
                }
                // The password given is the one saved; phone-login callers pass an empty string.
                CommonUtil.saveLastAccount(ACCOUNT_KEY, new Account(userName, password));
                dialog.dismiss();
                // The dialog's context goes to showFloatMenu, which unwraps it to reach the game's
                // activity.
                FloatMenuManager.getInstance().showFloatMenu(context, userName);
                // Only the registration endpoint adds a register event, so a registration reports
                // register first and then login.
                if (REGISTER_URL.equals(url)) {
                    AdManager.getInstance().register(context, loginType);
                }
                AdManager.getInstance().login(context, loginType);
                AdManager.getInstance().uniqueId(userName);
                if (callback != null) {
                    // The callback is optional; when it is set, the game gets code 1 with the
                    // server's LoginResponse.
                    callback.onSuccess(1, data);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A refusal only shows the message: the dialog stays open, no preference changes,
                // and the callback is not called.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
