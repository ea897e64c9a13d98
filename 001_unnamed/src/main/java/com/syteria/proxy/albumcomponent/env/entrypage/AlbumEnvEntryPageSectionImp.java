/*
 * Connects the album entry-page section callbacks to the concrete album screens: the
 * personal-album shell activity, its album-list and recent-photo tabs, and the title-bar and base
 * activity types they extend. Nearly every method first checks the activity's runtime type with
 * instanceof and then forwards to that screen, to IntentFactory, or to a service singleton. On a
 * wrong type, some methods log and return a default (null, 0 or false) while others log and throw
 * RuntimeException. Observer registration on EventCenter comes in matched pairs: onDetach with
 * onFinish, onPrepare with onRefresh, and onError with onEmpty. The PerfTracer methods must run in
 * a fixed order so that trace names match. The footer made by createEntryView is the same object
 * the footer-state methods later cast back to FeedDetailCommentTips.
 */
package com.syteria.proxy.albumcomponent.env.entrypage;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TabHost;

import com.syteria.album.business.QZoneAlbumUtil;
import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.album.business.model.LocalPhotoEventGroupCacheData;
import com.syteria.album.business.model.RecentPhotoCacheData;
import com.syteria.album.ui.activity.QZonePersonalAlbumActivity;
import com.syteria.album.ui.activity.QZonePersonalAlbumListTab;
import com.syteria.album.ui.activity.QZonePersonalAlbumRecentTab;
import com.syteria.album.ui.activity.QzoneDynamicAlbumService;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.activities.base.QZoneTabTitleBarActivity;
import com.syteria.common.business.service.QZoneCameraService;
import com.syteria.common.event.EventCenter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.component.FeedDetailCommentTips;
import com.syteria.network.report.ClickReport;
import com.syteria.preview.PictureViewerFactory;
import com.syteria.proxy.albumcomponent.controller.AlbumBaseViewController;
import com.syteria.proxy.albumcomponent.ui.widget.HistoryPhotoCardView;
import com.syteria.proxy.albumcomponent.widget.QZoneAlbumListFooterSateManager;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.util.LocalPhotoGuideManager;
import com.syteria.util.QZLog;
import com.syteria.util.QZoneVideoUtils;
import com.syteria.util.bag.ReferBag;
import com.syteria.util.JumpDetailUtil;
import com.syteria.util.scheme.QZoneSchemeManager;
import com.tencent.mobileqq.pluginsdk.PluginTabHost;
import com.tencent.mobileqq.utils.PerformanceReportUtils;
import com.tencent.qphone.base.util.BaseApplication;

import common.config.service.QzoneConfig;

import cooperation.qzone.LocalMultiProcConfig;
import cooperation.qzone.model.PhotoParam;
import cooperation.qzone.util.PerfTracer;

import java.util.ArrayList;
import java.util.Map;

import mqq.app.MobileQQ;

import unnamed.LocalEventCheckListener;

public class AlbumEnvEntryPageSectionImp extends AlbumEnvEntryPageSection {

    /**
     * Used as the log tag and as the prefix of most exception messages thrown below.
     */
    private final String logTag = "AlbumEnvEntryPageSectionImp";

