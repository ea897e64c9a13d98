/*
 * Maps clicks on sub-areas of a feed's content view to feed element events for the view's click
 * listener. The clicked shell is first recorded on the view. A click with no text cell is sorted
 * by the shell's getContentWidth value into title, comment button, photo or nothing. A click on a
 * text cell is sorted by the cell's type into nickname, content, URL or nothing. Each event
 * carries the feed position, and photo events wrap it in a ClickedPicture.
 */
package unnamed;

import android.text.TextUtils;

import com.syteria.feed.ui.comment.SubAreaShell;
import com.syteria.feed.ui.component.FeedContentView;
import com.syteria.feed.ui.component.FeedElement;
import com.syteria.widget.model.ClickedPicture;
import com.syteria.widget.textwidget.TextCell;
import com.syteria.widget.textwidget.UrlCell;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * 主要处理content上的点击事件
 */
public class FeedAreaClickListener implements SubAreaShell.OnAreaClickListener{

    final FeedContentView view;

    public FeedAreaClickListener(FeedContentView commentView){
        view = commentView;
    }

    @Override
    public void onAreaClick(SubAreaShell shell, TextCell textCell)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemnHQMyxErj3KJVdO1t8hh1gkUa1gI578z5l2RrHGp00NeE87DCgR+X+0GwDmY2Y4yvAtJ3vniNxiAHKPyqWfIu4=", 0);
        // This runs before the listener check, so the shell is recorded even when no event is
        // sent.
        FeedContentView.setLastShell(view, shell);
        if(textCell == null)
        {
            if(view.clickListener == null)
                return;
            // Values not listed reach default and send nothing.
            switch(shell.getContentWidth()){
                default:
                    break;
                case 5:
                    view.clickListener.onElementClick(FeedElement.TITLE, Integer.valueOf(view.feedPosition), view);
                    break;
                case 6:
                    // Value 6 gives a comment-button click only in compact mode, and a NOTHING
                    // click otherwise.
                    if(FeedContentView.isCompact(view))
                    	view.clickListener.onElementClick(FeedElement.COMMENT_BUTTON, Integer.valueOf(view.feedPosition), view);
                    else
                        view.clickListener.onElementClick(FeedElement.NOTHING, Integer.valueOf(view.feedPosition), view);
                    break;
                case 19:
                    // Value 19 always opens picture index 0, while 20 takes the index from the
                    // shell's content, which must then be an Integer or the cast throws.
                    view.clickListener.onElementClick(FeedElement.PHOTO, new ClickedPicture(view.feedPosition, 0, null, view.showingOriginal), view);
                    break;
                case 20:
                    view.clickListener.onElementClick(FeedElement.PHOTO, new ClickedPicture(view.feedPosition, ((Integer)shell.getContent()).intValue(), null, view.showingOriginal), view);
                    break;
            }
            return;
        }
        if(view.clickListener != null)
            if(textCell.type == 3)
                view.clickListener.onElementClick(FeedElement.USER_NICKNAME, textCell.getUin(), view);
            else
                if(textCell.type == 4)
                {
                    // A type 4 cell must be a UrlCell, or the cast throws ClassCastException.
                    UrlCell urlcell = (UrlCell)textCell;
                    // Action 2 reports the link as a content click instead of opening its URL.
                    if(urlcell.getAction() == 2)
                        view.clickListener.onElementClick(FeedElement.CONTENT, Integer.valueOf(view.feedPosition), view);
                    else
                    {
                        // A non-empty post body is set on the view's tag as bytes for the URL
                        // handler; otherwise the tag is not touched.
                        if(!TextUtils.isEmpty(urlcell.post))
                            view.setTag(urlcell.post.getBytes());
                        view.clickListener.onElementClick(FeedElement.URL, urlcell.getUrl(), view, Integer.valueOf(view.feedPosition));
                    }
                } else
                    if(textCell.type == 5)
                        view.clickListener.onElementClick(FeedElement.NOTHING, Integer.valueOf(view.feedPosition), view);
    }
}
