/*
 * Routes callbacks from the photo page's controllers to a QZonePersonalPhotoListActivity through
 * one process-wide instance reached by getInstance. Each callback checks that the given Activity
 * is that page type, casts it and hands the call to one of its methods. Any other Activity only
 * gets a log line under the tag, and getters then return a preset fallback (null, 0, false, or the
 * fixed values noted below). The only shared state is the ShareMenu: openAlbumView creates or
 * rebuilds it, the share calls act only while it is set, and clear dismisses it before dropping
 * it. Share calls made before openAlbumView or after clear therefore do nothing.
 */
package com.syteria.proxy.albumcomponent.env.photopage;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.AlbumDataOutShare;
import com.syteria.album.ui.activity.QZonePersonalPhotoListActivity;
import com.syteria.album.ui.controller.ShareMenu;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.BasePhotoModelController;
import com.syteria.proxy.feedcomponent.adapter.ResultWrapper;
import com.syteria.util.QZLog;
import com.syteria.util.QZoneVideoUtils;
import com.syteria.widget.QZonePullToRefreshListView;
import com.tencent.widget.AbsListView;

import cooperation.qzone.RDMEtraMsgCollector;
import cooperation.qzone.video.QzoneVideoBeaconReport;

import mqq.app.MobileQQ;

/**
 * One instance serves every photo-list page, so the share menu field outlives any single page. If
 * a page leaves without calling clear, the next openAlbumView keeps the menu built with the old
 * context and activity and only calls createMenu on it.
 */
public class AlbumViewCallBackManager implements IAlbumViewCallBackManager {

	/**
	 * Log tag for every wrong-type message below, so all of them can be filtered under one name.
	 */
	private final String tag = "AlbumViewCallBackManager";

	/**
	 * Null until the first openAlbumView, and null again after clearShareMenu. Every share method
	 * checks it first, so null means no menu and the call is skipped.
	 */
	ShareMenu shareMenu;

	/**
	 * When sForceLoadMobileQQ is set, naming MobileQQ.class makes the VM load that class as soon
	 * as this object is built. The returned name is discarded, and with the flag off the
	 * constructor does nothing.
	 */
	public AlbumViewCallBackManager() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	/**
	 * INSTANCE is built when this nested class is first initialized, which happens on the first
	 * getInstance call. The JVM runs class initialization once, so concurrent first callers all
	 * get the same object without any locking here.
	 */
	static class SingletonHolder {
		private static final AlbumViewCallBackManager INSTANCE = new AlbumViewCallBackManager();

		/**
		 * The holder is only read for its static INSTANCE field, so this constructor body runs
		 * only if the holder itself is instantiated.
		 */
		private SingletonHolder() {
			if (NotDoVerifyClasses.sForceLoadMobileQQ) {
				MobileQQ.class.getName();
			}
		}
	}

	/**
	 * The first call triggers SingletonHolder's initialization, and through it the constructor
	 * above; every later call returns that same object.
	 */
	public static final AlbumViewCallBackManager getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * The first call builds the ShareMenu from all arguments and casts activity to BaseActivity,
	 * which throws ClassCastException for any other Activity. Later calls ignore cls, activity,
	 * requestId, albumFrom, hp_type and albumCacheData and only call createMenu on the existing
	 * menu. For example, if call one passes album cache A and call two passes B, the menu was
	 * built with A and B goes unused. setShareData runs on both paths, after the menu exists.
	 */
	@Override
	public void openAlbumView(Context cls, Activity activity, int requestId, int albumFrom, String hp_type,
			AlbumDataOutShare shareOutData, AlbumCacheData albumCacheData) {
		if (shareMenu == null) {
			shareMenu = new ShareMenu(cls, (BaseActivity) activity, requestId, albumFrom, hp_type, albumCacheData);
		} else {
			shareMenu.createMenu();
		}
		shareMenu.setShareData(shareOutData);
	}

