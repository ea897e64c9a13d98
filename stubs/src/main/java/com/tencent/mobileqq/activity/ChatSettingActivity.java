// Stand-in for the host messenger app's settings screen of a one-to-one chat.
package com.tencent.mobileqq.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.mobileqq.activity.specialcare.QvipSpecialCareManager;
import com.tencent.mobileqq.activity.specialcare.QvipSpecialSoundManager;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.FriendListHandler;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.Friends;
import com.tencent.mobileqq.model.FriendManager;
import com.tencent.mobileqq.richstatus.RichStatus;
import com.tencent.mobileqq.widget.FormSimpleItem;
import com.tencent.mobileqq.widget.QQProgressDialog;
import com.tencent.mobileqq.widget.QQToast;

/**
 * Settings of the chat with one person: who it is (nick, remark, signature), the special sound of
 * their messages, whether they are blocked, and deleting them as a friend.
 * <p>
 * Started with "uin" (the person), "uintype" (chat type: 0 friend, 1001/1006 temporary chats),
 * "troop_uin" (the group of a temporary chat), "peer_uin" (the uin blocking applies to; the person
 * by default) and "uinname" (nick). The helpers of the screen reach its state through the static
 * accessors.
 */
public class ChatSettingActivity extends BaseActivity {
    private static final String TAG = "ChatSettingActivity";
    /** Message of {@link #handler}: obj is the signature to show. */
    static final int MSG_SIGNATURE = 18;

    /** Loads the names of the special sounds. */
    public QvipSpecialSoundManager specialSoundManager;
    /** The person as a friend, or null when they are not one. */
    public Friends friendData;
    /** The person's rich status (signature and icon), or null. */
    public RichStatus statusIcon;
    /** UI handler of the screen. */
    public Handler handler;

    private String uin;
    private String peerUin;
    private String groupCode;
    private int chatType;
    private String nickname;
    private String remark;
    private boolean isFriend;
    private boolean shielded;
    private boolean processing;
    private Dialog dialog;
    private QQProgressDialog loadingDialog;

