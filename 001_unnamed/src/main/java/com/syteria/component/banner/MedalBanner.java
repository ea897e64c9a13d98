/*
 * Shows a push-style banner with a fixed image, a multi-line title and an icon, and opens a scheme
 * from the top activity when tapped. inflate configures the views inherited from BasePushBanner,
 * attaches both click listeners and sets isInflated. bindData then stores the title and URLs,
 * marks pendingShow and calls showIfReady. setBannerShown toggles visibility and, on show,
 * reports, runs the enter animation and clears pendingShow.
 */
package com.syteria.component.banner;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewStub;
import android.widget.ImageView;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.component.banner.util.BannerReporter;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.util.QZLog;
import com.syteria.util.scheme.QZoneSchemeCommUtil;
import com.syteria.util.scheme.QZoneSchemeManager;
import com.syteria.util.scheme.SchemeInfo;

import mqq.app.MobileQQ;

import unnamed.MedalBannerClickListener;
import unnamed.MedalBannerIconClickListener;
import android.view.View;
import android.util.TypedValue;

public class MedalBanner extends BasePushBanner
{
  private String jumpUrl;
  private String schemeUrl;

  // Lets the click listener reach the private openScheme()
  public static void accessOpenScheme(MedalBanner paramMedalBanner)
  {
    paramMedalBanner.openScheme();
  }

  public MedalBanner(Context paramContext)
  {
    super(paramContext);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      mqq.app.MobileQQ.class.getName();
  }

  public MedalBanner(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  /**
   * Builds the scheme from the stored URLs with a fixed scene code and jumps from the top
   * activity, not from this view's context. With no top activity it only logs a warning.
   */
  private void openScheme()
  {
    SchemeInfo localSchemeInfo = new SchemeInfo(this.schemeUrl);
    localSchemeInfo.jumpUrl = this.jumpUrl;
    localSchemeInfo.sceneCode = QZoneSchemeCommUtil.sceneCodeE;
    Activity localActivity = BaseActivity.getTopActivity();
    if (localActivity != null)
    {
      // Results 1 and 2 are each reported under their own code. Any other result is not reported.
      int i = QZoneSchemeManager.jumpByScheme(localActivity, localSchemeInfo);
      if (i == 1)
        BannerReporter.reportBannerType(213);
      else if (i == 2)
        BannerReporter.reportBannerType(214);
    }
    else
    {
      QZLog.warn("QZLog", "open duli qzone fail");
    }
  }

  @Override
  public void bindData(BannerStruct paramBannerStruct)
  {
    // Without inflate or a title nothing is bound, and the banner is left as it was.
    if ((!this.isInflated) || (paramBannerStruct == null) || (TextUtils.isEmpty(paramBannerStruct.bannerTitle)))
      return;
    this.sampleText.setText(paramBannerStruct.bannerTitle);
    this.schemeUrl = paramBannerStruct.bannerJumpUrl;
    // bannerJumpUrl becomes the scheme and bannerDesc the jump URL; openScheme reads both later.
    this.jumpUrl = paramBannerStruct.bannerDesc;
    this.pendingShow = true;
    showIfReady();
  }

  @Override
  public void inflate(ViewStub paramViewStub)
  {
    // The ViewStub is not used; the banner decorates views it already has.
    ImageView localImageView = new ImageView(getContext());
    localImageView.setImageResource(2130842731);
    this.avatarContainer.addView(localImageView);
    setOnClickListener(new MedalBannerClickListener(this));
    this.sampleText.setSingleLine(false);
    // getDimension returns pixels, hence the PX unit.
    this.sampleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131232562));
    this.icon.setImageResource(2130842438);
    this.icon.setOnClickListener(new MedalBannerIconClickListener(this));
    initAnimations(QZoneConfigHelper.getPushBannerConfig());
    setVisibility(View.GONE);
    this.isInflated = true;
  }

  @Override
  public boolean isBannerShown()
  {
    return (this.isInflated) && (getVisibility() == View.VISIBLE);
  }

  @Override
  public void onDismiss()
  {
    hideBanner();
  }

  @Override
  public void setBannerShown(boolean shown)
  {
    if (!this.isInflated)
      return;
    int i;
    if (shown)
      i = 0;
    else
      i = 8;
    setVisibility(i);
    // Reporting, the enter animation and clearing pendingShow happen only on show; hiding just
    // sets GONE.
    if (shown)
    {
      BannerReporter.reportBannerType(212);
      startEnterAnimation();
      this.pendingShow = false;
    }
  }

  @Override
  public int getType()
  {
    return 11;
  }

  @Override
  public int getPriority()
  {
    return 200;
  }
}