	/**
	 * A click of the album page's upload buttons (the upload row, the header's upload): opens the
	 * upload page into the page's album.
	 */
	public void handleViewClick(Activity activity, View target) {
		// The controller from getAlbumHelper supplies albumId, albumName and coverUrl for the
		// upload intent. A null controller would throw NullPointerException on those field reads.
		if (activity instanceof QZonePersonalPhotoListActivity) {
			BasePhotoModelController page = ((QZonePersonalPhotoListActivity) activity).getAlbumHelper();
			activity.startActivity(IntentFactory.createUploadPhotoIntent(activity, 0, null, null, page.albumId, page.albumName,
					page.coverUrl, "getPhotoList"));
		} else {
			// For any other Activity nothing is started; the click is only logged.
			QZLog.log(tag, "handleViewClick activity wrong type");
		}
	}

	/**
	 * Dismisses the menu but keeps the reference, so a later openAlbumView reuses this menu
	 * through createMenu instead of building a new one.
	 */
	@Override
	public void release() {
		if (shareMenu != null)
			shareMenu.dismissMenu();
	}

	/**
	 * Share URL results that arrive while no menu exists are dropped without a log line.
	 */
	@Override
	public void handleResult(ResultWrapper rw) {
		if (shareMenu != null)
			shareMenu.onShareUrlResult(rw);
	}

	/**
	 * Calls the same toggleShareMenu as showShareDialog, so both change the menu's state in the
	 * same way.
	 */
	@Override
	public void reset() {
		if (shareMenu != null) {
			shareMenu.toggleShareMenu();
		}
	}

	/**
	 * Drops the reference without dismissing, so on its own it leaves a menu that is still on
	 * screen in place. The next openAlbumView then builds a fresh menu from its arguments.
	 */
	public void clearShareMenu() {
		shareMenu = null;
	}

	/** The page is going away: its share menu is dismissed and dropped. */
	public void clear() {
		// Order matters: release needs the reference, so calling clearShareMenu first would null
		// it and skip the dismiss.
		release();
		clearShareMenu();
	}

	/** The "share" item of the page's menu was picked: the share menu opens (once data is in). */
	public void showShareDialog() {
		if (shareMenu != null) {
			shareMenu.toggleShareMenu();
		}
	}

	@Override
	public void setTitleResId(Activity activity, int title) {
		if (activity instanceof QZonePersonalPhotoListActivity) {
			((QZonePersonalPhotoListActivity) activity).setLaterContentViewWithNoTitle(title);
		} else {
			QZLog.log(tag, "setLaterContentViewWithNoTitle activity wrong type");
		}
	}

	@Override
	public void showEmptyView(Activity activity) {
		if (activity instanceof QZonePersonalPhotoListActivity) {
			((QZonePersonalPhotoListActivity) activity).tryGetMore();
		} else {
			QZLog.log(tag, "getMore activity wrong type");
		}
	}

	@Override
	public void setListScrollState(Activity activity, AbsListView view, int scrollState) {
		// The list view and scroll state are forwarded together, so the page works out its title
		// bar transparency from the current scroll. With any other Activity the title bar is left
		// as it was.
		if (activity instanceof QZonePersonalPhotoListActivity) {
			((QZonePersonalPhotoListActivity) activity).calculateTitleBarTransparentStatus(view, scrollState);
		} else {
			QZLog.log(tag, "caculateTitleBarTransparentStatus activity wrong type");
		}
	}

	@Override
	public void setLoadingVisible(Activity activity, boolean toShow) {
		if (activity instanceof QZonePersonalPhotoListActivity) {
			((QZonePersonalPhotoListActivity) activity).setRefreshing(toShow);
		} else {
			QZLog.log(tag, "initUIFooterCallback activity wrong type");
		}
	}

	@Override
	public LinearLayout getContainerLayout(Activity activity) {
		LinearLayout rootView = null;
		// Stays null for any other Activity, so callers must check the result before adding views
		// to it.
		if (activity instanceof QZonePersonalPhotoListActivity) {
			rootView = ((QZonePersonalPhotoListActivity) activity).getContainerLayout();
		} else {
			QZLog.log(tag, "getViewFooterContainer activity wrong type");
		}
		return rootView;
	}

