// Stand-in for the host messenger app's settings screen of a hot chat (a group chat of people nearby).
package com.tencent.mobileqq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.widget.QQProgressDialog;

/**
 * Settings of a hot chat ("troop_uin" and "troop_name" extras). Leaving the chat is confirmed in
 * {@link #loadingDialog}; the result goes back to the chat screen ("leave" extra true), which
 * leaves it. Observers of the leave request are registered with the screen (BaseActivity).
 */
public class ChatSettingForHotChat extends BaseActivity {
    private static final long RESULT_SHOWN_MS = 1500L;

    /** Progress and outcome of a request of this screen. */
    public QQProgressDialog loadingDialog;
    /** UI handler of the screen. */
    public Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler(Looper.getMainLooper());
        loadingDialog = new QQProgressDialog(this);
        Button leave = new Button(this);
        leave.setText("Leave this hot chat");
        leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leave();
            }
        });
        StandInScreen.show(this, "Hot chat settings").addView(leave);
    }

    private void leave() {
        loadingDialog.setText("Leaving\u2026");
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        final Intent result = new Intent();
        result.putExtra("troop_uin", getIntent().getStringExtra("troop_uin"));
        result.putExtra("leave", true);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog.isShowing() && !isFinishing()) {
                    loadingDialog.dismiss();
                }
                setResult(RESULT_OK, result);
                finish();
            }
        }, RESULT_SHOWN_MS);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
