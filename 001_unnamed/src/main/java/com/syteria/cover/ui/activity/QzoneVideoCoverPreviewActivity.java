/*
 * Reads the video path, first-frame path, size, source, description, target uin and two flags from
 * the intent. It shows the first frame above a feed check box and one button, and a click hands
 * the work to background handler threads. The button sets the cover, or publishes the video when
 * KEY_PUBLISH is true, and a report task is posted alongside in both cases. Those tasks read the
 * activity's private state through the static accessors below, then close the dialog and the
 * screen on the UI thread through dismissProgress and finishActivity.
 */
package com.syteria.cover.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syteria.app.QZoneAppInterface;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;

import unnamed.CoverReportTask;
import unnamed.SetCoverTask;
import unnamed.VideoPublishTask;

/**
 * Shows a video the user just recorded or picked, over its first frame, and sets it as the cover
 * of the user's space (optionally telling friends in a feed), or publishes it as a mood. The
 * video, its first frame and its size come in the intent.
 */
public class QzoneVideoCoverPreviewActivity extends QZoneTitleBarActivity {
    /**
     * Intent extra keys; callers must put their values under exactly these strings.
     */
    public static final String KEY_VIDEO_PATH = "file_send_path";
    public static final String KEY_THUMB_PATH = "thumbfile_send_path";
    public static final String KEY_VIDEO_WIDTH = "thumbnail_width";
    public static final String KEY_VIDEO_HEIGHT = "thumbnail_height";
    public static final String KEY_VIDEO_SOURCE = "PhotoConst.VIDEO_TYPE";
    public static final String KEY_VIDEO_DESC = "video_desc";
    public static final String KEY_UIN = "uin";
    public static final String KEY_SEND_FEED = "send_feed";
    /** Publish the video as a mood instead of setting it as the cover. */
    public static final String KEY_PUBLISH = "publish_video";

    /** Where the video came from. */
    public static final int SOURCE_RECORD = 0;
    public static final int SOURCE_LOCAL = 1;

    private String videoPath;
    private String thumbPath;
    private int videoWidth;
    private int videoHeight;
    private int videoSource;
    private String videoDesc;
    private long uin;
    /**
     * Starts true, is overwritten from the intent, and is overwritten again from the check box on
     * each click.
     */
    private boolean sendFeed = true;
    private boolean publish;
    private ProgressDialog progress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        this.videoPath = intent.getStringExtra(KEY_VIDEO_PATH);
        this.thumbPath = intent.getStringExtra(KEY_THUMB_PATH);
        // Missing width and height read as 0, and a missing source reads as SOURCE_RECORD.
        this.videoWidth = intent.getIntExtra(KEY_VIDEO_WIDTH, 0);
        this.videoHeight = intent.getIntExtra(KEY_VIDEO_HEIGHT, 0);
        this.videoSource = intent.getIntExtra(KEY_VIDEO_SOURCE, SOURCE_RECORD);
        this.videoDesc = intent.getStringExtra(KEY_VIDEO_DESC);
        // Without a uin extra, the logged-in user's uin is used.
        this.uin = intent.getLongExtra(KEY_UIN, LoginData.getInstance().getUin());
        this.sendFeed = intent.getBooleanExtra(KEY_SEND_FEED, true);
        this.publish = intent.getBooleanExtra(KEY_PUBLISH, false);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView preview = new ImageView(this);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (!TextUtils.isEmpty(this.thumbPath)) {
            // Decoded on the UI thread; a file that fails to decode gives a null bitmap and an
            // empty preview.
            preview.setImageBitmap(BitmapFactory.decodeFile(this.thumbPath));
        }
        // A height of 0 with weight 1 makes the preview take whatever height the check box and
        // button leave.
        root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        final CheckBox feedBox = new CheckBox(this);
        feedBox.setText("同步到说说");
        feedBox.setChecked(this.sendFeed);
        root.addView(feedBox);
        Button done = new Button(this);
        done.setText(this.publish ? "发表" : "设为封面");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the box's state into the field before submit, because the tasks read it
                // later through isSendFeed.
                QzoneVideoCoverPreviewActivity.this.sendFeed = feedBox.isChecked();
                submit();
            }
        });
        root.addView(done);
        setContentView(root);
        setTitle(this.publish ? "发表视频" : "视频封面");
    }

    /** Sets the cover (or publishes) off the main thread, and reports the choice. */
    private void submit() {
        // Indeterminate and not cancelable, so it stays up until dismissProgress runs.
        this.progress = ProgressDialog.show(this, null, "请稍候...", true, false);
        // The main task and the report go to two different handler threads, so their order against
        // each other is not fixed.
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread")
            .post(this.publish ? new VideoPublishTask(this, getIntent()) : new SetCoverTask(this));
        QzoneHandlerThreadFactory.getHandlerThread("Report_HandlerThread").post(new CoverReportTask(this));
    }

    public QZoneAppInterface getAppInterface() {
        return LoginData.getInstance().getAppInterface();
    }

    // ---- what the background tasks reach

    public static String getVideoPath(QzoneVideoCoverPreviewActivity activity) {
        // These static accessors let the tasks, which live outside this class, read the private
        // fields; each one takes the activity whose field it returns.
        return activity.videoPath;
    }

    public static String getThumbPath(QzoneVideoCoverPreviewActivity activity) {
        return activity.thumbPath;
    }

    public static int getVideoWidth(QzoneVideoCoverPreviewActivity activity) {
        return activity.videoWidth;
    }

    public static int getVideoHeight(QzoneVideoCoverPreviewActivity activity) {
        return activity.videoHeight;
    }

    public static int getVideoSource(QzoneVideoCoverPreviewActivity activity) {
        return activity.videoSource;
    }

    public static String getVideoDesc(QzoneVideoCoverPreviewActivity activity) {
        return activity.videoDesc;
    }

    public static long getUin(QzoneVideoCoverPreviewActivity activity) {
        return activity.uin;
    }

    public static boolean isSendFeed(QzoneVideoCoverPreviewActivity activity) {
        return activity.sendFeed;
    }

    /** The source as the report names it. */
    public static String describeSource(int source) {
        // Any value other than SOURCE_LOCAL reads as record, so an unknown source such as 5 is
        // reported as record.
        return source == SOURCE_LOCAL ? "local" : "record";
    }

    public static void dismissProgress(final QzoneVideoCoverPreviewActivity activity) {
        // The dialog may only be touched on the UI thread. Clearing the field afterwards means a
        // second call only sets null again.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.progress != null && activity.progress.isShowing()) {
                    activity.progress.dismiss();
                }
                activity.progress = null;
            }
        });
    }

    public static void finishActivity(final QzoneVideoCoverPreviewActivity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Sets RESULT_OK before finish so the caller sees success.
                activity.setResult(RESULT_OK);
                activity.finish();
            }
        });
    }
}
