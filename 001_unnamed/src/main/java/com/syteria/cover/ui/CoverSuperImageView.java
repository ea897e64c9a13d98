/*
 * Shows a blank full-screen cover and, when a visitor taps another user's cover on that user's
 * home page, opens the cover store instead of the base open handling.
 */
package com.syteria.cover.ui;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;

import cooperation.qzone.RDMEtraMsgCollector;
import cooperation.qzone.model.CoverCacheData;

import mqq.app.MobileQQ;

public class CoverSuperImageView extends CoverBaseView
  implements CoverBaseView.PhotoLoadedListener
{
  public CoverSuperImageView()
  {
    super(7);
    // The flag only decides whether the class literal gets printed.
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }

  public boolean reloadCover()
  {
    // Nothing is fetched, so reloading is just a redraw and always succeeds.
    requestRedraw();
    return true;
  }

  protected void onCoverDetached()
  {
  }

  @Override
  public void showNextPhoto()
  {
    // Like the still cover, the full-screen cover holds no photo list to switch through.
    throw new IllegalStateException("super cover has no photo switching");
  }

  @Override
  protected void drawCover(Canvas paramCanvas)
  {
    // Color 0 is fully transparent ARGB, so no image of its own is drawn.
    paramCanvas.drawColor(0);
  }

  @Override
  public void onPhotoLoaded(CoverBaseView.LoadPhotoState paramLoadPhotoState, Drawable paramDrawable)
  {
  }

  @Override
  public boolean openCover(Activity paramActivity, View paramView, MotionEvent paramMotionEvent, CoverCacheData paramCoverCacheData)
  {
    boolean handled;
    // The store opens only when the cover owner differs from the logged-in user, the host is the
    // user home activity, and no act_jump entry exists.
    if ((paramCoverCacheData.uin != LoginData.getInstance().getUin()) && ((paramActivity instanceof QZoneUserHomeActivity)) && (!paramCoverCacheData.extendInfo.containsKey("act_jump")))
    {
      RDMEtraMsgCollector.getInstance().recordClick("CoverBaseView", paramView);
      paramActivity.startActivity(IntentFactory.createCoverStoreIntent(paramActivity, paramCoverCacheData, 2));
      handled = true;
    }
    else
    {
      // Other cases, such as owners tapping their own cover, use the base handling.
      handled = super.openCover(paramActivity, paramView, paramMotionEvent, paramCoverCacheData);
    }
    return handled;
  }
}
