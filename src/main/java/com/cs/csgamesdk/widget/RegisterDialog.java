/*
 * Collects an account name and password, retitles the form for registration, and on submit posts
 * both to the register URL through NewLoginDialog.post, handing over the game's callback and the
 * dialog itself. setCallback has to run before the button is pressed, or the callback passed on is
 * still null.
 */
package com.cs.csgamesdk.widget;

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
import com.cs.csgamesdk.http.response.LoginResponse;
import com.cs.csgamesdk.sdk.CSCallback;
import com.cs.csgamesdk.util.ResourceUtil;

import java.util.HashMap;

/**
 * Registers a new account with the server and then acts as a successful login.
 */
@Content("cs_dialog_account")
public class RegisterDialog extends AbsDialog {
    @ViewField("tv_title")
    TextView tvTitle;
    @ViewField("et_account")
    EditText etAccount;
    @ViewField("et_password")
    EditText etPassword;
    @ViewField("btn_submit")
    Button btnSubmit;

    /**
     * The game's callback is handed to NewLoginDialog.post on each submit. It stays null until
     * setCallback runs.
     */
    private CSCallback<LoginResponse> callback;

    public RegisterDialog(Context context) {
        super(context);
    }

    public void setCallback(CSCallback<LoginResponse> callback) {
        this.callback = callback;
    }

    @Override
    protected void initViews() {
        // The title and the button text are set from string resources that ResourceUtil looks up
        // by name at runtime.
        tvTitle.setText(ResourceUtil.getStringId(getContext(), "cs_register_title"));
        btnSubmit.setText(ResourceUtil.getStringId(getContext(), "cs_register"));
    }

    @Click("btn_submit")
    private void clickRegister(View view) {
        // Only the account is trimmed. A password of two spaces is kept as it is and counts as
        // non-empty.
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString();
        // If either field is empty, a toast is shown and no request is sent.
        if (account.isEmpty() || password.isEmpty()) {
            Toast.makeText(getContext(), "账号和密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", account);
        params.put("password", password);
        // The password also goes in under the key "password", together with the callback and this
        // dialog.
        NewLoginDialog.post(getContext(), NewLoginDialog.REGISTER_URL, params, "password", password, callback, this);
    }
}
