/*
 * Refreshes the chat settings activity it was built with after a profile card download finishes. A
 * result is used only when it succeeded and carries a Card. For a chat of type 0 whose uin matches
 * the card, a non-empty friend remark that differs from the current one is copied into the
 * activity. Separately, when friend data is present and the uin matches, the rich status for that
 * uin is applied again.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.mobileqq.activity.ChatSettingActivity;
import com.tencent.mobileqq.app.CardObserver;
import com.tencent.mobileqq.data.Card;
import com.tencent.mobileqq.model.FriendManager;

public class CardDownloadObserver
  extends CardObserver
{
  final ChatSettingActivity activity;
  
  public CardDownloadObserver(ChatSettingActivity paramChatSettingActivity)
  {
    activity = paramChatSettingActivity;
  }
  
  protected void onCardDownload(boolean success, Object data)
  {
    Card card;
    // Any payload that is not a Card leaves card null, so the whole update below is skipped.
    if ((data instanceof Card)) {
      card = (Card)data;
    } else {
      card = null;
    }
    if ((success) && (card != null))
    {
      if ((ChatSettingActivity.getChatType(activity) == 0) && (ChatSettingActivity.getUin(activity).equals(card.uin)))
      {
        String remark = ((FriendManager)activity.app.getManager(8)).getFriendRemark(ChatSettingActivity.getUin(activity));
        // An empty remark, or one equal to the remark already held, is not written back.
        if ((!TextUtils.isEmpty(remark)) && (!remark.equals(ChatSettingActivity.getRemark(activity)))) {
          ChatSettingActivity.setRemark(activity, remark);
        }
      }
      // This check is independent of the chat-type check above; it needs friend data plus a
      // non-empty uin equal to the card's uin.
      if ((activity.friendData != null) && (!TextUtils.isEmpty(ChatSettingActivity.getUin(activity))) && (ChatSettingActivity.getUin(activity).equals(card.uin))) {
        ChatSettingActivity.applyRichStatus(activity, ChatSettingActivity.getRichStatus(activity, ChatSettingActivity.getUin(activity)), activity.friendData);
      }
    }
  }
}
