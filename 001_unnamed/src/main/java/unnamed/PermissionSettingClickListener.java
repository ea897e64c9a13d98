package unnamed;

import android.view.View;

import com.syteria.permissionsetting.ui.activities.QZonePermissionSettingActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Clicks of the access setting page: the three access rows save their access level, the block
 * list row opens the block list page and the exclude row the custom exclude page.
 */
public class PermissionSettingClickListener implements View.OnClickListener {
	final QZonePermissionSettingActivity activity;

		public PermissionSettingClickListener(final QZonePermissionSettingActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onClick(final View v) {
			String trace = "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8NwYarDliEjH6b+J7jJiilvj8Oh9ioEiEvq8bpOc7D760i7CGq1gjpVH";
			CrowdLogCat.getInstance().log(this, trace, 1);
			switch (v.getId()) {
			case 2131301489:
				QZonePermissionSettingActivity.accessOpenBlockSettingPage(this.activity);
				break;
			case 2131301471:
				QZonePermissionSettingActivity.accessOpenExcludeSettingPage(this.activity);
				break;
			default:
				// The public, friends and only-me rows; handleClick saves the level they stand for.
				QZonePermissionSettingActivity.accessHandleClick(this.activity, v.getId());
				break;
			}
		}
	}
