/*
 * Defines the entry-page section of the album environment as a single registered object:
 * AlbumEnvCommon.init stores it through setInstance and code reaches it through getInstance.
 * Nearly all members are abstract hooks, most taking the current activity, that a concrete
 * subclass must implement for lifecycle events, intents, tabs, views and list display. Two
 * concrete helpers at the end open further pages by starting activities from the given activity,
 * and both return quietly when that activity is null.
 */
package com.syteria.proxy.albumcomponent.env.entrypage;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TabHost;

import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.RecentPhotoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.AlbumBaseViewController;
import com.syteria.proxy.feedcomponent.model.PictureItem;

import java.util.ArrayList;

import mqq.app.MobileQQ;

/**
 * A subclass must implement every abstract hook before it can be registered; the two page-opening
 * methods at the end are concrete and work as they stand.
 */
public abstract class AlbumEnvEntryPageSection {
	/**
	 * Shared by every caller; stays null until setInstance runs.
	 */
	private static AlbumEnvEntryPageSection instance;

	public AlbumEnvEntryPageSection() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	/**
	 * Fails loudly instead of returning null, so a missing registration shows up at the first use.
	 */
	public static AlbumEnvEntryPageSection getInstance() {
		if (instance == null) {
			throw new RuntimeException("AlbumEnvEntryPageSection has not been initialized");
		}
		return instance;
	}

	/**
	 * Replaces any earlier instance without a check; passing null makes the next getInstance call
	 * throw.
	 */
	public static void setInstance(AlbumEnvEntryPageSection paramAlbumEnvEntryPageSection) {
		instance = paramAlbumEnvEntryPageSection;
	}

	/**
	 * These hooks are named after activity lifecycle steps; when each one runs depends on the
	 * subclass and its callers, since this class calls none of them.
	 */
	public abstract void onCreateSection(Activity paramActivity);

	public abstract void onResume(Activity paramActivity);

	public abstract void onSwitchFrom(Activity paramActivity1, Activity paramActivity2);

	public abstract void onNewIntent(Activity paramActivity, Intent paramIntent);

	public abstract void dispatchIntent(Activity paramActivity, Intent paramIntent);

	public abstract void onStart();

	public abstract void onPause(Activity paramActivity);

	public abstract void onStop();

	public abstract void onDetach(Activity paramActivity);

	public abstract void onCleanup();

	public abstract void onDestroy();

	public abstract boolean isActive(Activity paramActivity);

	public abstract void reset();

	public abstract void onFinish(Activity paramActivity);

	public abstract void onLowMemory();

	public abstract int resolveTabIndex(int paramInt);

	public abstract Activity resolveActivity(Activity paramActivity);

	public abstract int resolveUrlCode(Activity paramActivity, String paramString1, String paramString2);

	public abstract String describeObject(Object paramObject);

	public abstract String describeResult(Object paramObject);

	public abstract Object parseIntentData(Activity paramActivity, Intent paramIntent);

	public abstract long parseIntentId(Activity paramActivity, Intent paramIntent);

	public abstract void setTabIndex(Activity paramActivity, int paramInt);

	public abstract Handler getHandler(Activity paramActivity);

	public abstract boolean shouldHandleIntent(Activity paramActivity, Intent paramIntent);

	public abstract void onSectionSwitch(Activity paramActivity1, Activity paramActivity2);

	public abstract Intent buildAlbumIntent(Activity paramActivity, long paramLong, boolean paramBoolean);

	public abstract Intent buildAlbumCacheIntent(Activity paramActivity, AlbumCacheData paramAlbumCacheData, int paramInt,
			String paramString, long paramLong);

	public abstract Intent buildAlbumDetailIntent(Activity paramActivity, long paramLong, boolean paramBoolean);

	public abstract Intent buildUrlIntent(Activity paramActivity, String paramString);

	public abstract void handleIntent(Intent paramIntent);

	public abstract int getViewPosition(Activity paramActivity, View paramView);

	public abstract void onRefresh(Activity paramActivity);

	public abstract boolean isViewAttached(Activity paramActivity, View paramView);

	public abstract View createEntryView(Activity paramActivity);

