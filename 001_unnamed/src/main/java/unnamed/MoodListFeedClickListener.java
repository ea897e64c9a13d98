/*
 * Handles clicks on the parts of a feed item in the mood list screen, dispatching on the element
 * that was touched. The meaning of obj changes with the element. It is a song id string for music,
 * an item position for title, summary, buttons and comment rows, and a ClickedPicture for photos.
 * It is a uin for names and avatars, a URL string for links, and refer info for refer. Most cases
 * hand the work to the activity or to the jump and music helpers.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellReferInfo;
import com.syteria.feed.ui.component.FeedElement;
import com.syteria.feed.ui.component.OnFeedElementClickListener;
import com.syteria.homepage.ui.activity.QzoneMoodListActivity;
import com.syteria.music.QQMusicManager;
import com.syteria.util.JumpDetailUtil;
import com.syteria.widget.model.ClickedPicture;
import com.syteria.widget.textwidget.CellTextView.OnTextOperater;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class MoodListFeedClickListener
    implements OnFeedElementClickListener
{

    final QzoneMoodListActivity activity;

    public MoodListFeedClickListener(QzoneMoodListActivity qzonemoodlistactivity)
    {
        super();
        activity = qzonemoodlistactivity;
    }

    @Override
    public boolean onElementTextOperate(FeedElement feedelement, Object obj, View view, OnTextOperater ontextoperater)
    {
        CrowdLogCat.getInstance().trace(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRhuTrAw7YpYlJpl1HVpcoEnuKL1TkwIvKdqqQKIYn8Vg70rxgX65sMEcJre1u1mpuWMNu1V4PVEX0r7kJHCc9vsJ3O78ikmRn4ekeTPgy3M6GtMGd8bmxR6us68+iLcxkrI3XECCov6i", 1);
        // Always returns false, so no text operation is reported as handled.
        return false;
    }

    @Override
    public void onElementClick(FeedElement feedelement, Object obj, View view, Object... aobj)
    {
        String s;
        long l;
        CrowdLogCat.getInstance().trace(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRhuTrAw7YpYlJpl1HVpcoEnuKL1TkwIvKdqqQKIYn8Vg70rxgX65sMEcJre1u1mpudtLXCFY966XOXe2bCrX2zC6LaHuGeB0hUcyfR081nI2ARtC3aNxduE=", 1);
        switch (feedelement)
        {
        case MUSIC:
            s = (String)obj;
            if (!TextUtils.isEmpty(s))
            {
                // The song id arrives as a decimal string and is parsed to a long; a null or empty
                // string skips playback.
                l = Long.valueOf(s).longValue();
                String s1 = "";
                // The second extra argument is sent with the song only when it exists and is a
                // String; otherwise an empty string is sent.
                if (aobj != null && aobj.length > 1 && (aobj[1] instanceof String))
                    s1 = (String)aobj[1];
                QQMusicManager.getInstance().getMusicService().playSong(l, s1);
            }
            break;

        case MUSIC_URL:
            s = (String)obj;
            if (!TextUtils.isEmpty(s))
            {
                l = Long.valueOf(s).longValue();
                Intent intent = QQMusicManager.getInstance().getMusicUi().getSongIntent(l);
                // The song page is started through the activity's base context.
                activity.getBaseContext().startActivity(intent);
            }
            break;

        case TITLE:
        case SUMMARY:
        case NOTHING:
        {
            // Title, summary and plain clicks carry an item position and load comments for that
            // feed with 2 as the last argument; a missing item is skipped.
            BusinessFeedData businessfeeddata = (BusinessFeedData)activity.getFeedItem(((Integer)obj).intValue(), true);
            if (businessfeeddata != null)
                QzoneMoodListActivity.loadCommentsFor(activity, businessfeeddata, 2);
            break;
        }

        case PHOTO:
        {
            ClickedPicture clickedpicture = (ClickedPicture)obj;
            int i = clickedpicture.position;
            // The picture's own position selects the feed item, and that item is passed on even
            // when it is null.
            BusinessFeedData businessfeeddata = (BusinessFeedData)activity.getFeedItem(i, true);
            activity.onPictureClick(clickedpicture, businessfeeddata, view, false, null);
            break;
        }

        case PRAISE_BUTTON:
            QzoneMoodListActivity.toggleLikeAt(activity, (Integer)obj);
            break;

        case COMMENT_BUTTON:
            // The comment button and the reply item pass the view's tag as extra data, while
            // comment items pass the first extra argument instead.
            QzoneMoodListActivity.forwardItemAction(activity, ((Integer)obj).intValue(), view, view.getTag());
            break;

        case FRIEND_NICKNAME:
        case USER_AVATAR:
        case USER_NICKNAME:
        case FEED_OWNER_NICKNAME:
            // A click on the viewer's own uin does nothing; any other uin opens that person's home
            // page with the owner's nickname.
            if (obj != null && activity.uin != ((Long)obj).longValue())
                JumpDetailUtil.openPersonHomeActivity(activity, ((Long)obj).longValue(), activity.getOwnerNickname(), 0);
            break;

        case URL:
        {
            byte[] abyte0;
            // A byte array kept as the view's tag is sent along with the URL; any other tag
            // becomes null.
            if (view.getTag() instanceof byte[])
                abyte0 = (byte[])view.getTag();
            else
                abyte0 = null;
            JumpDetailUtil.openUrl((String)obj, activity, abyte0);
            break;
        }

        case REPLY_ITEM:
            QzoneMoodListActivity.forwardItemAction(activity, ((Integer)obj).intValue(), view, view.getTag());
            break;

        case COMMENT_ITEM:
            QzoneMoodListActivity.forwardItemAction(activity, ((Integer)obj).intValue(), view, aobj[0]);
            break;

        case REFER:
            activity.openReferApp((CellReferInfo)obj);
            break;

        case PHONE:
            JumpDetailUtil.openPhonePage(activity);
            break;

        case VIP_ICON:
            JumpDetailUtil.openVipPage(activity);
            break;

        default:
            break;
        }
    }
}
