/*
 * A page for answering an album's access question, or an error page when the launch bundle says
 * access is denied. loadArguments reads the album and question data from the intent, and setupView
 * builds one of the two layouts based on contentFlag. On the question page, a watcher caps the
 * answer at MAX_ANSWER_LENGTH characters and keeps the submit button in step with the text.
 * Submitting sends the answer through QZoneAlbumService with this activity's handler. The reply
 * arrives in handleMessage, which opens the album on success or shows the server message on
 * failure. The canSubmit flag blocks a second submit while one is pending.
 */
package com.syteria.album.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.album.business.QZoneAlbumService;
import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.config.BaseConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.AlbumComponentProxy;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.ExtendLinearLayout;

import cooperation.qzone.model.MapParcelable;

import java.util.HashMap;

import mqq.app.MobileQQ;

import unnamed.AnswerDownListener;
import unnamed.AnswerClickListener;

/**
 * 回答问题页面
 */
public class QZonePersonalAlbumAnswerActivity extends QZoneTitleBarActivity {

    private ExtendLinearLayout rootLayout2;

    private TextView questionView;
    private EditText answerEditText;
    private String question;
    private String albumId;
    /**
     * Boxed Long, filled from the bundle with a default of 0 when the key is absent; it stays null
     * if the intent or bundle is missing.
     */
    private Long ownerUin;
    private String albumName;
    private int theme;

    private QZoneAlbumService albumService;
    /**
     * 为0时显示问题页面,否则显示无权限提示
     */
    private int contentFlag = 0;
    /**
     * Starts empty and is replaced only when the bundle carries a map, so the submit request
     * always gets a non-null map.
     */
    private HashMap<Integer, String> businessParams = new HashMap<Integer, String>();
    private String errorMsg;

    private InputMethodManager inputMethodManager;

    /**
     * Set false when a submit starts; reset by dismissProgress, by onResume and when the window
     * loses focus.
     */
    private boolean canSubmit = true;
    public static final int MAX_ANSWER_LENGTH = 20;

