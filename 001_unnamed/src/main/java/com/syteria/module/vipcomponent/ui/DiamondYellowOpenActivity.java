package com.syteria.module.vipcomponent.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A see-through screen that offers membership: it shows the offer dialog of a VipBusinessManager
 * built from its intent and closes when the offer is cancelled. The intent carries the open
 * page ("url"), the request values ("source", "index", "count", "type"), an offer text
 * ("message"), a report source ("report_source"), pay info ("pay_info") and whether to close
 * after the page opens ("finish").
 */
public class DiamondYellowOpenActivity extends Activity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_INDEX = "index";
    public static final String EXTRA_COUNT = "count";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_REPORT_SOURCE = "report_source";
    public static final String EXTRA_PAY_INFO = "pay_info";
    public static final String EXTRA_FINISH = "finish";

    /** Whether an offer dialog is on screen; the dialog's listeners clear it. */
    public static volatile boolean dialogShowing = false;

    private VipBusinessManager businessManager;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == VipBusinessManager.MSG_CANCELLED && !isFinishing()) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        this.businessManager = new VipBusinessManager(this, this.handler, intent.getStringExtra(EXTRA_URL));
        this.businessManager.setRequest(intent.getIntExtra(EXTRA_SOURCE, 0), intent.getIntExtra(EXTRA_INDEX, 0),
                intent.getIntExtra(EXTRA_COUNT, 0), intent.getIntExtra(EXTRA_TYPE, 0),
                intent.getStringExtra(EXTRA_REPORT_SOURCE), intent.getBooleanExtra(EXTRA_FINISH, true));
        this.businessManager.setPayInfo(intent.getStringExtra(EXTRA_PAY_INFO));
        this.businessManager.requestShow(intent.getStringExtra(EXTRA_MESSAGE));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && this.businessManager != null) {
            this.businessManager.handlePending();
        }
    }

    @Override
    protected void onDestroy() {
        this.handler.removeCallbacksAndMessages(null);
        dialogShowing = false;
        super.onDestroy();
    }
}
