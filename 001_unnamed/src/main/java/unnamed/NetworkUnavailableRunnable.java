package unnamed;

import com.syteria.commoncode.module.videorecommend.ui.QzoneVideoRecommendActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.ToastUtil;

import mqq.app.MobileQQ;

public class NetworkUnavailableRunnable implements Runnable{

	final QzoneVideoRecommendActivity activity;
	
	public NetworkUnavailableRunnable(QzoneVideoRecommendActivity activity){
		this.activity = activity;
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}
	
	@Override
	public void run() {
		ToastUtil.show(2131564677);
	}

}
