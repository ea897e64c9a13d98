/*
 * Shows a message in a fixed dialog layout with its own style; the constructor sets the message
 * text, and setMessage later replaces it in the same TextView.
 */
package com.syteria.component;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class LoadingDialog extends Dialog
{
    public LoadingDialog(Context context,String msg)
    {
        super(context, 2131493487);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        setContentView(2130904927);
        ((TextView)findViewById(2131362547)).setText(msg);
        getWindow().setFlags(1024, 2048);
    }
    
    /**
     * Works only after the constructor has set the content view.
     */
    public void setMessage(String msg)
    {
    	((TextView)findViewById(2131362547)).setText(msg);
    }
}
