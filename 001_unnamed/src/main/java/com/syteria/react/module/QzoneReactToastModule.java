/*
 * Exposes a "QzToast" module to JavaScript. It shows a message by posting a ToastTask on the
 * current BaseActivity's handler, with the duration chosen from the exported constants.
 */
package com.syteria.react.module;

import android.app.Activity;
import android.os.Handler;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.Map;

import mqq.app.MobileQQ;

import unnamed.ToastTask;

public class QzoneReactToastModule extends QzoneReactBaseModule
{
  private static final String DURATION_LONG_KEY = "LONG";
  private static final String DURATION_SHORT_KEY = "SHORT";

  public QzoneReactToastModule(ReactApplicationContext reactContext, Activity activity)
  {
    super(reactContext, activity);
    // references MobileQQ only while the class verification flag is set
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public Map getConstants()
  {
    // JavaScript reads these as QzToast.SHORT (0) and QzToast.LONG (1) and passes one back as the
    // duration argument of show.
    HashMap constants = new HashMap();
    constants.put("SHORT", Integer.valueOf(0));
    constants.put("LONG", Integer.valueOf(1));
    return constants;
  }

  public String getName()
  {
    return "QzToast";
  }

  @ReactMethod
  public void show(String message, int duration)
  {
    Activity activity = getActivity();
    // Nothing is shown when there is no activity, the activity is not a BaseActivity, or it has no
    // handler.
    if ((activity != null) && ((activity instanceof BaseActivity)))
    {
      Handler handler = ((BaseActivity)getActivity()).getHandler();
      if (handler != null)
        handler.post(new ToastTask(this, message, duration));
    }
  }
}