    public QZonePersonalAlbumAnswerActivity() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean IIsWrapContent() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched before the views exist, so hideInputMethod and finish can use it later.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        loadArguments();
        setupView();
    }

    private void loadArguments() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                albumName = bundle.getString("key_album_name");
                albumId = bundle.getString("key_album_id");
                // An absent key gives 0, an absent theme gives 1, and an absent content flag gives
                // 0, which selects the question page.
                ownerUin = bundle.getLong("key_album_owner_uin", 0L);
                question = bundle.getString("key_album_qustion");
                MapParcelable bfMap = (MapParcelable) bundle.getParcelable("key_album_buis_param");
                theme = bundle.getInt("QZ_ALBUM_THEME", 1);
                if (bfMap != null && bfMap.getMap() != null) {
                    // The parcel's map is taken as it is and cast to Integer keys with String
                    // values.
                    businessParams = (HashMap<Integer, String>) bfMap.getMap();
                }
                // Any value other than 0 switches setupView to the no-access page.
                contentFlag = bundle.getInt("key_answer_page_content_flag");
                errorMsg = bundle.getString("key_answer_page_error_msg");
            }
        }
    }

    private void setupView() {
        // Only this branch creates answerEditText and albumService; on the error page both stay
        // null, and submitAnswer and updateSubmitButton check for that.
        if (contentFlag == 0) {
            albumService = QZoneAlbumService.getInstance();
            setContentView(2130904976);
            setTitle(2131564456);
            if (leftButton != null) {
                leftButton.setText(2131564724);
            }
            setRightButtonEnabled(2131564147, actionClickListener, false);
            rootLayout2 = (ExtendLinearLayout) findViewById(2131369956);
            rootLayout2.setOnDownListener(new AnswerDownListener(this));
            questionView = (TextView) findViewById(2131369958);
            if (!TextUtils.isEmpty(question)) {
                questionView.setText(question);
            }
            answerEditText = (EditText) findViewById(2131369960);
            answerEditText.addTextChangedListener(new LengthLimitWatcher());
        } else {
            setContentView(2130904937);
            LinearLayout pic_layout = (LinearLayout) findViewById(2131369757);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pic_layout.getLayoutParams();
            // Places the picture one eleventh of the way down the screen, using integer math: a
            // 1920-pixel screen gives 1920 / 11 = 174.
            layoutParams.topMargin = BaseConfig.getScreenHeight() * 1 / 11;
            pic_layout.setLayoutParams(layoutParams);
            AsyncImageView pic = (AsyncImageView) findViewById(2131367416);
            pic.setAsyncImage("http://qzonestyle.gtimg.cn/qzone/phone/n/QQ-Qzone-Android/qzone_photolist_error_pic.png");
            setTitle(2131564457);
            if (leftButton != null) {
                leftButton.setText(2131564109);
            }
            TextView noAlbum = (TextView) findViewById(2131369758);
            // A server error message, when one was passed in, replaces the default text.
            if (errorMsg == null) {
                noAlbum.setText(2131564459);
            } else {
                noAlbum.setText(errorMsg);
            }
        }
    }

    private View.OnClickListener actionClickListener = new AnswerClickListener(this);

    /**
     * These static helpers give code outside this class access to its private submit, keyboard,
     * hit-test and button methods.
     */
    public static void finishSubmit(QZonePersonalAlbumAnswerActivity ac) {
        ac.submitAnswer();
    }

    public static boolean requestHideInputMethod(QZonePersonalAlbumAnswerActivity ac) {
        return ac.hideInputMethod();
    }

    public static boolean isTouchInEditText(QZonePersonalAlbumAnswerActivity ac, MotionEvent event) {
        return ac.isInEditText(event);
    }

    /** The answer text changed: the submit button follows whether there is an answer. */
    public static void refreshSubmitButton(QZonePersonalAlbumAnswerActivity ac) {
        ac.updateSubmitButton();
    }

    /**
     * canSubmit blocks repeated taps until dismissProgress, onResume or hiding the page resets it.
     * When the network is unavailable, a toast is shown instead and the next tap is allowed at once.
     */
    private void submitAnswer() {
        if (canSubmit) {
            // The flag is cleared before the network check, so a quick second tap is ignored while
            // this one runs.
            canSubmit = false;
            if (isNetworkAvailable()) {
                if (answerEditText != null) {
                    String answerStr = answerEditText.getText().toString();
                    // The text sent here is untrimmed; the button state and the success callback
                    // both use the trimmed text.
                    if (answerStr != null && albumService != null) {
                        AlbumComponentProxy.INSTANCE
                                .getUiInterface()
                                .showProgress(QZonePersonalAlbumAnswerActivity.this);
                        albumService.submitAnswer(ownerUin, albumId, answerStr, businessParams, getHandler());
                    }
                }
            } else {
                showToast("网络不可用，请检查网络后重试");
                // With no network, nothing was sent and no reply will come to reset the flag, so
                // it is reset here.
                canSubmit = true;
            }
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Runs for every message, before the result is checked, so the spinner closes and submit
        // is allowed again even for messages that are not handled.
        dismissProgress();
        QZoneResult result = QZoneResult.unpack(msg);
        if (result == null) {
            return;
        }
        switch (msg.what) {
            // The only message code this page acts on; others just close the spinner.
            case 999964:
                if (result.getSucceed()) {
                    if (answerEditText != null) {
                        // The album opens only while the field exists, and the trimmed answer is
                        // what gets reported.
                        String answerStr = answerEditText.getText().toString().trim();
                        AlbumComponentProxy.INSTANCE
                                .getUiInterface()
                                .onAnswerSubmitted(albumId, ownerUin, answerStr);
                        jumpToAlbum();
                    }
                } else {
                    showToast(result.getMessage());
                }
                break;
        }
    }

    /**
     * Closing the spinner and re-enabling submit always happen together.
     */
    private void dismissProgress() {
        AlbumComponentProxy.INSTANCE.getUiInterface().dismiss();
        canSubmit = true;
    }

    private void jumpToAlbum() {
        // The album info is rebuilt from the launch data, with the theme as the album type and an
        // empty referrer; the answer page then finishes so Back skips it.
        BusinessAlbumInfo albumInfo = new BusinessAlbumInfo(albumId);
        albumInfo.ownerUin = ownerUin;
        albumInfo.albumType = theme;
        albumInfo.referrer = "";
        albumInfo.albumName = albumName;
        Intent intent = IntentFactory.createPersonalPhotoListIntent(this, albumInfo, 0);
        startActivity(intent);
        finish();
    }

    /** The page is set up again from its intent (question or error page). */
    private void reloadData() {
        loadArguments();
        setupView();
    }

    @Override
    public void onWindowFocusChanged(boolean visible) {
        super.onWindowFocusChanged(visible);
        // The parameter is the window focus; losing focus, for example to a dialog or another
        // activity, allows a new submit.
        if (!visible) {
            canSubmit = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        canSubmit = true;
    }

    /**
     * Limits the answer to MAX_ANSWER_LENGTH characters. It records each edit that would go over
     * the limit and rebuilds the text afterwards, keeping only as much of the new input as fits.
     */
    class LengthLimitWatcher implements TextWatcher {
        private boolean exceeded = false;
        // 字符串拼接起始位置
        private int changeStart;
        // 选中替换字符串的长度
        private int newCount;
        // 选中被替换的字符串长度
        private int oldCount;

        public LengthLimitWatcher() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence textSequence, int start, int before, int count) {
            // New length = old length − replaced + inserted. For example, 18 − 0 + 5 = 23 > 20
            // marks the edit and saves where it starts and how many characters it adds and
            // removes.
            if (textSequence.length() - before + count > MAX_ANSWER_LENGTH) {
                exceeded = true;
                changeStart = start;
                newCount = count;
                oldCount = before;
            }
        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The button is updated for every change, including the truncated rewrite below.
            updateSubmitButton();
            // The length is checked again, because an edit marked in beforeTextChanged may still
            // leave the final text within the limit.
            if (exceeded && editable.length() > MAX_ANSWER_LENGTH) {
                showToast(String.format(getString(2131564203), MAX_ANSWER_LENGTH));
                char[] truncateText = new char[MAX_ANSWER_LENGTH];
                editable.getChars(0, changeStart, truncateText, 0);
                try {
                    if (changeStart + newCount != editable.length()) {
                        // For a mid-text insert, keep as much of it as fits. Length 18 plus 5
                        // pasted at 10 gives 23, so addLength = 5 − 3 = 2: chars 0–9, two of the
                        // pasted ones, then the 8 chars after the paste give 20 in total.
                        int addLength = newCount - (editable.length() - MAX_ANSWER_LENGTH);
                        editable.getChars(changeStart, changeStart + addLength, truncateText, changeStart);
                        editable.getChars(changeStart + newCount, editable.length(), truncateText, changeStart
                                + addLength);
                    } else {
                        editable.getChars(changeStart, MAX_ANSWER_LENGTH, truncateText, changeStart);
                    }
                    // The rewrite comes back through the watcher, but at length 20 it stays within
                    // the limit, so it does not truncate again.
                    editable.replace(0, editable.length(), String.valueOf(truncateText));
                } catch (Exception e) {
                    // If a copy index goes out of range, the text is left at its over-long length.
                    e.printStackTrace();
                }
            }
        }
    }

    private void updateSubmitButton() {
        boolean enable = false;
        if (answerEditText != null) {
            // Whitespace-only answers count as empty and keep the button disabled.
            String title = answerEditText.getText().toString().trim();
            enable = !TextUtils.isEmpty(title);
        }
        if (rightButton != null) {
            rightButton.setEnabled(enable);
        }
    }

    /**
     * Hides the input method.
     *
     * @return true if the input method is shown and hidden, false otherwise.
     */
    private boolean hideInputMethod() {
        // Short-circuits: without a manager, or when the answer field is not the active input
        // target, nothing is hidden and false is returned.
        return (inputMethodManager != null
                && inputMethodManager.isActive(answerEditText) // We need to check w/ the view as well.
                && inputMethodManager.hideSoftInputFromWindow(answerEditText.getWindowToken(), 0));
    }

    private boolean isInEditText(MotionEvent event) {
        boolean Check = false;
        if (answerEditText != null) {
            int x, y;
            // 触屏位置
            x = (int) event.getX();
            // The title bar height and content top are added to the touch y so it can be compared
            // with the field's rectangle from getViewScreenRect.
            y = (int) (event.getY() + getTitleBarHeight() + getContentTop());
            // 输入框所占屏幕的区域
            Rect frame = null;
            if (answerEditText != null) {
                frame = getViewScreenRect(answerEditText);
            }
            if (frame != null && frame.contains(x, y)) {
                Check = true;
            }
        }
        return Check;
    }

    private Rect getViewScreenRect(View view) {
        Rect rect = null;
        if (null != view) {
            int[] xy = new int[2];
            view.getLocationInWindow(xy);
            // The rectangle is in window coordinates from getLocationInWindow, with the view's
            // current width and height.
            rect = new Rect(xy[0], xy[1], xy[0] + view.getWidth(), xy[1] + view.getHeight());
        }
        return rect;
    }

    @Override
    public void onStop() {
        super.onStop();
        AlbumComponentProxy.INSTANCE.getUiInterface().onHide();
    }

    @Override
    public void finish() {
        // The keyboard is hidden only on the question page and only when the answer field has
        // focus; the error page has no field.
        if (contentFlag == 0 && answerEditText != null && answerEditText.isFocused()) {
            inputMethodManager.hideSoftInputFromWindow(answerEditText.getWindowToken(), 0);
        }
        super.finish();
    }
}
