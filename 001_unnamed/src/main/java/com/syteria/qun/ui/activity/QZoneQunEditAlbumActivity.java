/*
 * Screen that creates a group album or edits and deletes an existing one, with the mode taken from
 * an intent extra. readIntentExtras fills the mode, ids and preset text, and initViews then binds
 * the fields, listeners and title from them. Submit goes through submitByMode to createAlbum or
 * editAlbum, and delete goes through a confirm dialog to deleteAlbum. Each request passes
 * getHandler(), so its reply comes back to handleMessage keyed by msg.what, which toasts and
 * either finishes with a result or re-enables submit. The tip dialog and canSubmit are shared:
 * createAlbum clears the flag, and dismissTip resets it on every reply.
 */
package com.syteria.qun.ui.activity;

import NS_MOBILE_QUN.Album;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.qun.business.service.QZoneQunAlbumService;
import com.syteria.util.ToastUtil;
import com.syteria.widget.ExtendLinearLayout;
import com.syteria.widget.util.DialogUtils;
import com.syteria.widget.util.DialogUtils.LoadingDialog;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.QQCustomDialog;

import unnamed.QunEditTouchListener;
import unnamed.NameFocusListener;
import unnamed.QunEditSecondFocusListener;
import unnamed.QunEditAlbumClickListener;
import unnamed.ClearClickListener;
import unnamed.QunEditOpenClickListener;
import unnamed.NegativeClickListener;
import unnamed.PositiveClickListener;
import unnamed.DismissDialogCancelListener;
import unnamed.InputTextWatcher;
import android.app.Activity;

/**
 * The listener classes get this activity and reach its private fields and methods only through the
 * static access methods below.
 */
public class QZoneQunEditAlbumActivity extends QZoneTitleBarActivity {
    /**
     * readIntentExtras reads these keys as literal strings of the same value, so a change here
     * must be matched there.
     */
    public static final String KEY_ALBUM_DESC = "QZoneTroopAlbumNewAlbumActivity.key_album_desc";
    public static final String KEY_ALBUM_ID = "QZoneTroopAlbumNewAlbumActivity.key_album_id";
    public static final String KEY_ALBUM_NAME = "QZoneTroopAlbumNewAlbumActivity.key_album_name";
    public static final String KEY_NEED_TO_PHOTOLIST = "QZoneTroopAlbumNewAlbumActivity.key_need_to_photolist";
    public static final String KEY_TYPE_SRC = "QZoneTroopAlbumNewAlbumActivity.key_type_src";
    /**
     * mode holds one of these values, but the switches below test the literals 0 and 1 directly.
     * TYPE_EDIT and TYPE_NEW carry the same values.
     */
    public static final int MODE_EDIT = 1;
    public static final int MODE_NEW = 0;
    private static final int MAX_NAME_LENGTH = 30;
    public static final int TYPE_EDIT = 1;
    public static final int TYPE_NEW = 0;
    private String albumDesc;
    private String albumId;
    private String albumName;
    /**
     * Blocks a second create request while one is in flight. createAlbum sets it to false and
     * dismissTip sets it back to true.
     */
    private boolean canSubmit = true;
    private Button deleteButton;
    private ImageView descClearView;
    private EditText descEditText;
    /**
     * Created lazily by deleteAlbum, reused on later deletes, and dismissed when the delete reply
     * arrives.
     */
    DialogUtils.LoadingDialog loadingDialog = null;
    /**
     * 1 means edit and any other value takes the new-album title and labels. Only 0 and 1 submit
     * anything.
     */
    private int mode = 0;
    /**
     * After a successful create, true opens the new album's photo view, and false returns the
     * album info to the caller instead.
     */
    private boolean needToPhotoList = true;
    private ImageView nameClearView;
    private EditText nameEditText;
    private String qunId;
    private ExtendLinearLayout rootLayout;
    /**
     * Built once by showTip and reused. tipText is set at the same moment, so it is non-null
     * whenever tipDialog is.
     */
    private Dialog tipDialog = null;
    private TextView tipText = null;

    // Accessors used by the listener classes.
    public static EditText accessNameEditText(QZoneQunEditAlbumActivity activity) {
        return activity.nameEditText;
    }

