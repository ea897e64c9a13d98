/*
 * Shows a goods card for feeds with an active advert, leaving creation, reset and data binding of
 * the view to the UI interface from FeedComponentProxy.
 */
package com.syteria.detail2.ui;

import android.content.Context;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.IFeedComponentUI;

import mqq.app.MobileQQ;

public class FeedGoodsElement extends AbstractFeedElement
{
  View goodsView;

  public FeedGoodsElement(Context context)
  {
    this(context, -1);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }

  public FeedGoodsElement(Context context, int type)
  {
    super(context, type);
  }

  @Override
  public View getView()
  {
    // The view is created once per element; on reuse it is reset before being bound again, so old
    // data does not show through.
    if (this.goodsView != null)
      FeedComponentProxy.INSTANCE.getUiInterface().resetGoodsView(this.goodsView);
    else
      this.goodsView = FeedComponentProxy.INSTANCE.getUiInterface().createGoodsView(this.context);
    FeedComponentProxy.INSTANCE.getUiInterface().bindGoodsData(this.goodsView, this.feedData);
    // A new listener is set on every call, replacing the one from the previous bind.
    FeedComponentProxy.INSTANCE.getUiInterface().setGoodsClickListener(this.goodsView, new GoodsClickListener(this));
    return this.goodsView;
  }

  @Override
  public boolean hasContent()
  {
    return (this.feedData != null) && (this.feedData.getActiveAdv() != null);
  }

  /**
   * A tap on the goods card opens the feed's operation (the advert's buy/jump target), the same
   * event the recommendation cards send; a feed without operation info ignores the tap.
   */
  private static class GoodsClickListener implements View.OnClickListener
  {
    /**
     * The element's data is read at click time, so after a rebind the tap acts on the current
     * feed.
     */
    private final FeedGoodsElement element;

    GoodsClickListener(FeedGoodsElement element)
    {
      this.element = element;
    }

    @Override
    public void onClick(View view)
    {
      if ((this.element.getData() == null) || (this.element.getData().getOperationInfo() == null))
        return;
      this.element.handleEvent(this.element, 109);
    }
  }
}
