/*
 * Routes clicks and long clicks on feed list elements to the friend feed activity.
 * onFeedElementClick switches on the element kind. Most cases take an Integer list position from
 * paramObject or from the view's tag and fetch the BusinessFeedData at that position from the
 * activity's ListView. They then call a static activity helper to jump or open, and finish with
 * reportFeedAction and a numeric action code. reportFeedClick adds a separate click report, but
 * only for recommended or advertised feeds. onFeedElementLongClick handles only comment long
 * clicks.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellLbsInfo;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.CellReferInfo;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.feed.ui.component.FeedElement;
import com.syteria.feed.ui.component.OnFeedElementClickListener;
import com.syteria.music.QQMusicManager;
import com.syteria.network.report.ClickReport;
import com.syteria.thoseyears.ui.QzoneTodayInHistoryFeedActivity;
import com.syteria.util.JumpDetailUtil;
import com.syteria.widget.model.ClickedPicture;
import com.syteria.widget.textwidget.CellTextView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.QZoneClickReport;

public class FeedElementClickHandler implements OnFeedElementClickListener
{
  /**
   * Activity that owns the feed lists, jump helpers and report helpers used by every branch.
   */
  final QZoneFriendFeedActivity activity;

  public FeedElementClickHandler(QZoneFriendFeedActivity paramQZoneFriendFeedActivity)
  {
    this.activity = paramQZoneFriendFeedActivity;
  }

  /**
   * paramObject's type depends on the element: a numeric String for music, a ClickedPicture for
   * photos, an Integer list position for most list cases, a Long for user homepage clicks, and a
   * CellReferInfo or CellLbsInfo for refer and location clicks.
   */
  @Override
  public void onFeedElementClick(FeedElement paramFeedElement, Object paramObject, View paramView, Object... paramArrayOfObject)
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gFdak/YYQXUk9qqQKIYn8Vg70rxgX65sMG4YN+pCCOMNjgFvENk8kNDK8yJ87yj3S+cytjueMDOEkNAhqUwA0pgPMMU+yoj6fqeK8D8/jFUvQ==", 1);

    switch (paramFeedElement)
    {
    case MUSIC:
    {
      String str = (String)paramObject;
      if (!TextUtils.isEmpty(str))
      {
        // Only null or empty strings are skipped; a non-numeric id makes Long.valueOf throw
        // NumberFormatException.
        long l = Long.valueOf(str);
        // Uses "" whenever the varargs are null, hold fewer than two items, or item 1 is not a
        // String.
        String str1 = (paramArrayOfObject != null) && (paramArrayOfObject.length > 1) && ((paramArrayOfObject[1] instanceof String)) ? (String)paramArrayOfObject[1] : "";
        QQMusicManager.getInstance().getMusicPlayer().play(l, str1);
      }
      break;
    }
    case MUSIC_URL:
    {
      String str = (String)paramObject;
      if (!TextUtils.isEmpty(str))
      {
        long l = Long.valueOf(str);
        Intent localIntent = QQMusicManager.getInstance().getIntentFactory().createPlayIntent(l);
        // Started through the base context rather than the activity itself.
        this.activity.getBaseContext().startActivity(localIntent);
      }
      break;
    }
    case THOSEYEARS:
    {
      // The click is reported before the new screen starts, so it is counted even if the start
      // fails.
      ClickReport.reportClick(0, "", new int[] { 346, 5 });
      Intent localIntent = new Intent();
      Bundle localBundle2 = new Bundle();
      localBundle2.putBoolean("isTodayInHistoryFeed", true);
      localIntent.setClass(this.activity, QzoneTodayInHistoryFeedActivity.class);
      localIntent.putExtras(localBundle2);
      this.activity.startActivity(localIntent);
      break;
    }
    case VIP_ICON:
      JumpDetailUtil.handleVipIconClick(this.activity);
      break;
    case PHOTO:
    {
      ClickedPicture localClickedPicture = (ClickedPicture)paramObject;
      int i10 = localClickedPicture.position;
      // The picture's position indexes the shared list; if no feed is found there, the case ends
      // without jumping or reporting.
      BusinessFeedData localBusinessFeedData3 = (BusinessFeedData)((ListView)QZoneFriendFeedActivity.getFeedListForPhoto(this.activity).getContentView()).getItemAtPosition(i10);
      if (localBusinessFeedData3 != null)
      {
        CellPictureInfo localCellPictureInfo = localBusinessFeedData3.getPictureInfo();
        // When the feed has no picture info of its own, the picture info from getOriginalInfo() is
        // used instead.
        if (localCellPictureInfo == null)
          localCellPictureInfo = localBusinessFeedData3.getOriginalInfo().getPictureInfo();
        if (localCellPictureInfo != null)
        {
          // actionType 2 opens jumpUrl without a report, 6 only reports, and 18 runs the typed
          // picture handler and then reports. 20 jumps and reports the jump's result. Any other
          // value uses the default picture handler with no report.
          switch (localCellPictureInfo.actionType)
          {
          case 2:
            JumpDetailUtil.openUrl(localCellPictureInfo.jumpUrl, this.activity.getBaseContext(), null);
            break;
          case 6:
            QZoneFriendFeedActivity.reportFeedAction(this.activity, localBusinessFeedData3, i10, 4, localCellPictureInfo.actionType, 0);
            break;
          case 18:
            QZoneFriendFeedActivity.handleTypedPictureClick(this.activity, localClickedPicture, localBusinessFeedData3, paramView, false, null);
            QZoneFriendFeedActivity.reportFeedAction(this.activity, localBusinessFeedData3, i10, 4, localCellPictureInfo.actionType, 0);
            break;
          case 20:
          {
            // Reports the value returned by the jump, not 20 itself.
            int i7 = QZoneFriendFeedActivity.jumpForPicture(this.activity, localBusinessFeedData3, i10, QZoneBaseFeedActivity.FROM_PICTURE);
            QZoneFriendFeedActivity.reportFeedAction(this.activity, localBusinessFeedData3, i10, 4, i7, 0);
            break;
          }
          default:
            QZoneFriendFeedActivity.handlePictureClick(this.activity, localClickedPicture, localBusinessFeedData3, paramView, false, null);
            break;
          }
        }
        // With no picture info at all, the media handler runs. Then video, music and audio are
        // checked in that order, giving codes 17, 19 and 18, so a feed with both video and music
        // reports only 17.
        if (localCellPictureInfo == null)
        {
          QZoneFriendFeedActivity.handleMediaPictureClick(this.activity, localClickedPicture, localBusinessFeedData3, paramView, false, null);
          if (localBusinessFeedData3.getVideoInfo() != null)
            QZoneFriendFeedActivity.reportFeedAction(this.activity, localBusinessFeedData3, i10, 17, 0, 0);
          else if (localBusinessFeedData3.getMusicInfo() != null)
            QZoneFriendFeedActivity.reportFeedAction(this.activity, localBusinessFeedData3, i10, 19, 0, 0);
          else if (localBusinessFeedData3.getAudioInfo() != null)
            QZoneFriendFeedActivity.reportFeedAction(this.activity, localBusinessFeedData3, i10, 18, 0, 0);
        }
        // Sent after either path with click type "3"; reportFeedClick drops it unless the feed is
        // recommended or advertised.
        reportFeedClick(localBusinessFeedData3, "3");
      }
      break;
    }
    case PRAISE_BUTTON:
      // paramObject is the list position of the praised feed; the same position is looked up again
      // for the click report.
      QZoneFriendFeedActivity.onPraiseClick(this.activity, ((Integer)paramObject).intValue());
      new QZoneClickReport.ReportInfo();
      reportFeedClick((BusinessFeedData)((ListView)QZoneFriendFeedActivity.getFeedListForPraise(this.activity).getContentView()).getItemAtPosition(((Integer)paramObject).intValue()), "15");
      break;
    case URL:
    {
      BusinessFeedData localBusinessFeedData4 = null;
      // The view tag may be a byte[] or a String. A String tag is turned into bytes with the
      // platform default charset; any other tag gives null.
      byte[] localObject5 = (paramView.getTag() != null) && ((paramView.getTag() instanceof byte[])) ? (byte[])paramView.getTag() : null;
      byte[] arrayOfByte = (paramView.getTag() != null) && ((paramView.getTag() instanceof String)) ? ((String)paramView.getTag()).getBytes() : localObject5;
      // A feed is looked up only when the first vararg is an Integer position. Its operation data,
      // if present, becomes the activity-wide last operation data before the jump.
      if ((paramArrayOfObject != null) && (paramArrayOfObject.length >= 1) && ((paramArrayOfObject[0] instanceof Integer)))
      {
        localBusinessFeedData4 = (BusinessFeedData)((ListView)QZoneFriendFeedActivity.getFeedListForUrl(this.activity).getContentView()).getItemAtPosition((Integer)paramArrayOfObject[0]);
        if ((localBusinessFeedData4 != null) && (localBusinessFeedData4.getFeedCommInfo().hasOperationData()))
          QZoneBaseFeedActivity.setLastOperationData(localBusinessFeedData4.getOperationInfo().getOperationData());
      }
      String str2 = (String)paramObject;
      int i8 = 0;
      // URLs containing the readschema marker jump through the feed. Any other URL leaves i8 at 0,
      // so the report below carries action type 0.
      if ((str2 != null) && (str2.contains("mqzone://arouse/readschema")))
      {
        i8 = QZoneFriendFeedActivity.jumpForUrl(this.activity, localBusinessFeedData4, 0, QZoneBaseFeedActivity.FROM_TEXT);
      }
      else
      {
        JumpDetailUtil.handleUrlClick(str2, this.activity, arrayOfByte, paramArrayOfObject);
      }
      // Reports with position 0 and code 8, and only when a feed was found and asks for reporting.
      if ((localBusinessFeedData4 != null) && (localBusinessFeedData4.getFeedCommInfo().isReportNeeded()))
        QZoneFriendFeedActivity.reportFeedAction(this.activity, localBusinessFeedData4, 0, 8, i8, 0);
      break;
    }
    case COMMENT_BUTTON:
      // The comment button passes the view's tag as the comment target, while COMMENT_ITEM passes
      // the first vararg; both report click type "18".
      QZoneFriendFeedActivity.onCommentClick(this.activity, ((Integer)paramObject).intValue(), paramView, paramView.getTag());
      new QZoneClickReport.ReportInfo();
      reportFeedClick((BusinessFeedData)((ListView)QZoneFriendFeedActivity.getFeedListForCommentButton(this.activity).getContentView()).getItemAtPosition(((Integer)paramObject).intValue()), "18");
      break;
    case COMMENT_ITEM:
      QZoneFriendFeedActivity.onCommentClick(this.activity, ((Integer)paramObject).intValue(), paramView, paramArrayOfObject[0]);
      new QZoneClickReport.ReportInfo();
      reportFeedClick((BusinessFeedData)((ListView)QZoneFriendFeedActivity.getFeedListForCommentItem(this.activity).getContentView()).getItemAtPosition(((Integer)paramObject).intValue()), "18");
      break;
    case VIEW_COUNT:
    {
      int i2 = ((Integer)paramObject).intValue();
      // paramObject is the feed's position; the feed found there is passed on for the visitor
      // list.
      BusinessFeedData localBusinessFeedData1 = (BusinessFeedData)((ListView)QZoneFriendFeedActivity.getFeedListForViewCount(this.activity).getContentView()).getItemAtPosition(i2);
      JumpDetailUtil.showVisitors(this.activity, localBusinessFeedData1);
      break;
    }
    case COMMENT_LONGCLICK:
      // Does nothing when no position is given.
      if (paramObject != null)
        QZoneFriendFeedActivity.onCommentLongClick(this.activity, ((Integer)paramObject).intValue(), paramArrayOfObject[0], (CellTextView.OnTextOperater)paramArrayOfObject[0]);
      break;
    case VIDEO:
      QZoneFriendFeedActivity.playVideo(this.activity, (String)paramObject);
      break;
    case USER_AVATAR:
      // An Integer under this tag key means the avatar sits in a feed row. The jump then goes
      // through that feed and is reported with code 1 and the jump's result. Otherwise a Long
      // paramObject opens that user's homepage without a report.
      if ((paramView != null) && (paramView.getTag(2131561320) != null) && ((paramView.getTag(2131561320) instanceof Integer)))
      {
        int n = ((Integer)paramView.getTag(2131561320)).intValue();
        BusinessFeedData localObject2 = (BusinessFeedData)((ListView)QZoneFriendFeedActivity.getFeedListForAvatar(this.activity).getContentView()).getItemAtPosition(n);
        int i6 = QZoneFriendFeedActivity.jumpForAvatar(this.activity, localObject2, n, QZoneBaseFeedActivity.FROM_AVATAR);
        QZoneFriendFeedActivity.reportFeedAction(this.activity, localObject2, n, 1, i6, 0);
        break;
      }
      if (paramObject != null)
        JumpDetailUtil.openUserHomepage(this.activity, ((Long)paramObject).longValue(), this.activity.getReferSource(), 0);
      break;
    case PHONE:
      JumpDetailUtil.handlePhoneClick(this.activity);
      break;
    case FEED_OWNER_NICKNAME:
      // Same pattern as the avatar using the view's plain tag, reported with code 2.
      if ((paramView != null) && (paramView.getTag() != null) && ((paramView.getTag() instanceof Integer)))
      {
        int m = ((Integer)paramView.getTag()).intValue();
        BusinessFeedData localObject1 = (BusinessFeedData)((ListView)QZoneFriendFeedActivity.getFeedListForOwnerNickname(this.activity).getContentView()).getItemAtPosition(m);
        int k = QZoneFriendFeedActivity.jumpForOwnerNickname(this.activity, localObject1, m, QZoneBaseFeedActivity.FROM_NICKNAME);
        QZoneFriendFeedActivity.reportFeedAction(this.activity, localObject1, m, 2, k, 0);
        break;
      }
      if (paramObject != null)
        JumpDetailUtil.openUserHomepage(this.activity, ((Long)paramObject).longValue(), this.activity.getReferSource(), 0);
      break;
    case USER_NICKNAME:
      // Unlike the avatar case, both steps can run: the homepage opens from the Long, and an
      // Integer tag also reports code 16 with type 5.
      if (paramObject != null)
        JumpDetailUtil.openUserHomepage(this.activity, ((Long)paramObject).longValue(), this.activity.getReferSource(), 0);
      if ((paramView != null) && (paramView.getTag() != null) && ((paramView.getTag() instanceof Integer)))
      {
        int j = ((Integer)paramView.getTag()).intValue();
        BusinessFeedData localBusinessFeedData9 = (BusinessFeedData)((ListView)QZoneFriendFeedActivity.getFeedListForUserNickname(this.activity).getContentView()).getItemAtPosition(j);
        QZoneFriendFeedActivity.reportFeedAction(this.activity, localBusinessFeedData9, j, 16, 5, 0);
      }
      break;
    case TITLE:
    {
      BusinessFeedData localBusinessFeedData8 = (BusinessFeedData)((ListView)QZoneFriendFeedActivity.getFeedListForTitle(this.activity).getContentView()).getItemAtPosition(((Integer)paramObject).intValue());
      // For example, actionType 20 jumps and reports the jump's result, 6 only reports 6, and 3
      // opens the feed detail and reports 3.
      int i = localBusinessFeedData8.getTitleInfo().actionType;
      if (localBusinessFeedData8.getTitleInfo().actionType == 20)
        i = QZoneFriendFeedActivity.jumpForTitle(this.activity, localBusinessFeedData8, ((Integer)paramObject).intValue(), QZoneBaseFeedActivity.FROM_TEXT);
      else if (localBusinessFeedData8.getTitleInfo().actionType != 6)
        QZoneFriendFeedActivity.openFeedDetail(this.activity, localBusinessFeedData8, ((Integer)paramObject).intValue());
      QZoneFriendFeedActivity.reportFeedAction(this.activity, localBusinessFeedData8, ((Integer)paramObject).intValue(), 3, i, 0);
      break;
    }
    case SUMMARY:
    {
      BusinessFeedData localBusinessFeedData7 = (BusinessFeedData)((ListView)QZoneFriendFeedActivity.getFeedListForSummary(this.activity).getContentView()).getItemAtPosition(((Integer)paramObject).intValue());
      int i1 = localBusinessFeedData7.getSummaryInfo().actionType;
      // Same rule as the title case, applied to the summary's actionType.
      if (i1 == 20)
        i1 = QZoneFriendFeedActivity.jumpForSummary(this.activity, localBusinessFeedData7, ((Integer)paramObject).intValue(), QZoneBaseFeedActivity.FROM_TEXT);
      else if (i1 != 6)
        QZoneFriendFeedActivity.openFeedDetail(this.activity, localBusinessFeedData7, ((Integer)paramObject).intValue());
      QZoneFriendFeedActivity.reportFeedAction(this.activity, localBusinessFeedData7, ((Integer)paramObject).intValue(), 3, i1, 0);
      break;
    }
    case NOTHING:
    {
      BusinessFeedData localBusinessFeedData2 = (BusinessFeedData)((ListView)QZoneFriendFeedActivity.getFeedListForFeedBody(this.activity).getContentView()).getItemAtPosition(((Integer)paramObject).intValue());
      // Opens the detail before the null check. The report uses the feed's actionType, which is
      // replaced by the schema's actionType when it is 20 and a schema exists.
      QZoneFriendFeedActivity.openFeedDetail(this.activity, localBusinessFeedData2, ((Integer)paramObject).intValue());
      if (localBusinessFeedData2 != null)
      {
        int i1 = localBusinessFeedData2.getFeedCommInfo().actionType;
        if ((i1 == 20) && (localBusinessFeedData2.getOperationInfo().schemaInfo != null))
          i1 = localBusinessFeedData2.getOperationInfo().schemaInfo.actionType;
        QZoneFriendFeedActivity.reportFeedAction(this.activity, localBusinessFeedData2, ((Integer)paramObject).intValue(), 9, i1, 0);
      }
      break;
    }
    case DELFEED:
    {
      // When deletion is not allowed, only a toast is shown and no feed is looked up.
      if (!QZoneFriendFeedActivity.canDeleteFeed(this.activity))
      {
        this.activity.showToast(this.activity.getString(2131559448));
        break;
      }
      BusinessFeedData localBusinessFeedData1 = (BusinessFeedData)((ListView)QZoneFriendFeedActivity.getFeedListForDelete(this.activity).getContentView()).getItemAtPosition(((Integer)paramObject).intValue());
      this.activity.deleteFeed(localBusinessFeedData1);
      break;
    }
    case REFER:
      this.activity.openRefer((CellReferInfo)paramObject);
      break;
    case RECOMM_HEADER:
      // false for a click on the header itself; RECOMM_HEADER_BUTTON passes true.
      QZoneFriendFeedActivity.onRecommendHeaderClick(this.activity, ((Integer)paramObject).intValue(), false);
      break;
    case RECOMM_HEADER_BUTTON:
      QZoneFriendFeedActivity.onRecommendHeaderClick(this.activity, ((Integer)paramObject).intValue(), true);
      break;
    case RECOMM_CLOSE:
    {
      BusinessFeedData localBusinessFeedData4 = (BusinessFeedData)((ListView)QZoneFriendFeedActivity.getFeedListForRecommendClose(this.activity).getContentView()).getItemAtPosition(((Integer)paramObject).intValue());
      // Removal is skipped for a null feed, but code 12 is reported in either case.
      if (localBusinessFeedData4 != null)
        QZoneFriendFeedActivity.getFeedService(this.activity).removeFeed(localBusinessFeedData4);
      QZoneFriendFeedActivity.reportFeedAction(this.activity, localBusinessFeedData4, ((Integer)paramObject).intValue(), 12, 0, 0);
      break;
    }
    case RECOMM_FOLLOW:
    // Follow and cancel-follow share one jump and send no report.
    case RECOMM_CANCEL_FOLLOW:
    {
      BusinessFeedData localBusinessFeedData3 = (BusinessFeedData)((ListView)QZoneFriendFeedActivity.getFeedListForRecommendFollow(this.activity).getContentView()).getItemAtPosition(((Integer)paramObject).intValue());
      QZoneFriendFeedActivity.jumpForRecommend(this.activity, localBusinessFeedData3, ((Integer)paramObject).intValue(), QZoneBaseFeedActivity.FROM_RECOMMEND);
      break;
    }
    case RECOMM_APP_DOWNLOAD:
    {
      BusinessFeedData localBusinessFeedData2 = (BusinessFeedData)((ListView)QZoneFriendFeedActivity.getFeedListForAppDownload(this.activity).getContentView()).getItemAtPosition(((Integer)paramObject).intValue());
      String str1;
      // the url carries the auto download flag only for this jump and is restored afterwards
      if ((localBusinessFeedData2 != null) && (localBusinessFeedData2.getOperationInfo() != null) && (localBusinessFeedData2.getOperationInfo().schemaInfo != null) && (localBusinessFeedData2.getOperationInfo().schemaInfo.actionUrl != null))
      {
        str1 = localBusinessFeedData2.getOperationInfo().schemaInfo.actionUrl;
        localBusinessFeedData2.getOperationInfo().schemaInfo.actionUrl = (localBusinessFeedData2.getOperationInfo().schemaInfo.actionUrl + "&auto_download=1");
      }
      else
      {
        str1 = null;
      }
      int i = QZoneFriendFeedActivity.jumpForRecommend(this.activity, localBusinessFeedData2, ((Integer)paramObject).intValue(), QZoneBaseFeedActivity.FROM_RECOMMEND);
      // str1 is null only when no operation info, schema info or action URL existed. In that case nothing was appended, so
      // nothing is restored. Otherwise "x?a=1" is sent as "x?a=1&auto_download=1" for the jump and
      // then set back to "x?a=1".
      if (str1 != null)
        localBusinessFeedData2.getOperationInfo().schemaInfo.actionUrl = str1;
      // The last argument is always 0 here, because this case runs only for RECOMM_APP_DOWNLOAD.
      QZoneFriendFeedActivity.reportFeedAction(this.activity, localBusinessFeedData2, ((Integer)paramObject).intValue(), 13, i, paramFeedElement == FeedElement.RECOMM_APP_DOWNLOAD ? 0 : 1);
      break;
    }
    case RECOMM_APP_OPEN:
    {
      BusinessFeedData localBusinessFeedData1 = (BusinessFeedData)((ListView)QZoneFriendFeedActivity.getFeedListForAppOpen(this.activity).getContentView()).getItemAtPosition(((Integer)paramObject).intValue());
      int i = QZoneFriendFeedActivity.jumpForRecommend(this.activity, localBusinessFeedData1, ((Integer)paramObject).intValue(), QZoneBaseFeedActivity.FROM_RECOMMEND);
      // The last argument is always 1 here, because the element is RECOMM_APP_OPEN.
      QZoneFriendFeedActivity.reportFeedAction(this.activity, localBusinessFeedData1, ((Integer)paramObject).intValue(), 13, i, paramFeedElement == FeedElement.RECOMM_APP_DOWNLOAD ? 0 : 1);
      break;
    }
    case RECOMM_FOLLOW_USERS:
    {
      BusinessFeedData localBusinessFeedData4 = (BusinessFeedData)((ListView)QZoneFriendFeedActivity.getFeedListForFollowUsers(this.activity).getContentView()).getItemAtPosition(((Integer)paramObject).intValue());
      // A Long tag opens that user's homepage. Code 16 with type 0 is reported whether or not the
      // tag matched.
      if ((paramView != null) && (paramView.getTag() != null) && ((paramView.getTag() instanceof Long)))
      {
        long l = ((Long)paramView.getTag()).longValue();
        JumpDetailUtil.openUserHomepage(this.activity, l, this.activity.getReferSource(), 0);
      }
      QZoneFriendFeedActivity.reportFeedAction(this.activity, localBusinessFeedData4, ((Integer)paramObject).intValue(), 16, 0, 0);
      break;
    }
    case QZONE_DESCRIPTION:
      JumpDetailUtil.handleDescriptionClick(this.activity);
      break;
    case LBS_INFO:
      // Any other payload type is ignored.
      if ((paramObject instanceof CellLbsInfo))
      {
        CellLbsInfo localCellLbsInfo = (CellLbsInfo)paramObject;
        JumpDetailUtil.handleLbsClick(this.activity, localCellLbsInfo.getJumpType(), localCellLbsInfo.getJumpId());
      }
      break;
    default:
      break;
    }
  }

  /**
   * Sends an extra click report with action type 22 and sub-action 1, but only for a non-null
   * recommended or advertised feed with a non-empty click type. The feed id joins keyPrefix and
   * the key suffix with "_", so "a" and "b" give "a_b".
   */
  private void reportFeedClick(BusinessFeedData paramBusinessFeedData, String paramString)
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gFdak/YYQXUk9qqQKIYn8Vg70rxgX65sMG4YN+pCCOMNiM6ZTvxHsAl6RDrSJ8vx+nTNYwKDmpC7Ksj1QFJM0mNGjPH2Ci+3JIuwhqtYI6VRw==", 1);
    if ((paramBusinessFeedData != null) && (!TextUtils.isEmpty(paramString)) && ((paramBusinessFeedData.getFeedCommInfo().isRecommend()) || (paramBusinessFeedData.getFeedCommInfo().isAdvertise())))
    {
      QZoneClickReport.ReportInfo localReportInfo = new QZoneClickReport.ReportInfo();
      localReportInfo.feedId = (paramBusinessFeedData.getFeedCommInfo().keyPrefix + "_" + paramBusinessFeedData.getFeedCommInfo().getKeySuffix());
      localReportInfo.actionType = "22";
      localReportInfo.subactionType = "1";
      localReportInfo.clickType = paramString;
      ClickReport.report(localReportInfo);
    }
  }

  /**
   * Returns true only for a comment long click that has a non-null text operator; every other case
   * returns false.
   */
  @Override
  public boolean onFeedElementLongClick(FeedElement paramFeedElement, Object paramObject, View paramView, CellTextView.OnTextOperater paramOnTextOperater)
  {
    boolean bool = true;
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gFdak/YYQXUk9qqQKIYn8Vg70rxgX65sMG4YN+pCCOMNuACdjuUdOJPPftE7OwHkWkxgzK9oXRZVooE8CFOURMmdQAQOzVA7Gg5bEzs2lDNZpSX84vb+hZl", 1);
    switch (paramFeedElement)
    {
    case COMMENT_LONGCLICK:
      if (paramOnTextOperater != null)
      {
        QZoneFriendFeedActivity.showCommentOperations(this.activity, ((Integer)paramObject).intValue(), paramOnTextOperater, paramOnTextOperater);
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
