/*
 * The account and the game's callback are set before the dialog is shown. Login hands the
 * account's user name and password to the shared NewLoginDialog.post, along with this dialog. On
 * success post closes the dialog; on failure it stays open and shows the server's message.
 */
package com.cs.csgamesdk.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cs.csgamesdk.annotations.AbsDialog;
import com.cs.csgamesdk.annotations.Click;
import com.cs.csgamesdk.annotations.Content;
import com.cs.csgamesdk.annotations.ViewField;
import com.cs.csgamesdk.entity.Account;
import com.cs.csgamesdk.http.response.LoginResponse;
import com.cs.csgamesdk.sdk.CSCallback;

import java.util.HashMap;

/**
 * Offers the remembered account: login logs it in with its saved password, switch opens the login
 * choice instead.
 */
@Content("cs_dialog_remembered")
public class AutoLoginDialog extends AbsDialog {
    @ViewField("tv_account")
    TextView tvAccount;

    private Account lastLoginAccount;
    private CSCallback<LoginResponse> callback;

    public AutoLoginDialog(Context context) {
        super(context);
    }

    public void setLastLoginAccount(Account lastLoginAccount) {
        this.lastLoginAccount = lastLoginAccount;
    }

    public void setCallback(CSCallback<LoginResponse> callback) {
        this.callback = callback;
    }

    @Override
    protected void initViews() {
        // lastLoginAccount is read without a null check, so setLastLoginAccount must be called
        // before the views are built.
        tvAccount.setText(lastLoginAccount.getUserName());
    }

    @Click("btn_login")
    private void clickLogin(View view) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", lastLoginAccount.getUserName());
        params.put("password", lastLoginAccount.getPassword());
        // The saved password is passed a second time so that post saves it again with the account
        // under ACCOUNT_KEY, with login type "password".
        NewLoginDialog.post(getContext(), NewLoginDialog.LOGIN_URL, params, "password", lastLoginAccount.getPassword(), callback, this);
    }

    @Click("btn_switch")
    private void clickSwitch(View view) {
        // Dismissed first; ChooseLoginDialog then gets the same callback, so the game still hears
        // of a login made there.
        dismiss();
        ChooseLoginDialog.open(getContext(), callback);
    }
}