	@Override
	public void addHeaderView(Activity activity, View headerView) {
		if (activity instanceof QZonePersonalPhotoListActivity) {
			// Three steps run in order. First the header view is registered with
			// RDMEtraMsgCollector under the page's pageName. Then the video component is launched
			// for the page with an empty argument array. Last, a beacon event is reported for the
			// logged-in account.
			RDMEtraMsgCollector.getInstance().addClickAction(((QZonePersonalPhotoListActivity) activity).pageName,
					headerView);

			// 添加 Video功能
			QZoneVideoUtils.launchVideoComponent((QZonePersonalPhotoListActivity) activity, "QZonePublishMoodActivity",
					new Object[0]);
			// 上传给我们自己的beacon
			QzoneVideoBeaconReport.report(LoginData.getInstance().getAccount(), "qzone_video_entrance", "2", null);

		} else {
			QZLog.log(tag, "startSelectVideo activity wrong type");
		}
	}

	/**
	 * hideFooter and hideMoreView both start a reload on the page: this one refreshes the feed,
	 * and hideMoreView refreshes all photos.
	 */
	@Override
	public void hideFooter(Activity activity) {
		if (activity instanceof QZonePersonalPhotoListActivity) {
			((QZonePersonalPhotoListActivity) activity).refreshFeed();
		} else {
			QZLog.log(tag, "refresh activity wrong type");
		}
	}

	@Override
	public void hideMoreView(Activity activity) {
		if (activity instanceof QZonePersonalPhotoListActivity) {
			((QZonePersonalPhotoListActivity) activity).refreshAllPhotos();
		} else {
			QZLog.log(tag, "notifyRefreshLastTimestampCallback activity wrong type");
		}
	}

	@Override
	public void bindPullToRefresh(Activity activity, QZonePullToRefreshListView view) {
		// Hands the pull-to-refresh list to the page, so that page-side calls such as
		// setRefreshing can act on it.
		if (activity instanceof QZonePersonalPhotoListActivity) {
			((QZonePersonalPhotoListActivity) activity).setPullListView(view);
		} else {
			QZLog.log(tag, "setViewList activity wrong type");
		}
	}

	@Override
	public TextView getTitleView(Activity activity) {
		TextView tv = null;
		// getTitleView and setHintView read and write the page's subtitle text view through its
		// getter and setter.
		if (activity instanceof QZonePersonalPhotoListActivity) {
			tv = ((QZonePersonalPhotoListActivity) activity).getSubtitleTextView();
		} else {
			QZLog.log(tag, "getEmptyTipTextView activity wrong type");
		}

		return tv;
	}

	@Override
	public void setHintView(Activity activity, TextView tv) {
		if (activity instanceof QZonePersonalPhotoListActivity) {
			((QZonePersonalPhotoListActivity) activity).setSubtitleTextView(tv);
		} else {
			QZLog.log(tag, "setEmptyTipTextView activity wrong type");
		}
	}

	@Override
	public void setCountView(Activity activity, TextView tv) {
		if (activity instanceof QZonePersonalPhotoListActivity) {
			((QZonePersonalPhotoListActivity) activity).emptyButton = tv;
		} else {
			QZLog.log(tag, "setEmptyOptTextView activity wrong type");
		}
	}

	@Override
	public void setProgressBar(Activity activity, ProgressBar pb) {
		if (activity instanceof QZonePersonalPhotoListActivity) {
			((QZonePersonalPhotoListActivity) activity).setProgressBar(pb);
		} else {
			QZLog.log(tag, "setEmptyTipReloadProgressBar activity wrong type");
		}
	}

	@Override
	public TextView getSubtitleView(Activity activity) {
		TextView tv = null;
		if (activity instanceof QZonePersonalPhotoListActivity) {
			// getSubtitleView and getErrorView both return the page's getEmptyTextView, so callers
			// of either get the same view.
			tv = ((QZonePersonalPhotoListActivity) activity).getEmptyTextView();
		} else {
			QZLog.log(tag, "getLeftView activity wrong type");
		}
		return tv;
	}

	@Override
	public TextView getMoreView(Activity activity) {
		TextView tv = null;
		if (activity instanceof QZonePersonalPhotoListActivity) {
			tv = ((QZonePersonalPhotoListActivity) activity).getActionView();
		} else {
			QZLog.log(tag, "getRightView activity wrong type");
		}
		return tv;
	}

	@Override
	public ImageView getIconView(Activity activity) {
		ImageView iview = null;
		if (activity instanceof QZonePersonalPhotoListActivity) {
			iview = ((QZonePersonalPhotoListActivity) activity).getRightMoreButton();
		} else {
			QZLog.log(tag, "getRightMoreButton activity wrong type");
		}
		return iview;
	}

