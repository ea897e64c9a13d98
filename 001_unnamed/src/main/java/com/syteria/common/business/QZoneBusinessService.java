/*
 * Process-wide singleton that holds the logged-in account number and creates the business services
 * on first use, each one at most once per instance. setAppInterface starts the flow: on the first
 * call it sets up the upload service, and then it runs handleLogin. handleLogin compares its
 * stored account with LoginData's. On a change it tears down the old account, pushes the new
 * number into the feed services already created, notifies caches, the outbox and the write
 * service, posts a sync task and schedules background work. handleLogout and release both end in
 * teardown, which clears the account and the initialized flag so the next login runs the full path
 * again. One looper is shared by the task-related getters, which are aliases of each other.
 */
package com.syteria.common.business;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.syteria.adbanner.business.QZoneADBannerService;
import com.syteria.album.business.QZoneAlbumService;
import com.syteria.album.share.business.QZoneShareAlbumService;
import com.syteria.app.QZoneAppInterface;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.model.BusinessContentCacheDataHelper;
import com.syteria.common.business.service.QZoneAuthService;
import com.syteria.common.business.service.QZoneCameraService;
import com.syteria.common.business.service.QZoneLocalService;
import com.syteria.common.business.service.QZoneTrafficService;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.service.QzoneAdaptVideoService;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.component.cache.CacheManager;
import com.syteria.preview.service.PictrueConfigInitialer;
import com.tencent.component.media.image.ImageLoader;
import com.syteria.config.BaseConfig;
import com.syteria.cover.business.QzoneWidgetService;
import com.syteria.cover.business.service.QZoneCoverService;
import com.syteria.face.service.QZoneFaceService;
import com.syteria.favorite.service.QzoneFavoriteService;
import com.syteria.feed.business.service.QZoneFeedAlertService;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.gift.business.service.QzoneGiftService;
import com.syteria.lbs.business.QzoneLbsService;
import com.syteria.network.uploader.QzoneUploadConfig;
import com.syteria.network.uploader.QzoneUploadLog;
import com.syteria.network.uploader.QzoneUploadReport;
import com.tencent.component.network.module.report.BusinessReport;
import com.syteria.outbox.Outbox;
import com.syteria.permissionsetting.business.QZonePermissionService;
import com.syteria.plusunion.business.QzonePlusUnionService;
import com.syteria.qun.business.service.QZoneQunAlbumService;
import com.syteria.signin.business.service.QzoneSealService;
import com.syteria.util.AccountUtil;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.utils.SecurityUtile;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.upload.uinterface.IUploadService;

import com.syteria.config.service.QZoneConfigService;

import cooperation.qzone.model.CoverCacheData;

import unnamed.BackgroundStartTask;
import unnamed.CoverPreloadCallback;
import unnamed.LoginSyncTask;

public class QZoneBusinessService {
	/**
	 * Created once by getInstance under lock; the service getters instead synchronize on the
	 * instance itself.
	 */
	private static QZoneBusinessService mInstance;
	private static Object lock = new Object();
	/**
	 * Account number of the current user, 0 when there is none. Set in handleLogin and cleared
	 * first thing in teardown; feed services copy it when they are created.
	 */
	public long uin;
	private QZoneAppInterface appInterface;
	/**
	 * Feed services are built lazily, each with a label and a type number: active 0, passive 1,
	 * profile 2, second active 3, hot 4, relation 5.
	 */
	private QZoneFeedService activeFeedService;
	private QZoneFeedService passiveFeedService;
	private QZoneFeedService hotFeedService;
	private QZoneFeedService secondActiveFeedService;
	private QZoneFeedService profileFeedService;
	private QZoneFeedService relationFeedService;
	private QzoneFriendService friendService;
	private QZoneQunAlbumService qunAlbumService;
	private QZoneWriteOperationService writeOperationService;
	private QZoneLocalService localService;
	private QZoneCameraService cameraService;
	private QZoneConfigService configService;
	private QZonePermissionService permissionService;
	private QzoneLbsService lbsService;
	private QzoneWidgetService widgetService;
	private QZoneCoverService coverService;
	private QZoneAuthService authService;
	private QZoneTrafficService trafficService;
	private QzoneAdaptVideoService adaptVideoService;
	private QZoneAlbumService albumService;
	private QZoneShareAlbumService shareAlbumService;
	private QZoneFaceService faceService;
	private QZoneADBannerService adBannerService;
	private QzoneFavoriteService favoriteService;// 收藏service
	private QzoneSealService sealService;
	private QzoneGiftService giftService;
	/**
	 * False after construction and after teardown; handleLogin sets it true. setAppInterface reads
	 * it to decide whether a repeated call must run handleLogin again.
	 */
	private boolean initialized;
	/**
	 * Created in the constructor and never replaced, so every task-related getter returns this
	 * same object.
	 */
	private QZoneBusinessLooper looper;
	private QzonePlusUnionService plusUnionService;
	private QZoneFeedAlertService feedAlertService;

