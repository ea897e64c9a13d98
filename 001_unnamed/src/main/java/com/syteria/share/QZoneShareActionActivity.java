package com.syteria.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.util.QZLog;
import com.tencent.mobileqq.forward.ForwardSdkShareOption;

import cooperation.qzone.QZoneShareData;

import java.util.ArrayList;

import unnamed.ShareActionTask;
import unnamed.ShareCancelDialogListener;
import unnamed.ShareFeedTask;

/**
 * The screen a third-party app's share lands on: it shows the shared title, summary and link with
 * a box for the user's words, and on "Share" posts them to the space (the images uploaded first)
 * off the main thread; a share that carries the app's open id goes as a share from that app.
 * Cancelling asks first, then tells the calling app the share was not made. The share arrives in
 * the intent as a QZoneShareData under {@link #KEY_SHARE_DATA}.
 */
public class QZoneShareActionActivity extends Activity {
    private static final String TAG = "QZoneShareActionActivity";
    public static final String KEY_SHARE_DATA = "key_qzone_share_data";

    private QZoneShareData shareData;
    private EditText contentEdit;
    private boolean finished;

    /** Ends the share: the calling app (through host) is told whether it was made. */
    public static void finishShare(QZoneShareActionActivity activity, Activity host, QZoneShareData data, boolean success) {
        if (activity.finished) {
            return;
        }
        activity.finished = true;
        QZLog.i(TAG, "share of " + (data != null ? data.appName : null) + " finished, success " + success);
        ForwardSdkShareOption.onShareFinished(host, activity.getIntent(), success);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        this.shareData = intent != null ? (QZoneShareData) intent.getParcelableExtra(KEY_SHARE_DATA) : null;
        if (this.shareData == null) {
            QZLog.w(TAG, "no share data");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(this.shareData.title);
        root.addView(title);
        TextView summary = new TextView(this);
        summary.setText(this.shareData.summary);
        root.addView(summary);
        if (!TextUtils.isEmpty(this.shareData.targetUrl)) {
            TextView link = new TextView(this);
            link.setText(this.shareData.targetUrl);
            root.addView(link);
        }
        this.contentEdit = new EditText(this);
        root.addView(this.contentEdit);
        LinearLayout buttons = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmCancel();
            }
        });
        Button send = new Button(this);
        send.setText(android.R.string.ok);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(send, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        confirmCancel();
    }

    /**
     * The open id the host answered for the calling app differs from the one the share carries:
     * the share is refused and the calling app told so.
     */
    public void handleOpenIdMismatch(Activity activity, QZoneShareData data) {
        QZLog.w(TAG, "open id of " + (data != null ? data.appName : null) + " does not match, share refused");
        finishShare(this, activity, data, false);
        activity.setResult(RESULT_CANCELED);
        activity.finish();
    }

    private void share() {
        String text = this.contentEdit != null ? this.contentEdit.getText().toString() : "";
        ArrayList<String> images = new ArrayList<String>();
        if (this.shareData.imageUrls != null) {
            images.addAll(this.shareData.imageUrls);
        } else if (!TextUtils.isEmpty(this.shareData.imageUrl)) {
            images.add(this.shareData.imageUrl);
        }
        Runnable task = TextUtils.isEmpty(this.shareData.openId)
                ? new ShareActionTask(this, images, this.shareData, text)
                : new ShareFeedTask(this, images, this.shareData, text);
        new Thread(task, "QZoneShareAction").start();
        finishShare(this, this, this.shareData, true);
        setResult(RESULT_OK);
        finish();
    }

    private void confirmCancel() {
        new AlertDialog.Builder(this)
                .setTitle(android.R.string.cancel)
                .setItems(new CharSequence[] {getString(android.R.string.yes), getString(android.R.string.no)},
                        new ShareCancelDialogListener(this, this, this.shareData))
                .show();
    }
}