	@Override
	public BaseAdapter getAdapter(Activity activity) {
		BaseAdapter ba = null;
		if (activity instanceof QZonePersonalPhotoListActivity) {
			// getAdapter and setListAdapter pair over the page's photo adapter. setGridAdapter
			// instead goes to the page's setListAdapter, a separate slot.
			ba = ((QZonePersonalPhotoListActivity) activity).getPhotoAdapter();
		} else {
			QZLog.log(tag, "getBaseAdapter activity wrong type");
		}
		return ba;
	}

	@Override
	public void setListAdapter(Activity activity, BaseAdapter adapter) {
		if (activity instanceof QZonePersonalPhotoListActivity) {
			((QZonePersonalPhotoListActivity) activity).setPhotoAdapter(adapter);
		} else {
			QZLog.log(tag, "setBaseAdapter activity wrong type");
		}
	}

	@Override
	public Handler getHandler(Activity activity) {
		Handler handle = null;
		if (activity instanceof QZonePersonalPhotoListActivity) {
			// Null for any other Activity, so a caller must check it before posting to it.
			handle = ((QZonePersonalPhotoListActivity) activity).getHandler();
		} else {
			QZLog.log(tag, "getHandler activity wrong type");
		}
		return handle;
	}

	@Override
	public void setTitle2(Activity activity, String title) {
		if (activity instanceof QZonePersonalPhotoListActivity) {
			((QZonePersonalPhotoListActivity) activity).setTitle(title);
		} else {
			QZLog.log(tag, "setTitle activity wrong type");
		}
	}

	@Override
	public void showMenuButton(Activity activity, int resId, View.OnClickListener listener, boolean hasShown) {
		if (activity instanceof QZonePersonalPhotoListActivity) {
			((QZonePersonalPhotoListActivity) activity).setButtonListener(resId, listener, hasShown);
		} else {
			QZLog.log(tag, "setRightTextCallback activity wrong type");
		}
	}

	@Override
	public void setGridAdapter(Activity activity, BaseAdapter adapter) {
		if (activity instanceof QZonePersonalPhotoListActivity) {
			((QZonePersonalPhotoListActivity) activity).setListAdapter(adapter);
		} else {
			QZLog.log(tag, "notifyAdapterCallback activity wrong type");
		}
	}

	@Override
	public void hideEmptyView(Activity activity) {
		if (activity instanceof QZonePersonalPhotoListActivity) {
			((QZonePersonalPhotoListActivity) activity).hideFooterIfEmpty();
		} else {
			QZLog.log(tag, "checkHideFooterCallback activity wrong type");
		}
	}

	@Override
	public void hideErrorView(Activity activity) {
		if (activity instanceof QZonePersonalPhotoListActivity) {
			((QZonePersonalPhotoListActivity) activity).hideProgress();
		} else {
			QZLog.log(tag, "hideProgressBar activity wrong type");
		}
	}

	@Override
	public void setShowDivider(Activity activity, boolean flag) {
		if (activity instanceof QZonePersonalPhotoListActivity) {
			((QZonePersonalPhotoListActivity) activity).setNeedShowProgress(flag);
		} else {
			QZLog.log(tag, "setNeedShowProgress activity wrong type");
		}
	}

	@Override
	public void setSelectedCount(Activity activity, int count) {
		// The count is used as the list padding value passed to setListPadding.
		if (activity instanceof QZonePersonalPhotoListActivity) {
			((QZonePersonalPhotoListActivity) activity).setListPadding(count);
		} else {
			QZLog.log(tag, "setEmptyTipTextCallback activity wrong type");
		}
	}

	@Override
	public void showContent(Activity activity) {
		if (activity instanceof QZonePersonalPhotoListActivity) {
			((QZonePersonalPhotoListActivity) activity).showHeaderTip();
		} else {
			QZLog.log(tag, "showEmptyTipCallback activity wrong type");
		}
	}

	@Override
	public void setMoreCount(Activity activity, int count) {
		if (activity instanceof QZonePersonalPhotoListActivity) {
			((QZonePersonalPhotoListActivity) activity).setFooterState(count);
		} else {
			QZLog.log(tag, "setFooterStateCallback activity wrong type");
		}
	}

