/*
 * A banner with a message, an action text and a close icon, inflated from a layout straight into
 * this view. inflateView must run first, since bindData and setShown do nothing until it sets
 * inflated. bindData fills in the title, marks the data as bound and tells the listener the banner
 * is shown. setShown toggles visibility and clears dataBound once the banner is shown. Its type is
 * 5 and its position 256.
 */
package com.syteria.component.banner;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;

import mqq.app.MobileQQ;

import unnamed.CreditAppealClickListener;
import unnamed.CreditAppealCloseListener;
import android.view.View;

public class CreditAppealBanner extends Banner
{
  private ImageView closeIcon;
  private TextView actionText;
  private CellTextView messageText;

  public CreditAppealBanner(Context paramContext)
  {
    super(paramContext);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public CreditAppealBanner(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  @Override
  public void bindData(BannerStruct paramBannerStruct)
  {
    if ((!this.inflated) || (paramBannerStruct == null))
      return;
    // An empty title keeps the text that is already there.
    if (!TextUtils.isEmpty(paramBannerStruct.bannerTitle))
      this.messageText.setText(paramBannerStruct.bannerTitle);
    this.dataBound = true;
    // Tells the listener, with type 5 and position 256, that the banner is shown; with no listener
    // set this does nothing.
    notifyShown();
  }

  @Override
  public int getBannerType()
  {
    return 5;
  }

  @Override
  public int getPosition()
  {
    return 256;
  }

  @Override
  public void inflateView(ViewStub paramViewStub)
  {
    // The ViewStub argument is not used; the layout is added to this banner, so the lookups below
    // search this view.
    LayoutInflater.from(getContext()).inflate(2130904917, this, true);
    this.messageText = ((CellTextView)findViewById(2131369978));
    this.actionText = ((TextView)findViewById(2131369977));
    this.closeIcon = ((ImageView)findViewById(2131369976));
    CreditAppealClickListener localCreditAppealClickListener = new CreditAppealClickListener(this);
    CreditAppealCloseListener localCreditAppealCloseListener = new CreditAppealCloseListener(this);
    this.actionText.setOnClickListener(localCreditAppealClickListener);
    this.closeIcon.setOnClickListener(localCreditAppealCloseListener);
    // Stays hidden until setShown(true).
    setVisibility(View.GONE);
    this.inflated = true;
  }

  @Override
  public boolean isDisplayed()
  {
    return (this.inflated) && (getVisibility() == View.VISIBLE);
  }

  @Override
  public void setShown(boolean shown)
  {
    if (!this.inflated)
      return;
    setVisibility(shown ? View.VISIBLE : View.GONE);
    // Cleared once shown, so dataBound means data was bound but not yet displayed.
    if (shown)
      this.dataBound = false;
  }
}