	private QZoneBusinessService() {
		initialized = false;
		looper = new QZoneBusinessLooper();
	}

	public static QZoneBusinessService getInstance() {
		if (mInstance == null)
			synchronized (lock) {
				if (mInstance == null)
					mInstance = new QZoneBusinessService();
			}
		return mInstance;
	}

	public QZoneAppInterface getAppInterface() {
		return appInterface;
	}

	/**
	 * The first call sets up the upload service and logs in. Later calls only swap the interface,
	 * and they run handleLogin again only while initialized is false. A null argument leaves the
	 * field null, so the next call takes the first branch again.
	 */
	public void setAppInterface(QZoneAppInterface appInterface) {
		Log.d("RunmtimeInit", "QZoneAppInterface=" + appInterface);
		if (this.appInterface == null) {
			this.appInterface = appInterface;
			QZLog.i("QZLog", "RunmtimeInit context="
					+ BaseApplication.getContext());
			IUploadService.UploadServiceCreator.getInstance().init(
					BaseApplication.getContext(), new QzoneUploadConfig(),
					new QzoneUploadLog(), new QzoneUploadReport());
			handleLogin();
		} else {
			this.appInterface = appInterface;
			if (!initialized) {
				QZLog.i("QZLog", "QBSvc init onLogin");
				handleLogin();
			}
		}
	}

	public boolean isInitialized() {
		return initialized;
	}

