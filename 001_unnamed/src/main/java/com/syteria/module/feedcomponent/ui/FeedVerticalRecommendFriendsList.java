/*
 * Draws a paged, vertically stacked list of recommended-friend rows inside one custom View with no
 * child views. Each row is a FeedRecommendFriendsListItemArea that this view draws and hit-tests
 * itself. setData splits the feed list into pages and calls setPage, which rebuilds the row areas
 * for one page; nextPage moves forward and refreshAreas redraws. The current page is written back
 * into the feed's recommendation item, so a rebuilt view reopens on the same page. The click
 * listener is handed to each row when the row is created, so set it before setData.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.ui.FeedElement;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mqq.app.MobileQQ;
import android.graphics.Color;

public class FeedVerticalRecommendFriendsList extends View
{
  private static final int padding = FeedUIHelper.dpToPx(10.0F);
  /**
   * Read once when the class loads and used as the width in both onMeasure and onDraw.
   */
  private static int screenWidth = GlobalEnv.getScreenWidth();
  /**
   * Static, so every instance shares one height, and the most recent setData call on any instance
   * decides it. It stays -1 until setData runs.
   */
  private static int viewHeight = -1;
  private Context context;
  private BusinessFeedData feedData;
  private List<BusinessFeedData> feedList;
  private boolean needFillBlackArea;
  private Paint paint = new Paint();
  private int pageCount;
  private int pageSize;
  protected OnFeedElementClickListener clickListener;
  private int currentPage;
  /**
   * Rows of the current page only: one per friend, and on the last page one more row at the end.
   */
  private List<FeedRecommendFriendsListItemArea> itemAreas = new ArrayList();
  /**
   * Friend rows on the current page, not counting the trailing "more" row. setData sets it to -1
   * until setPage replaces it.
   */
  private int itemCount;
  /**
   * Alpha from 0 to 255 for the background fill, used only while needFillBlackArea is set.
   */
  private int trans = 255;

  public FeedVerticalRecommendFriendsList(Context context)
  {
    super(context);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.context = context;
  }

  public FeedVerticalRecommendFriendsList(Context context, AttributeSet paramAttributeSet)
  {
    super(context, paramAttributeSet);
    this.context = context;
  }

  private void setCurrentPage(int currentPage)
  {
    // Mirrors the page into the shared recommendation item so setData can restore it the next time
    // the same feed is bound.
    this.currentPage = currentPage;
    if ((this.feedData != null) && (this.feedData.getRecommItem() != null))
      this.feedData.getRecommItem().listStyleCurrentPage = this.currentPage;
  }

  private SubAreaShell findAreaAt(float x, float y)
  {
    float f = y - padding;
    SubAreaShell localSubAreaShell = null;
    if (f > 0.0F)
    {
      int i = (int)((f - padding) / FeedRecommendFriendsListItemArea.ITEM_HEIGHT);
      if (i < this.itemCount)
      {
        FeedRecommendFriendsListItemArea localFeedRecommendFriendsListItemArea = this.itemAreas.get(i);
        if (localFeedRecommendFriendsListItemArea.isMoreArea())
          onMoreClicked(localFeedRecommendFriendsListItemArea);
        else
          localSubAreaShell = localFeedRecommendFriendsListItemArea.getAreaAt(x, f - i * FeedRecommendFriendsListItemArea.ITEM_HEIGHT);
      }
    }
    return localSubAreaShell;
  }

  private void onMoreClicked(FeedRecommendFriendsListItemArea paramFeedRecommendFriendsListItemArea)
  {
    // The row argument is ignored: the listener only gets the "may know" element type with
    // position 0 and no data.
    if (this.clickListener != null)
      this.clickListener.onClick(this, FeedElement.FEED_RECOMMEND_FRIENDS_GOTO_MAYKNOW_PERSONS_PAGE, 0, null);
  }

  /**
   * Returns null, not an empty list, when there are no rows. Otherwise it adds the value stored
   * under key 52 for each friend row that has operation info and parameters, and skips the "more"
   * row.
   */
  public ArrayList<String> getBusiIds()
  {
    ArrayList<String> busiIds;
    if ((this.itemAreas != null) && (this.itemAreas.size() > 0))
    {
      busiIds = new ArrayList<String>();
      Iterator localIterator = this.itemAreas.iterator();
      if (localIterator != null)
        while (localIterator.hasNext())
        {
          FeedRecommendFriendsListItemArea localFeedRecommendFriendsListItemArea = (FeedRecommendFriendsListItemArea)localIterator.next();
          if (!localFeedRecommendFriendsListItemArea.isMoreArea())
          {
            BusinessFeedData localBusinessFeedData = localFeedRecommendFriendsListItemArea.getFeedData();
            if ((localBusinessFeedData != null) && (localBusinessFeedData.getOperationInfoV2() != null) && (localBusinessFeedData.getOperationInfoV2().busiParam != null))
              busiIds.add((String) localBusinessFeedData.getOperationInfoV2().busiParam.get(Integer.valueOf(52)));
          }
        }
    }
    else
    {
      busiIds = null;
    }
    return busiIds;
  }

  public boolean isLastPage()
  {
    // Before setData both values are 0, so this is false.
    return this.currentPage + 1 == this.pageCount;
  }

  public void nextPage()
  {
    // setPage ignores a page at or past pageCount, so on the last page this only refreshes the
    // existing rows.
    setPage(1 + this.currentPage);
    refreshAreas();
  }

  protected void onDraw(Canvas paramCanvas)
  {
    if (this.paint != null)
    {
      // setColor resets the alpha every frame, so once needFillBlackArea is cleared an earlier
      // trans value no longer applies.
      this.paint.setColor(FeedResources.getColor(20));
      if (this.needFillBlackArea)
        this.paint.setAlpha(this.trans);
      // The fill uses the static width and height, not getWidth or getHeight.
      paramCanvas.drawRect(new Rect(0, 0, screenWidth, viewHeight), this.paint);
    }
    paramCanvas.save();
    // Rows start one padding below the top and each sits ITEM_HEIGHT below the previous one;
    // onTouchEvent reverses this geometry to find the tapped row.
    paramCanvas.translate(0.0F, padding);
    for (int i = 0; i < this.itemAreas.size(); i++)
    {
      this.itemAreas.get(i).draw(paramCanvas, null);
      paramCanvas.translate(0.0F, FeedRecommendFriendsListItemArea.ITEM_HEIGHT);
    }
    paramCanvas.restore();
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // The parent's specs are ignored; the size is always the screen width by the height setData
    // computed.
    setMeasuredDimension(screenWidth, viewHeight);
  }

  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    // Returning true for every event keeps the gesture coming to this view until ACTION_UP (1),
    // the only action that is handled.
    switch (paramMotionEvent.getAction())
    {
    case 1:
      float f1 = paramMotionEvent.getX();
      float f2 = paramMotionEvent.getY() - padding;
      SubAreaShell localSubAreaShell = null;
      if (f2 > 0.0F)
      {
        // Example: a tap at y = padding + 1.5 × ITEM_HEIGHT gives row 1, and the row is hit-tested
        // at 0.5 × ITEM_HEIGHT from its own top.
        int i = (int)(f2 / FeedRecommendFriendsListItemArea.ITEM_HEIGHT);
        if (i < this.itemCount)
          localSubAreaShell = this.itemAreas.get(i).getAreaAt(f1, f2 - i * FeedRecommendFriendsListItemArea.ITEM_HEIGHT);
        else if ((isLastPage()) && (i < this.itemAreas.size()))
        {
          // On the last page the "more" row sits at index itemCount, just past the friend rows.
          FeedRecommendFriendsListItemArea localFeedRecommendFriendsListItemArea = this.itemAreas.get(i);
          if (localFeedRecommendFriendsListItemArea.isMoreArea())
            onMoreClicked(localFeedRecommendFriendsListItemArea);
        }
      }
      if (localSubAreaShell != null)
        localSubAreaShell.onAreaClicked(localSubAreaShell, null);
      break;
    default:
      break;
    }
    return true;
  }

  public void refreshAreas()
  {
    if ((this.itemAreas != null) && (this.itemAreas.size() > 0))
    {
      Iterator localIterator = this.itemAreas.iterator();
      while (localIterator.hasNext())
      {
        FeedRecommendFriendsListItemArea localFeedRecommendFriendsListItemArea = (FeedRecommendFriendsListItemArea)localIterator.next();
        localFeedRecommendFriendsListItemArea.refresh();
      }
    }
    // Runs even when there are no rows, because setPage does not invalidate by itself.
    invalidate();
  }

  /**
   * A null or empty list is ignored and the previous pages stay as they were. pageSize is the page
   * size and must not be zero, since it is used as a divisor.
   */
  public void setData(int pageSize, List<BusinessFeedData> feedList, BusinessFeedData feedData)
  {
    if ((feedList != null) && (feedList.size() > 0))
    {
      this.feedData = feedData;
      setBackgroundColor(Color.TRANSPARENT);
      this.itemAreas.clear();
      this.itemCount = -1;
      this.pageSize = pageSize;
      if ((this.feedData != null) && (this.feedData.getRecommItem() != null))
        setCurrentPage(this.feedData.getRecommItem().listStyleCurrentPage);
      else
        setCurrentPage(0);
      // one extra slot for the trailing "more" entry
      int i = (feedList.size() + 1) % pageSize;
      int j = 0;
      // Example: 7 friends with pageSize 3 gives 8 slots, remainder 2, so 3 pages holding 3, 3 and
      // 1 friends plus "more". 6 friends gives 7 slots and also 3 pages, and the last page holds
      // only the "more" row.
      if (i == 0)
        j = (feedList.size() + 1) / pageSize;
      else
        j = 1 + (feedList.size() + 1) / pageSize;
      this.pageCount = j;
      // The last page holds at most pageSize - 1 friends, so together with the "more" row no page
      // needs more than pageSize rows.
      viewHeight = FeedRecommendFriendsListItemArea.ITEM_HEIGHT * pageSize + padding * 2;
      this.feedList = feedList;
      // If the restored page is not below the new pageCount, setPage does nothing and the list
      // stays empty.
      setPage(this.currentPage);
    }
  }

  public void setNeedFillBlackArea(boolean needFillBlackArea)
  {
    this.needFillBlackArea = needFillBlackArea;
  }

  public void setOnFeedElementClickListener(OnFeedElementClickListener clickListener)
  {
    this.clickListener = clickListener;
  }

  public void setPage(int page)
  {
    if ((this.feedList != null) && (page < this.pageCount))
    {
      setCurrentPage(page);
      // Friends remaining from the start of this page, capped at one page.
      int i = this.feedList.size() - this.currentPage * this.pageSize;
      if (i > this.pageSize)
        i = this.pageSize;
      this.itemCount = i;
      this.itemAreas.clear();
      if (isLastPage())
      {
        if (this.itemCount > 0)
          for (int m = 0; m < this.itemCount; m++)
          {
            FeedRecommendFriendsListItemArea localFeedRecommendFriendsListItemArea1 = new FeedRecommendFriendsListItemArea(53);
            // The listener is captured at this point, so changing it later does not reach rows
            // that already exist.
            localFeedRecommendFriendsListItemArea1.setOnFeedElementClickListener(this.clickListener);
            localFeedRecommendFriendsListItemArea1.setPosition(this.currentPage, m);
            // Converts the row index on the page to an index in the whole list, e.g. page 1, row
            // 2, pageSize 3 gives item 5.
            localFeedRecommendFriendsListItemArea1.setData(this.context, false, this.feedList.get(m + this.currentPage * this.pageSize), this);
            this.itemAreas.add(localFeedRecommendFriendsListItemArea1);
          }
        // the last page ends with the entry to the "people you may know" page
        FeedRecommendFriendsListItemArea localFeedRecommendFriendsListItemArea2 = new FeedRecommendFriendsListItemArea(54);
        localFeedRecommendFriendsListItemArea2.setOnFeedElementClickListener(this.clickListener);
        localFeedRecommendFriendsListItemArea2.setData(this.context, true, null, this);
        this.itemAreas.add(localFeedRecommendFriendsListItemArea2);
      }
      else
      {
        for (int j = 0; j < this.itemCount; j++)
        {
          FeedRecommendFriendsListItemArea localFeedRecommendFriendsListItemArea3 = new FeedRecommendFriendsListItemArea(53);
          localFeedRecommendFriendsListItemArea3.setOnFeedElementClickListener(this.clickListener);
          localFeedRecommendFriendsListItemArea3.setPosition(this.currentPage, j);
          localFeedRecommendFriendsListItemArea3.setData(this.context, false, this.feedList.get(j + this.currentPage * this.pageSize), this);
          this.itemAreas.add(localFeedRecommendFriendsListItemArea3);
        }
      }
    }
  }

  public void setTrans(int trans)
  {
    // Only takes effect at the next draw and only while needFillBlackArea is set.
    this.trans = trans;
  }
}
