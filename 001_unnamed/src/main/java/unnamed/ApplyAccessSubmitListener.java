/*
 * Handles submitting the access request. With a network, it stores the edit box text in the
 * activity, hides the keyboard, and returns the uin and text to the caller as an OK result before
 * finishing. Without one, it shows a toast and leaves the screen open.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.ApplyAccessActivity;
import com.tencent.mobileqq.widget.QQToast;

import cooperation.qzone.RDMEtraMsgCollector;
import cooperation.qzone.util.NetworkState;

import mqq.app.MobileQQ;
import android.app.Activity;

public class ApplyAccessSubmitListener implements View.OnClickListener
{
  final ApplyAccessActivity activity;

  public ApplyAccessSubmitListener(ApplyAccessActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(View v)
  {
    RDMEtraMsgCollector.getInstance().addClickAction(activity.pageName, v);
    if (NetworkState.isNetworkAvailable())
    {
      // The text must be stored first because the bundle below reads it back through
      // getApplyContent.
      ApplyAccessActivity.setApplyContent(activity, ApplyAccessActivity.getContentEdit(activity).getText().toString());
      ApplyAccessActivity.getInputMethodManager(activity).hideSoftInputFromWindow(v.getWindowToken(), 0);
      Bundle bundle = new Bundle();
      bundle.putLong("access_apply_uin", ApplyAccessActivity.getUin(activity));
      bundle.putString("apply_content", ApplyAccessActivity.getApplyContent(activity));
      // The caller receives the uin and content as intent extras.
      activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtras(bundle));
      activity.finish();
    }
    else
    {
      // On this path the typed text is not stored; the toast shows a string resource and is offset
      // by the title bar height.
      QQToast.makeText(activity, 1, activity.getString(2131566489), 0).show(activity.getTitleBarHeight());
    }
  }
}
