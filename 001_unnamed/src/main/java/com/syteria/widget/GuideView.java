/*
 * A full view overlay that hides itself on the first touch or key press. The constructor makes it
 * focusable, also in touch mode, and clickable, so it receives key events as well as touches.
 */
package com.syteria.widget;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Guide overlay that hides itself on any touch or key press.
 */
public class GuideView extends View
{
    public GuideView(Context context)
    {
        super(context);
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            System.out.print(MobileQQ.class);
        }
        
        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(true);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        setVisibility(View.GONE);
        // Every touch is consumed after hiding, so it goes no further.
        return true;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        setVisibility(View.GONE);
        // The back key is consumed so that it only closes the guide; any other key still gets
        // View's default handling after the guide hides.
        return keyCode==KeyEvent.KEYCODE_BACK?true:super.onKeyDown(keyCode, event);
    }
}
