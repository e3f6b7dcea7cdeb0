/*
 * A wait dialog that cannot be cancelled. Its title changes only through setProgressDialogTitle,
 * which ignores null or empty text and keeps whatever the layout shows.
 */
package com.cs.csgamesdk.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.cs.csgamesdk.annotations.AbsDialog;
import com.cs.csgamesdk.annotations.Content;
import com.cs.csgamesdk.annotations.ViewField;

/**
 * Shown while a request runs; an empty title keeps the default loading text.
 */
@Content("cs_dialog_progress")
public class ProgressDialog extends AbsDialog {
    @ViewField("tv_progress_title")
    TextView tvTitle;

    public ProgressDialog(Context context) {
        super(context, 0.4f);
        setCancelable(false);
    }

    @Override
    protected void initViews() {
    }

    public void setProgressDialogTitle(String title) {
        // TextUtils.isEmpty is true for both null and "", so either one leaves the current text
        // unchanged.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }
}
