/*
 * Shows one feed passed in the launch intent as a list header, and carries the delete flow for its
 * video. onCreate reads the extras first, because the video service and the feed binding both use
 * the uin and feed read there. It then builds the adapter before binding. Deletion runs through
 * handler messages: MSG_CONFIRM_DIALOG opens a confirm dialog when online, and deleteVideo,
 * reachable from outside through deleteVideoOf, sends a batch delete with this activity's handler
 * and shows a loading dialog. A 1000082 message then closes that dialog and finishes or toasts.
 */
package com.syteria.detail.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.syteria.album.business.QZoneVideoService;
import com.syteria.app.QZoneContant;
import com.syteria.common.activities.base.CustomListViewActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.component.QZoneDialogUtil;
import com.syteria.config.BaseConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.adapter.MergeListAdapter;
import com.syteria.detail2.controller.BusinessRequestController;
import com.syteria.detail2.ui.QzoneFeedElement;
import com.syteria.detail2.uibuilder.QzoneDetailFeedElementBuilder;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.util.QZLog;
import com.syteria.widget.QZonePullToRefreshListView;

import cooperation.qzone.util.NetworkState;

import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.FakeDetailConfirmListener;
import unnamed.FakeDetailRefreshListener;
import com.syteria.R;

public class QzoneFakeDetailActivity extends CustomListViewActivity {


    //common field
    private long uin;
    private int appId;
    private String cellId;
    private String subId;

    private String vid;
    private String albumId;
    private Dialog loadingDialog;
    private TextView dialogText;

    // feed data
    private BusinessFeedData feedData;
    private QzoneFeedElement feedElement;

    private QZoneVideoService videoService;

    private MergeListAdapter adapter2;
    /**
     * Same value as QZoneDetailConstants.MessageCnt.MSG_WHAT_24.
     */
    public static final int MSG_CONFIRM_DIALOG = 24;

    // For the dialog and pull listeners of this screen, which live outside the class.

    /** The page can act on its feed once the feed has been shown. */
    public static boolean isPageReady(QzoneFakeDetailActivity activity) {
        // True as soon as the extras carried a feed, even if bindFeedData skipped it for a missing
        // user or a zero user uin.
        return activity.feedData != null;
    }

    public static void deleteVideoOf(QzoneFakeDetailActivity activity) {
        activity.deleteVideo();
    }

    /** The tag the screen's log lines carry. */
    public static String getLogTag(QzoneFakeDetailActivity activity) {
        // All four tag getters return the same inherited logTag.
        return activity.logTag;
    }

    public static String getRefreshLogTag(QzoneFakeDetailActivity activity) {
        return activity.logTag;
    }

    public static String getPullLogTag(QzoneFakeDetailActivity activity) {
        return activity.logTag;
    }

    public static String getMoreLogTag(QzoneFakeDetailActivity activity) {
        return activity.logTag;
    }

