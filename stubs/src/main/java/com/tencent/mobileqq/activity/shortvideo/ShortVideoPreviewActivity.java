// Stand-in for the host messenger app's preview screen of a short video before it is sent.
package com.tencent.mobileqq.activity.shortvideo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.VideoView;

/**
 * Plays the video "file_send_path" in a loop with "Send" and "Cancel". Send hands the video's
 * extras to the screen that started the flow ("PhotoConst.INIT_ACTIVITY_CLASS_NAME", brought to
 * the front) when "PhotoConst.IS_FINISH_RESTART_INIT_ACTIVITY" is set, else returns them as the
 * activity result; Cancel closes the preview.
 */
public class ShortVideoPreviewActivity extends Activity {
    private static final String TAG = "ShortVideoPreview";
    private VideoView video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        String path = getIntent().getStringExtra("file_send_path");
        video = new VideoView(this);
        if (!TextUtils.isEmpty(path)) {
            video.setVideoPath(path);
            video.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(android.media.MediaPlayer mp) {
                    mp.setLooping(true);
                    video.start();
                }
            });
        }
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(send, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(video, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(buttons);
        setContentView(root);
    }

    private void send() {
        Intent back = new Intent();
        if (getIntent().getExtras() != null) {
            back.putExtras(getIntent().getExtras());
        }
        String initClass = getIntent().getStringExtra("PhotoConst.INIT_ACTIVITY_CLASS_NAME");
        if (getIntent().getBooleanExtra("PhotoConst.IS_FINISH_RESTART_INIT_ACTIVITY", false)
                && !TextUtils.isEmpty(initClass)) {
            back.setClassName(this, initClass);
            back.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            try {
                startActivity(back);
            } catch (ActivityNotFoundException e) {
                Log.w(TAG, "no screen " + initClass, e);
            }
        }
        setResult(RESULT_OK, back);
        finish();
    }

    @Override
    protected void onPause() {
        video.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        video.stopPlayback();
        super.onDestroy();
    }
}