	@Override
	public int getScrollPosition(Activity activity) {
		int i = 0;
		if (activity instanceof QZonePersonalPhotoListActivity) {
			// Returns the page's item count, or 0 for any other Activity, which is the same value
			// an empty page gives.
			i = ((QZonePersonalPhotoListActivity) activity).getItemCount();
		} else {
			QZLog.log(tag, "getfooterPreState activity wrong type");
		}
		return i;
	}

	@Override
	public void onResumeView(Activity activity) {
		if (activity instanceof QZonePersonalPhotoListActivity) {
			((QZonePersonalPhotoListActivity) activity).showEmptyButton();
		} else {
			QZLog.log(tag, "showEmptyOptBtnCallback activity wrong type");
		}
	}

	@Override
	public void refreshView(Activity activity) {
		if (activity instanceof QZonePersonalPhotoListActivity) {
			((QZonePersonalPhotoListActivity) activity).hideEmptyButton();
		} else {
			QZLog.log(tag, "hideEmptyOptBtnCallback activity wrong type");
		}
	}

	@Override
	public void setEmptyCount(Activity activity, int count) {
		if (activity instanceof QZonePersonalPhotoListActivity) {
			((QZonePersonalPhotoListActivity) activity).setEmptyButtonText(count);
		} else {
			QZLog.log(tag, "setEmptyOptTextCallback activity wrong type");
		}
	}

	@Override
	public void updateView(Activity activity) {
		// Finishing the page does not touch the share menu held by this singleton, so clear still
		// has to be called to drop it.
		if (activity instanceof QZonePersonalPhotoListActivity) {
			((QZonePersonalPhotoListActivity) activity).finish();
		} else {
			QZLog.log(tag, "finish activity wrong type");
		}
	}

	@Override
	public TextView getEmptyTextView(Activity activity) {
		TextView tv = null;
		if (activity instanceof QZonePersonalPhotoListActivity) {
			tv = ((QZonePersonalPhotoListActivity) activity).emptyButton;

		} else {
			QZLog.log(tag, "getEmptyOptTextView activity wrong type");
		}
		return tv;
	}

	@Override
	public boolean isEditMode(Activity activity) {
		boolean flag = false;
		if (activity instanceof QZonePersonalPhotoListActivity) {
			// The fallback here is true, unlike the other boolean getter in this class, whose
			// fallback is false. For the page, the result is whatever checkNetworkState returns.
			flag = ((QZonePersonalPhotoListActivity) activity).checkNetworkState();
		} else {
			flag = true;
			QZLog.log(tag, "checkNetworkConnectCallback activity wrong type");
		}

		return flag;
	}

	@Override
	public void scrollToTop(Activity activity) {
		if (activity instanceof QZonePersonalPhotoListActivity) {
			((QZonePersonalPhotoListActivity) activity).hideHeaderTip();
		} else {
			QZLog.log(tag, "hideEmptyTipCallback activity wrong type");
		}
	}

	@Override
	public void onDetach(Activity activity) {
		if (activity instanceof QZonePersonalPhotoListActivity) {
			((QZonePersonalPhotoListActivity) activity).showLoading();
		} else {
			QZLog.log(tag, "showEmptyTipProgressBarCallback activity wrong type");
		}
	}

	@Override
	public View getRootView(Activity activity) {
		View view = null;
		if (activity instanceof QZonePersonalPhotoListActivity) {
			view = ((QZonePersonalPhotoListActivity) activity).getFooterView();

		} else {
			QZLog.log(tag, "getFooterRootView activity wrong type");
		}

		return view;
	}

	@Override
	public void bindViews(Activity activity) {
		if (activity instanceof QZonePersonalPhotoListActivity) {
			((QZonePersonalPhotoListActivity) activity).hideLoading();
		} else {
			QZLog.log(tag, "hideEmptyTipProgressBarCallback activity wrong type");
		}
	}

	@Override
	public void setErrorCount(Activity activity, int position) {
		if (activity instanceof QZonePersonalPhotoListActivity) {
			((QZonePersonalPhotoListActivity) activity).scrollToPosition(position);
		} else {
			QZLog.log(tag, "checkRefreshOrGetMoreStateCallback activity wrong type");
		}
	}