    public QzoneFakeDetailActivity() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qz_detail_activity);

        loadArguments();

        listView = (QZonePullToRefreshListView) findViewById(R.id.qz_refreshable_listview);

        // Created here and destroyed in onDestroy; sort order and refresh both use the uin from
        // the extras, which is 0 when the intent had none.
        videoService = new QZoneVideoService();
        videoService.setAlbumSortOrder(uin);
        videoService.refreshVideoList(uin);

        //下拉刷新回调
        listView.setOnRefreshListener(new FakeDetailRefreshListener(this));
        listView.setRefreshing(false);

        initAdapter();
        // initAdapter must run first, because bindFeedData hands adapter2 to the list.
        bindFeedData(feedData);


        hideLoading();
        hideProgress();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//首次进来不弹键盘
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoService.destroy();
    }

    private void showRefreshResult(boolean isSuccess, String errMsg) {
        if (isSuccess) {
            listView.setRefreshSuccess(getString(R.string.qz_detail_pull_down_newest_message));
        } else {
            listView.setRefreshFailure(getString(R.string.qz_detail_pull_down_fail), errMsg);
        }
        hideLoading();
        hideProgress();
    }

    //----------------------------------------------------------------
    public void loadArguments() {
        readIntentExtras();

    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // With no extras every field keeps its default (uin 0, strings and feedData null), so
        // bindFeedData adds no header.
        if (extras != null) {
            uin = extras.getLong("uin");
            appId = extras.getInt("appid");
            cellId = extras.getString("cellid");
            subId = extras.getString("subid");
            feedData = (BusinessFeedData) ParcelableWrapper.getFromBundle(extras, "feedData");
            vid = extras.getString("vid");
            albumId = extras.getString("albumId");
        }
    }


    private void bindFeedData(BusinessFeedData feedData) {

        // Reported as success before the feed is checked, so the refresh state resets and the
        // loaders hide even when no header is built.
        this.showRefreshResult(true, "");
        //check feeds
        if (feedData != null && feedData.getUser() != null && feedData.getUser().uin != 0) {

            BusinessRequestController.getInstance().init(this, getHandler(), uin, "", false, 0,cellId, subId, uin, this.feedData);

            // The first bind adds the element's view as a header; later binds refill the same
            // element, so the header is not added twice.
            if (feedElement == null) {
                feedElement = QzoneDetailFeedElementBuilder.buildFeedElements(this, feedData, null);
                View view = feedElement.getView();
                listView.getRefreshableView().addHeaderView(view);
            } else {
                QzoneDetailFeedElementBuilder.buildFeedElements(this, feedData, feedElement);
                feedElement.getView();
            }

            listView.setVisibility(View.VISIBLE);

            listView.getRefreshableView().setAdapter(adapter2);

            this.setListAdapter(adapter2);
        }
    }

    private void initAdapter() {
        // Cached in a shared static and filled only while it is still 0.
        if (QZoneContant.screenWidth == 0) {
            QZoneContant.screenWidth = BaseConfig.getScreenWidth();
        }
        this.createFooter(true);
        footerTips.setState(3);
        adapter2 = new MergeListAdapter();
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // super runs first; once the activity is finishing, no dialog or toast is shown on the
        // closing window.
        if (isFinishing()) {
            return;
        }
        switch (msg.what) {
            case MSG_CONFIRM_DIALOG:
                showConfirmDialog();
                break;
            // Closes the loading dialog, the only one this class opens (from deleteVideo). Success
            // then finishes the activity; failure toasts the result's message, or the generic
            // delete-failure text when that is empty.
            case 1000082:
                dismissLoadingDialog();
                QZoneResult result = QZoneResult.unpack(msg);
                if (result.getSucceed()) {
                    this.finish();
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        this.showToast(result.getMessage());
                    } else {
                        showToast(R.string.delete_fail);
                    }
                }
                break;
        }
    }

    private boolean isNetworkUnavailable() {
        boolean isnetUnavailable = false;
        // Returns true and toasts as a side effect when offline, so callers only need to skip
        // their action.
        if (!NetworkState.isNetworkAvailable()) {
            isnetUnavailable = true;
            showToast(R.string.network_error);
        }
        return isnetUnavailable;
    }

    private void showConfirmDialog() {
        if (!isNetworkUnavailable()) {
            // The confirm button goes to a FakeDetailConfirmListener built with this activity;
            // cancel has no listener.
            new QZoneDialogUtil().createDialog(this, 230, getString(R.string.main_dialog_title), getString(R.string.detail_delete_feed_hint), getString(R.string.btn_confirm), getString(R.string.btn_cancel), new FakeDetailConfirmListener(this), null);
        }
    }

    /**
     * 删除video
     */
    private void deleteVideo() {
        // Sends a one-item list holding vid for the album in albumId. Replies go to this
        // activity's handler, and the loading dialog opens after the request is issued.
        ArrayList<String> vidlist = new ArrayList<String>();
        if (QZLog.isLogEnabled()) {
            QZLog.log(logTag, 2, "delete vid:" + vid);
        }
        vidlist.add(vid);
        videoService.batchDeleteVideos(albumId, uin, vidlist, getHandler());
        showLoadingDialog(getString(R.string.album_del_loading));
    }

    private void showLoadingDialog(String showTxt) {
        // The dialog is built once and reused; if it is already showing, the new text is not
        // applied.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            if (loadingDialog == null) {
                loadingDialog = new Dialog(asActivity(), R.style.CustomProgressDialog);
                loadingDialog.setContentView(R.layout.qz_common_loading_data);

                dialogText = (TextView) loadingDialog.findViewById(R.id.loading_text);
                loadingDialog.findViewById(R.id.loading_action_length).setVisibility(View.GONE);
                loadingDialog.findViewById(R.id.loading_action).setVisibility(View.VISIBLE);
            }
            dialogText.setText(showTxt);
            loadingDialog.show();

        }
    }

    void dismissLoadingDialog() {
        // Any exception from dismiss is printed and swallowed, so the caller's handling of the
        // result still runs.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
