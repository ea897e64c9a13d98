/*
 * A clickable navigation entry that inflates its own layout: an async-loaded icon, a title, a
 * subtitle and a horizontal container that can take extra image views. Clicks on the whole item go
 * to a NavigatorItemClickListener built around this item, which can read the item's text and
 * schema through the static accessors. Callers set text, schema and icon URL, then call loadIcon
 * to show the icon. The badge view is added on request, and showing it can send a type-1 QBoss
 * report keyed by reportKey.
 */
package com.syteria.navigationbar;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.qboss.QBossReportManager;
import com.syteria.widget.AsyncImageView;
import com.tencent.mobileqq.utils.ViewUtils;
import com.tencent.qphone.base.util.QLog;

import cooperation.qzone.util.QZoneLogTags;

import mqq.app.MobileQQ;

import com.syteria.widget.AsyncImageable;
import unnamed.NavigatorItemClickListener;

public class NavigatorItem
  extends FrameLayout
{
  private ImageView badgeView;
  private TextView subtitleView;
  private LinearLayout container;
  public onNavigatorItemClickListener elementClickListener;
  /**
   * Set by both constructors from the QZone tag prefix and used for the icon debug logs.
   */
  public String logTag;
  /**
   * When non-empty, each showBadge call sends a type-1 QBoss report with this value as the trace
   * string.
   */
  public String reportKey;
  /**
   * Stored by setReportValue but not read anywhere in this class.
   */
  public int reportValue;
  private String schema;
  private TextView titleView;
  private String iconUrl;
  private AsyncImageView iconImage;
  private Context context;
  private View rootView;
  private String text;
  
  // Accessors used by the click and icon listeners
  public static String getTextOf(NavigatorItem paramNavigatorItem)
  {
    return paramNavigatorItem.text;
  }
  
  public static String getSchema(NavigatorItem paramNavigatorItem)
  {
    return paramNavigatorItem.schema;
  }
  
  public NavigatorItem(Context paramContext, Activity paramActivity)
  {
    super(paramContext);
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    logTag = (QZoneLogTags.TAG_PREFIX + "NavigatorItem");
    // inflate with this as root and attach set to true returns the root, so rootView is this item
    // and the click listener covers the whole entry.
    rootView = LayoutInflater.from(paramContext).inflate(2130904970, this);
    iconImage = ((AsyncImageView)findViewById(2131362459));
    titleView = ((TextView)findViewById(2131370187));
    container = ((LinearLayout)findViewById(2131370186));
    subtitleView = ((TextView)findViewById(2131370188));
    context = paramContext;
    rootView.setOnClickListener(new NavigatorItemClickListener(this));
  }
  
  /**
   * Inflates nothing, so every child view field stays null. setText and loadIcon then only store
   * values, and addIconView and addBadgeView attach nothing.
   */
  public NavigatorItem(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    logTag = (QZoneLogTags.TAG_PREFIX + "NavigatorItem");
  }
  
  public void setElementClickListener(onNavigatorItemClickListener paramNavigatorItemClickListener)
  {
    elementClickListener = paramNavigatorItemClickListener;
  }
  
  public void setText(String paramString)
  {
    // The text is stored even without a title view, so getText and getTextOf still return it.
    text = paramString;
    if (titleView != null) {
      titleView.setText(text);
    }
  }
  
  public String getText()
  {
    return text;
  }
  
  public void setIconUrl(String paramString)
  {
    // Only stores the URL; nothing is fetched until loadIcon runs.
    iconUrl = paramString;
  }
  
  public void setSchema(String paramString)
  {
    schema = paramString;
  }
  
  public void setReportValue(int paramInt)
  {
    reportValue = paramInt;
  }
  
  /**
   * paramInt is the default image resource, with 0 meaning none. Example: with paramInt 0 and a
   * URL, the icon is made visible and the URL is loaded, and a failed load hides it. With paramInt
   * 0 and no URL, visibility is left unchanged and the async image is cleared.
   */
  public void loadIcon(int paramInt)
  {
    if (iconImage != null)
    {
      iconImage.setAdjustViewBounds(false);
      iconImage.setDefaultImage(paramInt);
      // The icon is made visible only when there is something to show; otherwise its current
      // visibility is kept.
      if ((paramInt != 0) || (!TextUtils.isEmpty(iconUrl))) {
        iconImage.setVisibility(View.VISIBLE);
      }
      if (!TextUtils.isEmpty(iconUrl))
      {
        // The anonymous listener needs an effectively final copy of the default resource to decide
        // whether to hide the icon on failure.
        final int defaultRes = paramInt;
        iconImage.setAsyncImageListener(new AsyncImageable.AsyncImageListener()
        {
          // Without a fallback resource a failed icon leaves nothing to show, so it is hidden.
          @Override
          public void onImageFailed(AsyncImageable imageable)
          {
            if (QLog.isDevelopLevel()) {
              QLog.d(logTag, 4, "icon failed:" + iconUrl);
            }
            if ((defaultRes == 0) && (iconImage != null)) {
              iconImage.setVisibility(View.GONE);
            }
          }
        });
        // The failure listener is registered before the load starts, so a failure is always
        // handled by it.
        iconImage.setAsyncImage(iconUrl);
        if (QLog.isDevelopLevel()) {
          QLog.d(logTag, 4, "iconurl:" + iconUrl);
        }
      }
      else
      {
        iconImage.clearAsyncImage();
      }
    }
  }
  
  /**
   * A null or empty subtitle hides the view, so it takes no space in the layout.
   */
  private void setSubtitle(String paramString)
  {
    subtitleView.setVisibility(TextUtils.isEmpty(paramString) ? View.GONE : View.VISIBLE);
    subtitleView.setText(paramString);
  }
  
  /**
   * Each call creates and appends a new ImageView, and all of them carry the same id. The view is
   * attached with a 5dp bottom margin only when the container exists.
   */
  public void addIconView(Context paramContext)
  {
    ImageView localImageView = new ImageView(paramContext);
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    localLayoutParams.gravity = 16;
    localImageView.setId(2131362302);
    if (container != null)
    {
      localLayoutParams.bottomMargin = ViewUtils.dpToPx(5.0F);
      container.addView(localImageView, localLayoutParams);
    }
  }
  
  public void addBadgeView(Context paramContext)
  {
    // The badge view is created once and kept, so hideBadge, showBadge and isBadgeShowing all act
    // on that one instance.
    if (badgeView == null) {
      badgeView = new ImageView(paramContext);
    }
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    localLayoutParams.gravity = 16;
    if (container != null)
    {
      localLayoutParams.bottomMargin = ViewUtils.dpToPx(5.0F);
      container.addView(badgeView, localLayoutParams);
    }
  }
  
  public void hideBadge()
  {
    if (badgeView != null) {
      badgeView.setVisibility(View.GONE);
    }
  }
  
  /**
   * paramInt is applied as the background resource. The report fires on every call, even when the
   * badge is already showing.
   */
  public void showBadge(int paramInt)
  {
    if (badgeView != null)
    {
      badgeView.setBackgroundResource(paramInt);
      badgeView.setVisibility(View.VISIBLE);
      if (!TextUtils.isEmpty(reportKey)) {
        QBossReportManager.getInstance().reportType1(reportKey, null);
      }
    }
  }
  
  public boolean isBadgeShowing()
  {
    // False both when no badge view was ever created and when it is hidden.
    return (badgeView != null) && (badgeView.getVisibility() == View.VISIBLE);
  }
}
