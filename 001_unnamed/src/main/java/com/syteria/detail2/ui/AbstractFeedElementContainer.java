/*
 * An element that owns an ordered list of child elements plus a LinearLayout that subclasses fill
 * from them. pause and notifyEvent fan out to the direct children, and nested containers pass them
 * further down. clear empties the whole subtree.
 */
package com.syteria.detail2.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Iterator;

import mqq.app.MobileQQ;

public abstract class AbstractFeedElementContainer extends AbstractFeedElement
{
  /**
   * addElement keeps this free of null and duplicates; FeedElementContainer sorts it in place when
   * it builds views.
   */
  protected ArrayList<QzoneFeedElement> children = new ArrayList();
  /**
   * Stays null until a subclass's getView creates it.
   */
  protected LinearLayout containerLayout;

  public AbstractFeedElementContainer(Context context, int sortOrder)
  {
    super(context, sortOrder);
  }

  public AbstractFeedElementContainer(Context paramContext)
  {
    this(paramContext, -1);
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public abstract View getView();

  @Override
  public abstract boolean hasContent();

  public void clear()
  {
    if (this.children != null)
    {
      Object iterator = this.children.iterator();
      while (((Iterator)iterator).hasNext())
      {
        QzoneFeedElement localQzoneFeedElement = (QzoneFeedElement)((Iterator)iterator).next();
        if ((localQzoneFeedElement instanceof AbstractFeedElementContainer))
          ((AbstractFeedElementContainer)localQzoneFeedElement).clear();
      }
      this.children.clear();
      // The layout can still be null if getView never ran.
      if (this.containerLayout != null)
        this.containerLayout.removeAllViews();
    }
  }

  @Override
  public void notifyEvent(QzoneFeedElement element, int eventCode, Object... args) {
    if (this.children != null) {
      Iterator localIterator = this.children.iterator();
      while (localIterator.hasNext())
        ((QzoneFeedElement)localIterator.next()).notifyEvent(element, eventCode, args);
    }
  }

  public void addElement(QzoneFeedElement paramQzoneFeedElement)
  {
    // Duplicates are detected with contains, i.e. equals, so adding the same element twice keeps
    // one entry.
    if ((paramQzoneFeedElement != null) && (!this.children.contains(paramQzoneFeedElement)))
      this.children.add(paramQzoneFeedElement);
  }

  @Override
  public void pause()
  {
    if (this.children != null) {
      Iterator localIterator = this.children.iterator();
      while (localIterator.hasNext())
        ((QzoneFeedElement)localIterator.next()).pause();
    }
  }

  public void removeElement(QzoneFeedElement paramQzoneFeedElement) {
    // Removes only the first equal entry; null is ignored.
    if (paramQzoneFeedElement != null)
      this.children.remove(paramQzoneFeedElement);
  }

  public QzoneFeedElement getElement(int index)
  {
    // Any out-of-range index, negative ones included, gives null instead of throwing.
    if ((index < this.children.size()) && (index >= 0))
      return this.children.get(index);
    return null;
  }
}
