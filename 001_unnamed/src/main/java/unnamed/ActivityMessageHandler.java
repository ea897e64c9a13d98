package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.CreditLevelMonitor;
import com.syteria.util.JinYanUtils;

import mqq.app.MobileQQ;

/**
 * Sends the activity's handler messages to its callbacks, and codes it does not handle itself go
 * to dispatchMessage.
 */
public class ActivityMessageHandler
extends Handler
{

	final BaseActivity activity;

	public ActivityMessageHandler(BaseActivity activity)
	{
		this.activity = activity;

		if(NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void handleMessage(Message message)
	{
		// A null message is ignored.
		if(message != null)
		{
			switch(message.what)
			{
				case -4015:
				{
					// Dialogs are skipped while the activity is finishing.
					if(!this.activity.isFinishing())
					{
						JinYanUtils.showJinYanTip(this.activity);
					}

				}
					break;
				case -88:
				{
					if(!this.activity.isFinishing())
					{
						// For this code, obj has to be a String.
						CreditLevelMonitor.getInstance().showLevelDialog(this.activity, (String) message.obj);
					}
				}
					break;
				case 0:
				{
					this.activity.onAfterInit();
				}
					break;
				case 86:
				{
					// obj has to be a non-null Boolean, as ActivityNetworkStateListener posts it.
					this.activity.onNetworkChanged(((Boolean)message.obj).booleanValue());
				}
					break;
				case 999902:
				case 999914:
				{
					// Both codes are unpacked as QZoneResult, and dispatchMessage still runs
					// whether or not unpacking succeeds.
					QZoneResult result = QZoneResult.unpack(message);
					if(result != null)
					{
						this.activity.onResultReceived(result);
					}

					this.activity.dispatchMessage(message);
				}
					break;
				default:
					this.activity.dispatchMessage(message);
					break;
			}

		}

	}
}
