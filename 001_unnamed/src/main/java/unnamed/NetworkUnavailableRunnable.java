package unnamed;

import android.app.Activity;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.ToastUtil;

import mqq.app.MobileQQ;

/**
 * Posted to the UI thread of the screen whose network check failed: shows the "network
 * unavailable" toast.
 */
public class NetworkUnavailableRunnable implements Runnable{

	final Activity activity;
	
	public NetworkUnavailableRunnable(Activity activity){
		this.activity = activity;
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}
	
	@Override
	public void run() {
		ToastUtil.show(2131564677);
	}

}
