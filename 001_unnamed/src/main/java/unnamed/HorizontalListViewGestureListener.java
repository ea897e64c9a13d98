/*
 * Turns gestures on a HorizontalListView into scrolling, flinging, and item click, select and
 * long-press callbacks. Scroll distance is added to the list's currentX under the list's lock,
 * followed by a layout request; fling and down are handed to the list. Tap and long-press find the
 * touched child by comparing raw screen coordinates with each child's screen bounds, then map the
 * child index to an adapter position.
 */
package unnamed;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.widget.HorizontalListView;

import mqq.app.MobileQQ;

public class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener
{
  final HorizontalListView listView;

  public HorizontalListViewGestureListener(HorizontalListView listView)
  {
    this.listView = listView;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public void onLongPress(MotionEvent e)
  {
    int i = this.listView.getChildCount();
    int j = 0;
    // Only the first child under the finger is reported; the loop stops at that child whether or
    // not a long-click listener is set.
    while (j < i)
    {
      View child = this.listView.getChildAt(j);
      if (!isEventInView(e, child))
      {
        j++;
        continue;
      }
      // The adapter position is firstPosition + 1 + child index: with firstPosition 4 and the
      // third child (j = 2) the listener gets position 7, and the item id comes from the adapter
      // at that same position.
      if (HorizontalListView.getItemLongClickListener(this.listView) != null)
        HorizontalListView.getItemLongClickListener(this.listView).onItemLongClick(this.listView, child, HorizontalListView.getFirstPosition(this.listView) + 1 + j, this.listView.listAdapter.getItemId(j + (1 + HorizontalListView.getFirstPosition(this.listView))));
      break;
    }
  }

  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
  {
    synchronized (this.listView)
    {
      HorizontalListView list = this.listView;
      // The float distance is cut to an int toward zero, so 12.7 adds 12 and -3.9 adds -3; any
      // fraction of a pixel is lost on each event.
      list.currentX = ((int)distanceX + list.currentX);
    }
    this.listView.requestLayout();
    return true;
  }

  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
  {
    return this.listView.fling(e1, e2, velocityX, velocityY);
  }

  public boolean onDown(MotionEvent e)
  {
    return this.listView.stopFling(e);
  }

  public boolean onSingleTapConfirmed(MotionEvent e)
  {
    int i = 0;
    while (i < this.listView.getChildCount())
    {
      View child = this.listView.getChildAt(i);
      if (!isEventInView(e, child))
      {
        i++;
        continue;
      }
      // A hit child is reported first to the click listener and then to the selected listener,
      // both with the same position and id.
      if (HorizontalListView.getItemClickListener(this.listView) != null)
        HorizontalListView.getItemClickListener(this.listView).onItemClick(this.listView, child, i + 1 + HorizontalListView.getFirstPosition(this.listView), this.listView.listAdapter.getItemId(i + 1 + HorizontalListView.getFirstPosition(this.listView)));
      if (HorizontalListView.getItemSelectedListener(this.listView) != null)
        HorizontalListView.getItemSelectedListener(this.listView).onItemSelected(this.listView, child, i + 1 + HorizontalListView.getFirstPosition(this.listView), this.listView.listAdapter.getItemId(i + 1 + HorizontalListView.getFirstPosition(this.listView)));
      break;
    }
    // Returns true even when the tap hit no child.
    return true;
  }

  // Whether the event's raw screen position lies inside the view's on-screen bounds.
  private boolean isEventInView(MotionEvent event, View view)
  {
    Rect rect = new Rect();
    int[] location = new int[2];
    view.getLocationOnScreen(location);
    int i = location[0];
    int j = i + view.getWidth();
    int k = location[1];
    // Rect.contains treats the right and bottom edges as outside: a child at (100, 50) sized 80 by
    // 40 covers x 100 to 179 and y 50 to 89.
    rect.set(i, k, j, k + view.getHeight());
    return rect.contains((int)event.getRawX(), (int)event.getRawY());
  }
}
