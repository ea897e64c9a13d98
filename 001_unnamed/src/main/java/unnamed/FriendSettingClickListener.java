/*
 * Handles the friend setting entry on the user home page. When the entry logic allows it for the
 * page's home info and host uin, it hands a configured URL to the scheme manager. Otherwise it
 * toggles the friend setting menu.
 */
package unnamed;

import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.business.service.QZoneUserHomeEntryLogic;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.syteria.util.scheme.QZoneSchemeManager;

import common.config.service.QzoneConfig;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class FriendSettingClickListener implements View.OnClickListener
{
  final QZoneUserHomeActivity activity;

  public FriendSettingClickListener(QZoneUserHomeActivity activity)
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
    RDMEtraMsgCollector.getInstance().addClickAction(activity.reportPage, v);
    if (QZoneUserHomeEntryLogic.isFriendSettingEnabled(activity.homeInfo, activity.hostUin))
    {
      // A configured value replaces the built-in template, and the placeholders in either one are
      // filled below.
      String url = QzoneConfig.getInstance().getConfig("H5Url", "FriendSetting", "http://h5.qzone.qq.com/friend/setting/friendsetting?uin={UIN}&hostuin={HOST_UIN}&_wv=3");
      // {UIN} takes the logged-in account and {HOST_UIN} takes activity.hostUin.
      QZoneSchemeManager.handleUrl(url.replace("{UIN}", LoginData.getInstance().getAccount()).replace("{HOST_UIN}", String.valueOf(activity.hostUin)), this.activity.getApplicationContext(), null);
    }
    else
    {
      // A null menu makes the click do nothing apart from the recorded click.
      if (activity.friendSettingMenu != null)
      {
        if (activity.friendSettingMenu.isShowing())
          activity.friendSettingMenu.dismiss();
        else
          activity.friendSettingMenu.show();
      }

    }
  }
}
