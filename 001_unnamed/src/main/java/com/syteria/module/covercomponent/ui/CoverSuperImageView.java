package com.syteria.module.covercomponent.ui;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.covercomponent.adapter.CoverJumpAction;
import com.syteria.proxy.covercomponent.env.CoverEnv;
import com.syteria.proxy.covercomponent.model.LoadPhotoState;
import com.syteria.proxy.covercomponent.model.PhotoLoadedListener;

import cooperation.qzone.model.CoverCacheData;

import mqq.app.MobileQQ;

public class CoverSuperImageView extends CoverBaseView
  implements PhotoLoadedListener
{
  public CoverSuperImageView()
  {
    super(7);
    // Keeps a class reference so the class is not pre-verified
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public boolean onCoverClick(Activity context, View view, MotionEvent event, CoverCacheData data)
  {
    boolean handle = false;
    // Another user's cover opens that user's home page unless the cover defines its own jump
    if ((data.uin != CoverEnv.getLoginUin()) && (CoverEnv.canJump(context)) && (!data.extras.containsKey("act_jump")))
    {
      // The click is reported before the activity starts.
      CoverEnv.RDMCollector.report("CoverBaseView", view);
      // Returning true tells the caller the click is consumed, so the base jump handling does not
      // also run.
      handle = true;
      context.startActivity(CoverJumpAction.createJumpIntent(data.type, 2, "userhome", data.uin));
    }else{
      handle = super.onCoverClick(context, view, event, data);
    }
    return handle;
  }

  public boolean onRefresh()
  {
    // Always reports the refresh as handled, whatever refresh() does.
    refresh();
    return true;
  }

  @Override
  protected void drawCover(Canvas canvas)
  {
    // Color 0 is fully transparent, and drawColor blends with source-over, so this leaves the
    // canvas unchanged and the view paints nothing of its own.
    canvas.drawColor(0);
  }

  /** A single still image: there is nothing to switch to. */
  @Override
  public void onCoverSwitch()
  {
  }

  /**
   * Loaded photos are ignored, so a load never redraws this view.
   */
  @Override
  public void onPhotoLoaded(LoadPhotoState state, Drawable drawable)
  {
  }
}
