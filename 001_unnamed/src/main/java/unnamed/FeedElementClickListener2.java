/*
 * Routes clicks on parts of a feed item to the activity it was built with. onFeedElementClick
 * switches on the clicked FeedElement and reads the second argument by that kind: a music id
 * string, a picture, a URL, a user id, a refer cell or a list position. Several cases look the
 * feed up again with ListView.getItemAtPosition on the activity's list, so the positions they
 * receive count header views. onFeedElementLongClick handles only comment long clicks and reports
 * whether it took the event.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellLbsInfo;
import com.syteria.proxy.feedcomponent.model.CellReferInfo;
import com.syteria.feed.ui.component.FeedElement;
import com.syteria.feed.ui.component.OnFeedElementClickListener;
import com.syteria.music.QQMusicManager;
import com.syteria.thoseyears.ui.QzoneTodayInHistoryFeedActivity;
import com.syteria.util.JumpDetailUtil;
import com.syteria.widget.model.ClickedPicture;
import com.syteria.widget.textwidget.CellTextView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedElementClickListener2
  implements OnFeedElementClickListener
{
  final QzoneTodayInHistoryFeedActivity activity;

  public FeedElementClickListener2(QzoneTodayInHistoryFeedActivity paramQzoneTodayInHistoryFeedActivity)
  {
    this.activity = paramQzoneTodayInHistoryFeedActivity;
  }

  @Override
  public void onFeedElementClick(FeedElement paramFeedElement, Object paramObject, View paramView, Object... paramArrayOfObject)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVlyTcs5/3USaU0eKrDwvfTLmFPdJ2pUyiRKfdWqbsR38jAFeRmr/e+ISLOqO3NNruOQVF/rCuxiVjZjKIRC+K0iC4KNC7/MYwkUa1gI578z3RylzbdqOkmCm25eeYJqaZAO/i2FwxitU0FTmbLvmOiyh0F27nqYAt6GgNdoDbX3g==", 1);
    switch (paramFeedElement)
    {
    // The object is the song id as text. An empty or null string does nothing, and text that is
    // not a number makes Long.valueOf throw NumberFormatException, which is not caught here.
    case MUSIC:
    {
      String musicIdText = (String)paramObject;
      if (!TextUtils.isEmpty(musicIdText))
      {
        long musicId = Long.valueOf(musicIdText);
        // The player's extra is the second vararg only when it is a String. With args {x, "abc"}
        // it is "abc", while a single arg or a non-string second arg gives the empty string.
        String extra = (paramArrayOfObject != null) && (paramArrayOfObject.length > 1) && (paramArrayOfObject[1] instanceof String) ? (String)paramArrayOfObject[1] : "";
        QQMusicManager.getInstance().getPlayer().play(musicId, extra);
      }
      break;
    }
    case MUSIC_URL:
    {
      String musicIdText = (String)paramObject;
      if (!TextUtils.isEmpty(musicIdText))
      {
        long musicId = Long.valueOf(musicIdText);
        Intent localIntent = QQMusicManager.getInstance().getIntentFactory().createIntent(musicId);
        this.activity.getBaseContext().startActivity(localIntent);
      }
      break;
    }
    case QZONE_DESCRIPTION:
      JumpDetailUtil.jumpToQzoneDescription(this.activity);
      break;
    case VIP_ICON:
      JumpDetailUtil.jumpToVipPage(this.activity);
      break;
    case PHOTO:
    {
      ClickedPicture localClickedPicture = (ClickedPicture)paramObject;
      ListView pictureListView = (ListView)QzoneTodayInHistoryFeedActivity.getPullListView(this.activity).getRefreshableView();
      // The list position is taken from the clicked view, so list header views are counted and
      // the picture index is not used as a position.
      int position = pictureListView.getPositionForView(paramView);
      BusinessFeedData localBusinessFeedData = (BusinessFeedData)pictureListView.getItemAtPosition(position);
      QzoneTodayInHistoryFeedActivity.handlePictureClick(this.activity, localClickedPicture, localBusinessFeedData, paramView, false, null);
      break;
    }
    case PRAISE_BUTTON:
      this.activity.likeFeedItem(((Integer)paramObject).intValue());
      break;
    case URL:
    {
      // The view tag is forwarded to jumpToUrl only when it is a byte array; any other tag becomes
      // null.
      byte[] tagBytes = paramView.getTag() instanceof byte[] ? (byte[])paramView.getTag() : null;
      BusinessFeedData localBusinessFeedData;
      // A leading Integer vararg is the feed's list position. It is used to find the feed and,
      // when the feed's common info asks for it, to report the click before any navigation.
      if ((paramArrayOfObject != null) && (paramArrayOfObject.length >= 1) && (paramArrayOfObject[0] instanceof Integer))
      {
        localBusinessFeedData = (BusinessFeedData)((ListView)QzoneTodayInHistoryFeedActivity.getRefreshListView(this.activity).getRefreshableView()).getItemAtPosition((Integer)paramArrayOfObject[0]);
        if ((localBusinessFeedData != null) && (localBusinessFeedData.getFeedCommInfo().needReport()))
          QZoneBaseFeedActivity.reportFeedClick(localBusinessFeedData.getOperationInfo().getReportData());
      }
      else
      {
        // Without that position there is no feed, and the readschema branch below then receives
        // null.
        localBusinessFeedData = null;
      }
      String url = (String)paramObject;
      // URLs containing the readschema text are not opened; they go to resolveFeedPosition with
      // index 0 and ACTION_TYPE_C. A null url skips this check and is passed to jumpToUrl.
      if ((url != null) && (url.contains("mqzone://arouse/readschema")))
      {
        QzoneTodayInHistoryFeedActivity.resolveFeedPosition(this.activity, localBusinessFeedData, 0, QZoneBaseFeedActivity.ACTION_TYPE_C);
        break;
      }
      JumpDetailUtil.jumpToUrl(url, this.activity, tagBytes);
      break;
    }
    case COMMENT_BUTTON:
      this.activity.handleItemAction(((Integer)paramObject).intValue(), paramView, paramView.getTag());
      break;
    case VIDEO:
      QzoneTodayInHistoryFeedActivity.openUrl(this.activity, (String)paramObject);
      break;
    case USER_AVATAR:
    case USER_NICKNAME:
    case FEED_OWNER_NICKNAME:
      // A null user id is ignored; otherwise the object must be a Long, and the user's home opens
      // with the activity's page title.
      if (paramObject != null)
        JumpDetailUtil.jumpToUserHome(this.activity, ((Long)paramObject).longValue(), this.activity.getPageTitle(), 0);
      break;
    case SUMMARY:
    case TITLE:
    case NOTHING:
    {
      // Here the object is the list position, used both to find the feed and as the index given to
      // onFeedItemBound.
      BusinessFeedData localBusinessFeedData = (BusinessFeedData)((ListView)QzoneTodayInHistoryFeedActivity.getPullList(this.activity).getRefreshableView()).getItemAtPosition((Integer)paramObject);
      this.activity.onFeedItemBound(localBusinessFeedData, ((Integer)paramObject).intValue());
      break;
    }
    case DELFEED:
    {
      // When canLoadMore is false, a toast from a string resource is shown and no feed is looked
      // up or deleted.
      if (!QzoneTodayInHistoryFeedActivity.canLoadMore(this.activity))
      {
        this.activity.showToast(this.activity.getString(2131559588));
        break;
      }
      BusinessFeedData localBusinessFeedData = (BusinessFeedData)((ListView)QzoneTodayInHistoryFeedActivity.getFeedListView(this.activity).getRefreshableView()).getItemAtPosition((Integer)paramObject);
      this.activity.confirmDeleteFeed(localBusinessFeedData);
      break;
    }
    case REFER:
      this.activity.openReferInfo((CellReferInfo)paramObject);
      break;
    case PHONE:
      JumpDetailUtil.jumpToPhone(this.activity);
      break;
    case COMMENT_ITEM:
      this.activity.handleItemAction(((Integer)paramObject).intValue(), paramView, paramArrayOfObject[0]);
      break;
    case VIEW_COUNT:
    {
      int position = (Integer)paramObject;
      BusinessFeedData localBusinessFeedData = (BusinessFeedData)((ListView)QzoneTodayInHistoryFeedActivity.getContentList(this.activity).getRefreshableView()).getItemAtPosition(position);
      JumpDetailUtil.jumpToViewCount(this.activity, localBusinessFeedData);
      break;
    }
    case COMMENT_LONGCLICK:
      if (paramObject != null)
        QzoneTodayInHistoryFeedActivity.dispatchTextOperation(this.activity, ((Integer)paramObject).intValue(), paramArrayOfObject[0], (CellTextView.OnTextOperater)paramArrayOfObject[0]);
      break;
    case LBS_INFO:
      // The instanceof check also rejects null, so a missing location cell does nothing.
      if ((paramObject instanceof CellLbsInfo))
      {
        CellLbsInfo localCellLbsInfo = (CellLbsInfo)paramObject;
        JumpDetailUtil.jumpToLbs(this.activity, localCellLbsInfo.getJumpType(), localCellLbsInfo.getJumpId());
      }
      break;
    default:
      break;
    }
  }

  @Override
  public boolean onFeedElementLongClick(FeedElement paramFeedElement, Object paramObject, View paramView, CellTextView.OnTextOperater paramOnTextOperater)
  {
    boolean bool = true;
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVlyTcs5/3USaU0eKrDwvfTLmFPdJ2pUyiRKfdWqbsR38jAFeRmr/e+ISLOqO3NNruOQVF/rCuxiVjZjKIRC+K0iC4KNC7/MYwkUa1gI578z0SkLOHJjMC3gUy9JxDzt8XaqkCiGJ/FYNMhqyOBQUARSdSKpRxiQQOU2s9yz/X18W35+crQRC0L", 1);
    // Returns true only for a comment long click that carries a text operator. Every other
    // element, and a comment long click with a null operator, returns false.
    switch (paramFeedElement)
    {
    case COMMENT_LONGCLICK:
      if (paramOnTextOperater != null)
      {
        QzoneTodayInHistoryFeedActivity.dispatchTextOperationAlt(this.activity, ((Integer)paramObject).intValue(), paramOnTextOperater, paramOnTextOperater);
        break;
      }
      bool = false;
      break;
    default:
      bool = false;
      break;
    }
    return bool;
  }
}
