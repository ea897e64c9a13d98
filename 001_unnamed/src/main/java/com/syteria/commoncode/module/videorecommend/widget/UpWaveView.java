/*
 * A view that plays an upward wave animation, set as its background, after a settable delay, and
 * that can be shown and hidden. startWave posts a SetAnimationTask on a main-looper handler and
 * marks the view as animating, which blocks further starts until hide clears it. hide cancels a
 * start still waiting, stops the animation and hides the view.
 */
package com.syteria.commoncode.module.videorecommend.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.syteria.common.business.thread.BaseHandler;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.SetAnimationTask;
import unnamed.WaveAnimationListener;

public class UpWaveView extends View {
    public static final String TAG = "UpWaveView";
    /**
     * Set only by startWave, and then always to this view, so show and hide change visibility only
     * after a wave has been started.
     */
    private UpWaveView activeView;
    private boolean animating;
    /**
     * Zero until setDelay is called, so show alone starts the wave at once.
     */
    private long delay;
    private final BaseHandler mHandler = new BaseHandler(Looper.getMainLooper());
    private SetAnimationTask pendingTask;

    public static UpWaveView getActiveView(UpWaveView view) {
        return view.activeView;
    }

    public UpWaveView(Context context) {
        super(context);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public UpWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UpWaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    /**
     * 设置动画延时时间。注意：调用此方法setDelay()，会马上开始播放
     */
    public void setDelay(int milliseconds){
        delay = milliseconds;
        startWave();
    }

    public void show() {
        startWave();
        if(null != activeView){
            activeView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if(null != activeView){
            // Removing the waiting task stops a delayed start from playing after the view is
            // hidden.
            mHandler.removeCallbacks(pendingTask);
            activeView.clearAnimation();
            // Clearing the flag lets the next show or setDelay start a fresh wave.
            animating = false;
            activeView.setVisibility(View.GONE);
        }
    }

    private void startWave() {
        // While a wave is running further calls do nothing; for example, setDelay(500) after show
        // keeps the earlier delay until hide is called.
        if (!animating) {
            animating = true;
            activeView = this;
            this.setBackgroundResource(2130842624);
            Animation upWaveAnimation = AnimationUtils.loadAnimation(getContext(), 2130968776);
            upWaveAnimation.setAnimationListener(new WaveAnimationListener(this));
            pendingTask = new SetAnimationTask(this, upWaveAnimation);
            mHandler.postDelayed(pendingTask, delay);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
