/*
 * An edit text that lets a linked EmoEditPanel handle the back key before the input method does.
 * On back-key down, it hides the keyboard input when the edit area is visible and no emoticon
 * panel shows, or hides the emoticons when they show, and consumes the key in both cases. Other
 * keys, back-key up, or having no panel fall through to the superclass.
 */
package com.syteria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class CaptureEditText extends ExtendEditText {

    private EmoEditPanel emoEditPanel;

    public CaptureEditText(Context context) {
        this(context, null);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public CaptureEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContainer(EmoEditPanel emoEditPanel) {
        this.emoEditPanel = emoEditPanel;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && emoEditPanel != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!emoEditPanel.isEmoticonPanelShowing() && emoEditPanel.isEditVisible()) {
                emoEditPanel.hideInput(false);
            } else if (emoEditPanel.isEmoticonPanelShowing()) {
                emoEditPanel.hideEmoticons();
            } else {
                ret = super.onKeyPreIme(keyCode, event);
            }
        } else {
            ret = super.onKeyPreIme(keyCode, event);
        }
        return ret;
    }
}
