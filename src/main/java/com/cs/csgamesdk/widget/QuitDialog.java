/*
 * The exit screen: the server's image (the placeholder while there is none; a tap opens its link),
 * quit hands onSuccess to the game, cancel only closes.
 */
package com.cs.csgamesdk.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.cs.csgamesdk.annotations.AbsDialog;
import com.cs.csgamesdk.annotations.Click;
import com.cs.csgamesdk.annotations.Content;
import com.cs.csgamesdk.annotations.ViewField;
import com.cs.csgamesdk.sdk.CSCallback;
import com.cs.csgamesdk.util.CustomExecutor;

import java.io.InputStream;
import java.net.URL;

@Content("cs_dialog_quit")
public class QuitDialog extends AbsDialog {
    @ViewField("iv_quit")
    ImageView ivQuit;

    /**
     * Either URL may be null or empty: with no image the layout's own image stays, and with no
     * link taps on it do nothing.
     */
    private final String imageUrl;
    private final String linkUrl;
    /**
     * May stay null; quit then only closes the dialog.
     */
    private CSCallback<String> callback;

    public QuitDialog(Context context, String imageUrl, String linkUrl) {
        super(context);
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
    }

    public void setCallback(CSCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    protected void initViews() {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // The image is downloaded and decoded off the UI thread, and ivQuit.post sets the bitmap
        // on the view's own thread.
        CustomExecutor.INSTANCE.getAsyncTaskExecutor().submit(() -> {
            try (InputStream in = new URL(imageUrl).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // decodeStream returns null for data that is not an image, and the layout's own
                // image then stays.
                if (bitmap != null) {
                    ivQuit.post(() -> ivQuit.setImageBitmap(bitmap));
                }
            } catch (Exception e) {
                // A failed download is only printed; the dialog and its buttons keep working.
                e.printStackTrace();
            }
        });
    }

    @Click("iv_quit")
    private void clickImage(View view) {
        if (!TextUtils.isEmpty(linkUrl)) {
            // The link opens in whatever app handles ACTION_VIEW for that URI; the dialog stays
            // open.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)));
        }
    }

    @Click("tv_quit")
    private void clickQuit(View view) {
        dismiss();
        if (callback != null) {
            // Code 1 and "quit" go to the game, which decides what quitting does.
            callback.onSuccess(1, "quit");
        }
    }

    @Click("tv_cancel")
    private void clickCancel(View view) {
        // Cancel only closes the dialog; the callback is not called.
        dismiss();
    }
}
