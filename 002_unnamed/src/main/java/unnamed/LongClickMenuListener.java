/*
 * Shows a one-item context bubble on long press in C2C chat history and removes the message when
 * that item is clicked. onTouch records where the finger went down. onLongClick opens the bubble
 * at that point and remembers the message from the view's MessageHolder. onClick acts on the
 * remembered message and then clears it. The bubble stays referenced until its dismiss callback
 * clears it, and a long press while it is showing only cancels the touch.
 */
package unnamed;

import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.mobileqq.activity.ChatHistoryForC2C;
import com.tencent.mobileqq.activity.aio.OnLongClickAndTouchListener;
import com.tencent.mobileqq.data.MessageRecord;
import com.tencent.mobileqq.utils.BubbleContextMenu;
import com.tencent.mobileqq.utils.dialogutils.QQCustomMenu;
import com.tencent.widget.BubblePopupWindow;

public class LongClickMenuListener
  implements View.OnClickListener, OnLongClickAndTouchListener, BubblePopupWindow.OnDismissListener
{
  final ChatHistoryForC2C chat;
  /**
   * The message is set on each long click that opens the menu and cleared after every menu click.
   */
  MessageRecord message;
  BubblePopupWindow popupWindow;
  private PointF touchPoint;
  
  private LongClickMenuListener(ChatHistoryForC2C paramChatHistoryForC2C)
  {
    chat = paramChatHistoryForC2C;
    touchPoint = new PointF();
  }
  
  // Entry point for ChatHistoryForC2C, which cannot reach the private constructor.
  public LongClickMenuListener(ChatHistoryForC2C paramChatHistoryForC2C, ChatHistoryAccess paramAccess)
  {
    this(paramChatHistoryForC2C);
  }
  
  @Override
  public boolean onTouch(View view, MotionEvent paramMotionEvent)
  {
    // The raw screen position is recorded so the menu can open where the
    // finger went down.
    if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN)
    {
      // Raw screen coordinates are stored because the bubble is positioned in screen space.
      touchPoint.x = paramMotionEvent.getRawX();
      touchPoint.y = paramMotionEvent.getRawY();
    }
    return false;
  }
  
  @Override
  public boolean onLongClick(View view)
  {
    boolean bool = false;
    // A long press while the bubble is up cancels the touch and opens no second bubble.
    if ((popupWindow != null) && (popupWindow.isShowing()))
    {
      cancelTouch(view);
      return false;
    }
    QQCustomMenu localQQCustomMenu = new QQCustomMenu();
    localQQCustomMenu.add(2131302478, chat.getString(2131366320));
    if (localQQCustomMenu.getCount() > 0)
    {
      // The view's holder, fetched through ChatHistoryForC2C and cast to MessageHolder, supplies
      // the message the menu will act on.
      message = ((MessageHolder)ChatHistoryForC2C.getMessageHolder(view)).message;
      // The bubble opens at the raw coordinates from the last ACTION_DOWN. This listener receives
      // both the item clicks and the dismiss callback.
      popupWindow = BubbleContextMenu.show(view, (int)touchPoint.x, (int)touchPoint.y, localQQCustomMenu, this);
      popupWindow.setOnDismissListener(this);
      cancelTouch(view);
      bool = true;
    }
    else
    {
      cancelTouch(view);
    }
    return bool;
  }
  
  /**
   * Sends a synthetic ACTION_CANCEL event (action 3) at 0,0 to the view, ending its press and
   * pending touch handling once the menu takes over. The event is recycled after dispatch.
   */
  void cancelTouch(View paramView)
  {
    MotionEvent localMotionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 3, 0.0F, 0.0F, 0);
    paramView.dispatchTouchEvent(localMotionEvent);
    localMotionEvent.recycle();
  }
  
  public void clearPopup()
  {
    popupWindow = null;
  }

  /** The menu bubble went away: the listener lets go of it. */
  @Override
  public void onDismiss()
  {
    clearPopup();
  }
  
  @Override
  public void onClick(View view)
  {
    // Only the menu item's id removes the message; any other click just forgets it.
    if (view.getId() == 2131302478) {
      chat.removeMessage(message);
    }
    // The message is cleared in both cases, so a later click acts only after a new long press sets
    // it again.
    message = null;
  }
}
