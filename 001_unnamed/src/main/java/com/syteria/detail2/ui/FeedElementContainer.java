/*
 * The concrete container for the feed detail. Its getView sorts the children by getViewType and
 * stacks their views top to bottom in one vertical LinearLayout. It shows content only when the
 * feed has an owner uin, a nickname, a title, a summary or detail content. Views that already have
 * a parent are skipped, so calling getView again after adding elements appends only the new ones.
 * extraData is held for callers and is not read here.
 */
package com.syteria.detail2.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.utils.ViewUtils;

import java.util.Collections;
import java.util.Comparator;

import mqq.app.MobileQQ;

public class FeedElementContainer extends AbstractFeedElementContainer
{
  private Object extraData;

  public Object getExtraData()
  {
    return this.extraData;
  }

  public void setExtraData(Object extraData)
  {
    this.extraData = extraData;
  }

  public FeedElementContainer(Context paramContext)
  {
    this(paramContext, -1);
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public FeedElementContainer(Context context, int sortOrder)
  {
    super(context, sortOrder);
  }

  private void reset()
  {
  }

  @Override
  public View getView() {
    if (this.containerLayout == null) {
      this.containerLayout = new LinearLayout(this.context);
    }
    // Without content the empty layout is returned, and its visibility is left as it was.
    if (!hasContent()) {
      return this.containerLayout;
    }
    if (this.containerLayout.getVisibility() != View.VISIBLE) {
      this.containerLayout.setVisibility(View.VISIBLE);
    }
    this.containerLayout.setOrientation(1);
    // Collections.sort is stable, so children with equal orders, such as several -1 defaults, keep
    // their insertion order.
    Collections.sort(this.children, new ElementComparator());
    int j = this.children.size();
    int i = 0;
    while (i < j) {
      QzoneFeedElement localQzoneFeedElement = this.children.get(i);
      // For example, if child 0 returns a null view, child 1 arrives with i = 1 while the layout
      // holds 0 views, so it goes in at index 0.
      View localView = localQzoneFeedElement.getView();
      // A view that already has a parent is left where it is, so getView can run again without
      // adding a view twice.
      if ((localView != null) && (localView.getParent() == null)) {
        // Children must return MarginLayoutParams or null; any other type fails this cast.
        ViewGroup.MarginLayoutParams localLayoutParams = (ViewGroup.MarginLayoutParams)localQzoneFeedElement.getLayoutParams();
        if (localLayoutParams == null)
          localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Unset side margins fall back to the default 10dp
        localLayoutParams.leftMargin = (localLayoutParams.leftMargin == 2147483647 ? ViewUtils.dpToPx(10.0F) : localLayoutParams.leftMargin);
        localLayoutParams.rightMargin = (localLayoutParams.rightMargin == 2147483647 ? ViewUtils.dpToPx(10.0F) : localLayoutParams.rightMargin);
        // Gravity 3 is Gravity.LEFT.
        if ((localLayoutParams instanceof LinearLayout.LayoutParams))
          ((LinearLayout.LayoutParams)localLayoutParams).gravity = 3;
        // Inserting at i, capped at the child count because skipped children can shift this
        // index past it.
        this.containerLayout.addView(localView, Math.min(i, this.containerLayout.getChildCount()), localLayoutParams);
      }
      i += 1;
    }
    return this.containerLayout;
  }

  @Override
  public boolean hasContent() {
    return (this.feedData != null) && ((this.feedData.getUser().uin != 0L) || (!TextUtils.isEmpty(this.feedData.getUser().nickName)) || (!TextUtils.isEmpty(this.feedData.getTitleInfo().title)) || (!TextUtils.isEmpty(this.feedData.getCellSummary().summary)) || ((this.feedData.getDetailContent() != null) && (this.feedData.getDetailContent().size() > 0)));
  }

  /**
   * Orders elements ascending by getViewType; if either element is null, the pair compares equal.
   */
  class ElementComparator
    implements Comparator
  {
    private ElementComparator()
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ) {
        MobileQQ.class.getName();
      }
    }

    @Override
    public int compare(Object o1, Object o2)
    {
      return compareByOrder((QzoneFeedElement)o1, (QzoneFeedElement)o2);
    }

    public int compareByOrder(QzoneFeedElement paramQzoneFeedElement1, QzoneFeedElement paramQzoneFeedElement2)
    {
      int i = 0;
      if ((paramQzoneFeedElement1 != null) && (paramQzoneFeedElement2 != null))
      {
        int j = paramQzoneFeedElement1.getViewType();
        int k = paramQzoneFeedElement2.getViewType();
        if (j > k)
          i = 1;
        else if (j < k)
          i = -1;
      }
      return i;
    }
  }
}
