/*
 * Shows a form where the viewer writes a short request to see an account's space. onCreate reads
 * the account number, nickname and entry type from the launching intent's extras. It then inflates
 * the layout, fills the account, nickname and avatar views, and turns on the title bar's right
 * button. The edit box and the left and right title buttons each get a listener object built from
 * this activity. The static accessors below expose the edit box, account number, input method
 * manager and request text to other classes.
 */
package com.syteria.homepage.ui.activity;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.friend.business.model.Friend;
import com.syteria.homepage.business.service.QZoneUserHomeEntryLogic;
import com.syteria.widget.AvatarImageView;

import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.ApplyAccessCancelListener;
import unnamed.ApplyAccessSubmitListener;
import unnamed.ApplyAccessTextWatcher;
import com.syteria.R;

/**
 * 申请查看空间内容
 */
public class ApplyAccessActivity extends QZoneTitleBarActivity implements View.OnClickListener {
    private EditText contentEdit;
    private AvatarImageView avatarView;
    private Long uin;
    private int entryType;
    private String nickName;
    private String ownerNickName;
    private static final int DEFAULT_FLAG = 1;
    public static final String KEY_APPLY_UIN = "access_apply_uin";
    public static final String KEY_APPLY_NICK_NAME = "access_apply_nick_name";
    public static final String KEY_APPLY_AVATAR_IMAGE_URL = "access_apply_avatar_image_url";
    public static final String KEY_APPLY_CONTENT = "apply_content";
    private List<Friend> friends = new ArrayList();
    static final int MAX_LENGTH = 30;
    private String applyContent;
    private InputMethodManager inputMethodManager;
    private View.OnClickListener submitListener = new ApplyAccessSubmitListener(this);
    private View.OnClickListener cancelListener = new ApplyAccessCancelListener(this);
    
    private TextWatcher textWatcher = new ApplyAccessTextWatcher(this);

    public ApplyAccessActivity() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Each static accessor takes the activity as a parameter so code outside the class can read or
     * write its private fields; inputMethodManager stays null until onCreate has finished.
     */
    public static InputMethodManager getInputMethodManager(ApplyAccessActivity activity) {
        return activity.inputMethodManager;
    }

    public static EditText getContentEdit(ApplyAccessActivity activity) {
        return activity.contentEdit;
    }

    public static Long getUin(ApplyAccessActivity activity) {
        return activity.uin;
    }

    public static String getApplyContent(ApplyAccessActivity activity) {
        return activity.applyContent;
    }

    /**
     * Stores the text on the activity and hands the same string back, so a caller can assign and
     * use it in one expression.
     */
    public static String setApplyContent(ApplyAccessActivity activity, String applyContent) {
        activity.applyContent = applyContent;
        return applyContent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initViews, which reads uin, nickName and entryType when filling the
        // header views.
        readIntentExtras();
        initViews();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }
    
    private void initViews() {
        setContentView(R.layout.activity_apply_access_layout);
        contentEdit = (EditText) findViewById(R.id.apply_container);
        contentEdit.setVisibility(View.VISIBLE);
        contentEdit.addTextChangedListener(textWatcher);
        TextView uinText = (TextView) findViewById(R.id.account_text);
        // The entry type decides whether the account number is shown; when hidden the view is
        // GONE, so it takes no space in the layout.
        if (!QZoneUserHomeEntryLogic.shouldHideUin(entryType)){
        	// uin is not null here because getLong returns 0 when the key is absent, and that
        	// primitive is boxed into the field.
        	uinText.setText(uin.toString());
            uinText.setVisibility(View.VISIBLE);
        } else{
        	uinText.setVisibility(View.GONE);
        }
        TextView nickText = (TextView) findViewById(R.id.nick_name);
        nickText.setText(nickName);
        avatarView = (AvatarImageView) findViewById(R.id.avatar);
        String avatarUrl = getIntent().getExtras().getString(KEY_APPLY_AVATAR_IMAGE_URL);
        avatarView.loadAvatar(uin);
        
        //Header
        rightButton.setText("提交");
        rightButton.setVisibility(View.VISIBLE);
        setTitle("申请访问");
        // The left button goes to the cancel listener and the right one to the submit listener;
        // both were created at field initialisation with this activity.
        leftButton.setOnClickListener(cancelListener);
        rightButton.setOnClickListener(submitListener);
    }

    /**
     * Requires the launching intent to carry extras; the nickname and entry type are read with
     * literal keys rather than the KEY_ constants.
     */
    private void readIntentExtras() {
        uin = getIntent().getExtras().getLong(KEY_APPLY_UIN);
        nickName = getIntent().getExtras().getString(KEY_APPLY_NICK_NAME);
        ownerNickName = getIntent().getExtras().getString("nick_name");
        entryType = getIntent().getExtras().getInt("qzone_entry");
    }
    
    @Override
    public void onClick(View v) {
    }
}
