/*
 * Main-thread handler that applies results to the chat settings activity according to the message
 * code. Code 18 carries a signature string to display. Code 32 recomputes friend and shield state
 * and then refreshes the screen, and 33 refreshes group info. Code 16711681 carries a uin and
 * closes the screen when it equals the current uin in a chat of type 0. Any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.mobileqq.activity.ChatSettingActivity;
import com.tencent.mobileqq.data.Friends;
import com.tencent.mobileqq.managers.ShieldMsgManger;
import com.tencent.mobileqq.model.FriendManager;
import com.tencent.mobileqq.utils.ContactUtils;

public class ChatSettingHandler
  extends Handler
{
  final ChatSettingActivity activity;
  
  public ChatSettingHandler(ChatSettingActivity paramChatSettingActivity)
  {
    activity = paramChatSettingActivity;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 18: 
    {
      // The cast expects obj to be a String or null; null is passed on unchanged.
      String str = (String)msg.obj;
      ChatSettingActivity.updateSignature(activity, str);
      break;
    }
    case 32: 
      // Chat type 1001 takes the friend-list path in the else branch. Every other type reads
      // shield state from the shield manager.
      if (ChatSettingActivity.getChatType(activity) != 1001)
      {
        if (ChatSettingActivity.getChatType(activity) == 1006)
        {
          // Type 1006 also looks up a display name for the group code. An empty code or an empty
          // name clears the friend flag; otherwise the flag is set and the name becomes the
          // nickname.
          if (TextUtils.isEmpty(ChatSettingActivity.getGroupCode(activity)))
          {
            ChatSettingActivity.setFriendFlag(activity, false);
          }
          else
          {
            String str = ContactUtils.getDisplayName(activity.app, ChatSettingActivity.getGroupCode(activity));
            if (TextUtils.isEmpty(str))
            {
              ChatSettingActivity.setFriendFlag(activity, false);
            }
            else
            {
              ChatSettingActivity.setFriendFlag(activity, true);
              ChatSettingActivity.setNickname(activity, str);
            }
          }
        }
        // A null manager or an empty peer uin leaves the shield state as it was.
        ShieldMsgManger localShieldMsgManger = (ShieldMsgManger)activity.app.getManager(15);
        if ((localShieldMsgManger != null) && (!TextUtils.isEmpty(ChatSettingActivity.getPeerUin(activity)))) {
          ChatSettingActivity.setShieldState(activity, localShieldMsgManger.isShielded(ChatSettingActivity.getPeerUin(activity)));
        }
      }
      else
      {
        FriendManager localFriendManager = (FriendManager)activity.app.getManager(8);
        if (localFriendManager != null)
        {
          Friends localFriends = localFriendManager.findFriend(ChatSettingActivity.getPeerUin(activity));
          // Shield state becomes true only when the friend is found and sits in group -1002. A
          // null friend manager leaves the state untouched.
          if ((localFriends != null) && (localFriends.groupid == -1002)) {
            ChatSettingActivity.setShieldState(activity, true);
          } else {
            ChatSettingActivity.setShieldState(activity, false);
          }
        }
      }
      // This runs after either path, so the screen is redrawn for every chat type.
      ChatSettingActivity.refreshUi(activity);
      break;
    case 33: 
      ChatSettingActivity.refreshGroupInfo(activity);
      break;
    case 16711681: 
      if (ChatSettingActivity.getChatType(activity) == 0)
      {
        String str = (String)msg.obj;
        // A null uin on either side counts as no match, so the screen stays open.
        if ((ChatSettingActivity.getUin(activity) != null) && (str != null) && (ChatSettingActivity.getUin(activity).equals(str))) {
          activity.finish();
        }
      }
      break;
    default: 
      break;
    }
  }
}
