package unnamed;

import com.tencent.mobileqq.activity.ChatHistoryForC2C;
import com.tencent.mobileqq.data.MessageRecord;

/**
 * Keeps the message record bound to a chat history row view.
 */
public class MessageHolder
{
  final ChatHistoryForC2C chat;
  public MessageRecord message;
  
  private MessageHolder(ChatHistoryForC2C paramChatHistoryForC2C)
  {
    chat = paramChatHistoryForC2C;
  }
  
  // Entry point for ChatHistoryForC2C, which cannot reach the private constructor.
  public MessageHolder(ChatHistoryForC2C paramChatHistoryForC2C, ChatHistoryAccess paramAccess)
  {
    this(paramChatHistoryForC2C);
  }
}