	public void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}

	/**
	 * Checked twice, outside and inside the lock, so concurrent first callers share one service.
	 * The uin is copied at creation; later account changes reach the service only through
	 * handleLogin.
	 */
	public QZoneFeedService getActiveFeedService() {
		if (activeFeedService == null)
			synchronized (this) {
				if (activeFeedService == null) {
					activeFeedService = new QZoneFeedService("ActiveFeed", 0);
					activeFeedService.setUin(uin);
				}
			}
		return activeFeedService;
	}

	public QZoneFeedService getPassiveFeedService() {
		if (passiveFeedService == null)
			synchronized (this) {
				if (passiveFeedService == null) {
					passiveFeedService = new QZoneFeedService("PassiveFeed", 1);
					passiveFeedService.setUin(uin);
				}
			}
		return passiveFeedService;
	}

	/**
	 * For the own account this returns the shared profile service. For anyone else it builds a
	 * fresh, untracked service on every call. Example: with uin 100, target 100 gives the shared
	 * one; target 200 gives a new service set to 200, which handleLogin and teardown never reach.
	 */
	public QZoneFeedService getFeedService(long targetUin) {
		QZoneFeedService service;
		if (uin == targetUin) {
			service = getProfileFeedService();
		} else {
			service = new QZoneFeedService("ProfileFeed", 2);
			service.setUin(targetUin);
		}
		return service;
	}

	public QZoneFeedService getProfileFeedService() {
		if (profileFeedService == null)
			synchronized (this) {
				if (profileFeedService == null) {
					profileFeedService = new QZoneFeedService("ProfileFeed", 2);
					profileFeedService.setUin(uin);
				}
			}
		return profileFeedService;
	}

	public QZoneFeedService getSecondActiveFeedService() {
		if (secondActiveFeedService == null)
			synchronized (this) {
				if (secondActiveFeedService == null) {
					secondActiveFeedService = new QZoneFeedService(
							"ActiveFeed", 3);
					secondActiveFeedService.setUin(uin);
				}
			}
		return secondActiveFeedService;
	}

	public QZoneFeedService getHotFeedService() {
		if (hotFeedService == null)
			synchronized (this) {
				if (hotFeedService == null) {
					hotFeedService = new QZoneFeedService("HotFeed", 4);
					hotFeedService.setUin(uin);
				}
			}
		return hotFeedService;
	}

	public QZoneFeedService getRelationFeedService() {
		if (relationFeedService == null)
			synchronized (this) {
				if (relationFeedService == null) {
					relationFeedService = new QZoneFeedService("RelationFeed",
							5);
					relationFeedService.setUin(uin);
				}
			}
		return relationFeedService;
	}

	public QZoneQunAlbumService getQunAlbumService() {
		if (qunAlbumService == null)
			synchronized (this) {
				if (qunAlbumService == null)
					qunAlbumService = new QZoneQunAlbumService();
			}
		return qunAlbumService;
	}

	public QzoneFriendService getFriendService() {
		if (friendService == null)
			synchronized (this) {
				if (friendService == null)
					friendService = new QzoneFriendService();
			}
		return friendService;
	}

	public QZoneWriteOperationService getWriteOperationService() {
		if (writeOperationService == null)
			synchronized (this) {
				if (writeOperationService == null)
					writeOperationService = new QZoneWriteOperationService();
			}
		return writeOperationService;
	}

	/**
	 * The local service has its own getInstance; this only keeps the reference after the first
	 * lookup.
	 */
	public QZoneLocalService getLocalService() {
		if (localService == null)
			synchronized (this) {
				if (localService == null)
					localService = QZoneLocalService.getInstance();
			}
		return localService;
	}

	public QZoneCameraService getCameraService() {
		if (cameraService == null)
			synchronized (this) {
				if (cameraService == null)
					cameraService = QZoneCameraService.getInstance();
			}
		return cameraService;
	}

	/**
	 * The picture config initializer is attached once, at the moment this getter first obtains the
	 * config service.
	 */
	public QZoneConfigService getConfigService() {
		if (configService == null)
			synchronized (this) {
				if (configService == null) {
					configService = QZoneConfigService.getInstance();
					configService.setServiceConfig(new PictrueConfigInitialer());
				}
			}
		return configService;
	}

	public QZonePermissionService getPermissionService() {
		if (permissionService == null)
			synchronized (this) {
				if (permissionService == null)
					permissionService = new QZonePermissionService();
			}
		return permissionService;
	}

	public QzoneLbsService getLbsService() {
		if (lbsService == null)
			synchronized (this) {
				if (lbsService == null)
					lbsService = new QzoneLbsService();
			}
		return lbsService;
	}

	public QZoneCoverService getCoverService() {
		if (coverService == null)
			synchronized (this) {
				if (coverService == null)
					coverService = new QZoneCoverService();
			}
		return coverService;
	}

	public QzoneWidgetService getWidgetService() {
		if (widgetService == null)
			synchronized (this) {
				if (widgetService == null)
					widgetService = new QzoneWidgetService();
			}
		return widgetService;
	}

	public QZoneAuthService getAuthService() {
		if (authService == null)
			synchronized (this) {
				if (authService == null)
					authService = new QZoneAuthService();
			}
		return authService;
	}

	public QZoneTrafficService getTrafficService() {
		if (trafficService == null)
			synchronized (this) {
				if (trafficService == null)
					trafficService = new QZoneTrafficService();
			}
		return trafficService;
	}

	public QzoneAdaptVideoService getAdaptVideoService() {
		if (adaptVideoService == null)
			synchronized (this) {
				if (adaptVideoService == null)
					adaptVideoService = new QzoneAdaptVideoService();
			}
		return adaptVideoService;
	}

	public QZoneAlbumService getAlbumService() {
		if (albumService == null)
			synchronized (this) {
				if (albumService == null)
					albumService = QZoneAlbumService.getInstance();
			}
		return albumService;
	}

	public QZoneShareAlbumService getShareAlbumService() {
		if (shareAlbumService == null)
			synchronized (this) {
				if (shareAlbumService == null)
					shareAlbumService = new QZoneShareAlbumService();
			}
		return shareAlbumService;
	}

	public QZoneFaceService getFaceService() {
		if (faceService == null)
			synchronized (this) {
				if (faceService == null)
					faceService = QZoneFaceService.getInstance();
			}
		return faceService;
	}

	public QZoneADBannerService getADBannerService() {
		if (adBannerService == null)
			synchronized (this) {
				if (adBannerService == null)
					adBannerService = new QZoneADBannerService();
			}
		return adBannerService;
	}

	public QzoneFavoriteService getFavoriteService() {
		if (favoriteService == null)
			synchronized (this) {
				if (favoriteService == null)
					favoriteService = QzoneFavoriteService.getInstance();
			}
		return favoriteService;
	}

	public QzoneSealService getSealService() {
		if (sealService == null)
			synchronized (this) {
				if (sealService == null)
					sealService = new QzoneSealService();
			}
		return sealService;
	}

	public QzoneGiftService getGiftService() {
		if (giftService == null)
			synchronized (this) {
				if (giftService == null)
					giftService = QzoneGiftService.getInstance();
			}
		return giftService;
	}

	public QZoneBusinessLooper getLooper() {
		return looper;
	}

	/** The write service, under the name the feed screens use. */
	public QZoneWriteOperationService getOperationService() {
		return getWriteOperationService();
	}

	/** The write service, under the name the message board uses (its deletes go through it). */
	public QZoneWriteOperationService getMsgbService() {
		return getWriteOperationService();
	}

	/** The looper that runs tasks and hands their answers to their listeners, under its other names. */
	public QZoneBusinessLooper getTaskDispatcher() {
		return looper;
	}

	/**
	 * getTaskManager, getTaskEngine, getTaskService and getProtocolService all return the same
	 * looper as getLooper.
	 */
	public QZoneBusinessLooper getTaskManager() {
		return looper;
	}

	public QZoneBusinessLooper getTaskEngine() {
		return looper;
	}

	public QZoneBusinessLooper getTaskService() {
		return looper;
	}

	public QZoneBusinessLooper getProtocolService() {
		return looper;
	}

	/** The listener of the publish queue's tasks' answers: the write service, which turns each into its result. */
	public IQZoneServiceListener getTaskListener() {
		return getWriteOperationService();
	}

	/**
	 * Same object as getTaskListener, which is the write operation service.
	 */
	public IQZoneServiceListener getTaskCallback() {
		return getTaskListener();
	}

	/**
	 * Only hands the task to the shared looper; no checks happen here.
	 */
	public void postTask(QZoneTask task) {
		looper.post(task);
	}

	/**
	 * Same account: only marks the service initialized. New account: tears down any previous one,
	 * then sets up the new one. Example: current 123, LoginData reports 456. handleLogout sees 456
	 * ≠ 123, so teardown sets uin to 0, and then uin becomes 456.
	 */
	public void handleLogin() {
		long newUin = LoginData.getInstance().getUin();
		Log.d("RunmtimeInit", "BS onlogin,uin=" + newUin);
		QZLog.i("QZLog", "QBSvc.onLogin curUin:"
				+ AccountUtil.maskAccount(this.uin) + " newUin:"
				+ AccountUtil.maskAccount(newUin));
		if (this.uin == newUin) {
			if (!initialized)
				initialized = true;
		} else {
			// handleLogout tears down only when LoginData reports a different account, which holds
			// here because newUin differs from this.uin.
			if (this.uin != 0L)
				handleLogout();
			// The static friend-feed position counters are shared by all feed services, so they
			// restart at 0 for the new account.
			QZoneFeedService.friendFeedLastFromTop = 0;
			QZoneFeedService.friendFeedLastIndex = 0;
			// Assigned before the setUin calls and the notifications below, which read this.uin.
			this.uin = newUin;
			// Only services that already exist are updated; the others pick up uin when their
			// getter first builds them.
			if (activeFeedService != null) {
				activeFeedService.setUin(uin);
			}
			if (passiveFeedService != null) {
				passiveFeedService.setUin(uin);
			}
			if (hotFeedService != null) {
				hotFeedService.setUin(uin);
			}
			if (secondActiveFeedService != null) {
				secondActiveFeedService.setUin(uin);
			}
			if (profileFeedService != null) {
				profileFeedService.setUin(uin);
			}
			BusinessContentCacheDataHelper.getCacheService().onLogin(newUin);
			getWriteOperationService().onLogin();
			Outbox.getInstance().onLogin(this.uin);
			// LoginSyncTask gets this service and runs on the Normal handler thread, not on the
			// caller's thread.
			QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread")
					.post(new LoginSyncTask(this));
			// 根据配置决定是否上报动态及上报间隔
			int feedInterval = getConfigService().getFeedReportInterval();
			// An interval of zero or less turns feed reporting off. Example: 0 disables it, while
			// 300 enables it and passes 300 on as the report time.
			if (feedInterval <= 0) {
				BaseConfig.setAppFeedReport(false);
			} else {
				BaseConfig.setAppFeedReport(true);
				BaseConfig.setAppFeedTime(feedInterval);
			}
			startBackgroundWork();
			// Set only after every step above has returned.
			initialized = true;
		}
	}

	/**
	 * 延迟 5 秒在后台线程执行启动任务
	 */
	public void startBackgroundWork() {
		// Each call schedules its own BackgroundStartTask, which receives this service.
		QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread")
				.postDelayed(new BackgroundStartTask(this), 5000L);
	}

	/**
	 * about cover
	 * 
	 * @param coverUin
	 */
	public final void preloadCover(final long coverUin) {
		QZLog.d("RunmtimeInit", "preload cover cache start");
		QZoneCoverService.resetPreloadData();
		CoverCacheData coverData = getCoverService()
				.getCachedCover(coverUin);
		String rightCoverUrl = QZoneCoverService.getCoverPath(
				BaseApplication.getContext(), coverData);
		// Stays -1 when there is no cached cover or cover info, which rules out the image-load
		// branch.
		int type = -1;
		if (coverData != null) {
			if (coverData.coverInfo != null)
				type = coverData.coverInfo.type;
		}
		if ((!TextUtils.isEmpty(rightCoverUrl)) && (type == 0)) {
			QZoneCoverService.coverUrl = rightCoverUrl;
			QZoneCoverService.coverDrawable = ImageLoader.getInstance().loadDrawableWithListener(rightCoverUrl,
					new CoverPreloadCallback(this, coverUin));
			// A null drawable means the image was not ready right away; CoverPreloadCallback,
			// given this service and coverUin, is registered for the load.
			if (QZoneCoverService.coverDrawable != null) {
				QZoneCoverService.isCoverLoaded.set(true);
				QZoneCoverService.preloadCoverUin = coverUin;
			}
		} else if ((coverData != null)) {
			// coverId is checked for null before equals, so a cover without an id marks nothing.
			if (coverData.coverId != null && coverData.coverId.equals("default")) {
				QZoneCoverService.isCoverLoaded.set(true);
				QZoneCoverService.preloadCoverUin = coverUin;
				QZoneCoverService.coverUrl = "QzoneDefaultCover";
			}
		}
		QZLog.d("RunmtimeInit", "preload cover cache finish");
	}

	/**
	 * Does nothing without an account. If LoginData still reports the same account, the call only
	 * logs; teardown runs only once LoginData reports another account, including 0.
	 */
	public void handleLogout() {
		if (uin != 0L) {
			if (LoginData.getInstance().getUin() == uin) {
				QZLog.i("QZLog", "QBSvc.onLogout cancel");
			} else {
				QZLog.i("QZLog", "QBSvc.onLogout curUin:"
						+ AccountUtil.maskAccount(uin));
				teardown();
			}
		}
	}

	/**
	 * Tears the services down whatever account LoginData reports (the process is going away),
	 * the same way a logout to another account does.
	 */
	public void release() {
		// With uin 0 there is nothing to tear down, so the call does nothing.
		if (uin != 0L) {
			QZLog.i("QZLog", "QBSvc.release curUin:" + AccountUtil.maskAccount(uin));
			teardown();
		}
	}

	/** Notifies the services of the logout and forgets the account. */
	private void teardown() {
		// Cleared first, so a repeated handleLogout or release call finds 0 and returns at once.
		uin = 0L;
		// Only services that were created are told; getters left unused have nothing to reset.
		if (activeFeedService != null) {
			activeFeedService.onLogout();
		}
		if (passiveFeedService != null) {
			passiveFeedService.onLogout();
		}
		if (hotFeedService != null) {
			hotFeedService.onLogout();
		}
		if (secondActiveFeedService != null) {
			secondActiveFeedService.onLogout();
		}
		if (profileFeedService != null) {
			profileFeedService.onLogout();
		}
		if (authService != null) {
			authService.clearListener();
		}
		if (giftService != null) {
			giftService.onLogout();
		}
		if (sealService != null) {
			sealService.onLogout();
		}
		if (favoriteService != null) {
			favoriteService.onLogout();
		}
		Outbox.getInstance().onLogout();
		BusinessContentCacheDataHelper.getCacheService().onLogout();
		// The getter creates the write service if it was never used, so it always receives
		// onLogout.
		getWriteOperationService().onLogout();
		CacheManager.getDbCacheService().onLogout();
		// False again, so the next setAppInterface call runs handleLogin.
		initialized = false;
	}

	/**
	 * Static and uses no instance state: it sets up the database and file caches, the security key
	 * from the context, and business reporting.
	 */
	public static void initiate(Context c) {
		CacheManager.initiateDb(c);
		CacheManager.initiateFile(c);
		SecurityUtile.setKey(c);
		BusinessReport.init();
	}

	/**
	 * for plus union
	 */
	public QzonePlusUnionService getPlusUnionService() {
		if (plusUnionService == null) {
			synchronized (this) {
				if (plusUnionService == null)
					plusUnionService = new QzonePlusUnionService();
			}
		}
		return plusUnionService;
	}

	public QZoneFeedAlertService getFeedAlertService() {
		if (feedAlertService == null)
			synchronized (this) {
				if (feedAlertService == null)
					feedAlertService = new QZoneFeedAlertService();
			}
		return feedAlertService;
	}

	/**
	 * Source of face-mark events (event 54: a feed's like key, the marked name, added or removed) for the feed
	 * services that show marked photos; one for the whole app.
	 */
	private final com.syteria.util.observers.SimpleObservable faceMarkEventSource =
			new com.syteria.util.observers.SimpleObservable();

	/**
	 * The field is final, so every caller gets the same observable for the singleton's lifetime.
	 */
	public com.syteria.util.observers.SimpleObservable getFaceMarkEventSource() {
		return faceMarkEventSource;
	}

	/** Cache of users' VIP states (WidgetCacheQzoneVipData rows) under the current account. */
	public com.syteria.component.cache.database.DbCacheManager getVipCacheManager() {
		// Looked up on every call with the current uin, so after an account switch the caller gets
		// the new account's VIP table.
		return com.syteria.component.cache.CacheManager.getDbCacheService().getCacheManager(
				com.syteria.cover.business.model.WidgetCacheQzoneVipData.class, uin, "TABLE_VIP_CACHE");
	}
}
