package unnamed;

import android.view.View;

import com.syteria.permissionsetting.ui.activities.QZoneUGCPermissionSettingActivity;
import com.syteria.util.ToastUtil;

/**
 * The mark on a row of picked people that was already saved as a tag: there is nothing left to
 * save, so the user is told so.
 */
public class FakeTagClickListener implements View.OnClickListener {

    final QZoneUGCPermissionSettingActivity.QZoneUGCTagListAdapter adapter;

    public FakeTagClickListener(QZoneUGCPermissionSettingActivity.QZoneUGCTagListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.show("已保存为标签");
    }
}
