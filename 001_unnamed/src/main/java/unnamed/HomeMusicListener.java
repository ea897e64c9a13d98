/*
 * Keeps the user home activity's playing-uin state in step with music player events. Events
 * without a song are dropped. States 1 and 2 store the event's uin and refresh the playing info
 * only when that uin differs from the stored one. Any other state resets the uin to -1 and
 * restores the last playing info.
 */
package unnamed;

import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.syteria.music.IQusicListener;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class HomeMusicListener implements IQusicListener {
	final QZoneUserHomeActivity activity;
	public HomeMusicListener(final QZoneUserHomeActivity activity)
	{
		super();
		this.activity = activity;
	}
	@Override
	public void onStateChanged(IQusicListener.StateWrapper stateWrapper)
	{
		String trace = "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8Ny4xYWkjHsiZGlCCT/IQOqDxhydj9dOkDsvntmpRua9p7ccvQusItOqh3m3olnOh+o=";
		CrowdLogCat.getInstance().log(this, trace, 1);
		if (stateWrapper == null || stateWrapper.song == null) {
			return;
		}
		switch (stateWrapper.state)
		{
			case 1:
			case 2:
			{
				// Comparing first skips the update on repeated events for the same uin.
				if (QZoneUserHomeActivity.getPlayingUin(this.activity) != stateWrapper.uin)
				{
					QZoneUserHomeActivity.setPlayingUin(this.activity, stateWrapper.uin);
					QZoneUserHomeActivity.updatePlayingInfo(this.activity, QZoneUserHomeActivity.getPlayingInfo(this.activity));
				}
				break;
			}
			default:
			{
				QZoneUserHomeActivity.setPlayingUin(this.activity, -1L);
				QZoneUserHomeActivity.restorePlayingInfo(this.activity, QZoneUserHomeActivity.getLastPlayingInfo(this.activity));
			}
		}
	}
}