	@Override
	public void initViews(Activity activity) {
		if (activity instanceof QZonePersonalPhotoListActivity) {
			((QZonePersonalPhotoListActivity) activity).onCreateRightContainer();
		} else {
			QZLog.log(tag, "onCreateRightContainer activity wrong type");
		}
	}

	@Override
	public void setRightButtonListener(Activity activity, View.OnClickListener listener) {
		if (activity instanceof QZonePersonalPhotoListActivity) {
			((QZonePersonalPhotoListActivity) activity).setRightContainerListener(listener);
		} else {
			QZLog.log(tag, "setRightContainerListener activity wrong type");
		}
	}

	@Override
	public View getFooterView(Activity activity) {
		View view = null;
		if (activity instanceof QZonePersonalPhotoListActivity) {
			view = ((QZonePersonalPhotoListActivity) activity).getRightContainer();

		} else {
			QZLog.log(tag, "getRightContainer activity wrong type");
		}
		return view;
	}

	@Override
	public void setContentState(Activity activity, int rightStyle) {
		if (activity instanceof QZonePersonalPhotoListActivity) {
			((QZonePersonalPhotoListActivity) activity).setRightMoreButtonResource(rightStyle);
		} else {
			QZLog.log(tag, "setRightMoreButtonResource activity wrong type");
		}
	}

	@Override
	public boolean isScrolling(Activity activity) {
		// Stays false for any other Activity; for the page it is the result of
		// isStyleChangeDefault.
		boolean flag = false;
		if (activity instanceof QZonePersonalPhotoListActivity) {
			flag = ((QZonePersonalPhotoListActivity) activity).isStyleChangeDefault();

		} else {
			QZLog.log(tag, "isStyleChangeDefault activity wrong type");
		}
		return flag;
	}

	@Override
	public void showLoadingFooter(Activity activity) {
		if (activity instanceof QZonePersonalPhotoListActivity) {
			((QZonePersonalPhotoListActivity) activity).showProgress();
		} else {
			QZLog.log(tag, "showProgressBar activity wrong type");
		}
	}

	@Override
	public void hideLoadingFooter(Activity activity) {
		if (activity instanceof QZonePersonalPhotoListActivity) {
			((QZonePersonalPhotoListActivity) activity).changeToSkinStyle();
		} else {
			QZLog.log(tag, "changeToSkinStyle activity wrong type");
		}
	}

	@Override
	public void showErrorPage(Activity activity) {
		if (activity instanceof QZonePersonalPhotoListActivity) {
			((QZonePersonalPhotoListActivity) activity).resetTitleBarStyle();
		} else {
			QZLog.log(tag, "resetTitleBarStyle activity wrong type");
		}
	}

	@Override
	public int getSelectedCount(Activity activity) {
		// The fallback is 1 rather than 0, so any other Activity yields request type 1. For the
		// page, its public reqType field is read directly.
		int selectedCount = 1;
		if (activity instanceof QZonePersonalPhotoListActivity) {
			selectedCount = ((QZonePersonalPhotoListActivity) activity).reqType;
		} else {
			QZLog.log(tag, "getReqType activity wrong type");
		}
		return selectedCount;
	}

	@Override
	public TextView getErrorView(Activity activity) {
		TextView errorView = null;
		if (activity instanceof QZonePersonalPhotoListActivity) {
			errorView = ((QZonePersonalPhotoListActivity) activity).getEmptyTextView();
		} else {
			QZLog.log(tag, "getCenterView activity wrong type");
		}
		return errorView;
	}

	@Override
	public void hideErrorPage(Activity activity) {
		// The three conditions short-circuit left to right, so getTitleBar and getBackground are
		// only called on the page, and each result is null-checked before use. setAlpha(0) makes
		// the background drawable fully transparent on Android's 0 to 255 scale. The else branch
		// also logs when the activity is the page but its title bar or background is null.
		if (activity instanceof QZonePersonalPhotoListActivity
				&& ((QZonePersonalPhotoListActivity) activity).getTitleBar() != null
				&& ((QZonePersonalPhotoListActivity) activity).getTitleBar().getBackground() != null) {
			((QZonePersonalPhotoListActivity) activity).getTitleBar().getBackground().setAlpha(0);
		} else {
			QZLog.log(tag, "clearTitleBarAlpha activity wrong type");
		}
	}
}
