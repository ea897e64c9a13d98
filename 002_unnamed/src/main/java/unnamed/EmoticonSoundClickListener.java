/*
 * Plays the sound of a picture emoticon in chat history when its image is clicked. The sound path
 * is built from the emoticon's package id and item id. Playback goes through a player object
 * stored on the chat, which is created on first use and then shared by later clicks.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.tencent.mobileqq.activity.ChatHistoryForC2C;
import com.tencent.mobileqq.emosm.EmosmUtils;
import com.tencent.mobileqq.emoticonview.PicEmoticonInfo;

public class EmoticonSoundClickListener implements View.OnClickListener
{
  final ChatHistoryForC2C.ChatHistoryAdapter adapter;
  final PicEmoticonInfo emoticonInfo;
  
  public EmoticonSoundClickListener(ChatHistoryForC2C.ChatHistoryAdapter paramChatHistoryAdapter, PicEmoticonInfo paramPicEmoticonInfo)
  {
    adapter = paramChatHistoryAdapter;
    emoticonInfo = paramPicEmoticonInfo;
  }
  
  @Override
  public void onClick(View view)
  {
    // Only ImageView clicks play a sound; instanceof is also false for null.
    if ((view == null) || (!(view instanceof ImageView))) {
      return;
    }
    View parent = (View)view.getParent();
    Object tag = view.getTag();
    String soundPath = EmosmUtils.getEmoticonSoundPath(emoticonInfo.detail.epId, emoticonInfo.detail.eId);
    // The player is created lazily and kept on the chat, so every later click reuses it.
    if (adapter.chat.pttHistoryInfo == null) {
      adapter.chat.pttHistoryInfo = new ChatHistoryForC2C.PlayingPttHistoryInfo(adapter.chat);
    }
    adapter.chat.pttHistoryInfo.play(1, parent, tag, soundPath);
  }
}
