/*
 * Records share float-view actions for the feed item last given to setFeedData, passing each one
 * to FeedActionRecorder with the current time and a pair of numeric codes. reportFloatViewClick
 * handles the click choices. reportFloatViewComment handles the comment result that follows a
 * qzone click. The two are linked by the qzoneOpened flag. reportAsync hands an action type to a
 * ShareReportTask on the background handler.
 */
package com.syteria.module.feedcomponent.actionreport;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.actionreport.control.FeedActionRecorder;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import mqq.app.MobileQQ;

import unnamed.ShareReportTask;

public class ShareActionReport {
	/**
	 * Created lazily by getInstance and shared by all callers.
	 */
	private static ShareActionReport instance;
	private BusinessFeedData feedData;
	private int position;
	/**
	 * Set only by click type 2 and cleared by reportFloatViewComment, so a comment result is
	 * recorded at most once per qzone click.
	 */
	private boolean qzoneOpened;

	public ShareActionReport() {

		// When the flag is set, printing MobileQQ.class forces that class to load while the object
		// is built.
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
		
		qzoneOpened = false;
	}

	public static ShareActionReport getInstance() {
		if (instance == null) {
			// The null check is repeated inside the lock so that two threads both passing the
			// first check still create only one instance.
			synchronized (ShareActionReport.class) {
				if (instance == null) {
					instance = new ShareActionReport();
				}
			}
		}
		return instance;
	}

	/**
	 * Must be called before the report methods, since every recorded action carries this item and
	 * position until they are replaced.
	 */
	public void setFeedData(BusinessFeedData feedData, int position) {
		this.feedData = feedData;
		this.position = position;
	}

	public void reportAsync(int actionType) {
		GlobalEnv.getBackgroundHandler().post(new ShareReportTask(this, actionType));
	}

	public void reportFloatViewClick(int clickType) {
		// With no feed item set, every click type is ignored, and types other than 1 to 5 record
		// nothing.
		if (feedData != null) {
			switch (clickType) {
			case 3:
				if (FLog.isDebugEnabled()) {
					FLog.log("FeedClickReport", FLog.LEVEL_ERROR,
							"float view open QQ report");
				}
				FeedActionRecorder.getInstance().addAction(feedData, position,
						System.currentTimeMillis(), 9, 1);
				return;
			case 4:
				if (FLog.isDebugEnabled()) {
					FLog.log("FeedClickReport", FLog.LEVEL_ERROR,
							"float view open wechat report");
				}
				FeedActionRecorder.getInstance().addAction(feedData, position,
						System.currentTimeMillis(), 10, 1);
				return;
			case 5:
				if (FLog.isDebugEnabled()) {
					FLog.log("FeedClickReport", FLog.LEVEL_ERROR,
							"float view open wechat moments report");
				}
				FeedActionRecorder.getInstance().addAction(feedData, position,
						System.currentTimeMillis(), 11, 1);
				return;
			case 2:
				// Raised so that a later reportFloatViewComment call records the comment result
				// for this item.
				qzoneOpened = true;
				FeedActionRecorder.getInstance().addAction(feedData, position,
						System.currentTimeMillis(), 8, 1);
				if (FLog.isDebugEnabled()) {
					FLog.log("FeedClickReport", FLog.LEVEL_ERROR,
							"float view open qzone report");
				}
				return;
			case 1:
				if (FLog.isDebugEnabled()) {
					FLog.log("FeedClickReport", FLog.LEVEL_ERROR,
							"float view cancel report");
				}
				FeedActionRecorder.getInstance().addAction(feedData, position,
						System.currentTimeMillis(), 7, 1);
				return;
			}
		}
	}

	public void reportFloatViewComment(int commentType) {
		// The flag is cleared even for comment types other than 2 or 3. Example: type 3 after a
		// qzone click records codes 5 and 4, and a second call records nothing.
		if (qzoneOpened) {
			qzoneOpened = false;
			switch (commentType) {
			case 2:
				if (FLog.isDebugEnabled()) {
					FLog.log("FeedClickReport", FLog.LEVEL_ERROR,
							"float view open qzone comment cancel");
				}
				FeedActionRecorder.getInstance().addAction(feedData, position,
						System.currentTimeMillis(), 5, 3);
				return;
			case 3:
				if (FLog.isDebugEnabled()) {
					FLog.log("FeedClickReport", FLog.LEVEL_ERROR,
							"float view open qzone comment finish");
				}
				FeedActionRecorder.getInstance().addAction(feedData, position,
						System.currentTimeMillis(), 5, 4);
				return;
			}
		}
	}
}
