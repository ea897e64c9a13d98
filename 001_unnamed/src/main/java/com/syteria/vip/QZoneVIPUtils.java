/*
 * Helpers for showing a user's VIP status and for opening VIP pages. Badge drawables come from the
 * VIP component's UI interface through VipComponentProxy. Each page opener reads a URL from
 * QzoneConfig with a built-in default, fills in the {aid} and {qua} placeholders and passes the
 * result to QZoneSchemeManager. The size constants are computed once from screen density when the
 * class loads.
 */
package com.syteria.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.proxy.vipcomponent.IVipComponentUI;
import com.syteria.proxy.vipcomponent.VipComponentProxy;
import com.syteria.proxy.vipcomponent.model.QzoneVipInfo;
import com.syteria.util.scheme.QZoneSchemeManager;
import com.tencent.mobileqq.utils.ViewUtils;

import common.config.service.QzoneConfig;

import cooperation.qzone.QUA;

import mqq.app.MobileQQ;

import unnamed.VipSubmitTask;

public class QZoneVIPUtils
{
  /**
   * 24dp in pixels, for example 72 px at density 3; the three constants below reuse this value.
   */
  public static final int ICON_SIZE = (int)(24.0F * ViewUtils.getDensity());

  /** The VIP diamond drawn before a name (square, px). */
  public static final int diamondSize = ICON_SIZE;
  public static final int vipIconSize = ICON_SIZE;
  public static final int vipIconWidth = ICON_SIZE;
  /** The frame behind the diamond that carries the VIP level (px): 40dp x 16dp. */
  public static final int frameWidth = (int)(40.0F * ViewUtils.getDensity());
  public static final int frameHeight = (int)(16.0F * ViewUtils.getDensity());
  /** The badge of a VIP icon (its level plate) and the plate's insets in the icon (px). */
  public static final int vipBadgeWidth = (int)(22.0F * ViewUtils.getDensity());
  public static final int vipIconTopInset = (int)(9.0F * ViewUtils.getDensity());
  public static final int vipIconGap = (int)(12.0F * ViewUtils.getDensity());
  
  public QZoneVIPUtils()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public static void bindVipIcon(ImageView vipIconView, User user, View.OnClickListener onClickListener, Context context)
  {
    // A missing user, a level of 0 or below, or vip 0 hides the view. A visible view whose vip
    // type is not 1 or 2 gets a null image but still receives the click listener.
    if ((user == null) || (user.vipLevel <= 0) || (user.vip == 0)) {
      vipIconView.setVisibility(View.GONE);
    } else {
      vipIconView.setVisibility(View.VISIBLE);
      vipIconView.setImageDrawable((user.vip == 1) || (user.vip == 2) ? VipComponentProxy.INSTANCE.getUiInterface().getBadgeDrawable(user.vipLevel, user.vip, user.isAnnualVip == 1, 6) : null);
      vipIconView.setOnClickListener(onClickListener);
    }
  }
  
  /** The VIP badge of a user (VIP types 1 and 2 only), or null. */
  public static Drawable getVipIcon(User user)
  {
    if ((user == null) || ((user.vip != 1) && (user.vip != 2)))
      return null;
    return VipComponentProxy.INSTANCE.getUiInterface().getBadgeDrawable(user.vipLevel, user.vip, user.isAnnualVip == 1, 6);
  }

  public static Drawable getVipDrawable(QzoneVipInfo vipInfo)
  {
    // vipInfo is dereferenced without a check, so callers must pass a non-null value.
    return VipComponentProxy.INSTANCE.getUiInterface().getBadgeDrawable(vipInfo.getVipLevel(), vipInfo.getVipType(), vipInfo.isAnnualVip(), 6);
  }
  
  /**
   * Opens the screen where the user can open (pay for) the membership; aid names the entry point
   * for the pay page's report. The screen itself asks the host to take the payment.
   */
  public static void openVipPay(Context context, String aid)
  {
    if (context == null)
      return;
    Intent intent = IntentFactory.getOpenVipIntent(context, aid, null);
    // Starting an activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK.
    if (!(context instanceof Activity))
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  public static void openStarVipPage(Context context, String aid)
  {
    String url = QzoneConfig.getInstance().getConfig("H5Url", "StarVipMainPageUrl", "http://pay.vendor.example/h5/index.shtml?m=buy&c=cjxzxn&mode=upgrade&su=jsbridge%3A%2F%2FQzone%2FH5PayCallBack%3Fp%3D%257B%2522status%2522%253A%2522success%2522%257D&aid={aid}&pf=qq_m_qq-2013-html5-2013-{aid}");
    // A configured value overrides the default. An empty one skips substitution and reaches
    // openUrl unchanged. Otherwise aid must be non-null, since String.replace throws on a null
    // replacement.
    if (!TextUtils.isEmpty(url)) {
      url = url.replace("{aid}", aid).replace("{qua}", QUA.getQua());
    }
    QZoneSchemeManager.openUrl(url, context, null);
  }
  
  public static void openStarPage(Context context, String aid)
  {
    String url = QzoneConfig.getInstance().getConfig("H5Url", "StarVipUrl", "http://star.vendor.example/?aid={aid}&qua={qua}&_wv=1");
    if (!TextUtils.isEmpty(url)) {
      url = url.replace("{aid}", aid).replace("{qua}", QUA.getQua());
    }
    QZoneSchemeManager.openUrl(url, context, null);
  }
  
  public static void openVipProfilePage(Context context, String aid)
  {
    // The default URL has no {aid}, so only {qua} is filled unless the configured URL adds the
    // placeholder.
    String url = QzoneConfig.getInstance().getConfig("H5Url", "VipProfile", "https://h5.vendor.example/vipinfo/index?_wv=3&source=xinxi&_bid=368&qua={qua}&rv=1");
    if (!TextUtils.isEmpty(url)) {
      url = url.replace("{aid}", aid).replace("{qua}", QUA.getQua());
    }
    QZoneSchemeManager.openUrl(url, context, null);
  }
  
  public static void submitOnNormalThread(long submitFrom, int vipType, int statusCode)
  {
    // Posts the submission to the shared handler thread named Normal_HandlerThread, so the caller
    // returns without waiting for it to run.
    QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new VipSubmitTask(submitFrom, vipType, statusCode));
  }
}