    public static ImageView accessNameClearView(QZoneQunEditAlbumActivity activity) {
        return activity.nameClearView;
    }

    public static void accessShowDeleteDialog(QZoneQunEditAlbumActivity activity) {
        activity.showDeleteDialog();
    }

    public static boolean accessHideSoftInput(QZoneQunEditAlbumActivity activity) {
        return activity.hideSoftInput();
    }

    public static boolean accessIsTouchInsideViews(QZoneQunEditAlbumActivity activity, MotionEvent event) {
        return activity.isTouchInsideViews(event);
    }

    public static EditText accessDescEditText(QZoneQunEditAlbumActivity activity) {
        return activity.descEditText;
    }

    public static ImageView accessDescClearView(QZoneQunEditAlbumActivity activity) {
        return activity.descClearView;
    }

    public static void accessSubmitByMode(QZoneQunEditAlbumActivity activity) {
        activity.submitByMode();
    }

    public static void accessUpdateSubmitEnabled(QZoneQunEditAlbumActivity activity) {
        activity.updateSubmitEnabled();
    }

    public static void accessDeleteAlbum(QZoneQunEditAlbumActivity activity) {
        activity.deleteAlbum();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // readIntentExtras must run before initViews, because initViews and initTitle read mode,
        // albumName and albumDesc.
        super.onCreate(savedInstanceState);
        setContentView(2130904325);
        readIntentExtras();
        initViews();
    }

    private void initViews() {
        initTitle();
        this.rootLayout = (ExtendLinearLayout) findViewById(2131301777);
        this.rootLayout.setOnDownListener(new QunEditTouchListener(this));
        this.nameEditText = (EditText) findViewById(2131301780);
        // One watcher class serves both fields, told apart by its second argument: 0 for the name
        // field and 1 for the description field.
        this.nameEditText.addTextChangedListener(new InputTextWatcher(this, 0));
        this.nameEditText.setOnFocusChangeListener(new NameFocusListener(this));
        this.descEditText = (EditText) findViewById(2131301783);
        this.descEditText.addTextChangedListener(new InputTextWatcher(this, 1));
        this.descEditText.setOnFocusChangeListener(new QunEditSecondFocusListener(this));
        this.deleteButton = (Button) findViewById(2131301458);
        // Edit mode fills in the current name and description and offers delete. Empty strings are
        // left out, so the fields keep their layout defaults.
        if (this.mode == 1) {
            if (!TextUtils.isEmpty(this.albumName)) {
                this.nameEditText.setText(this.albumName);
            }
            if (!TextUtils.isEmpty(this.albumDesc)) {
                this.descEditText.setText(this.albumDesc);
            }
            this.deleteButton.setVisibility(View.VISIBLE);
            this.deleteButton.setOnClickListener(new QunEditAlbumClickListener(this));
        } else {
            this.deleteButton.setVisibility(View.GONE);
        }
        // A single listener instance is shared by both clear buttons.
        ClearClickListener clearClickListener = new ClearClickListener(this);
        this.nameClearView = (ImageView) findViewById(2131301779);
        this.nameClearView.setOnClickListener(clearClickListener);
        this.descClearView = (ImageView) findViewById(2131301782);
        this.descClearView.setOnClickListener(clearClickListener);
        // Runs after the prefill, so an edit with an existing name starts with submit enabled,
        // while a new album starts disabled until a name is typed.
        updateSubmitEnabled();
        setInputModeResize();
    }

