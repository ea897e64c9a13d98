/*
 * Opens a chat-history item when it is clicked, choosing the action from the action type fixed at
 * construction. Type -3000 in a chat whose istroop is 1001 decodes the url, parses it into a jump
 * action and runs it. Types -3000, -3004, -30002, -30003 and -3005 start the message's stored
 * action with its share app id and message type. Type -3001 opens an app with the raw url and the
 * session uin and vkey, and every other type opens the message as a picture.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.tencent.mobileqq.activity.ChatActivityUtils;
import com.tencent.mobileqq.activity.ChatHistoryForC2C;
import com.tencent.mobileqq.activity.ImageViewParameter;
import com.tencent.mobileqq.activity.aio.item.PicItemBuilder;
import com.tencent.mobileqq.utils.JumpAction;
import com.tencent.mobileqq.utils.JumpParser;
import com.tencent.mobileqq.utils.httputils.PkgTools;
import com.tencent.open.adapter.OpenAppClient;

public class ChatItemClickListener implements View.OnClickListener
{
  final int actionType;
  final ChatHistoryForC2C.ChatHistoryAdapter adapter;
  final ImageViewParameter imageParameter;
  final String url;
  
  public ChatItemClickListener(ChatHistoryForC2C.ChatHistoryAdapter paramChatHistoryAdapter, int paramInt, ImageViewParameter paramImageViewParameter, String paramString)
  {
    adapter = paramChatHistoryAdapter;
    actionType = paramInt;
    imageParameter = paramImageViewParameter;
    url = paramString;
  }
  
  @Override
  public void onClick(View view)
  {
    // This branch is tested first, so -3000 reaches startAction below only when istroop is not
    // 1001.
    if ((actionType == -3000) && (imageParameter.message.istroop == 1001))
    {
      String str = PkgTools.decodeUrl(url);
      JumpAction localJumpAction = JumpParser.parse(adapter.chat.app, adapter.chat, str);
      // Parsing can return null, and then the click does nothing.
      if (localJumpAction != null) {
        localJumpAction.execute();
      }
    }
    else if ((actionType == -3000) || (actionType == -3004) || (actionType == -30002) || (actionType == -30003))
    {
      ChatActivityUtils.startAction(adapter.chat, adapter.chat.app, imageParameter.message.action, imageParameter.message.shareAppID, imageParameter.message.msgtype);
    }
    else if (actionType == -3005)
    {
      // This is the same call as the branch above, so -3005 behaves like -3000 outside istroop
      // 1001.
      ChatActivityUtils.startAction(adapter.chat, adapter.chat.app, imageParameter.message.action, imageParameter.message.shareAppID, imageParameter.message.msgtype);
    }
    else if (actionType == -3001)
    {
      Bundle localBundle = new Bundle();
      // The bundle gets the raw url under schemaurl, not the decoded form used in the first
      // branch.
      localBundle.putString("schemaurl", url);
      localBundle.putString("uin", adapter.chat.app.getUin());
      localBundle.putString("vkey", adapter.chat.app.getVkey());
      OpenAppClient.openApp(adapter.chat, localBundle);
    }
    else
    {
      // This is the fallback for every action type not matched above.
      PicItemBuilder.openPicture(adapter.chat, view, imageParameter.message, ChatHistoryForC2C.getChatSource(adapter.chat));
    }
  }
}
