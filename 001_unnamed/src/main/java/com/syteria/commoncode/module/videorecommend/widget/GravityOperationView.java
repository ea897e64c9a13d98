/*
 * A FrameLayout overlay, inflated with an action row and an unlock label, that hides itself five
 * seconds after it is shown. show and hide share one main-looper handler and one HideRunable, so a
 * pending auto-hide can be cancelled. setClickListener wires both the action row's click and the
 * whole view's touch handling.
 */
package com.syteria.commoncode.module.videorecommend.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.common.business.thread.BaseHandler;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.lang.ref.WeakReference;

import mqq.app.MobileQQ;

import unnamed.GravityOperationTouchListener;

public class GravityOperationView extends FrameLayout {

    public static final String TAG = "GravityOperationView";

    private static final String UNLOCK_TEXT = "点击解锁";

    private LinearLayout actionLayout;
    private TextView unlockText;
    private View.OnClickListener clickListener;

    public boolean showing = true;

    private BaseHandler handler;
    private HideRunable hideRunnable;


    public GravityOperationView(Context context) {
        super(context);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        initView(context);
    }

    public GravityOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GravityOperationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(2130905100, this);
        actionLayout = (LinearLayout)findViewById(2131370790);
        unlockText = (TextView)findViewById(2131370792);
        unlockText.setText(UNLOCK_TEXT);
        hideRunnable = new HideRunable(this);
        // The handler uses the main looper, so the hide task runs on the UI thread whatever thread
        // built the view.
        handler = new BaseHandler(Looper.getMainLooper());
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        actionLayout.setOnClickListener(clickListener);
        // Setting the click listener also installs the touch listener, so the view gets touch
        // handling only after this call.
        this.setOnTouchListener(new GravityOperationTouchListener(this));
    }

    public void show() {
        // Only a change to visible schedules the hide, so repeated calls while showing add no
        // extra timers, and they do not restart the five seconds either.
        if (getVisibility() != View.VISIBLE) {
            this.setVisibility(VISIBLE);
            handler.postDelayed(hideRunnable, 5000);
        }
    }

    public void hide() {
        // The pending hide is removed first; without it, showing at 0 s, hiding at 2 s and showing
        // again at 3 s would let the first task hide the view at 5 s, after only 2 s.
        handler.removeCallbacks(hideRunnable);
        if (getVisibility() != View.GONE) {
            this.setVisibility(GONE);
        }
    }



    /**
     * 5s检查后自动隐藏
     */
    public static class HideRunable implements Runnable {
        private WeakReference<GravityOperationView> viewRef;

        public HideRunable(GravityOperationView view) {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
            // A weak reference, so a queued task does not keep a discarded view alive for up to
            // five seconds.
            viewRef = new WeakReference<GravityOperationView>(view);
        }
        @Override
        public void run() {
            final GravityOperationView gravityOperationView = viewRef.get();
            // If the view has been collected, the task does nothing.
            if (gravityOperationView != null) {
                gravityOperationView.hide();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
