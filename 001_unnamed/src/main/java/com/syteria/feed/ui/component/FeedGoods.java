/*
 * Shows one goods card in a feed row. The layout is inflated once at construction, setData stores
 * a CellGoods, and updateView maps its button color and goods type onto the views. Each optional
 * text is shown only when its field is non-empty and hidden otherwise, so a rebind with fewer
 * fields leaves no old text visible. While goods are bound, the action button forwards its url
 * through the row's element listener.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syteria.feed.business.model.CellGoods;
import com.syteria.util.QZLog;

public class FeedGoods extends BaseFeedView
{
  private static final String TAG = "FeedGoods";
  private Button actionButton;
  private View.OnClickListener clickListener = new GoodsButtonClickListener();
  /**
   * Null means nothing is bound: clearData sets it and hasNoData reports it, and the button click
   * does nothing while it is null.
   */
  private CellGoods goods;
  private TextView originalPriceView;
  private TextView subtitleView;
  private TextView titleView;
  private TextView tv_desc;
  private TextView tv_extra;
  private TextView tv_info;
  private TextView tv_tag;

  public FeedGoods(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initViews(context);
  }

  private void initViews(Context context)
  {
    LayoutInflater.from(context).inflate(2130904034, this);
    this.titleView = ((TextView)findViewById(2131300477));
    this.titleView = ((TextView)findViewById(2131300477));
    this.originalPriceView = ((TextView)findViewById(2131300482));
    this.subtitleView = ((TextView)findViewById(2131300483));
    this.tv_desc = ((TextView)findViewById(2131300479));
    this.tv_tag = ((TextView)findViewById(2131300485));
    this.tv_extra = ((TextView)findViewById(2131300481));
    this.tv_info = ((TextView)findViewById(2131300484));
    this.actionButton = ((Button)findViewById(2131300478));
    // The listener is attached once here and reads the current goods on each click, so rebinding
    // needs no new listener.
    this.actionButton.setOnClickListener(this.clickListener);
  }

  private void bindViews(int backgroundRes)
  {
    if (TextUtils.isEmpty(this.goods.disPrice))
      hideView(this.titleView);
    else
    {
      this.titleView.setText(this.goods.disPrice);
      showView(this.titleView);
    }
    if (TextUtils.isEmpty(this.goods.goodsDesc))
      hideView(this.tv_desc);
    else
    {
      this.tv_desc.setText(this.goods.goodsDesc);
      showView(this.tv_desc);
    }
    if (TextUtils.isEmpty(this.goods.upperPriceDesc))
      hideView(this.tv_tag);
    else
    {
      this.tv_tag.setText(this.goods.upperPriceDesc);
      showView(this.tv_tag);
    }
    if (TextUtils.isEmpty(this.goods.leftPriceDesc))
      hideView(this.tv_extra);
    else
    {
      this.tv_extra.setText(this.goods.leftPriceDesc);
      showView(this.tv_extra);
    }
    if (TextUtils.isEmpty(this.goods.rightPriceDesc))
      hideView(this.tv_info);
    else
    {
      this.tv_info.setText(this.goods.rightPriceDesc);
      showView(this.tv_info);
    }
    if (TextUtils.isEmpty(this.goods.price))
      hideView(this.originalPriceView);
    else
    {
      this.originalPriceView.setText(this.goods.price);
      // strike-through paint flag
      this.originalPriceView.getPaint().setFlags(16);
      showView(this.originalPriceView);
    }
    if (TextUtils.isEmpty(this.goods.underPriceDesc))
      hideView(this.subtitleView);
    else
    {
      this.subtitleView.setText(this.goods.underPriceDesc);
      showView(this.subtitleView);
    }
    // An empty button title keeps whatever text the button already has, from the layout or an
    // earlier bind.
    if (!TextUtils.isEmpty(this.goods.btnTitle))
      this.actionButton.setText(this.goods.btnTitle);
    this.actionButton.setBackgroundResource(backgroundRes);
    // Goods type 1 gets its own button text color, and types 2 and 3 get -1.
    if (this.goods.goodsType == 1)
      this.actionButton.setTextColor(-8312301);
    else
      this.actionButton.setTextColor(-1);
    showView(this.actionButton);
    showView(this);
  }

  /**
   * The action button reports the goods' button url to the row's element listener as a URL click;
   * nothing happens while no goods are bound or no listener is set.
   */
  private class GoodsButtonClickListener implements View.OnClickListener
  {
    @Override
    public void onClick(View view)
    {
      if ((FeedGoods.this.goods != null) && (FeedGoods.this.feedElementClickListener != null))
        FeedGoods.this.feedElementClickListener.onElementClick(FeedElement.URL, FeedGoods.this.goods.btnUrl, view, Integer.valueOf(FeedGoods.this.feedPosition));
    }
  }

  /**
   * Only drops the reference, so the views keep showing the last bound goods until updateView runs
   * again with data.
   */
  public void clearData()
  {
    this.goods = null;
  }

  public boolean hasNoData()
  {
    return this.goods == null;
  }

  public void setData(CellGoods goods)
  {
    this.goods = goods;
    updateView();
  }

  public void updateView()
  {
    // Color 0 or any unknown value keeps this default background, while 1 and 2 swap in their own.
    // For example, btnColor 2 with goodsType 1 binds with the case-2 background and the type-1
    // text color.
    int backgroundRes = 2130840639;
    // With no goods nothing is changed, not even the used flag.
    if (this.goods != null)
    {
      this.used = true;
      switch (this.goods.btnColor)
      {
      case 0:
        break;
      case 1:
        backgroundRes = 2130840641;
        break;
      case 2:
        backgroundRes = 2130840640;
        break;
      default:
        QZLog.e("FeedGoods", "wrong button color - use blue as default");
        break;
      }
      // Types 1 to 3 are bound the same way, and any other type hides the whole card and logs it.
      switch (this.goods.goodsType)
      {
      case 1:
      case 2:
        bindViews(backgroundRes);
        break;
      case 3:
        bindViews(backgroundRes);
        break;
      default:
        hideView(this);
        QZLog.e("FeedGoods", "wrong goods type");
        break;
      }
    }
  }
}
