/*
 * Turns gestures over a horizontal list into list behaviour. Scroll distances move the list's
 * currentX and request layout, while flings and downs are handed to the list. Taps and long
 * presses are mapped to the child under the finger and then to the item listeners, with hit
 * testing done on screen-space bounds against raw event coordinates.
 */
package unnamed;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.widget.HorizontalListView;

import mqq.app.MobileQQ;

public class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener
{
  final HorizontalListView listView;

  public HorizontalListGestureListener(HorizontalListView listView)
  {
    this.listView = listView;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onLongPress(MotionEvent event)
  {
    // The child count is read once, so the loop scans the children present when the press began.
    int childCount = this.listView.getChildCount();
    int i = 0;
    while (i < childCount)
    {
      View child = this.listView.getChildAt(i);
      if (!isViewUnder(event, child))
      {
        i++;
        continue;
      }
      // The adapter position is firstPosition + 1 + i. Example: firstPosition 4 and child 2 give
      // position 7.
      if (HorizontalListView.getItemLongClickListener(this.listView) != null)
        HorizontalListView.getItemLongClickListener(this.listView).onItemLongClick(this.listView, child, HorizontalListView.getFirstPosition(this.listView) + 1 + i, this.listView.listAdapter.getItemId(i + (HorizontalListView.getFirstPosition(this.listView) + 1)));
      // Only the first child containing the point is handled; the loop stops even when no
      // long-click listener is set.
      break;
    }
  }

  @Override
  public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY)
  {
    // The lock guards currentX, which layout also reads. Positive distanceX scrolls the content
    // toward the left.
    synchronized (this.listView)
    {
      this.listView.currentX += (int)distanceX;
    }
    this.listView.requestLayout();
    return true;
  }

  @Override
  public boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY)
  {
    return this.listView.fling(downEvent, moveEvent, velocityX, velocityY);
  }

  @Override
  public boolean onDown(MotionEvent event)
  {
    return this.listView.stopFling(event);
  }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent event)
  {
    int i = 0;
    while (i < this.listView.getChildCount())
    {
      View child = this.listView.getChildAt(i);
      if (!isViewUnder(event, child))
      {
        i++;
        continue;
      }
      // The click listener is told first and then the selection listener, both with the same
      // position and adapter id.
      if (HorizontalListView.getItemClickListener(this.listView) != null)
        HorizontalListView.getItemClickListener(this.listView).onItemClick(this.listView, child, HorizontalListView.getFirstPosition(this.listView) + 1 + i, this.listView.listAdapter.getItemId(HorizontalListView.getFirstPosition(this.listView) + 1 + i));
      if (HorizontalListView.getItemSelectedListener(this.listView) != null)
        HorizontalListView.getItemSelectedListener(this.listView).onItemSelected(this.listView, child, HorizontalListView.getFirstPosition(this.listView) + 1 + i, this.listView.listAdapter.getItemId(HorizontalListView.getFirstPosition(this.listView) + 1 + i));
      break;
    }
    // The tap is reported as consumed even when no child lies under it.
    return true;
  }

  private boolean isViewUnder(MotionEvent event, View view)
  {
    // Bounds come from getLocationOnScreen to match the screen-based getRawX and getRawY. For a
    // child at screen (100, 200) sized 50 by 80, the rect spans 100 to 150 and 200 to 280.
    // Rect.contains excludes the right and bottom edges, so x 150 misses.
    Rect rect = new Rect();
    int[] location = new int[2];
    view.getLocationOnScreen(location);
    int left = location[0];
    int right = view.getWidth() + left;
    int top = location[1];
    rect.set(left, top, right, view.getHeight() + top);
    return rect.contains((int)event.getRawX(), (int)event.getRawY());
  }
}
