/*
 * Runnable that asks the StatisticCollector for the application context to report, passing the
 * logged-in uin converted to a string.
 */
package unnamed;

import com.syteria.common.business.QZoneBusinessService;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.mobileqq.statistics.StatisticCollector;
import com.tencent.qphone.base.util.BaseApplication;

public class StatisticsReportTask implements Runnable {
	final QZoneBusinessService service;

	public StatisticsReportTask(QZoneBusinessService service){
		this.service = service;
	}

	@Override
	public void run() {
		CrowdLogCat.getInstance().log(this,"xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpu4zc05zqzfnsNE4+TOkvNgAYL7t9sTlGv56gp939k8EQXyagLCL+cbf2D5crZEe3UFkRG+yTkNCRHIZ9usbA0ez+/e70zpqBUFkRG+yTkNCizwg8Hbn2oyLxld+84fg+0vQKZTNp9No=", 0);
		// Any exception from the lookup or report is printed and swallowed, so the runnable always
		// returns normally to whatever thread runs it.
		try {
			
			StatisticCollector.getInstance(BaseApplication.getContext()).report(String.valueOf(com.syteria.common.account.LoginData.getInstance().getUin()));
		} catch (Exception e1) {
			e1.printStackTrace();
		}			
	}

}
