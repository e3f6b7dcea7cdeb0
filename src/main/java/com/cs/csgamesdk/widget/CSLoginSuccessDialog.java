/*
 * Uses the same layout as AutoLoginDialog but hides the login button, which leaves switch as the
 * only action. The welcome line puts mobileUser into the cs_welcome_back string, and the callback
 * is passed on only when the player switches.
 */
package com.cs.csgamesdk.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cs.csgamesdk.annotations.AbsDialog;
import com.cs.csgamesdk.annotations.Click;
import com.cs.csgamesdk.annotations.Content;
import com.cs.csgamesdk.annotations.ViewField;
import com.cs.csgamesdk.http.response.LoginResponse;
import com.cs.csgamesdk.sdk.CSCallback;
import com.cs.csgamesdk.util.ResourceUtil;

/**
 * Greets the remembered phone user while the login runs; switching account closes it, so no login
 * follows, and opens the login choice instead.
 */
@Content("cs_dialog_remembered")
public class CSLoginSuccessDialog extends AbsDialog {
    @ViewField("tv_account")
    TextView tvAccount;
    @ViewField("btn_login")
    Button btnLogin;

    private final String mobileUser;
    private final CSCallback<LoginResponse> callback;

    public CSLoginSuccessDialog(Context context, String mobileUser, CSCallback<LoginResponse> callback) {
        super(context);
        this.mobileUser = mobileUser;
        this.callback = callback;
    }

    @Override
    protected void initViews() {
        // mobileUser is the format argument of the cs_welcome_back string resource.
        tvAccount.setText(getContext().getString(ResourceUtil.getStringId(getContext(), "cs_welcome_back"), mobileUser));
        btnLogin.setVisibility(View.GONE);
    }

    @Click("btn_switch")
    private void clickSwitch(View view) {
        // Dismissed first; ChooseLoginDialog then gets the same callback, so the game still hears
        // of the login made there.
        dismiss();
        ChooseLoginDialog.open(getContext(), callback);
    }
}
