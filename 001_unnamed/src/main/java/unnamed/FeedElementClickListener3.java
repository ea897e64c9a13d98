/*
 * Routes clicks and long-clicks on parts of an album feed item to the feed activity. onClick
 * switches on the FeedElement kind, and the untyped data argument means something different per
 * kind: a ClickedPicture for photos, an Integer list position for praise, comments, title and
 * delete, a String for links and videos, and a Long user id for names and avatars. Each branch
 * either reads a feed record from a list view or calls a static helper on the activity, then
 * returns.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

import com.syteria.album.share.ui.activity.QzoneShareAlbumFeedActivity;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellReferInfo;
import com.syteria.feed.ui.component.FeedElement;
import com.syteria.feed.ui.component.OnFeedElementClickListener;
import com.syteria.util.JumpDetailUtil;
import com.syteria.widget.model.ClickedPicture;
import com.syteria.widget.textwidget.CellTextView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedElementClickListener3 implements OnFeedElementClickListener {
   final QzoneShareAlbumFeedActivity activity;

   public FeedElementClickListener3(QzoneShareAlbumFeedActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(FeedElement element, Object data, View view, Object... extras) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtPnhNVfUKAgkeTxvPUL1JUMV49H104qGJGkmYiVBJ5UuOXe2bCrX2zC90Sd32Jt7MPhuoS71dLOoPjq8Fw5HEDPApUVbFFhwhNKTJ01POJDmfpR6Co3Qr3hUNbJ/KzOnli7CGq1gjpVH", 1);
      switch(element) {
      case PHOTO: {
         // The picture's own feedPosition, not a separate argument, indexes the photo list to
         // fetch its BusinessFeedData.
         ClickedPicture picture = (ClickedPicture)data;
         int position = picture.feedPosition;
         BusinessFeedData feedData = (BusinessFeedData)((ListView)QzoneShareAlbumFeedActivity.getPhotoListView(this.activity).getRefreshableView()).getItemAtPosition(position);
         this.activity.openPicture(picture, feedData, view, true, QzoneShareAlbumFeedActivity.getSourceTag(this.activity));
         return;
      }
      case PRAISE_BUTTON:
         QzoneShareAlbumFeedActivity.togglePraise(this.activity, ((Integer)data).intValue());
         return;
      case URL: {
         // A view tag that is not a byte array, including a null tag, is passed on as null.
         byte[] tagData = view.getTag() instanceof byte[] ? (byte[])view.getTag() : null;
         JumpDetailUtil.openUrl((String)data, this.activity, tagData);
         return;
      }
      case COMMENT_BUTTON:
         QzoneShareAlbumFeedActivity.showCommentMenu(this.activity, ((Integer)data).intValue(), view, view.getTag());
         return;
      case COMMENT_ITEM: {
         Integer index = (Integer)data;
         // Unlike COMMENT_BUTTON, which passes the view's tag, a comment item passes the first
         // extra, so callers must supply at least one extras value.
         QzoneShareAlbumFeedActivity.showCommentMenu(this.activity, index.intValue(), view, extras[0]);
         return;
      }
      case VIDEO:
         QzoneShareAlbumFeedActivity.openVideo(this.activity, (String)data);
         return;
      case USER_AVATAR:
      case USER_NICKNAME:
      case FEED_OWNER_NICKNAME:
         // A null data value skips opening the user page; any non-null value must be a Long.
         if(data != null) {
            JumpDetailUtil.openUserHome(this.activity, ((Long)data).longValue(), this.activity.getReferSource(), 0);
         }
         return;
      case TITLE:
      case SUMMARY:
      case NOTHING: {
         // Title, summary and empty-area clicks all open the same feed item, looked up by its
         // Integer position in the feed list.
         BusinessFeedData feedData = (BusinessFeedData)((ListView)QzoneShareAlbumFeedActivity.getFeedListView(this.activity).getRefreshableView()).getItemAtPosition(((Integer)data).intValue());
         QzoneShareAlbumFeedActivity.openFeedItem(this.activity, feedData);
         return;
      }
      case DELFEED: {
         // When deletion is not allowed, a string resource is toasted and no item is looked up.
         // Otherwise the item at that position goes to confirmDeleteFeed.
         if(!QzoneShareAlbumFeedActivity.canDeleteFeed(this.activity)) {
            this.activity.showToast(this.activity.getString(2131559356));
            return;
         }

         BusinessFeedData feedData = (BusinessFeedData)((ListView)QzoneShareAlbumFeedActivity.getPullListView(this.activity).getRefreshableView()).getItemAtPosition(((Integer)data).intValue());
         this.activity.confirmDeleteFeed(feedData);
         return;
      }
      case PHONE:
         JumpDetailUtil.openPhonePage(this.activity);
         return;
      case REFER:
         CellReferInfo referInfo = (CellReferInfo)data;
         this.activity.openReferInfo(referInfo);
         return;
      case COMMENT_LONGCLICK:
         // Only a non-null first extra opens the menu. That same object is passed both as a plain
         // value and cast to CellTextView.OnTextOperater.
         if(extras[0] != null) {
            QzoneShareAlbumFeedActivity.showCommentLongClick(this.activity, ((Integer)data).intValue(), extras[0], (CellTextView.OnTextOperater)extras[0]);
         }
         return;
      default:
         return;
      }
   }

   @Override
   public boolean onLongClick(FeedElement element, Object data, View view, CellTextView.OnTextOperater operater) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtPnhNVfUKAgkeTxvPUL1JUMV49H104qGJGkmYiVBJ5UuOXe2bCrX2zC90Sd32Jt7MPhuoS71dLOoLDaz7SdXE3cKOZZhRr/8F104uvOmXlT/w84jPHPzRgM4x2MO4+fTLavbh7tWfiPnmL2IVNp3o7U=", 1);
      switch(element) {
      // With a non-null operater the reply menu opens and true marks the long click as consumed. A
      // null operater falls through to default and returns false, as every other element does.
      case COMMENT_LONGCLICK:
         if(operater != null) {
            QzoneShareAlbumFeedActivity.showReplyMenu(this.activity, ((Integer)data).intValue(), operater, operater);
            return true;
         }
      default:
         return false;
      }
   }
}
