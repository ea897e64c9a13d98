/*
 * Routes clicks and long presses on parts of a relation-feed row to the activity. Most branches
 * cast the untyped data argument to the type that element sends: an Integer row position, a Long
 * user id, a URL String, a clicked-picture record, or a reference or location cell. Where a feed
 * item is needed, it is read back from the activity's list by row position.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellLbsInfo;
import com.syteria.proxy.feedcomponent.model.CellReferInfo;
import com.syteria.feed.ui.activity.QZoneRelationFeedActivity;
import com.syteria.feed.ui.component.FeedElement;
import com.syteria.feed.ui.component.OnFeedElementClickListener;
import com.syteria.util.JumpDetailUtil;
import com.syteria.widget.model.ClickedPicture;
import com.syteria.widget.textwidget.CellTextView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class RelationFeedElementClickListener
  implements OnFeedElementClickListener
{
  final QZoneRelationFeedActivity activity;

  public RelationFeedElementClickListener(QZoneRelationFeedActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onElementTextOperate(FeedElement element, Object data, View view, CellTextView.OnTextOperater operater)
  {
    // Only a comment long press with a non-null operator counts as handled; every other case
    // returns false.
    boolean handled = true;
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodY6l+iuVjIiUiiIpzo5oRXRToudy+sP/ULuKL1TkwIvKdqqQKIYn8Vg70rxgX65sMEcJre1u1mpuWMNu1V4PVEX0r7kJHCc9vsJ3O78ikmRn4ekeTPgy3M6GtMGd8bmxR6us68+iLcxkrI3XECCov6i", 1);
    switch (element)
    {
    case COMMENT_LONGCLICK:
      if (operater != null)
      {
        // The operator object is passed in both of the last two argument slots.
        QZoneRelationFeedActivity.handleTextOperation(this.activity, ((Integer)data).intValue(), operater, operater);
        break;
      }
      handled = false;
      break;
    default:
      handled = false;
      break;
    }
    return handled;
  }

  @Override
  public void onElementClick(FeedElement element, Object data, View view, Object... extras)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodY6l+iuVjIiUiiIpzo5oRXRToudy+sP/ULuKL1TkwIvKdqqQKIYn8Vg70rxgX65sMEcJre1u1mpudtLXCFY966XOXe2bCrX2zC6LaHuGeB0hUcyfR081nI2ARtC3aNxduE=", 1);
    switch (element)
    {
    case PHOTO:
    {
      ClickedPicture picture = (ClickedPicture)data;
      int position = picture.position;
      // The clicked picture carries its own row position, which is used to look up the feed shown
      // in that row.
      BusinessFeedData feedData = (BusinessFeedData)((ListView)QZoneRelationFeedActivity.getListView(this.activity).getRefreshableView()).getItemAtPosition(position);
      QZoneRelationFeedActivity.handlePictureClick(this.activity, picture, feedData, view, false, null);
      break;
    }
    case PRAISE_BUTTON:
      this.activity.likeFeed(((Integer)data).intValue());
      break;
    case URL:
    {
      // The view's tag is forwarded to the URL opener only when it is a byte array; otherwise null
      // is passed.
      byte[] tagBytes = view.getTag() instanceof byte[] ? (byte[])view.getTag() : null;
      BusinessFeedData feedData;
      // A row position in the first extra lets the click be reported for that feed when its common
      // info asks for it. Without one, the feed stays null.
      if ((extras != null) && (extras.length >= 1) && (extras[0] instanceof Integer))
      {
        feedData = (BusinessFeedData)((ListView)QZoneRelationFeedActivity.getRefreshListView(this.activity).getRefreshableView()).getItemAtPosition((Integer)extras[0]);
        if ((feedData != null) && (feedData.getFeedCommInfo().needReport()))
          QZoneBaseFeedActivity.reportFeedClick(feedData.getOperationInfo().getReportData());
      }
      else
      {
        feedData = null;
      }
      String url = (String)data;
      // A URL containing this scheme is handed to the activity along with the feed, which may be
      // null, instead of being opened.
      if ((url != null) && (url.contains("mqzone://arouse/readschema")))
      {
        QZoneRelationFeedActivity.resolveFeedIndex(this.activity, feedData, 0, QZoneBaseFeedActivity.ACTION_TYPE_C);
        break;
      }
      JumpDetailUtil.openUrl(url, this.activity, tagBytes);
      break;
    }
    case COMMENT_BUTTON:
      this.activity.handleItemAction(((Integer)data).intValue(), view, view.getTag());
      break;
    case VIDEO:
      this.activity.showToast((String)data);
      break;
    case USER_AVATAR:
    case USER_NICKNAME:
    case FEED_OWNER_NICKNAME:
      // A null user id opens nothing.
      if (data != null)
        JumpDetailUtil.openPersonHomeActivity(this.activity, ((Long)data).longValue(), this.activity.getPageTitle(), 0);
      break;
    case SUMMARY:
    case TITLE:
    case NOTHING:
    {
      // Summary, title and empty-area clicks all call onFeedItemBound with the row's feed and
      // position.
      BusinessFeedData feedData = (BusinessFeedData)((ListView)QZoneRelationFeedActivity.getPullListView(this.activity).getRefreshableView()).getItemAtPosition((Integer)data);
      this.activity.onFeedItemBound(feedData, ((Integer)data).intValue());
      break;
    }
    case DELFEED:
    {
      // When deleting is not allowed, a message from a string resource is shown and no feed is
      // looked up.
      if (!QZoneRelationFeedActivity.canDeleteFeed(this.activity))
      {
        this.activity.showMessage(this.activity.getString(2131559455));
        break;
      }
      BusinessFeedData feedData = (BusinessFeedData)((ListView)QZoneRelationFeedActivity.getRefreshView(this.activity).getRefreshableView()).getItemAtPosition((Integer)data);
      this.activity.confirmDeleteFeed(feedData);
      break;
    }
    case REFER:
      this.activity.openReferInfo((CellReferInfo)data);
      break;
    case PHONE:
      JumpDetailUtil.openPhoneLabelSetting(this.activity);
      break;
    case QZONE_DESCRIPTION:
      JumpDetailUtil.openDescriptionSettingVip(this.activity);
      break;
    case VIP_ICON:
      JumpDetailUtil.openVipProfile(this.activity);
      break;
    case LBS_INFO:
      // Location data of any other type is ignored.
      if (data instanceof CellLbsInfo)
      {
        CellLbsInfo lbsInfo = (CellLbsInfo)data;
        JumpDetailUtil.openUrlJump(this.activity, lbsInfo.getJumpType(), lbsInfo.getJumpId());
      }
      break;
    // Unlisted elements do nothing.
    default:
      break;
    }
  }
}
