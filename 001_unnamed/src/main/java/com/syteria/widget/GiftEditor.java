package com.syteria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.syteria.gift.utils.EditorController;

/**
 * The text box of the gift editor: the back key closes the editor through its controller (which
 * may ask first when there are unsaved changes) instead of only hiding the keyboard.
 */
public class GiftEditor extends EditText {

    private EditorController controller;

    public GiftEditor(Context context) {
        super(context);
    }

    public GiftEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftEditor(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setController(EditorController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && controller != null) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                controller.dismiss();
            }
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
