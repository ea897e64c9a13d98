/*
 * Click listener that opens the settings manager screen from the user home page; the negative
 * request code means no result comes back, as with a plain startActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.syteria.setting.QZoneSettingManager;

/**
 * 事件响应类
 */
public class UserHomeSettingsClickListener implements View.OnClickListener {
    final QZoneUserHomeActivity activity;

    public UserHomeSettingsClickListener(QZoneUserHomeActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, QZoneSettingManager.class);
        activity.startActivityForResult(intent, -1);
    }
}
