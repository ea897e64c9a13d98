/*
 * An ad banner inflated from a view stub into a layout with an avatar, a description, a button
 * text and an optional close button. bindData stores the ad's trace info, URLs and id, loads an
 * avatar for a uin taken from the scheme URL or for the logged-in user, and fills in the texts. It
 * also attaches click and close listeners, shows the layout with an enter animation and sends
 * reports. The static accessors give the listener classes the context, trace info, URLs and
 * clicked flag. setShown is empty, so the base show and hide calls that go through it change
 * nothing.
 */
package com.syteria.component.banner;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.component.banner.util.BannerReporter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.network.qboss.QBossReportManager;
import com.syteria.widget.AvatarImageView;

import mqq.app.MobileQQ;

import unnamed.FootClickListener;
import unnamed.FootCloseClickListener;
import android.view.View;

public class FootBanner extends Banner
{
  private long adId;
  private ImageView closeButton;
  private RelativeLayout rootLayout;
  private TextView descriptionText;
  private AvatarImageView avatarView;
  private String traceInfo;
  private TextView buttonText;
  private String jumpUrl;
  private String schemeUrl;
  private boolean clicked;
  private Context context;
  private Animation enterAnimation;

  // Accessors used by the banner's listener classes.
  public static Context contextOf(FootBanner paramFootBanner)
  {
    return paramFootBanner.context;
  }

  public static String traceInfoOf(FootBanner paramFootBanner)
  {
    return paramFootBanner.traceInfo;
  }

  /**
   * Returns the value just stored.
   */
  public static boolean setClicked(FootBanner banner, boolean clicked)
  {
    banner.clicked = clicked;
    return clicked;
  }

  public static String schemeUrlOf(FootBanner paramFootBanner)
  {
    return paramFootBanner.schemeUrl;
  }

  public static String jumpUrlOf(FootBanner paramFootBanner)
  {
    return paramFootBanner.jumpUrl;
  }

  public FootBanner(Context context)
  {
    super(context);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.context = context;
    // Loaded once here and replayed on each bind.
    this.enterAnimation = AnimationUtils.loadAnimation(context, 2130968661);
  }

  @Override
  public void bindData(BannerStruct paramBannerStruct)
  {
    // Ignored until inflateView has found the layout, and also when there is no ad data.
    if ((this.rootLayout == null) || (paramBannerStruct == null) || (paramBannerStruct.adBannerData == null))
      return;
    // Each bind resets clicked, so hideIfClicked does nothing until a listener sets the flag
    // again.
    this.clicked = false;
    this.traceInfo = paramBannerStruct.adBannerData.strTraceInfo;
    this.schemeUrl = paramBannerStruct.adBannerData.schemeUrl;
    this.jumpUrl = paramBannerStruct.adBannerData.strJmpUrl;
    this.adId = paramBannerStruct.adBannerData.iAdID;
    long l;
    try
    {
      // Reads the scheme URL's uin query parameter, so "...?uin=12345" loads avatar 12345. A
      // missing or empty parameter, or any exception while parsing, such as a non-numeric value,
      // falls back to the logged-in uin.
      String str2 = Uri.parse(paramBannerStruct.adBannerData.schemeUrl).getQueryParameter("uin");
      if (TextUtils.isEmpty(str2))
        l = LoginData.getInstance().getUin();
      else
        l = Long.parseLong(str2);
    }
    catch (Exception localException)
    {
      l = LoginData.getInstance().getUin();
    }
    this.avatarView.loadAvatar(l);
    this.descriptionText.setText(paramBannerStruct.adBannerData.description);
    this.buttonText.setText(paramBannerStruct.adBannerData.btText);
    // The close button shows only when the ad asks for it, but its listener is set either way.
    if (paramBannerStruct.adBannerData.hasCloseButton)
      this.closeButton.setVisibility(View.VISIBLE);
    else
      this.closeButton.setVisibility(View.GONE);
    this.closeButton.setOnClickListener(new FootCloseClickListener(this, paramBannerStruct));
    this.rootLayout.setOnClickListener(new FootClickListener(this, paramBannerStruct));
    // Showing happens here rather than in setShown: each bind makes the layout visible and replays
    // the enter animation.
    this.rootLayout.setVisibility(View.VISIBLE);
    this.rootLayout.startAnimation(this.enterAnimation);
    // Both reports run on every bind, so binding the same ad twice sends them twice.
    BannerReporter.reportADBannerClick(this.context, 1, paramBannerStruct.adBannerData, true);
    QBossReportManager.getInstance().reportExposure(this.traceInfo, null);
  }

  @Override
  public int getBannerType()
  {
    return 12;
  }

  @Override
  public int getPosition()
  {
    return 0;
  }

  @Override
  public void hide()
  {
    // Hides only the inflated layout; unlike the base hide, the listener is not told.
    this.rootLayout.setVisibility(View.GONE);
  }

  public void hideIfClicked()
  {
    if (this.clicked)
      hide();
  }

  @Override
  public void inflateView(ViewStub paramViewStub)
  {
    if (paramViewStub == null)
      return;
    // The stub's layout root must be a RelativeLayout; the views below are looked up inside it.
    this.rootLayout = ((RelativeLayout)paramViewStub.inflate());
    if (this.rootLayout != null)
    {
      this.avatarView = ((AvatarImageView)this.rootLayout.findViewById(2131370023));
      this.descriptionText = ((TextView)this.rootLayout.findViewById(2131370026));
      this.buttonText = ((TextView)this.rootLayout.findViewById(2131370025));
      this.closeButton = ((ImageView)this.rootLayout.findViewById(2131370024));
    }
  }

  @Override
  public boolean isDisplayed()
  {
    // Requires inflateView to have run; true only when the layout and all its ancestors are
    // visible.
    return this.rootLayout.isShown();
  }

  @Override
  public void setShown(boolean shown)
  {
  }
}
