package com.syteria.publish.ui.activity;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Base listener with permissive defaults: every capability check allows the action and selection
 * is unlocked, so subclasses override only the hooks they need.
 */
public abstract class DynamicPhotoAdapter$OnPhotoAdapterChangeListener
{
  public DynamicPhotoAdapter$OnPhotoAdapterChangeListener()
  {
    // References a class from another dex so the class is not pre-verified
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      // Only the reference matters; the returned name is discarded.
      MobileQQ.class.getName();
    }
  }

  public void onAdapterRefresh()
  {
  }

  public void onAdapterReset()
  {
  }

  public void onPhotoListChanged()
  {
  }

  public boolean canAddPhoto()
  {
    return true;
  }

  /**
   * The default ignores the index and allows any removal.
   */
  public boolean canRemovePhoto(int paramInt)
  {
    return true;
  }

  public boolean canDrag(View paramView)
  {
    return true;
  }

  public boolean canPreview(View paramView)
  {
    return true;
  }

  public boolean canSelect(View paramView)
  {
    return true;
  }

  public boolean isSelectionLocked()
  {
    return false;
  }
}