    private void initTitle() {
        setTitle(getAlbumTitleText());
        leftButton.setText(getActionLabel());
        // The right button starts disabled and runs QunEditOpenClickListener. Its label depends on
        // mode.
        setRightButtonEnabled(getLoadingTextRes(), new QunEditOpenClickListener(this), false);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Runs on every message, including unhandled codes, so the tip closes and canSubmit is
        // reset before the result is looked at.
        dismissTip();
        if (msg != null) {
            QZoneResult result = QZoneResult.fromMessage(msg);
            if (result != null) {
                switch (msg.what) {
                    // Reply to createAlbum.
                    case 999998:
                        if (result.isSuccess()) {
                            showToast(2131365199);
                            if (this.needToPhotoList) {
                                String albumId2 = result.getBundle().getString("key_id");
                                // If the reply has no album id, the screen stays open after the
                                // success toast and nothing more happens.
                                if (!TextUtils.isEmpty(albumId2)) {
                                    startActivity(IntentFactory.createTroopAlbumViewPhotoIntent(this, 0, this.qunId, albumId2, this.albumName, "", LoginData.getInstance().getUinLong()));
                                    finish();
                                }
                                break;
                            } else {
                                // Returns the new album to the caller as a BusinessAlbumInfo with
                                // type 0 and the submitted name, under "key_selected_albuminfo".
                                this.albumId = result.getBundle().getString("key_id");
                                BusinessAlbumInfo info = BusinessAlbumInfo.fromAlbumId(this.albumId);
                                info.albumType = 0;
                                info.albumName = this.albumName;
                                Intent intent = new Intent();
                                intent.putExtra("key_selected_albuminfo", info);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                                break;
                            }
                        } else if (!TextUtils.isEmpty(result.getFailReason())) {
                            showToast(result.getFailReason());
                        } else {
                            showToast(2131365200);
                        }
                        // Reached only on failure, because each success path breaks out after
                        // finish(), so the user can try again.
                        updateSubmitEnabled();
                        return;
                    // Reply to deleteAlbum. On success the caller gets RESULT_OK with "edit_type"
                    // set to "deleteAlbum".
                    case 999909:
                        if (!(this.loadingDialog == null || !this.loadingDialog.isShowing() || this.loadingDialog == null)) {
                            this.loadingDialog.dismiss();
                        }
                        if (result != null) {
                            if (result.isSuccess()) {
                                showToast(2131365333);
                                Intent intent2 = new Intent();
                                intent2.putExtra("edit_type", "deleteAlbum");
                                setResult(Activity.RESULT_OK, intent2);
                                finish();
                                break;
                            } else if (!TextUtils.isEmpty(result.getFailReason())) {
                                showToast(result.getFailReason());
                                break;
                            } else {
                                showToast(2131365334);
                                break;
                            }
                        }
                        break;
                    // Reply to editAlbum. Success returns RESULT_OK with no data, and failure
                    // toasts and re-enables submit.
                    case 1000025:
                        if (result.isSuccess()) {
                            showToast(2131365317);
                            setResult(Activity.RESULT_OK);
                            finish();
                            break;
                        } else if (!TextUtils.isEmpty(result.getFailReason())) {
                            showToast(result.getFailReason());
                        } else {
                            showToast(2131365318);
                        }
                        updateSubmitEnabled();
                        return;
                    // Other codes are ignored, though the tip has already been dismissed above.
                    default:
                        return;
                }
            }
        }
    }

    /**
     * Null extras become "", so later code never gets a null from here. The album id, name and
     * description are read only in edit mode. In new mode they stay null until createAlbum copies
     * the typed text. An unexpected mode such as 2 shows the new-album title, hides delete, and
     * makes submit do nothing.
     */
    private void readIntentExtras() {
        Intent data = getIntent();
        if (data != null) {
            this.mode = data.getIntExtra("QZoneTroopAlbumNewAlbumActivity.key_type_src", 0);
            this.qunId = data.getStringExtra("key_qun_id");
            if (this.qunId == null) {
                this.qunId = "";
            }
            this.needToPhotoList = data.getBooleanExtra("QZoneTroopAlbumNewAlbumActivity.key_need_to_photolist", true);
            if (this.mode == 1) {
                this.albumId = data.getStringExtra("QZoneTroopAlbumNewAlbumActivity.key_album_id");
                if (this.albumId == null) {
                    this.albumId = "";
                }
                this.albumName = data.getStringExtra("QZoneTroopAlbumNewAlbumActivity.key_album_name");
                if (this.albumName == null) {
                    this.albumName = "";
                }
                this.albumDesc = data.getStringExtra("QZoneTroopAlbumNewAlbumActivity.key_album_desc");
                if (this.albumDesc == null) {
                    this.albumDesc = "";
                }
            }
        }
    }

