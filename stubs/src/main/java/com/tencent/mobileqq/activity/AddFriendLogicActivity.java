// Stand-in for the host messenger app's "add friend" screen.
package com.tencent.mobileqq.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Sends a friend request to the uin it is started with. The stand-in host has no server to send
 * the request to, so the screen shows the request and returns RESULT_CANCELED when left.
 */
public class AddFriendLogicActivity extends Activity {
    private static final String EXTRA_UIN_TYPE = "uin_type";
    private static final String EXTRA_UIN = "uin";
    private static final String EXTRA_NICK = "nick_name";
    private static final String EXTRA_SOURCE_ID = "source_id";
    private static final String EXTRA_SUB_SOURCE_ID = "sub_source_id";
    private static final String EXTRA_MSG = "msg";
    private static final String EXTRA_EXTRA = "extra";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_REMARK = "remark";
    private static final String EXTRA_GROUP_NAME = "group_name";

    /**
     * The intent that opens this screen for one request.
     *
     * @param uinType     kind of the uin (1: a user)
     * @param uin         who to add
     * @param nick        their nick, may be empty
     * @param sourceId    where the request comes from
     * @param subSourceId finer source
     */
    public static Intent createAddFriendIntent(Context context, int uinType, String uin, String nick, int sourceId,
            int subSourceId, String msg, String extra, String title, String remark, String groupName) {
        Intent intent = new Intent(context, AddFriendLogicActivity.class);
        intent.putExtra(EXTRA_UIN_TYPE, uinType);
        intent.putExtra(EXTRA_UIN, uin);
        intent.putExtra(EXTRA_NICK, nick);
        intent.putExtra(EXTRA_SOURCE_ID, sourceId);
        intent.putExtra(EXTRA_SUB_SOURCE_ID, subSourceId);
        intent.putExtra(EXTRA_MSG, msg);
        intent.putExtra(EXTRA_EXTRA, extra);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_REMARK, remark);
        intent.putExtra(EXTRA_GROUP_NAME, groupName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        StandInScreen.show(this, "Add friend");
    }
}
