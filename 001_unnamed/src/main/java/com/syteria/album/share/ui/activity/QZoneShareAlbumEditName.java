/*
 * Lets the user edit a shared album's name. The album id and current name come from the launching
 * intent, and the name fills a text field with the cursor at its end. The title bar's right button
 * sends the text to the share album service, and the reply goes to a handler object. The button
 * stays enabled only while the trimmed text is non-empty. The keyboard is requested 300 ms after
 * focus by a posted task and hidden on back and on pause. The public static methods let the
 * listener, watcher and handler objects in another package read and change this screen's state.
 */
package com.syteria.album.share.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.common.business.QZoneBusinessService;

import unnamed.EditNameClearClickListener;
import unnamed.EditNameResultHandler;
import unnamed.EditNameShowKeyboardRunnable;
import unnamed.EditNameSubmitClickListener;
import unnamed.EditNameTextWatcher;

public class QZoneShareAlbumEditName extends QZoneTitleBarActivity
{
    private static final int ALBUM_NAME_MAX_LENGTH = 30;
    public static final int EDIT_NAME = 0;
    public String albumId;
    public String albumName;
    private ImageView clearButton;
    public EditText editText;
    /**
     * These listener and handler objects are built with the activity itself, before onCreate runs,
     * so editText and the other view fields are still null at that point.
     */
    private View.OnClickListener submitListener = new EditNameSubmitClickListener(this);
    private View.OnClickListener clearListener = new EditNameClearClickListener(this);
    private Handler renameHandler = new EditNameResultHandler(this);
    /**
     * Fetched lazily by hideSoftInput and postShowKeyboard. forceShowKeyboard does nothing while
     * it is still null.
     */
    public InputMethodManager inputMethodManager;

    // ---- what the text watcher, clear button and rename result handler ask of this screen -------

    public static String getAlbumId(QZoneShareAlbumEditName activity) {
        return activity.albumId;
    }

    public static String getAlbumName(QZoneShareAlbumEditName activity) {
        return activity.albumName;
    }

    public static void setAlbumName(QZoneShareAlbumEditName activity, String albumName) {
        activity.albumName = albumName;
    }

    public static EditText getNameEditText(QZoneShareAlbumEditName activity) {
        return activity.editText;
    }

    public static void displayTip(QZoneShareAlbumEditName activity, String tip) {
        activity.showTip(tip);
    }

    public static void refreshConfirmState(QZoneShareAlbumEditName activity) {
        activity.updateSubmitState();
    }

    // Lets the listener classes outside this package show a tip.
    public static void showTip(QZoneShareAlbumEditName activity, String tip)
    {
        activity.showTip(tip);
    }

    /**
     * Returns false when no input method manager is available or editText is not the active input
     * target. Otherwise it returns the result of hiding the keyboard for editText's window.
     */
    private boolean hideSoftInput()
    {
        if (this.inputMethodManager == null)
            this.inputMethodManager = ((InputMethodManager)getSystemService("input_method"));
        if ((this.inputMethodManager != null) && (this.inputMethodManager.isActive(this.editText)))
            return this.inputMethodManager.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
        return false;
    }

    private void initViews()
    {
        setContentView(2130903999);
        setTitle(2131495280);
        setLeftButtonText(2131494725);
        // Submit starts disabled. The updateSubmitState call at the end of initViews enables it if
        // the prefilled name is not blank.
        setRightButtonEnabled(2131494797, this.submitListener, false);
        this.editText = ((EditText)findViewById(2131299876));
        this.editText.addTextChangedListener(new EditNameTextWatcher(this, 0));
        if (!TextUtils.isEmpty(this.albumName))
        {
            this.editText.setText(this.albumName);
            // The cursor goes after the last character, so typing appends. For example, a
            // 6-character name puts the selection at 6.
            this.editText.setSelection(this.albumName.length());
        }
        this.editText.requestFocus();
        this.clearButton = ((ImageView)findViewById(2131299875));
        this.clearButton.setOnClickListener(this.clearListener);
        // This runs after setText, so the prefilled name decides the first button state.
        updateSubmitState();
        focusEditText();
    }

    private void postShowKeyboard(boolean focused)
    {
        if (this.inputMethodManager == null)
            this.inputMethodManager = ((InputMethodManager)getSystemService("input_method"));
        // The keyboard request runs 300 ms later on the activity's handler. The runnable gets the
        // focus state sampled at posting time.
        getHandler().postDelayed(new EditNameShowKeyboardRunnable(this, focused), 300L);
    }

    private void readIntentExtras()
    {
        Intent intent = getIntent();
        if (intent != null)
        {
            this.albumId = intent.getStringExtra("albumId");
            this.albumName = intent.getStringExtra("albumName");
        }
    }

    private void showTip(String tip)
    {
        showToast(tip);
    }

    public void focusEditText()
    {
        if (this.editText != null)
        {
            this.editText.setFocusable(true);
            this.editText.requestFocus();
            postShowKeyboard(this.editText.isFocused());
        }
    }

    /**
     * Relies on inputMethodManager, which postShowKeyboard sets before posting. If it is still
     * null, the call is skipped.
     */
    public void forceShowKeyboard()
    {
        if ((this.inputMethodManager != null) && (this.editText != null))
            this.inputMethodManager.showSoftInput(this.editText, 2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        initViews();
    }

    @Override
    public boolean onBackClicked()
    {
        hideSoftInput();
        return super.onBackClicked();
    }

    @Override
    public void onPause()
    {
        hideSoftInput();
        super.onPause();
    }

    /**
     * Sends the raw field text, untrimmed, together with the albumId from the intent. The reply
     * goes to renameHandler.
     */
    public final void renameAlbum()
    {
        QZoneBusinessService.getInstance().getShareAlbumService().editAlbumName(this.renameHandler, this.albumId, this.editText.getText().toString());
    }

    /**
     * Enabled only when the text is non-empty after trimming. For example, "  " keeps the button
     * disabled and " a " enables it. Nothing changes while rightButton is null.
     */
    public final void updateSubmitState()
    {
        boolean enabled = false;
        if (!TextUtils.isEmpty(this.editText.getText().toString().trim()))
            enabled = true;
        if (this.rightButton != null)
            this.rightButton.setEnabled(enabled);
    }
}