    public AlbumEnvEntryPageSectionImp() {
        // class verification hack: touches MobileQQ when enabled
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            // The returned name is discarded; only the reference to the class matters here.
            MobileQQ.class.getName();
        }
    }

	/**
	 * Both title-bar actions get the same listener: key becomes the first action's text and
	 * content the second's. For any activity that is not a QZoneTabTitleBarActivity, nothing is
	 * shown and only an error is logged.
	 */
	@Override
	public void showDialog(Activity dialogFactoryActivity, String key, String content, View.OnClickListener listener) {
		if (dialogFactoryActivity instanceof QZoneTabTitleBarActivity) {
			 QZoneTabTitleBarActivity activity = (QZoneTabTitleBarActivity) dialogFactoryActivity;
			 activity.setActionText(key);
	         activity.setActionClickListener(listener);
	         activity.setSecondActionText(content);
	         activity.setSecondActionClickListener(listener);
		}else {
			QZLog.e(logTag, "baseActivityInitTitleBar activity wrong type");
		}
	}

	/**
	 * The activity is used only for the type check; the static clearLayerType call works on
	 * contentRoot alone.
	 */
	@Override
	public void attachView(Activity activity, View contentRoot) {
		if (activity instanceof QZoneTabTitleBarActivity) {
            QZoneTabTitleBarActivity.clearLayerType( contentRoot);
		}else {
			QZLog.e(logTag, "baseActivitySetLayerType activity wrong type");
		}
	}

	/**
	 * Reports the intent with the code 4 and the account of the current login; the activity is
	 * only type-checked.
	 */
	@Override
	public void dispatchIntent(Activity activity, Intent reportIntent) {
		if (activity instanceof QZoneTabTitleBarActivity) {
            PerformanceReportUtils.reportPerformance(reportIntent, 4, LoginData.getInstance().getAccount());
		}else {
			QZLog.e(logTag, "baseActivityReportPerformanceOnCreateEnd activity wrong type");
		}
	} 

	/**
	 * Casting through Object lets the compiler accept the instanceof test and cast between TabHost
	 * and PluginTabHost whatever their declared relationship. Both conditions must hold, or the
	 * tab host is never attached.
	 */
	@Override
	public void setupTabHost(Activity activity, TabHost tabHost) {
		if (activity instanceof QZonePersonalAlbumActivity && (Object) tabHost instanceof PluginTabHost) {
			((QZonePersonalAlbumActivity)activity).attachPluginTabHost((PluginTabHost) (Object) tabHost);
		}else {
			QZLog.e(logTag, "baseActivitySetLayerType activity wrong type");
		}
		
	}

	/**
	 * Registers the tab under the list tab's class name given as a string literal, so renaming
	 * that class would not update this string.
	 */
	@Override
	public void addTab(Activity activity,
			TabHost.TabSpec albumTabSpec, Intent albumTabSpecIntent) {
		if (activity instanceof QZonePersonalAlbumActivity) {
            ((QZonePersonalAlbumActivity)activity).addTabSpecWithIntent(albumTabSpec, albumTabSpecIntent,
                    "com.syteria.album.ui.activity.QZonePersonalAlbumListTab");
		}else {
			QZLog.e(logTag, "baseActivityAddAlbumListTabSpec activity wrong type");
		} 
	}

	/**
	 * Same as addTab, but the tab is bound to the recent-photo tab's class name.
	 */
	@Override
	public void addTabWithIntent(Activity activity,
			TabHost.TabSpec albumTabSpec, Intent albumTabSpecIntent) {
		if (activity instanceof QZonePersonalAlbumActivity) {
            ((QZonePersonalAlbumActivity)activity).addTabSpecWithIntent(albumTabSpec, albumTabSpecIntent,
                    "com.syteria.album.ui.activity.QZonePersonalAlbumRecentTab");
		}else {
			QZLog.e(logTag, "baseActivityAddAlbumRecentTabSpec activity wrong type");
		}
		
	}

	/**
	 * Returns the shell's base activity; returns null, not the input, when the activity is not the
	 * album shell.
	 */
	@Override
	public Activity resolveActivity(Activity activity) {
		Activity currentActivity = null;
		if (activity instanceof QZonePersonalAlbumActivity) {
			currentActivity = ((QZonePersonalAlbumActivity)activity).getBaseActivity();
		}else {
			QZLog.e(logTag, "baseActivityGetCurrentActivityInTabHost activity wrong type");
		} 
		return currentActivity;
	}

	/**
	 * Maps the loading flag onto the checked state of the first title-bar action; setRefreshing
	 * below uses the second action.
	 */
	@Override
	public void setLoading(Activity activity, boolean loading) {
		if (activity instanceof QZoneTabTitleBarActivity) {
			((QZoneTabTitleBarActivity)activity).setActionChecked(loading);
		}else {
			QZLog.e(logTag, "baseActivityAddAlbumRecentTabSpec activity wrong type");
		}
		
	} 

	@Override
	public void setRefreshing(Activity activity, boolean refreshing) {
		if (activity instanceof QZoneTabTitleBarActivity) {
			((QZoneTabTitleBarActivity)activity).setSecondActionChecked(refreshing);
		}else {
			QZLog.e(logTag, "baseActivitySetRightTabChecked activity wrong type");
		}
	}

	/**
	 * Reads the owner id from the "key_album_owner_uin" extra; gives 0 both when the extra is
	 * missing and when the activity type is wrong.
	 */
	@Override
	public long parseIntentId(Activity activity, Intent reportIntent) {
		long uin = 0;
		if (activity instanceof QZonePersonalAlbumActivity) {
			uin = reportIntent.getLongExtra("key_album_owner_uin", 0);
		}else {
			QZLog.e(logTag, "albumActivityGetUinFromIntent activity wrong type");
		}
		return uin;
	}

	/**
	 * Reads "key_redTouch", defaulting to false when the extra is missing or the activity is not
	 * the album shell.
	 */
	@Override
	public boolean shouldHandleIntent(Activity activity, Intent reportIntent) {
		boolean hasRedTouched = false;
		if (activity instanceof QZonePersonalAlbumActivity) {
			hasRedTouched = reportIntent.getBooleanExtra("key_redTouch", false);
		}else {
			QZLog.e(logTag, "albumActivityGetHasRedTouchedFromIntent activity wrong type");
		}
		return hasRedTouched;
	}

	/**
	 * Builds the intent for the album-list tab with the owner id and red-touch flag, the same
	 * extras that parseIntentId and shouldHandleIntent read back.
	 */
	@Override
	public Intent buildAlbumIntent(Activity activity, long hostUin, boolean hasRedTouched) {
		Intent recentTabIntent = null;
		if (activity instanceof QZonePersonalAlbumActivity) {
			recentTabIntent = new Intent(activity, QZonePersonalAlbumListTab.class);
			recentTabIntent.putExtra("key_album_owner_uin", hostUin);
			recentTabIntent.putExtra("key_redTouch", hasRedTouched);
			// The "refer" extra is added only when the shared static referrer is set, so a null
			// referrer leaves the extra absent instead of null.
			if(QZonePersonalAlbumActivity.referrer != null)
				recentTabIntent.putExtra("refer", QZonePersonalAlbumActivity.referrer);	
		}else {
			QZLog.e(logTag, "albumActivityGetLeftTabIntent activity wrong type");
		}
		return recentTabIntent;
	}

	/**
	 * Targets the recent-photo tab and carries only the owner id and the optional refer; the
	 * red-touch argument is not put into this intent.
	 */
	@Override
	public Intent buildAlbumDetailIntent(Activity activity, long hostUin, boolean hasRedTouched) {
		Intent albumDetailIntent = null;
		if (activity instanceof QZonePersonalAlbumActivity) {
			albumDetailIntent = new Intent(activity, QZonePersonalAlbumRecentTab.class);
			albumDetailIntent.putExtra("key_album_owner_uin", hostUin);
			if(QZonePersonalAlbumActivity.referrer != null)
				albumDetailIntent.putExtra("refer", QZonePersonalAlbumActivity.referrer);	
		}else {
			QZLog.e(logTag, "albumActivityGetLeftTabIntent activity wrong type");
		}
		return albumDetailIntent;
	}

	@Override
	public void onCreateSection(Activity activity) {
		if (activity instanceof QZonePersonalAlbumActivity) {
			// When the camera is not usable, the method does nothing at all: no report and no
			// activity start.
			if (QZoneCameraService.isCameraUsable(activity)) {
				// Falls back to "getApplist" when no referrer is set. With a null referrer the
				// upload refer becomes "getApplist" + ".getApplist.localphoto" =
				// "getApplist.getApplist.localphoto".
				String referStr = QZonePersonalAlbumActivity.referrer == null ? "getApplist" : QZonePersonalAlbumActivity.referrer;
	            ClickReport.reportClick(4, referStr, new int[]{307, 4, 1});
	            Intent intent = IntentFactory.createUploadPhotoIntent(activity, 0, null,
	            		null, referStr + getPhotoSourceSuffix(1), 12);
	            intent.putExtra("IsBack", true);
	            if (intent != null) {
	                // Type 1 tags this upload launch, as distinct from the 5 and 7 used by the tab
	                // upload paths below.
	                intent.putExtra("photoactivity_key_type", 1);
	                activity.startActivity(intent);
	            }
	        }			
		}else {
			QZLog.e(logTag, "albumActivityStartSelectPhotoActivity activity wrong type");
		}	
	}

    /**
     * Maps source type 1 to the local-photo suffix and 3 to the shot suffix; any other value, for
     * example 2, gives an empty suffix. In this class it is only called with 1.
     */
    private static String getPhotoSourceSuffix(int type) {
		 String suffix = "";
		 if (type == 1)
		 suffix = ".getApplist.localphoto";
		 else if (type == 3)
		 suffix = ".getApplist.shot";
		 return suffix;
	 }

	@Override
	public void onResume(Activity activity) {
		if (activity instanceof QZonePersonalAlbumActivity) {
			// Launches the video component by component name with no arguments, on every call for
			// the album shell.
			QZoneVideoUtils.launchVideoComponent((QZonePersonalAlbumActivity)activity, "QZonePublishMoodActivity", new Object[0]);
		}else {
			QZLog.e(logTag, "albumActivityStartVideoActivity activity wrong type");
		}		
	}

	@Override
	public void onPause(Activity activity) {
		if (activity instanceof QZonePersonalAlbumActivity) {
			// The dynamic-album photo picker opens unless the config value "closedynamicAlbum" is
			// exactly 1; when the setting is missing it defaults to 0, so the picker opens.
			if(QzoneConfig.getInstance().getIntConfig("QZoneSetting", "closedynamicAlbum", 0) != 1)
                QZoneCameraService.getInstance().openPhotoListForSelection(activity, null, 30, true);
		}else {
			QZLog.e(logTag, "albumActivityStartDynamicAlbum activity wrong type");
		}	
	}

	@Override
	public void onDetach(Activity activity) {
		if (activity instanceof QZonePersonalAlbumActivity) {
			QZonePersonalAlbumActivity albumActivity = (QZonePersonalAlbumActivity)activity;
			// Subscribes the shell to several event codes per source; the matching removal is
			// onFinish, which drops all of this activity's subscriptions at once.
			EventCenter.getInstance().addObserver(albumActivity, "WriteOperation", new int[]{11, 34, 45, 8});
			EventCenter.getInstance().addObserver(albumActivity, "QzoneAlbum", new int[]{4, 5});
			EventCenter.getInstance().addObserver(albumActivity, "QzoneVideo", new int[]{2});
		}else {
			QZLog.e(logTag, "albumActivityAddInterestedThing activity wrong type");
		}	
	}

	@Override
	public void onFinish(Activity activity) {
		// The argument must be a QZonePersonalAlbumActivity: the cast has no type check, so any
		// other activity throws ClassCastException here.
		EventCenter.getInstance().removeObserver((QZonePersonalAlbumActivity)activity);	
	}

	@Override
	public void onBackPressed(Activity listTab) {
		// Either tab type reloads its own list; any other activity only logs, with no exception.
		if (listTab instanceof QZonePersonalAlbumListTab) {
			((QZonePersonalAlbumListTab)listTab).refreshList();
		}else if(listTab instanceof QZonePersonalAlbumRecentTab){
			((QZonePersonalAlbumRecentTab)listTab).refreshList();
		}
		else {
			QZLog.e(logTag, "baseTabSpecActivityShowNoNetworkTips activity wrong type");
		}
	}

	@Override
	public Handler getHandler(Activity listTab) {
		Handler handler = null;
		if (listTab instanceof BaseActivity) {
            handler = ((BaseActivity)listTab).getHandler();
		}else {
			QZLog.e(logTag, "baseActivityGetHandler activity wrong type");
		}
		return handler;
	}

	@Override
	public boolean isActive(Activity listTab) {
		boolean isLoading = false;
		// The result is the tab's network availability, despite the local variable's name.
		if ((listTab instanceof QZonePersonalAlbumListTab)) {
			isLoading = ((QZonePersonalAlbumListTab)listTab).isNetworkAvailable();
		}else if((listTab instanceof QZonePersonalAlbumRecentTab)){
			isLoading = ((QZonePersonalAlbumRecentTab)listTab).isNetworkAvailable();
		}
		else {
			QZLog.e(logTag, "baseTabSpecActivityCheckNetworkConnect activity wrong type");
			// Unlike the UI helpers above, a wrong type here throws, because a silent false would
			// read as "no network".
			throw new RuntimeException(logTag + " baseTabSpecActivityCheckNetworkConnect activity wrong type");
		}
		return isLoading;
	}

	/**
	 * The first activity is only type-checked; the progress hidden is the title bar's.
	 * onSwitchFrom is the counterpart that shows it.
	 */
	@Override
	public void onSectionSwitch(Activity listTab, Activity album) {
		if (listTab instanceof BaseActivity && album instanceof QZoneTabTitleBarActivity) {
	            	((QZoneTabTitleBarActivity)album).hideProgress();
		}else {
			QZLog.e(logTag, "baseTabSpecActivityHideProgressBar activity wrong type");
		}
	}

	@Override
	public boolean isSameSection(Activity listTab, Activity album) {
		boolean isRefreshing = false;
		if (listTab instanceof BaseActivity && album instanceof QZoneTabTitleBarActivity) {
			// Reports whether the title-bar progress is visible; on a type mismatch it logs and
			// returns false instead of throwing.
			isRefreshing = ((QZoneTabTitleBarActivity)album).isProgressShowing();
		}else {
			QZLog.e(logTag, "baseTabSpecActivityIsRefreshing activity wrong type");
		}
		return isRefreshing;
	}

	/**
	 * Builds the list footer on the tab's handler. The later footer methods cast the view they get
	 * back to FeedDetailCommentTips, so they expect the object returned from here.
	 */
	@Override
	public View createEntryView(Activity listTab) {
		if (listTab instanceof BaseActivity) {
			FeedDetailCommentTips footerView = new FeedDetailCommentTips(listTab, ((BaseActivity)listTab).getHandler());
			View content =  footerView.getContainer();
			// The container may be null; only an existing container loses its background, and the
			// texts are set either way.
			if (content != null)
				content.setBackgroundDrawable(null);
			footerView.setLoadingDataText(listTab.getString(2131564115));
			footerView.setLoadingMoreDataText(listTab.getString(2131564116));
			return footerView;
		}else {
			QZLog.e(logTag, "baseTabSpecActivityIsRefreshing activity wrong type");
			throw new RuntimeException(logTag + " baseTabSpecActivityIsRefreshing activity wrong type");
		}
	}

	/**
	 * A type mismatch here only logs and leaves the footer state unchanged; it does not throw.
	 */
	@Override
	public void setViewVisibility(Activity activity, View footerView,
			int mode) {
		if (activity instanceof BaseActivity) {
			// The tabs end a list that came whole with 6 (a short one) or 7, the footer's "no more data".
			((FeedDetailCommentTips)footerView).setState(mode == 6 || mode == 7 ? FeedDetailCommentTips.STATE_NO_MORE_DATA : mode);
		}else {
			QZLog.e(logTag, "baseTabSpecActivityIsRefreshing activity wrong type");
		}	
	}

	@Override
	public boolean isViewAttached(Activity activity, View footerView) {
		boolean isShowing = false;
		if (activity instanceof BaseActivity) {
            // A null footer yields false instead of failing; a wrong activity type throws.
            if (footerView != null)
				isShowing = ((FeedDetailCommentTips)footerView).hasMore();
		}else {
			QZLog.e(logTag, "baseTabSpecActivityPreGetMore activity wrong type");
			throw new RuntimeException("baseTabSpecActivityPreGetMore activity wrong type");
		}
		return isShowing;
	}

	@Override
	public boolean isViewVisible(Activity activity, View footerView) {
		boolean isLoading = false;
		if (activity instanceof BaseActivity) {
            // Unlike isViewAttached there is no null guard, so footerView must be non-null.
            isLoading = ((FeedDetailCommentTips)footerView).isLoadingState();
		}else {
			QZLog.e(logTag, "baseTabSpecActivityIsFooterLoading activity wrong type");
			throw new RuntimeException("baseTabSpecActivityIsFooterLoading activity wrong type");
		}
		return isLoading;
	}

	@Override
	public int getViewPosition(Activity activity, View footerView) {
		int loadingState;
		if (activity instanceof BaseActivity) {
			// Returns the stored state, not the mode that was requested: after setViewVisibility
			// with 6 or 7 this reads STATE_NO_MORE_DATA, while a mode of 3 reads back as 3.
			loadingState = ((FeedDetailCommentTips)footerView).getState();
		}else {
			QZLog.e(logTag, "baseTabSpecActivityGetFooterState activity wrong type");
			throw new RuntimeException("baseTabSpecActivityGetFooterState activity wrong type");
		}
		return loadingState;
	}

	@Override
	public void onSwitchFrom(Activity listTabInfo, Activity currentInfo) {
		if (listTabInfo instanceof BaseActivity && currentInfo instanceof QZoneTabTitleBarActivity) {
        	((QZoneTabTitleBarActivity)currentInfo).showProgress();		
		}else {
			QZLog.e(logTag, "baseTabSpecActivityShowProgressBar activity wrong type");
		}	
	}

	@Override
	public int compareSections(Activity friendsTab, Activity album) {
		int offset = 0;
		// Returns the title bar activity's content top; both activities must pass their type
		// checks or it throws.
		if (friendsTab instanceof BaseActivity && album instanceof QZoneTabTitleBarActivity) {
            offset = ((QZoneTabTitleBarActivity)album).getContentTop();
		}else {
			QZLog.e(logTag, "baseTabSpecActivityGetTitleBarBottom activity wrong type");
			throw new RuntimeException("baseTabSpecActivityGetTitleBarBottom activity wrong type");
		}
		
		return offset;
	}

	@Override
	public void handleIntent(Intent intent) {
		PerfTracer.traceIntent(intent);
	}

	/**
	 * Reads the public viewController field of whichever of the three screen types is given; it
	 * throws without logging for other types and may return null if the field was never set.
	 */
	@Override
	public AlbumBaseViewController createViewController(Activity shellActivity) {
		 AlbumBaseViewController viewController = null;
		  if (shellActivity instanceof QZonePersonalAlbumActivity) {
			  viewController = ((QZonePersonalAlbumActivity) shellActivity).viewController;
		}else if(shellActivity instanceof QZonePersonalAlbumListTab){
			viewController = ((QZonePersonalAlbumListTab) shellActivity).viewController;
		}else if(shellActivity instanceof QZonePersonalAlbumRecentTab){
			viewController = ((QZonePersonalAlbumRecentTab) shellActivity).viewController;
		}else {
			throw new RuntimeException(logTag + "getShellActivityViewController shellActivity not recognized");
		}
		return viewController;
	}

	/**
	 * Starts the parse-intent trace. The trace sequence is onDestroy, reset, onStart, then onStop,
	 * each switching from the previous trace name, so calling them out of order leaves mismatched
	 * trace names.
	 */
	@Override
	public void onDestroy() {
		PerfTracer.traceStart("QzoneAlbum_parseIntent");
	} 
	
	@Override
	public void reset() {
		// Ends the parse-intent trace and begins the UI-setup trace; it assumes onDestroy already
		// started the first one.
		PerfTracer.traceSwitch("QzoneAlbum_parseIntent", "QzoneAlbum_initUI");
	}

	@Override
	public void onStart() {
		// Moves from the UI-setup trace to the data trace, which onStop later ends.
		PerfTracer.traceSwitch("QzoneAlbum_initUI", "QzoneAlbum_initData"); 
	}

	@Override
	public void onStop() {
		PerfTracer.traceEnd("QzoneAlbum_initData");	
	}

	/**
	 * Returns the ReferBag as a plain Object; describeObject and describeResult expect exactly
	 * this object and throw on anything else.
	 */
	@Override
	public Object parseIntentData(Activity albumActivity, Intent intent) {
		ReferBag result = null;
		if (albumActivity instanceof BaseActivity) {
            result = ReferBag.fromIntent(intent);
		}else {
			QZLog.e(logTag, "albumBaseTabSpecCreateReferBag activity wrong type");
			throw new RuntimeException(logTag + " albumBaseTabSpecCreateReferBag activity wrong type");
		}
		return result;
	}

	@Override
	public void setFlag(String listTag, boolean status) {
           // Stores a per-tag flag in the footer state manager; isEnabledFor reads the same tag
           // back.
           QZoneAlbumListFooterSateManager.setState(listTag, status);	
	}

    @Override
    public boolean isEnabledFor(String listTag) {
        return QZoneAlbumListFooterSateManager.getState(listTag);
    }

    @Override
	public void onCreateOptions(Activity listTab) {
		if (listTab instanceof BaseActivity) {
            ((BaseActivity)listTab).overridePendingTransition( 2130968587, 2130968588);
		}else {
			QZLog.e(logTag, "baseTapSpecActivityOverridePendingTransition activity wrong type");
			throw new RuntimeException(logTag + " baseTapSpecActivityOverridePendingTransition activity wrong type");
		}
	}

	@Override
	public void onCleanup() {
		// Opens the create trace that onLowMemory closes; these two must be called as a pair with
		// the same name.
		PerfTracer.traceStart("QzoneAlbum_onCreate");	
	}

	@Override
	public void onLowMemory() {
		PerfTracer.traceEnd("QzoneAlbum_onCreate");	
	}

	@Override
	public void onPrepare(Activity listTab) {
		if (listTab instanceof QZonePersonalAlbumListTab) {
			// The list tab listens only to album event 2; onRefresh removes every subscription
			// this tab holds.
			EventCenter.getInstance().addObserver((QZonePersonalAlbumListTab) listTab, "QzoneAlbum", new int[]{2});
		}else {
			QZLog.e(logTag, "albumListTabSpecAddInterestedThing activity wrong type");
			throw new RuntimeException(logTag + " albumListTabSpecAddInterestedThing activity wrong type");
		}	
	}
	
	@Override
	public void onRefresh(Activity listTab) {
		if (listTab instanceof QZonePersonalAlbumListTab) {
			EventCenter.getInstance().removeObserver((QZonePersonalAlbumListTab)listTab);
		}else {
			QZLog.e(logTag, "albumListTabSpecDeleteInterestedThing activity wrong type");
			throw new RuntimeException(logTag + " albumListTabSpecDeleteInterestedThing activity wrong type");
		}
	}

	@Override
	public void showAlbumCache(Activity listTab, AlbumCacheData data, long hostUin) {
		if (listTab instanceof QZonePersonalAlbumListTab) {
			// A null cache entry does nothing: no navigation and no report.
			if(data != null){
                BusinessAlbumInfo albumInfo = BusinessAlbumInfo.fromCacheData(data);
                albumInfo.ownerUin = hostUin;
                albumInfo.coverUrl = data.getLloc();
                // Any non-zero individual value counts as individual; for example 2 gives true and
                // 0 gives false.
                albumInfo.isIndividual = data.individual != 0;
                // The photo list opens before the report, so the report runs even though
                // navigation has already been started.
                listTab.startActivity(IntentFactory.createPersonalPhotoListIntent(listTab, albumInfo, 0));
                int albumType = data.getAlbumThemeTypeValue(); 
                // Only theme types 1, 8 and 9 are reported, as "1", "2" and "3" under the event
                // "56"; every other type sends no report.
                switch(albumType) 
		          { 
		          case 1: 
                    ClickReport.reportEvent("", "", "", true, new String[]{"56", "1"});
					break;
		          case 8: 
                    ClickReport.reportEvent("", "", "", true, new String[]{"56", "2"});
					break;  
		          case 9: 
                    ClickReport.reportEvent("", "", "", true, new String[]{"56", "3"});
					break;  
		          } 

            }
		}else {
			QZLog.e(logTag, "albumListTabSpecEnterPhotoListActivity activity wrong type");
			throw new RuntimeException(logTag + " albumListTabSpecEnterPhotoListActivity activity wrong type");
		}	
	}

	@Override
	public int resolveUrlCode(Activity listTab, String schemeUrl, String ref) {
		int status;
		if (listTab instanceof QZonePersonalAlbumListTab) {
			// Returns the scheme manager's status unchanged; the ref argument is not used.
			status = QZoneSchemeManager.handleScheme(schemeUrl, listTab, null);
		}else {
			QZLog.e(logTag, "albumListTabSpecSchemeToPhotoList activity wrong type");
			throw new RuntimeException(logTag + " albumListTabSpecSchemeToPhotoList activity wrong type");
		}
		return status;
	}

	@Override
	public Intent buildAlbumCacheIntent(Activity listTab, AlbumCacheData data, int type, String referrer, long hostUin) {
		Intent  intent  = null;
		if (listTab instanceof QZonePersonalAlbumListTab) {
			// data is dereferenced without a check, so it must be non-null; the album fields pass
			// straight into the answer intent together with the type and referrer.
			intent = IntentFactory.createPersonalAlbumAnswerIntent(listTab, data.albumid, data.albumname, hostUin, data.albumquestion, data.busi_param,
	                type, referrer, data.albumtype);
		}else {
			QZLog.e(logTag, "albumListTabSpecGetPersonalAlbumAnswerActivityIntent activity wrong type");
			throw new RuntimeException(logTag + " albumListTabSpecGetPersonalAlbumAnswerActivityIntent activity wrong type");
		}
		return intent;
	}
	@Override
	public Intent buildUrlIntent(Activity listTab, String schemeUrl) {
		Intent  intent  = null;
		if (listTab instanceof QZonePersonalAlbumListTab) {
			// Passes the given string as the second factory argument, the same slot setTabIndex
			// fills with the shared referrer.
			intent = IntentFactory.createNewAlbumIntent(listTab, schemeUrl); 
		}else {
			QZLog.e(logTag, "albumListTabSpecGetPersonalAlbumActivityIntent activity wrong type");
			throw new RuntimeException(logTag + " albumListTabSpecGetPersonalAlbumActivityIntent activity wrong type");
		}
		return intent;
	}

	@Override
	public String describeObject(Object result) {
		String referrer = "";
		if (result instanceof ReferBag) {
			  // Reads the refer without the reset that describeResult performs through
			  // getReferAndReset.
			  referrer =  ((ReferBag)result).getRefer();
		}else {
			QZLog.e(logTag, "getReferFromReferBag wrong type");
			throw new RuntimeException(logTag + " getReferFromReferBag wrong type");
		}
		return referrer;
	}

	@Override
	public String describeResult(Object result) {
		String referrer = "";
		if (result instanceof ReferBag) {
			  referrer =  ((ReferBag)result).getReferAndReset();
		}else {
			QZLog.e(logTag, "getReferAndResetReferBag wrong type");
			throw new RuntimeException(logTag + " getReferAndResetReferBag wrong type");
		}
		return referrer;
	}

	@Override
	public void showStringList(Activity listTab,
			ArrayList<String> selectedImagesPath) {
		if (listTab instanceof QZonePersonalAlbumListTab) {
			 Intent intent = IntentFactory.createUploadPhotoIntent(listTab, 0, null, null, 12);
	         // Unlike buildAlbumIntent, the static referrer is put even when it is null.
	         intent.putStringArrayListExtra("QZoneUploadPhotoActivity.key_selected_image_path", selectedImagesPath);
	         intent.putExtra("IsBack", true);
	         intent.putExtra("refer", QZonePersonalAlbumActivity.referrer);
	         intent.putExtra("QZonePersonalAlbumListt.key_recent_photo", true);
	         // Type 5, plus the recent-photo flag, marks this as an upload of photos picked from
	         // the recent list.
	         intent.putExtra("photoactivity_key_type", 5);
	         listTab.startActivity(intent);
		}else {
			QZLog.e(logTag, "albumListTabSpecJumpToUpload activity wrong type");
			throw new RuntimeException(logTag + " albumListTabSpecJumpToUpload activity wrong type");
		}	
	}

	@Override
	public void setTabIndex(Activity albumTabActivity, int requestCode) {
		if (albumTabActivity instanceof QZonePersonalAlbumListTab) {
			  // The new-album screen is started for a result with the caller's request code, so
			  // the outcome arrives at the list tab's onActivityResult.
			  albumTabActivity.startActivityForResult(IntentFactory.createNewAlbumIntent(albumTabActivity, QZonePersonalAlbumActivity.referrer),
	                requestCode);
		}else {
			QZLog.e(logTag, "albumListTabSpecJumpToNewAlbum activity wrong type");
			throw new RuntimeException(logTag + " albumListTabSpecJumpToNewAlbum activity wrong type");
		}	
	}

	@Override
	public void onScroll(Activity listTab) {
		if (listTab instanceof QZonePersonalAlbumListTab) {
			listTab.startActivity(IntentFactory.createHistoryPhotoGroupIntent(listTab));
		}else {
			QZLog.e(logTag, "albumListTabSpecJumpToHistoryPhotoGroupActivity activity wrong type");
			throw new RuntimeException(logTag + " albumListTabSpecJumpToHistoryPhotoGroupActivity activity wrong type");
		}	
	}

	@Override
	public int resolveTabIndex(int activeTabIndex) {
		return QZoneAlbumUtil.getTabIndex(activeTabIndex);
	}

	@Override
	public void setAdapter(Activity listTab, BaseAdapter adapter) {
		if (listTab instanceof QZonePersonalAlbumListTab) {
			((QZonePersonalAlbumListTab)listTab).setListAdapter(adapter);
		}else {
			QZLog.e(logTag, "albumListTabSpecNotifyAdapter activity wrong type");
			throw new RuntimeException(logTag + " albumListTabSpecNotifyAdapter activity wrong type");
		}
	}

	@Override
	public void onNewIntent(Activity listTab, Intent data) {
		if (listTab instanceof QZonePersonalAlbumListTab) {
            // data must carry a BusinessAlbumInfo under "key_selected_albuminfo"; the parcel is
            // cast without a check and passed on to open that album's photo list.
            BusinessAlbumInfo albumInfo = (BusinessAlbumInfo) data.getParcelableExtra("key_selected_albuminfo");
            listTab.startActivity(IntentFactory.createPersonalPhotoListIntent(listTab, albumInfo, 0));
		}else {
			QZLog.e(logTag, "albumListTabSpecJumpToPhotoList activity wrong type");
			throw new RuntimeException(logTag + " albumListTabSpecJumpToPhotoList activity wrong type");
		}	
	}

    @Override
    public void onTabChanged(Activity listTab) {
        QZLog.i(logTag, "albumListTabSpecCheckLocalEventGuiderBanner");
         	if (listTab instanceof QZonePersonalAlbumListTab) {
         		QZLog.i(logTag, "albumListTabSpecCheckLocalEventGuiderBanner: triggerIsTurnToCheck");
	            // The flag is read before it is cleared below, so the check sees the value set
	            // before this call.
	            boolean triggerIsTurnToCheck = LocalMultiProcConfig.getBool("key_photo_guide_is_red", false); 
				// The callback ignores the success flag; null or empty data is handled by the
				// banner method, which returns early.
				LocalPhotoGuideManager.getInstance().checkLocalPhotoEvents(new LocalPhotoGuideManager.CheckLocalPhotoEventListener() {
					
					@Override
					public void onCheckFinished(boolean success, ArrayList<LocalPhotoEventGroupCacheData> data) {
						showLocalEventPhotoGuideBanner((QZonePersonalAlbumListTab) listTab, data);
					}
				}, triggerIsTurnToCheck);
                
		    	// 清除标记
		    	LocalMultiProcConfig.putBool("key_photo_guide_is_red", false);
         	}
    }
    
    /** Shows the banner that offers the local photo events found (for AlbumListTabCheckListener). */
    public static void showLocalEventGuiderBanner(AlbumEnvEntryPageSectionImp section, QZonePersonalAlbumListTab listTab, ArrayList data) {
        // The raw list is cast without a check; its elements are only type-checked when read as
        // LocalPhotoEventGroupCacheData.
        section.showLocalEventPhotoGuideBanner(listTab, (ArrayList<LocalPhotoEventGroupCacheData>) data);
    }

    private void showLocalEventPhotoGuideBanner(QZonePersonalAlbumListTab listTab, ArrayList<LocalPhotoEventGroupCacheData> data) {
		if( data == null || data.isEmpty()) {// 无数据，不继续
            QZLog.e(logTag, "showLocalEventPhotoGuideBanner: data is empty");
			return ;
		}
    	QZLog.i(logTag, "showLocalEventPhotoGuideBanner: got data, to show");
    	// A new card view is built and filled before the tab shows it, on each call that has data.
    	HistoryPhotoCardView bannerView = new HistoryPhotoCardView(listTab);
    	bannerView.setData(data);
    	listTab.showLocalEventPhotoGuideBanner(bannerView);
    	
    	// The broadcast is sent only after a banner is shown, and is delivered only to receivers
    	// holding the named permission; empty data returns before this point, so nothing is sent.
    	Intent it = new Intent("com.tecent.qzone.clearAlbumRedTouch");
    	BaseApplication.getContext().sendBroadcast(it, "com.qidian.permission");
    }

    @Override
    public void showStringListAt(Activity listTab, ArrayList<String> listPhotos, int selectSource) {
        if (listTab instanceof QZonePersonalAlbumListTab) {
        	// A null or empty selection logs and returns without starting the upload; a wrong
        	// activity type still throws.
        	if( listPhotos == null || listPhotos.isEmpty()) {
				QZLog.e(logTag, "albumListTabSpecJumpToUploadPhotoPage: listPhotos is empty");
				return ;
        	}
            Intent intent = IntentFactory.createUploadPhotoIntent(listTab, 0, null, null, selectSource);
            intent.putExtra("IsBack", true);
            // Type 7 with the fixed refer "photoBanner" marks uploads started from the banner;
            // selectSource goes into the factory call.
            intent.putExtra("photoactivity_key_type", 7);
            intent.putExtra("refer", "photoBanner");
            intent.putStringArrayListExtra("QZoneUploadPhotoActivity.key_selected_image_path", listPhotos);
            listTab.startActivity(intent);
        } else {
            QZLog.e(logTag, "albumListTabSpecJumpToUploadPhotoPage: activity wrong type");
            throw new RuntimeException(logTag + " albumListTabSpecJumpToUploadPhotoPage: activity wrong type");
        }
    }

	@Override
	public void updateStringList(Activity listTab,
			ArrayList<String> listPhotos) {
		if (listTab instanceof QZonePersonalAlbumListTab) {
			if( listPhotos == null || listPhotos.isEmpty()) {
				QZLog.e(logTag, "albumListTabSpecJumpToDynamicAlbum: listPhotos is empty");
				return ;
        	}
			// The paths are stored in the service singleton before the page opens, so the page
			// reached through the scheme can read them.
			QzoneDynamicAlbumService.getInstance().setSelectedPaths(listPhotos);
			// The page address comes from the "dynamicAlbumUrl" config, with the built-in address
			// used when it is unset.
			QZoneSchemeManager.handleScheme(QzoneConfig.getInstance().getStringConfig("QZoneSetting",
							"dynamicAlbumUrl",
							"http://h5s.qzone.qq.com/dynamic/album/tpl?source=1&_ws=5&preview=1&_wv=2098179"), listTab, null);
		}else {
			QZLog.e(logTag, "albumListTabSpecJumpToDynamicAlbum: activity wrong type");
			throw new RuntimeException(logTag + " albumListTabSpecJumpToDynamicAlbum: activity wrong type");
		}
	}

	@Override
	public void onError(Activity recentTab) {
        if (recentTab instanceof QZonePersonalAlbumRecentTab) {
            QZonePersonalAlbumRecentTab albumRecentTab = (QZonePersonalAlbumRecentTab) recentTab;
			// Two separate registrations add WriteOperation codes 8 and 18; onEmpty removes every
			// subscription of this tab in one call.
			EventCenter.getInstance().addObserver(albumRecentTab, "WriteOperation", new int[]{8});
			EventCenter.getInstance().addObserver(albumRecentTab, "WriteOperation", new int[]{18});
			EventCenter.getInstance().addObserver(albumRecentTab, "QzoneAlbum", new int[]{8});
		}else {
			QZLog.e(logTag, "albumRecentTabSpecAddInterestedThing activity wrong type");
			throw new RuntimeException(logTag + " albumRecentTabSpecAddInterestedThing activity wrong type");
		}	
	}

	@Override
	public void onEmpty(Activity recentTab) {
		if(recentTab instanceof   QZonePersonalAlbumRecentTab){
			EventCenter.getInstance().removeObserver((QZonePersonalAlbumRecentTab)recentTab);
		}else {
			QZLog.e(logTag, "albumRecentTabSpecDeleteInterestedThing activity wrong type");
			throw new RuntimeException(logTag + " albumRecentTabSpecDeleteInterestedThing activity wrong type");
		}
		
	}

	@Override
	public void updatePictures(Activity recentTab, ArrayList<PictureItem> pictureList, int selectPos) {
		if (recentTab instanceof QZonePersonalAlbumRecentTab) {
			  // The list goes into a fresh CellPictureInfo; the viewer opens at selectPos, with -1
			  // and null passed unchanged.
			  com.syteria.proxy.feedcomponent.model.CellPictureInfo pictureInfo = new com.syteria.proxy.feedcomponent.model.CellPictureInfo();
			  pictureInfo.pictures = pictureList;
			  PictureViewerFactory.showMultiPictureViewer(recentTab, pictureInfo, selectPos, -1, null);
		}else {
			QZLog.e(logTag, "albumRecentTabSpecShowMultiPictureViewer activity wrong type");
			throw new RuntimeException(logTag + " albumRecentTabSpecShowMultiPictureViewer activity wrong type");
		}
	}

	@Override
	public void showRecentPhotos(Activity recentTab, RecentPhotoCacheData data, long userId) {
		if (recentTab instanceof QZonePersonalAlbumRecentTab) {
            // Opens the photo detail for the cache entry and the user id given.
            JumpDetailUtil.startPhotoDetail(recentTab, data, userId);
		}else {
			QZLog.e(logTag, "albumRecentTabSpecJumpRecentPhotoListDetail activity wrong type");
			throw new RuntimeException(logTag + " albumRecentTabSpecJumpRecentPhotoListDetail activity wrong type");
		}	
	}

	@Override
	public void showRecentPhotosWithItems(Activity recentTab, RecentPhotoCacheData data, long hostUin, ArrayList<PictureItem> pictureList, int selectPos) {
		if (recentTab instanceof QZonePersonalAlbumRecentTab) {
			PhotoParam lParam = new PhotoParam();
            lParam.ownerUin = hostUin;
            // The viewer parameters use the host id both as owner and as viewer uin, and
            // cellUgcKey repeats the ugc key.
            lParam.uin = lParam.ownerUin;
            lParam.albumId = data.albumid;
            lParam.batchId = parseBatchId(data.batchid);
            lParam.uploadNum = data.uploadnum;
            lParam.appId = data.appid;
            lParam.ugcKey = data.ugckey;
            lParam.cellId = data.cellid;
            lParam.cellUgcKey = data.ugckey;
            Map<Integer, String> busiParam = data.busiParam;
            if (busiParam != null) {
                // Keys 5 and 6 of the business map become the primary and secondary values; a null
                // map leaves both unset, while busiParam is still assigned the null.
                lParam.primaryBusiValue = busiParam.get(5);
                lParam.secondaryBusiValue = busiParam.get(6);
            }
            lParam.busiParam = busiParam;
			PictureViewerFactory.showRecentAlbumPictureViewer(recentTab, pictureList, selectPos, lParam, 0, null);
		}else {
			QZLog.e(logTag, "albumRecentTabSpecShowRecentAlbumPictureViewer activity wrong type");
			throw new RuntimeException(logTag + " albumRecentTabSpecShowRecentAlbumPictureViewer activity wrong type");
		}
	}

	/** The cache keeps the batch id as text; an empty or malformed one gives 0 (no batch). */
	private long parseBatchId(String batchId) {
		// TextUtils.isEmpty covers both null and "", so neither reaches the parse.
		if (android.text.TextUtils.isEmpty(batchId))
			return 0L;
		try {
			// Surrounding spaces are trimmed first, so " 42 " gives 42. A value beyond long range,
			// such as twenty nines, throws NumberFormatException and falls to 0.
			return Long.parseLong(batchId.trim());
		} catch (NumberFormatException e) {
			QZLog.e(logTag, "recent photos: batch id is not a number: " + batchId);
			return 0L;
		}
	}
}
