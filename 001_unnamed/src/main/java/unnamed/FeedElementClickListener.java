/*
 * Routes taps and long presses on parts of a feed row to actions on the owning
 * QZoneMyFeedActivity, mostly through its static handle methods or JumpDetailUtil. Each
 * FeedElement case expects a set type in data, such as a Long user id, an Integer row position, a
 * URL String or a ClickedPicture, and casts it directly. For row positions, the matching
 * BusinessFeedData is looked up with getItemAtPosition on one of the activity's pull-to-refresh
 * list views before it is handed on.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.feed.ui.activity.QZoneMyFeedActivity;
import com.syteria.feed.ui.component.FeedElement;
import com.syteria.feed.ui.component.OnFeedElementClickListener;
import com.syteria.music.QQMusicManager;
import com.syteria.util.JumpDetailUtil;
import com.syteria.widget.model.ClickedPicture;
import com.syteria.widget.textwidget.CellTextView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedElementClickListener implements OnFeedElementClickListener {
    final QZoneMyFeedActivity activity;

    public FeedElementClickListener(QZoneMyFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onElementClick(FeedElement ele, Object data, View v, Object... argvs) {
        CrowdLogCat.getInstance().trace(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodZw6aJ/NSdOj866lvtkYkMiw+GjTuUgTII5d7ZsKtfbML3RJ3fYm3sw+G6hLvV0s6g+OrwXDkcQM8ClRVsUWHCE0pMnTU84kOZ+lHoKjdCveFQ1sn8rM6eWLsIarWCOlUc=",
                1);
        // Element kinds not listed here fall to default and are ignored.
        switch (ele) {
            case USER_AVATAR:
            case USER_NICKNAME:
            case FEED_OWNER_NICKNAME:
                // A null user id skips the jump to the user's home page.
                if (data != null) {
                    JumpDetailUtil.jumpToUserHome(this.activity, ((Long) data).longValue(),
                            this.activity.getPageTitle(), 1);
                    return;
                }
                return;
            case PHOTO:
                QZoneMyFeedActivity.handlePictureClick(this.activity, (ClickedPicture) data, v);
                return;
            case CONTENT:
                QZoneMyFeedActivity.handleContentClick(this.activity, ((Integer) data).intValue(), v);
                return;
            case URL:
                byte[] encryptedUrl = null;
                // The clicked view's tag may hold a byte array, which is passed along with the
                // URL. A tag of any other type gives null.
                if (v.getTag() instanceof byte[]) {
                    encryptedUrl = (byte[]) v.getTag();
                }
                JumpDetailUtil.jumpToUrl((String) data, this.activity, encryptedUrl);
                return;
            case COMMENT_BUTTON:
                QZoneMyFeedActivity.handleCommentButton(this.activity, ((Integer) data).intValue(), v);
                return;
            case COMMENT_ITEM:
                // argvs[0] is passed through unchecked, so callers must supply at least one extra
                // argument for comment items.
                QZoneMyFeedActivity.handleCommentItem(this.activity, ((Integer) data).intValue(), v, argvs[0]);
                return;
            case THOSEYEARS:
                JumpDetailUtil.openTodayInHistory(this.activity, 3);
                return;
            case MUSIC:
                String musicContainerId = (String) data;
                // The container id must be a decimal number string because Long.valueOf parses it,
                // and a null or empty string does nothing. The optional URL comes from argvs[1]
                // only when there are at least two extra arguments and the second is a String;
                // otherwise an empty string is used.
                if (!TextUtils.isEmpty(musicContainerId)) {
                    long cid = Long.valueOf(musicContainerId).longValue();
                    String url = "";
                    if (!(argvs == null || argvs.length <= 1 || !(argvs[1] instanceof String))) {
                        url = (String) argvs[1];
                    }
                    QQMusicManager.getInstance().getMusicService().play(cid, url);
                    return;
                }
                return;
            case MUSIC_URL:
                String titan = (String) data;
                // Same parsing rule as MUSIC: a non-empty numeric string becomes the long id for
                // the music intent, which is started from the activity's base context.
                if (!TextUtils.isEmpty(titan)) {
                    Intent intent = QQMusicManager.getInstance().getMusicUi()
                            .createIntent(Long.valueOf(titan).longValue());
                    this.activity.getBaseContext().startActivity(intent);
                    return;
                }
                return;
            case VIDEO:
                QZoneMyFeedActivity.openVideo(this.activity, (String) data);
                return;
            case GIFT_BUTTON:
                QZoneMyFeedActivity.handleGiftButton(this.activity, (Integer) data);
                return;
            case TITLE:
            case SUMMARY:
            case NOTHING:
                // data is the row position. It is used both to fetch the feed entry from the list
                // view and as the index passed to the handler.
                QZoneMyFeedActivity.handleFeedClick(
                        this.activity,
                        (BusinessFeedData) ((ListView) QZoneMyFeedActivity.getRecommListView(this.activity)
                                .getRefreshableView()).getItemAtPosition(((Integer) data).intValue()),
                        ((Integer) data).intValue());
                return;
            case RECOMM_APP_OPEN:
                QZoneMyFeedActivity.handleUserAction(this.activity,
                        (BusinessFeedData) ((ListView) QZoneMyFeedActivity.getFeedListView(this.activity)
                                .getRefreshableView()).getItemAtPosition(((Integer) data).intValue()),
                        ((Integer) data).intValue(), QZoneBaseFeedActivity.ACTION_TYPE_C);
                return;
            case RECOMM_APP_DOWNLOAD:
                BusinessFeedData gdtData = (BusinessFeedData) ((ListView) QZoneMyFeedActivity
                        .getPullRefreshList(this.activity).getRefreshableView())
                        .getItemAtPosition(((Integer) data).intValue());
                // The action URL is tagged for automatic download at most once: "...?id=7" becomes
                // "...?id=7&auto_download=1", and a second click finds the marker and leaves the
                // URL alone. The change is made on the model object itself, so later uses of that
                // entry see it.
                if (!(gdtData == null || gdtData.getOperationInfo() == null || gdtData.getOperationInfo().schemaInfo == null)) {
                    String actionUrl = gdtData.getOperationInfo().schemaInfo.actionUrl;
                    if (actionUrl != null && !actionUrl.contains("&auto_download=1")) {
                        gdtData.getOperationInfo().schemaInfo.actionUrl += "&auto_download=1";
                    }
                }
                // The operation is handled even when gdtData or its schema info is null; only the
                // URL tagging is skipped in that case.
                QZoneMyFeedActivity.handleOperation(this.activity, gdtData,
                        ((Integer) data).intValue(), QZoneBaseFeedActivity.ACTION_TYPE_C);
                return;
            default:
                return;
        }
    }

    @Override
    public boolean onElementLongClick(FeedElement ele, Object data, View v, CellTextView.OnTextOperater onTextOperater) {
        CrowdLogCat.getInstance().trace(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodZw6aJ/NSdOj866lvtkYkMiw+GjTuUgTII5d7ZsKtfbML3RJ3fYm3sw+G6hLvV0s6gsNrPtJ1cTdwo5lmFGv/wXXTi686ZeVP/DziM8c/NGAzjHYw7j59Mtq9uHu1Z+I+eYvYhU2nejtQ==",
                1);
        // Only comment long presses are consumed. Returning false lets other long-click handling
        // go ahead.
        switch (ele) {
            case COMMENT_LONGCLICK:
                // With no text operator the case falls through to default and reports the press as
                // not handled.
                if (onTextOperater != null) {
                    this.activity.showReplyMenu(((Integer) data).intValue(), onTextOperater,
                            onTextOperater);
                    return true;
                }
            default:
                return false;
        }
    }
}
