/*
 * Offers the game's update: update downloads the file, saves its path as updataFile and opens it
 * for install; an optional update (status 1) can be skipped, which runs onSkip.
 */
package com.cs.csgamesdk.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cs.csgamesdk.annotations.AbsDialog;
import com.cs.csgamesdk.annotations.Click;
import com.cs.csgamesdk.annotations.Content;
import com.cs.csgamesdk.annotations.ViewField;
import com.cs.csgamesdk.util.CustomExecutor;
import com.cs.csgamesdk.util.ResourceUtil;
import com.cs.csgamesdk.util.SharedPreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

@Content("cs_dialog_update")
public class CSGameUpdateDialog extends AbsDialog {
    /**
     * Only this status shows the skip button. Any other value, including the default 0, hides it
     * and leaves update as the only way out.
     */
    public static final int STATUS_OPTIONAL = 1;

    @ViewField("tv_update_msg")
    TextView tvMsg;
    @ViewField("btn_update")
    Button btnUpdate;
    @ViewField("btn_skip")
    Button btnSkip;

    private final Activity activity;
    private int status;
    private String fileUrl;
    private Runnable onSkip;

    public CSGameUpdateDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // It cannot be cancelled, so the player leaves only by skipping an optional update or by
        // installing.
        setCancelable(false);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setOnSkip(Runnable onSkip) {
        this.onSkip = onSkip;
    }

    @Override
    protected void initViews() {
        btnSkip.setVisibility(status == STATUS_OPTIONAL ? View.VISIBLE : View.GONE);
    }

    @Click("btn_skip")
    private void clickSkip(View view) {
        dismiss();
        // onSkip has no null check, so it must be set whenever status is STATUS_OPTIONAL, because
        // only then is skip visible.
        onSkip.run();
    }

    @Click("btn_update")
    private void clickUpdate(View view) {
        // Disabled so that a second tap cannot start a parallel download; only the failure path
        // enables it again.
        btnUpdate.setEnabled(false);
        tvMsg.setText(ResourceUtil.getStringId(activity, "cs_downloading"));
        // The file is named after the URL's last path segment, which leaves out the query; for
        // example ".../game.apk?v=2" gives "game.apk" in the app's external files directory, and
        // FileOutputStream overwrites any earlier file of that name.
        final File file = new File(activity.getExternalFilesDir(null), Uri.parse(fileUrl).getLastPathSegment());
        // Network and disk work run on the executor off the UI thread; views are touched only
        // through runOnUiThread.
        CustomExecutor.INSTANCE.getAsyncTaskExecutor().submit(() -> {
            try (InputStream in = new URL(fileUrl).openStream(); OutputStream out = new FileOutputStream(file)) {
                // The data is copied in 8 KB chunks until read returns -1 at end of stream;
                // writing only len bytes keeps a short last chunk from being padded.
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                activity.runOnUiThread(() -> install(file));
            } catch (Exception e) {
                activity.runOnUiThread(() -> {
                    Toast.makeText(activity, "下载失败，请重试", Toast.LENGTH_SHORT).show();
                    btnUpdate.setEnabled(true);
                });
            }
        });
    }

    private void install(File file) {
        // The path is saved under "updataFile" before the install screen opens.
        SharedPreferenceUtil.savePreference(activity, "updataFile", file.getAbsolutePath());
        dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
