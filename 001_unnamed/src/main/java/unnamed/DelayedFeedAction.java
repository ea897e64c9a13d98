/*
 * Captures an activity, a data object, a list position and an argument array so that the
 * activity's delayed-action handler can be called later as a Runnable. run logs an entry and
 * forwards the four values unchanged. An Exception from the handler is logged under the activity's
 * tag and does not reach run's caller.
 */
package unnamed;

import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class DelayedFeedAction implements Runnable {

	final QZoneUserHomeActivity activity;

		final Object data;
		final int position;
		final Object[] args;

		public DelayedFeedAction(QZoneUserHomeActivity activity, Object data, int position, Object[] args) {
			super();
			this.activity = activity;
			this.data = data;
			this.position = position;
			this.args = args;
		}

		@Override
		public void run() {
			String trace = "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8NzFuxyOoEoiDAAIdTRIBW+lPBJpYBgOtnNRyCaj+IY+nwZHCZIjz8EX";
			CrowdLogCat.getInstance().log(this, trace, 1);
			try {
				QZoneUserHomeActivity.handleDelayedAction(this.activity, this.data, this.position, this.args);
			} catch (Exception e) {
				QZLog.e(QZoneUserHomeActivity.getLogTag(), e.getMessage(), e);
			}

		}

	}
