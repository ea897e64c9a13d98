/*
 * Shows a flower's four counters and its icon on the cover. createView inflates the layout once
 * and caches the child views. bindData runs only once viewReady is set; it stores the
 * WidgetFlowerData and then either hides the counters for an empty icon URL or starts an async
 * icon load. The load's events go to the image listener attached at inflation. openVineUrl opens a
 * configured page in the in-app browser and sets a flag, and onDestroy later uses that flag to
 * post one refresh message to the handler.
 */
package com.syteria.cover.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.cover.business.model.WidgetFlowerData;
import com.syteria.util.JumpDetailUtil;
import com.syteria.util.QZLog;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.AsyncImageable;
import com.tencent.mobileqq.activity.QQBrowserActivity;
import com.tencent.qphone.base.util.BaseApplication;

import common.config.service.QzoneConfig;

import unnamed.FlowerClickListener;
import unnamed.FlowerImageListener;

public class QZoneCoverWidgetFlower extends QZoneCoverWidget
{
  /**
   * Built with this widget so the listener can reach it; createView attaches it to iconImage.
   */
  private AsyncImageable.AsyncImageListener imageListener = new FlowerImageListener(this);
  private AsyncImageView iconImage;
  public LinearLayout flowerLayout;
  private TextView loveText;
  private TextView nutritionText;
  public WidgetFlowerData flowerData;
  private TextView sunshineText;
  private TextView waterText;
  /**
   * Set by openVineUrl after a page launch and cleared by onDestroy. Volatile, so a write on one
   * thread is seen by a read on another.
   */
  private volatile boolean refreshOnResume = false;

  public QZoneCoverWidgetFlower(Context paramContext, Handler paramHandler)
  {
    super(paramContext, paramHandler);
    this.widgetType = 3;
  }

  /**
   * Returns null while context is null. Otherwise it inflates and looks up views only on the first
   * call, then returns the cached rootView. viewReady is set last, so bindData ignores data until
   * every view field is filled.
   */
  public View createView()
  {
    View localView = null;
    if (this.context != null)
    {
      if (this.rootView != null)
      {
        localView = this.rootView;
      }
      else
      {
        localView = LayoutInflater.from(this.context).inflate(2130903869, null);
        this.rootView = localView;
        this.clickView = localView.findViewById(2131299497);
        this.iconImage = ((AsyncImageView)localView.findViewById(2131299593));
        this.iconImage.setAsyncImageListener(this.imageListener);
        this.iconImage.setDefaultImage(2130840207);
        this.flowerLayout = ((LinearLayout)localView.findViewById(2131299594));
        this.waterText = ((TextView)localView.findViewById(2131299595));
        this.loveText = ((TextView)localView.findViewById(2131299597));
        this.sunshineText = ((TextView)localView.findViewById(2131299596));
        this.nutritionText = ((TextView)localView.findViewById(2131299598));
        initAnimation(localView);
        initClickListener();
        this.viewReady = true;
      }
    }
    return localView;
  }

  protected void initClickListener()
  {
    if (this.clickView != null)
      this.clickView.setOnClickListener(new FlowerClickListener(this));
  }

  public void onDestroy()
  {
    // Does nothing unless openVineUrl launched a page since the last call. It then posts one
    // MSG_REFRESH_WIDGET message (skipped when handler is null) and clears the flag, so a second
    // call posts nothing.
    if (this.refreshOnResume)
    {
      if (this.handler != null)
        Message.obtain(this.handler, MSG_REFRESH_WIDGET, "setNextRefresh()").sendToTarget();
      this.refreshOnResume = false;
    }
  }

  public final void openVineUrl()
  {
    String str = QzoneConfig.getInstance().getConfig("QZoneSetting", "FlowerVineURL", "http://mobile.example/l?g=212&from=client&platform=qq&sid={SID}");
    // An empty setting launches nothing and leaves refreshOnResume unchanged, so onDestroy will
    // post no refresh.
    if (!TextUtils.isEmpty(str))
    {
      str = JumpDetailUtil.replaceWithSid(str);
      Intent intent = new Intent(BaseApplication.getContext(), QQBrowserActivity.class);
      intent.putExtra("url", str);
      intent.putExtra("fromQZone", true);
      this.context.startActivity(intent);
      this.refreshOnResume = true;
    }
  }

  public void bindData(Object data)
  {
    if ((data != null) && (this.viewReady) && ((data instanceof WidgetFlowerData)))
    {
      this.flowerData = ((WidgetFlowerData)data);
      QZLog.i("QZLog", "Watermark \t icon: " + this.flowerData.iconUrl + "\t flower sunshine: " + this.flowerData.sunshine + ", sunshineMax: " + this.flowerData.sunshineMax + ", water: " + this.flowerData.water + ", waterMax: " + this.flowerData.waterMax + ", love: " + this.flowerData.love + ", loveMax: " + this.flowerData.loveMax + ", nutrition: " + this.flowerData.nutrition + ", nutritionMax: " + this.flowerData.nutritionMax + ", updatetime: " + this.flowerData.updateTime);
      // With no icon URL, the counters are hidden and the page is shown at once. With a URL,
      // showPage is not called here, and the load result goes to the listener attached in
      // createView.
      if (TextUtils.isEmpty(this.flowerData.iconUrl))
      {
        this.iconImage.clearImage();
        this.flowerLayout.setVisibility(View.INVISIBLE);
        showPage();
      }
      else
      {
        this.iconImage.setAsyncImage(this.flowerData.iconUrl);
      }
    }
  }

  /**
   * createView must have run and flowerData must be set first, since both are dereferenced without
   * checks.
   */
  public final void updateValueTexts()
  {
    this.waterText.setText(String.valueOf(this.flowerData.water));
    this.loveText.setText(String.valueOf(this.flowerData.love));
    this.sunshineText.setText(String.valueOf(this.flowerData.sunshine));
    this.nutritionText.setText(String.valueOf(this.flowerData.nutrition));
    showPage();
  }
}