	public abstract AlbumBaseViewController createViewController(Activity paramActivity);

	public abstract void attachView(Activity paramActivity, View paramView);

	public abstract boolean isViewVisible(Activity paramActivity, View paramView);

	public abstract void setViewVisibility(Activity paramActivity, View paramView, int paramInt);

	public abstract void onBackPressed(Activity paramActivity);

	public abstract void setRefreshing(Activity paramActivity, boolean paramBoolean);

	public abstract void onCreateOptions(Activity paramActivity);

	public abstract void onEmpty(Activity paramActivity);

	public abstract void onError(Activity paramActivity);

	public abstract void setAdapter(Activity paramActivity, BaseAdapter paramBaseAdapter);

	public abstract void onPrepare(Activity paramActivity);

	public abstract void addTab(Activity paramActivity, TabHost.TabSpec paramTabSpec, Intent paramIntent);

	public abstract void addTabWithIntent(Activity paramActivity, TabHost.TabSpec paramTabSpec, Intent paramIntent);

	public abstract void setupTabHost(Activity paramActivity, TabHost paramTabHost);

	public abstract void onTabChanged(Activity paramActivity);

	public abstract void onScroll(Activity paramActivity);

	public abstract void showAlbumCache(Activity paramActivity, AlbumCacheData paramAlbumCacheData, long paramLong);

	public abstract void showRecentPhotos(Activity paramActivity, RecentPhotoCacheData paramRecentPhotoCacheData,
			long paramLong);

	public abstract void showRecentPhotosWithItems(Activity paramActivity, RecentPhotoCacheData paramRecentPhotoCacheData,
			long paramLong, ArrayList<PictureItem> paramArrayList, int paramInt);

	public abstract void updatePictures(Activity paramActivity, ArrayList<PictureItem> paramArrayList, int paramInt);

	public abstract void showDialog(Activity paramActivity, String paramString1, String paramString2,
			View.OnClickListener paramOnClickListener);

	public abstract void showStringList(Activity paramActivity, ArrayList<String> paramArrayList);

	public abstract void updateStringList(Activity paramActivity, ArrayList<String> paramArrayList);

	public abstract void showStringListAt(Activity paramActivity, ArrayList<String> paramArrayList, int paramInt);

	public abstract void setLoading(Activity paramActivity, boolean paramBoolean);

	public abstract boolean isEnabledFor(String paramString);

	public abstract void setFlag(String paramString, boolean paramBoolean);

	public abstract boolean isSameSection(Activity paramActivity1, Activity paramActivity2);

	public abstract int compareSections(Activity paramActivity1, Activity paramActivity2);

	/** Opens the page listing every group of the user's past photos (the history cards). */
	public void goAllCardGroupPage(Activity activity) {
		// A null activity returns without opening anything or raising an error, so callers may
		// pass an activity that might be missing.
		if (activity == null) {
			return;
		}
		// Starts an explicit intent for the history photo group activity from the caller's
		// activity; no extras are attached, so the new page receives nothing from here.
		activity.startActivity(new Intent(activity, com.syteria.album.ui.activity.QzoneHistoryPhotoGroupActivity.class));
	}

	/**
	 * Opens the photo uploader with the given local photos already chosen; from names the entry it
	 * is opened from (its state source).
	 */
	public void goUploadPhotoPage(Activity activity, ArrayList<String> photoPaths, int from) {
		// Same null guard as above: nothing is started and no error is raised.
		if (activity == null) {
			return;
		}
		// The intent comes from the shared factory with from passed through and the two remaining
		// arguments null, so the target activity and how from is read are decided inside the
		// factory.
		Intent intent = com.syteria.common.activities.base.IntentFactory.createUploadPhotoIntent(activity, from, null, null);
		// A null list leaves the extra out entirely; an empty list is still attached, as an empty
		// selection.
		if (photoPaths != null) {
			// The extra key is a literal string, so whichever code reads the selection must use
			// exactly the same key.
			intent.putStringArrayListExtra("QZoneUploadPhotoActivity.key_selected_image_path", photoPaths);
		}
		// The method keeps no reference to the intent or the list after starting the page.
		activity.startActivity(intent);
	}
}
