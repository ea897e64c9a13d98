/*
 * Bridges JavaScript calls on the "QzTitleBar" module to the title bar of the hosting activity.
 * Each method acts only when that activity is a QZoneTitleBarActivity. It then posts a runnable to
 * that activity's handler, so the views change on the handler's thread rather than on the thread
 * the call arrives on.
 */
package com.syteria.react.module;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.TitleBarClickListener3;
import unnamed.TitleBarSetTitleTask;
import unnamed.TitleBarTextUpdater;

public class QzoneReactTitleBarModule extends QzoneReactBaseModule
{
  private static final String TAG = "QzoneReactTitleBarModule";
  public View.OnClickListener rightClickListener;

  public QzoneReactTitleBarModule(ReactApplicationContext reactContext, Activity activity)
  {
    super(reactContext, activity);
    // references MobileQQ only while the class verification flag is set
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    // The right-button listener is built once per module and holds a reference to this module.
    this.rightClickListener = new TitleBarClickListener3(this);
  }

  public String getName()
  {
    return "QzTitleBar";
  }

  @ReactMethod
  public void setRightActionInfo(String text, String action, boolean visible)
  {
    Activity activity = getActivity();
    // Calls are dropped without error when the module has no activity or the activity is of
    // another type.
    if ((activity != null) && ((activity instanceof QZoneTitleBarActivity)))
    {
      TextView actionView = ((QZoneTitleBarActivity)activity).rightButton;
      if (actionView != null)
      {
        Handler handler = ((QZoneTitleBarActivity)activity).getHandler();
        // With no right button or no handler, the text, visibility and action are not applied.
        if (handler != null)
          handler.post(new TitleBarTextUpdater(this, actionView, text, visible, action));
      }
    }
  }

  @ReactMethod
  public void setTitle(String title)
  {
    Activity activity = getActivity();
    if ((activity != null) && ((activity instanceof QZoneTitleBarActivity)))
    {
      Handler handler = ((QZoneTitleBarActivity)activity).getHandler();
      handler.post(new TitleBarSetTitleTask(this, title));
    }
  }
}