    private View rootView;
    private TextView nameView;
    private TextView signatureView;
    private FormSimpleItem specialSoundItem;
    private FormSimpleItem shieldItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uin = getIntent().getStringExtra("uin");
        chatType = getIntent().getIntExtra("uintype", 0);
        groupCode = getIntent().getStringExtra("troop_uin");
        peerUin = getIntent().getStringExtra("peer_uin");
        if (TextUtils.isEmpty(peerUin)) {
            peerUin = uin;
        }
        nickname = getIntent().getStringExtra("uinname");
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == MSG_SIGNATURE) {
                    updateSignature(ChatSettingActivity.this, (String) msg.obj);
                    return true;
                }
                return false;
            }
        });
        specialSoundManager = new QvipSpecialSoundManager();
        buildViews();
        refreshGroupInfo(this);
        showLoading();
        specialSoundManager.loadSpecialSoundConfig(new QvipSpecialSoundManager.CallBack() {
            @Override
            public void onSpecialSoundLoaded(boolean success) {
                specialSoundItem.setRightText(success ? specialSoundManager.getSoundConfigName(
                        QvipSpecialCareManager.getSoundConfig(uin, app)) : "");
                dismissLoading(ChatSettingActivity.this);
            }
        });
    }

    private void buildViews() {
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        nameView = new TextView(this);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemClick(ChatSettingActivity.this);
            }
        });
        signatureView = new TextView(this);
        specialSoundItem = new FormSimpleItem(this);
        specialSoundItem.setLeftText("Special sound");
        shieldItem = new FormSimpleItem(this);
        shieldItem.setLeftText("Blocked");
        Button delete = new Button(this);
        delete.setText("Delete friend");
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDeleteFriend();
            }
        });
        layout.addView(nameView);
        layout.addView(signatureView);
        layout.addView(specialSoundItem);
        layout.addView(shieldItem);
        layout.addView(delete);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(layout);
        setContentView(scroll);
        rootView = scroll;
    }

    private void confirmDeleteFriend() {
        dismissDialog();
        dialog = new AlertDialog.Builder(this)
                .setMessage("Delete " + displayName() + " from your friends?")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        FriendListHandler friends = (FriendListHandler) app.getBusinessHandler(
                                QQAppInterface.FRIEND_LIST_HANDLER);
                        if (friends != null) {
                            friends.deleteFriend(uin, (byte) 2);
                        }
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new QQProgressDialog(this);
        }
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    private String displayName() {
        if (!TextUtils.isEmpty(remark)) {
            return remark;
        }
        if (!TextUtils.isEmpty(nickname)) {
            return nickname;
        }
        return uin == null ? "" : uin;
    }

    // ---- accessors for the screen's helpers ----

    public static String getTag(ChatSettingActivity activity) {
        return TAG;
    }

    public static String getUin(ChatSettingActivity activity) {
        return activity.uin;
    }

    public static String getPeerUin(ChatSettingActivity activity) {
        return activity.peerUin;
    }

    public static String getGroupCode(ChatSettingActivity activity) {
        return activity.groupCode;
    }

    public static int getChatType(ChatSettingActivity activity) {
        return activity.chatType;
    }

    public static String getRemark(ChatSettingActivity activity) {
        return activity.remark;
    }

    public static void setRemark(ChatSettingActivity activity, String remark) {
        activity.remark = remark;
        refreshUi(activity);
    }

    public static void setNickname(ChatSettingActivity activity, String nickname) {
        activity.nickname = nickname;
    }

    /** Whether the person counts as a friend (temporary chats: whether their group is known). */
    public static void setFriendFlag(ChatSettingActivity activity, boolean isFriend) {
        activity.isFriend = isFriend;
    }

    public static void setShieldState(ChatSettingActivity activity, boolean shielded) {
        activity.shielded = shielded;
    }

    /** Whether a block or unblock request is under way. */
    public static boolean isProcessing(ChatSettingActivity activity) {
        return activity.processing;
    }

    public static void setProcessing(ChatSettingActivity activity, boolean processing) {
        activity.processing = processing;
    }

    /** Closes the progress dialog of a request. */
    public static void stopLoading(ChatSettingActivity activity) {
        dismissLoading(activity);
    }

    /** Closes the progress dialog (shown while the special sounds load). */
    public static void dismissLoading(ChatSettingActivity activity) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    /** The confirmation dialog that is up, or null. */
    public static Dialog getDialog(ChatSettingActivity activity) {
        return activity.dialog;
    }

    public static View getRootView(ChatSettingActivity activity) {
        return activity.rootView;
    }

    public static FormSimpleItem getSpecialSoundItem(ChatSettingActivity activity) {
        return activity.specialSoundItem;
    }

    /** Shows a toast of type {@code type} (QQToast.ICON_*) with the string {@code resId}. */
    public static void showToast(ChatSettingActivity activity, int resId, int type) {
        QQToast.makeText(activity, type, activity.getString(resId), 0).show(activity.getTitleBarHeight());
    }

    /** A tap on the person's entry opens their profile card. */
    public static void handleItemClick(ChatSettingActivity activity) {
        if (!TextUtils.isEmpty(activity.uin)) {
            ProfileActivity.openProfileCard(activity, new ProfileActivity.AllInOne(activity.uin, 1));
        }
    }

    /** Shows the state held by the screen: name, friendship, block state. */
    public static void refreshUi(ChatSettingActivity activity) {
        if (activity.nameView == null) {
            return;
        }
        activity.nameView.setText(activity.displayName());
        activity.shieldItem.setRightText(activity.shielded ? "On" : "Off");
        activity.shieldItem.setVisibility(activity.isFriend || activity.chatType != 0 ? View.VISIBLE : View.GONE);
    }

    /** Reads the person's friend data and remark again from the friend list, then refreshes. */
    public static void refreshGroupInfo(ChatSettingActivity activity) {
        FriendManager friends = activity.app == null ? null
                : (FriendManager) activity.app.getManager(QQAppInterface.FRIEND_MANAGER);
        if (friends != null && !TextUtils.isEmpty(activity.uin)) {
            activity.friendData = friends.findFriend(activity.uin);
            activity.isFriend = activity.friendData != null;
            String remark = friends.getFriendRemark(activity.uin);
            if (!TextUtils.isEmpty(remark)) {
                activity.remark = remark;
            }
            if (activity.friendData != null && TextUtils.isEmpty(activity.nickname)) {
                activity.nickname = activity.friendData.name;
            }
        }
        refreshUi(activity);
    }

    /** The rich status known for {@code uin}: the person's, or null for anyone else. */
    public static RichStatus getRichStatus(ChatSettingActivity activity, String uin) {
        return uin != null && uin.equals(activity.uin) ? activity.statusIcon : null;
    }

    /** Shows {@code status} as the person's signature. */
    public static void applyRichStatus(ChatSettingActivity activity, RichStatus status, Friends friend) {
        activity.statusIcon = status;
        updateSignature(activity, status == null ? null : status.plainText);
    }

    /** Shows {@code signature} under the name (nothing when empty). */
    public static void updateSignature(ChatSettingActivity activity, String signature) {
        if (activity.signatureView == null) {
            return;
        }
        activity.signatureView.setText(signature);
        activity.signatureView.setVisibility(TextUtils.isEmpty(signature) ? View.GONE : View.VISIBLE);
    }

    /**
     * Writes the signature of {@code uin} known to the screen into {@code out}; returns its length
     * (0: none known, {@code out} unchanged).
     */
    public static int sendSignature(ChatSettingActivity activity, String uin, int chatType, StringBuilder out) {
        RichStatus status = getRichStatus(activity, uin);
        if (status == null || TextUtils.isEmpty(status.plainText) || out == null) {
            return 0;
        }
        out.append(status.plainText);
        return status.plainText.length();
    }
}
