package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.syteria.permissionsetting.ui.activities.QZonePermissionSettingActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PermissionSettingClickListener implements View.OnClickListener {
	final QZoneUserHomeActivity activity;

		public PermissionSettingClickListener(final QZoneUserHomeActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onClick(final View v) {
			String trace = "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8NwYarDliEjH6b+J7jJiilvj8Oh9ioEiEvq8bpOc7D760i7CGq1gjpVH";
			CrowdLogCat.getInstance().log(this, trace, 1);
			// Opens permission settings. In Android a negative request code means no result comes
			// back, so onActivityResult is never called for this launch.
			final Intent intent = new Intent(activity, QZonePermissionSettingActivity.class);
			this.activity.startActivityForResult(intent, -1);
		}
	}
