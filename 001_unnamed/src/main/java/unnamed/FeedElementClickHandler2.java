/*
 * Routes clicks and long clicks on parts of a feed item to actions on the owning friend-feed
 * activity. onClick switches on the FeedElement kind and reads data as whatever that kind carries:
 * an Integer list position, a String, a Long user id, a CellReferInfo, a CellLbsInfo or a
 * ClickedPicture. Cases that take a position look the feed up through the activity's
 * pull-to-refresh list view with ListView.getItemAtPosition, which counts any header views. They
 * then hand the feed to the activity or to JumpDetailUtil. Kinds with no case do nothing.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellLbsInfo;
import com.syteria.proxy.feedcomponent.model.CellReferInfo;
import com.syteria.feed.ui.activity.QZoneNewFriendFeedActivity;
import com.syteria.feed.ui.component.FeedElement;
import com.syteria.feed.ui.component.OnFeedElementClickListener;
import com.syteria.music.QQMusicManager;
import com.syteria.util.JumpDetailUtil;
import com.syteria.widget.model.ClickedPicture;
import com.syteria.widget.textwidget.CellTextView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedElementClickHandler2 implements OnFeedElementClickListener {
    public FeedElementClickHandler2(QZoneNewFriendFeedActivity qZoneNewFriendFeedActivity) {
        this.activity = qZoneNewFriendFeedActivity;
    }

    /**
     * Every action in both callbacks goes through this activity, set once in the constructor.
     */
    final QZoneNewFriendFeedActivity activity;

    @Override
    public void onClick(FeedElement feedElement, Object data, View view, Object... args) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbQXWE8CDI0pLAmCvNzPhCOFePR9dOKhiRpJmIlQSeVLjl3tmwq19swvdEnd9ibezD4bqEu9XSzqD46vBcORxAzwKVFWxRYcITSkydNTziQ5n6UegqN0K94VDWyfyszp5YuwhqtYI6VRw==", 1);
        BusinessFeedData entry;
        switch (feedElement) {
            case DELFEED:
                // Deletion is refused with a toast until the activity reports its feeds loaded;
                // after that, data is the Integer list position of the feed whose deletion is
                // confirmed.
                if (!QZoneNewFriendFeedActivity.hasLoadedFeeds(this.activity)) {
                    this.activity.showToast(this.activity.getString(2131559451));
                    return;
                } else {
                    this.activity.confirmDeleteFeed((BusinessFeedData) ((ListView) QZoneNewFriendFeedActivity.getListViewForDelete(this.activity).getRefreshableView()).getItemAtPosition(((Integer) data).intValue()));
                    return;
                }
            case REFER:
                this.activity.openReferInfo((CellReferInfo) data);
                return;
            case PHONE:
                JumpDetailUtil.openPhoneLabelSetting(this.activity);
                return;
            case LBS_INFO:
                // Only a CellLbsInfo payload opens its jump type and id; any other data is
                // ignored.
                if (data instanceof CellLbsInfo) {
                    CellLbsInfo cellLbsInfo = (CellLbsInfo) data;
                    JumpDetailUtil.openUrlJump(this.activity, cellLbsInfo.getJumpType(), cellLbsInfo.getJumpId());
                    return;
                }
                return;
            case QZONE_DESCRIPTION:
                JumpDetailUtil.openDescriptionSettingVip(this.activity);
                return;
            case VIEW_COUNT:
                // data is the list position, and the feed found there is passed to the share page.
                entry = (BusinessFeedData) ((ListView) QZoneNewFriendFeedActivity.getListViewForViewCount(this.activity).getRefreshableView()).getItemAtPosition(((Integer) data).intValue());
                JumpDetailUtil.openFeedShare(this.activity, entry);
                return;
            case MUSIC:
                String str = (String) data;
                // A null or empty string plays nothing. Otherwise the string is parsed as a long
                // id, and args[1] is passed along only when at least two extra arguments exist and
                // args[1] is a String; in every other case an empty string is passed.
                if (!TextUtils.isEmpty(str)) {
                    long longValue = Long.valueOf(str).longValue();
                    QQMusicManager.getInstance().getMusicService().play(longValue, (args == null || args.length <= 1 || !(args[1] instanceof String)) ? "" : (String) args[1]);
                    return;
                }
                return;
            case MUSIC_URL:
                String str2 = (String) data;
                if (!TextUtils.isEmpty(str2)) {
                    long longValue2 = Long.valueOf(str2).longValue();
                    // The player intent built by the music UI for the parsed id is started from
                    // the activity's base context.
                    this.activity.getBaseContext().startActivity(QQMusicManager.getInstance().getMusicUi().createPlayerIntent(longValue2));
                    return;
                }
                return;
            case TITLE:
            case SUMMARY:
            case NOTHING:
                // TITLE, SUMMARY and NOTHING share one path: data is a list position, and the feed
                // there is handed with that same position to onFeedItemBound.
                BusinessFeedData entry2 = (BusinessFeedData) ((ListView) QZoneNewFriendFeedActivity.getListViewForItem(this.activity).getRefreshableView()).getItemAtPosition(((Integer) data).intValue());

                this.activity.onFeedItemBound(entry2, ((Integer) data).intValue());

                return;
            case VIP_ICON:
                JumpDetailUtil.openVipPage(this.activity);
                return;
            case URL:
                // The view's tag goes to openUrl with the URL only when it is a byte array; any
                // other tag leaves it null.
                byte[] bArr = null;
                if (view.getTag() instanceof byte[]) {
                    bArr = (byte[]) view.getTag();
                }
                // The feed is looked up only when args[0] is an Integer position, and a found feed
                // whose common info is reportable has its click reported before the URL is
                // handled.
                if (args == null || args.length < 1 || !(args[0] instanceof Integer)) {
                    entry = null;
                } else {
                    entry = (BusinessFeedData) ((ListView) QZoneNewFriendFeedActivity.getListViewForUrl(this.activity).getRefreshableView()).getItemAtPosition(((Integer) args[0]).intValue());
                    if (entry != null && entry.getFeedCommInfo().isReportable()) {
                        QZoneBaseFeedActivity.reportFeedClick(entry.getOperationInfo().getReportInfo());
                    }
                }
                String str3 = (String) data;
                // A URL containing the readschema marker is not opened; the activity resolves the
                // feed position with action type C instead, and the entry is null when no position
                // argument came in.
                if (str3 == null || !str3.contains("mqzone://arouse/readschema")) {
                    JumpDetailUtil.openUrl((String) data, this.activity, bArr);
                    return;
                } else {
                    QZoneNewFriendFeedActivity.resolveFeedPosition(this.activity, entry, 0, QZoneBaseFeedActivity.ACTION_TYPE_C);
                    return;
                }
            case FEED_OWNER_NICKNAME:
            case USER_AVATAR:
            case USER_NICKNAME:
                // data is the user's Long id, and a null id opens nothing; the activity's page
                // title and 0 are passed along with it.
                if (data != null) {
                    JumpDetailUtil.openPersonHomeActivity(this.activity, ((Long) data).longValue(), this.activity.getPageTitle(), 0);
                    return;
                }
                return;
            case VIDEO:
                QZoneNewFriendFeedActivity.showMessage(this.activity, (String) data);
                return;
            case COMMENT_ITEM:
                // Both comment cases call handleItemAction with the Integer position; the item
                // passes args[0], while the button passes the view's tag.
                this.activity.handleItemAction(((Integer) data).intValue(), view, args[0]);
                return;
            case COMMENT_BUTTON:
                this.activity.handleItemAction(((Integer) data).intValue(), view, view.getTag());
                return;
            case PRAISE_BUTTON:
                this.activity.likeFeedItem(((Integer) data).intValue());
                return;
            case PHOTO:
                ClickedPicture superEx1 = (ClickedPicture) data;
                // The ClickedPicture carries its own list position, which is used to find the feed
                // whose picture is shown.
                BusinessFeedData entry4 = (BusinessFeedData) ((ListView) QZoneNewFriendFeedActivity.getListViewForPhoto(this.activity).getRefreshableView()).getItemAtPosition(superEx1.position);
                QZoneNewFriendFeedActivity.showClickedPicture(this.activity, superEx1, entry4, view, false, null);
                return;
        }
    }

    /**
     * Only COMMENT_LONGCLICK with a non-null operater consumes the long click, passing the Integer
     * position and the operater twice to dispatchTextOperation; every other case returns false.
     */
    @Override
    public boolean onLongClick(FeedElement element, Object obj, View view, CellTextView.OnTextOperater operater) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbQXWE8CDI0pLAmCvNzPhCOFePR9dOKhiRpJmIlQSeVLjl3tmwq19swvdEnd9ibezD4bqEu9XSzqCw2s+0nVxN3CjmWYUa//BddOLrzpl5U/8POIzxz80YDOMdjDuPn0y2r24e7Vn4j55i9iFTad6O1", 1);
        switch (element) {
            case COMMENT_LONGCLICK:
                if (operater != null) {
                    QZoneNewFriendFeedActivity.dispatchTextOperation(this.activity, ((Integer) obj).intValue(), operater, operater);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
