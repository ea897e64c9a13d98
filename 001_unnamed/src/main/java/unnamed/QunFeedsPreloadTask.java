package unnamed;

import com.syteria.preview.service.base.AbstractBaseService;
import com.syteria.qun.business.service.QzoneQunFeedsService;
import com.syteria.util.AccountUtil;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Runnable that preloads group feeds for one group and account.
 */
public class QunFeedsPreloadTask implements Runnable {

	final String qunId;

	final String uinString;

	final AbstractBaseService service;

	public QunFeedsPreloadTask(AbstractBaseService baseService, String qun, String uin) {
		service = baseService;
		qunId = qun;
		uinString = uin;
	}

	@Override
	public void run() {
		CrowdLogCat.getInstance().log(this,
			"xuHq0qG73HVgCp+3knaD6y3wJQYdWKPR6vUbOts/diOms1aLQUn/dyHaQPjA1E9myM6CU90DUKE4+S0lutQB0TsYOW/1m2KDmEK2K8U7txQQZpC+Nuyavf+P801jdOlhoNL1EpcZiAALh3jfmXjzS5aa/a+htcTSoNL1EpcZiAD+eEoXUQNVV5sLBfU4JMvGU/CYofwWK10=",
			0);
		// qunId must be a decimal number. Otherwise parseLong throws NumberFormatException out of
		// run() and nothing is preloaded. The qun's shared service works for the logged-in account.
		QzoneQunFeedsService feedService = QzoneQunFeedsService.getActiveService(Long.parseLong(qunId));
		// only preload when nothing is cached and no preload is running
		if (feedService.getFeedCount() <= 0 && !feedService.isLoading()) {
			feedService.prepareFeeds();
			// Logs only when a preload was actually started.
			QZLog.log("preload",
					"AbstractBaseService.onStartCommand--preload qunfeed qunid:" + qunId + ",uin:"
					+ AccountUtil.maskAccount(uinString));
		}
	}
}