    /** Tells the user nothing was sent: there is no network. */
    private void showNoNetworkTip() {
        showToastRes(com.syteria.R.string.network_error);
    }

    private void createAlbum() {
        // Without a network the tip is shown and nothing is sent. While canSubmit is false, a
        // repeated tap is ignored.
        if (!isNetworkAvailable()) {
            showNoNetworkTip();
        } else if (this.canSubmit) {
            this.canSubmit = false;
            // The typed text is copied into the fields because handleMessage later uses albumName
            // for the photo view and the returned album info.
            this.albumName = this.nameEditText.getText().toString();
            this.albumDesc = this.descEditText.getText().toString();
            Album album = new Album();
            album.qunid = this.qunId;
            album.name = this.albumName;
            album.desc = this.albumDesc;
            // The trailing argument forwards the caller's "refer" extra, which may be null. The
            // reply reaches handleMessage under code 999998.
            QZoneQunAlbumService.getInstance().createAlbum(getHandler(), this.qunId, album, null, getIntent().getStringExtra("refer"));
            showTip(getString(2131365196));
        }
    }

    private void updateSubmitEnabled() {
        // Trims before testing, so a name of only spaces such as "   " keeps submit disabled.
        // Length is the only check made here.
        boolean enabled = this.nameEditText.getText().toString().trim().length() > 0;
        if (this.rightButton != null) {
            this.rightButton.setEnabled(enabled);
        }
    }

    private void setInputModeResize() {
        getWindow().setSoftInputMode(2);
    }

    private void showTip(String message) {
        // Does nothing while the tip is already showing, so the first message stays on screen.
        if (this.tipDialog == null || !this.tipDialog.isShowing()) {
            if (this.tipDialog == null) {
                this.tipDialog = new Dialog(this, 2131558659);
                this.tipDialog.setContentView(2130904285);
                this.tipText = (TextView) this.tipDialog.findViewById(2131296606);
                this.tipDialog.findViewById(2131296605).setVisibility(View.VISIBLE);
                this.tipDialog.findViewById(2131301656).setVisibility(View.GONE);
            }
            this.tipText.setText(message);
            this.tipDialog.show();
        }
    }

