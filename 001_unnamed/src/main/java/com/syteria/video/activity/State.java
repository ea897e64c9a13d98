/*
 * Serves as the base of the recording screen's states: subclasses supply init and nextState and
 * may override the no-op hooks for pause, ticks, codec events, bus events, the back key, release
 * and destroy, which RecordActivity calls on the current state. The view helpers call
 * setVisibility only when the visibility differs. handleMessage turns the delayed focus message,
 * which carries a copied MotionEvent, into a camera-preview touch and then recycles the copy.
 */
package com.syteria.video.activity;

import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.common.event.Event;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.syteria.video.common.TCTimer;
import com.syteria.video.common.TCTimer.TCTimerCallback;
import com.tencent.maxvideo.common.MessageStruct;
import com.tencent.maxvideo.mediadevice.AVCodec;

import mqq.app.MobileQQ;

public abstract class State
{
    /**
     * Same value as RecordActivity.MSG_FOCUS, whose delayed message the case below handles.
     */
    public static final int MSG_CAMERA_FOCUS = 10002;

    public State()
    {
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            System.out.print(MobileQQ.class);
        }
    }

    public abstract void init();
    
    public abstract void nextState(int type);
    
    public void pause()
    {
        return;
    }
    
    public void showView(View view)
    {
        if(view.getVisibility() != View.VISIBLE)
        {
            view.setVisibility(View.VISIBLE);
        }
    }
    
    public void hideView(View view)
    {
        if(View.GONE != view.getVisibility())
        {
            view.setVisibility(View.GONE);
        }
    }
    
    public void invisibleView(View view)
    {
        if(View.INVISIBLE != view.getVisibility())
        {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public void onTimeExpire(TCTimer.TCTimerCallback callback, boolean isOver, int what, int total)
    {
        // do nothing
        return;
    }

    public void onAVCodecEvent(AVCodec.AVCodecCallback callback, MessageStruct event)
    {
        // do nothing
        return;
    }

    /**
     * RecordActivity.onKeyDown returns this as its key result, so true consumes the back key.
     */
    public boolean handleBack()
    {
        return onBackPressed();
    }

    /**
     * Back key hook of a state; true when the state handled it.
     */
    public boolean onBackPressed()
    {
        return false;
    }

    public void onEvent(Event event)
    {
    	// do nothing
    	return;
    }
    
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case MSG_CAMERA_FOCUS:
            {
                // Other obj types are ignored; the copied event is recycled after use even when no
                // preview is set, and an exception while handling it is logged, not thrown.
                if (msg.obj instanceof MotionEvent)
                {
                    try
                    {
                        MotionEvent ev = (MotionEvent)msg.obj;

                        if (StateManager.getInstance() != null && StateManager.getInstance().cameraPreview != null)
                        {
                            StateManager.getInstance().cameraPreview.handleTouch(ev);
                        }

                        ev.recycle();
                    }
                    catch (Exception e)
                    {
                        QZLog.error("State", "MSG_CAMERA_FOCUS error", e);
                    }
                }

                break;
            }
        }
    }

    public void release()
    {
        // do nothing
    }

    /**
     * Called once when the recording screen goes away, for states that hold devices.
     */
    public void destroy()
    {
        // do nothing
    }
}