    private void dismissTip() {
        // Any exception from dismiss is printed and swallowed, and canSubmit is reset either way.
        try {
            if (this.tipDialog != null) {
                this.tipDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.canSubmit = true;
    }

    private boolean hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
        if (imm == null) {
            return false;
        }
        // Tries the name field first and then the description field. It returns true as soon as
        // one of them hides the keyboard, and false if neither is active or neither hides.
        if (imm.isActive(this.nameEditText) && imm.hideSoftInputFromWindow(this.nameEditText.getWindowToken(), 0)) {
            return true;
        }
        if (!imm.isActive(this.descEditText) || !imm.hideSoftInputFromWindow(this.descEditText.getWindowToken(), 0)) {
            return false;
        }
        return true;
    }

    // Whether the touch falls on one of the input fields or their clear buttons.
    private boolean isTouchInsideViews(MotionEvent event) {
        if (this.nameEditText == null && this.descEditText == null && this.nameClearView == null && this.descClearView == null) {
            return false;
        }
        int x = (int) event.getX();
        // x is used as is, while y is shifted by the title bar and status bar heights before it is
        // tested against window-based rects. Example: a touch at y=50 with a title bar of 96 and a
        // status bar of 48 is tested at 194.
        int y = (int) (event.getY() + getTitleBarHeight() + statusBarHeight);
        Rect rect = null;
        if (this.nameEditText != null) {
            rect = getViewRect(this.nameEditText);
        }
        // rect keeps its previous value when a view is null, so that case repeats the prior test
        // rather than skipping it.
        if (rect != null && rect.contains(x, y)) {
            return true;
        }
        if (this.descEditText != null) {
            rect = getViewRect(this.descEditText);
        }
        if (rect != null && rect.contains(x, y)) {
            return true;
        }
        if (this.nameClearView != null) {
            rect = getViewRect(this.nameClearView);
        }
        if (rect != null && rect.contains(x, y)) {
            return true;
        }
        if (this.descClearView != null) {
            rect = getViewRect(this.descClearView);
        }
        if (rect == null || !rect.contains(x, y)) {
            return false;
        }
        return true;
    }

    /**
     * Builds the view's bounds in window coordinates from its position and size. Example: a view
     * at (20, 300) sized 600×80 gives Rect(20, 300, 620, 380).
     */
    private Rect getViewRect(View view) {
        if (view == null) {
            return null;
        }
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        return new Rect(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
    }

    /**
     * Unlike createAlbum, this path does not check or clear canSubmit. The tip is shown before the
     * request, and the reply arrives under code 1000025.
     */
    private void editAlbum() {
        if (!isNetworkAvailable()) {
            showNoNetworkTip();
            return;
        }
        this.albumName = this.nameEditText.getText().toString();
        this.albumDesc = this.descEditText.getText().toString();
        Album album = new Album();
        album.albumid = this.albumId;
        album.qunid = this.qunId;
        album.name = this.albumName;
        album.desc = this.albumDesc;
        showTip(getString(2131365319));
        QZoneQunAlbumService.getInstance().modifyAlbum(getHandler(), album);
    }

    private void showDeleteDialog() {
        // Confirm and cancel are handled by listeners that hold this activity. The positive
        // listener reaches deleteAlbum through accessDeleteAlbum.
        QQCustomDialog dialog = DialogUtil.createCustomDialog(this, 230);
        dialog.setTitle(2131365312);
        dialog.setMessage(2131365313).setPositiveButton(getString(2131365314), new PositiveClickListener(this))
                .setNegativeButton(getString(2131365315), new NegativeClickListener(this));
        dialog.setOnCancelListener(new DismissDialogCancelListener(this));
        dialog.show();
    }

    private void deleteAlbum() {
        // The no-network case uses its own toast here and sends nothing.
        if (!isNetworkAvailable()) {
            ToastUtil.showToast(2131365401);
            return;
        }
        if (this.loadingDialog == null) {
            this.loadingDialog = DialogUtils.createLoadingDialog(this);
        }
        this.loadingDialog.show();
        // The reply goes to getHandler(), and handleMessage processes it under code 999909.
        QZoneWriteOperationService.getInstance().deleteQunAlbum(getHandler(), this.qunId, this.albumId);
    }

    private int getLoadingTextRes() {
        // Any mode other than 1 gets the new-album text. getActionLabel and getAlbumTitleText
        // follow the same rule.
        switch (this.mode) {
            case 1:
                return 2131365316;
            default:
                return 2131365737;
        }
    }

    private String getActionLabel() {
        switch (this.mode) {
            case 1:
                return getString(2131365315);
            default:
                return getString(2131365114);
        }
    }

    private String getAlbumTitleText() {
        switch (this.mode) {
            case 1:
                return getString(2131365310);
            default:
                return getString(2131365168);
        }
    }

    /**
     * Called from the right button's listener. A mode other than 0 or 1 sends nothing.
     */
    private void submitByMode() {
        switch (this.mode) {
            case 0:
                createAlbum();
                return;
            case 1:
                editAlbum();
                return;
            default:
                return;
        }
    }

    @Override
    protected boolean onBackEvent() {
        // The keyboard is hidden before the screen is left or paused.
        hideSoftInput();
        return super.onBackEvent();
    }

    @Override
    protected void onPause() {
        hideSoftInput();
        super.onPause();
    }

/**
 * Base for a mode-specific state tied to one activity. finishWith returns RESULT_OK with the given
 * intent and closes the screen. getTitleRes gives a default title that subclasses may override,
 * and onEnter is an empty hook.
 */
public abstract static class State
{
    protected QZoneQunEditAlbumActivity activity;

    public State(QZoneQunEditAlbumActivity activity)
    {
        this.activity = activity;
    }

    public void finishWith(Intent paramIntent)
    {
        this.activity.setResult(Activity.RESULT_OK, paramIntent);
        this.activity.finish();
    }

    public int getTitleRes()
    {
        return 2131365113;
    }

    public void onEnter()
    {
    }
}
}
