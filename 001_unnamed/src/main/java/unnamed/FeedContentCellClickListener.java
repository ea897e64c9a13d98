/*
 * Dispatches taps and long presses on text cells of a feed's content to the content's feed element
 * listener. Taps are sorted by cell type: 3 is a user nickname, 4 a URL, 6 the feed owner's
 * nickname, and 5 is a title or summary click when the tapped view is tagged with that element,
 * otherwise a NOTHING click. Other types do nothing. Long presses become a comment long-click text
 * operation, and the listener's answer is returned.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.syteria.feed.ui.component.BaseFeedContent;
import com.syteria.feed.ui.component.FeedElement;
import com.syteria.widget.textwidget.CellTextView;
import com.syteria.widget.textwidget.TextCell;
import com.syteria.widget.util.TextCellLayout;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedContentCellClickListener implements TextCellLayout.OnCellClickListener {

    final BaseFeedContent content;

    public FeedContentCellClickListener(BaseFeedContent content){
        this.content = content;
    }

    @Override
    public void onCellClick(TextCell cell, View empty)
    {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5SSDcuOSOonsX4f5U/0XF9ZbiGWYadmrht3l1nLB+1ryPYl75t5huPPQHrs2Is5EWb0vTljXldXiJQfx/oAfyL", 0);
        // A null cell or a missing listener drops the tap without any event.
        if(cell != null && this.content.feedElementClickListener != null){
            if(cell.type == 3){
                this.content.feedElementClickListener.onElementClick(FeedElement.USER_NICKNAME, cell.getUin(), null);
                return;
            }
            if(cell.type == 4){
                // A non-empty post body goes on the tapped view's tag as bytes, and the feed
                // position is passed as the extra argument.
                if(!TextUtils.isEmpty(cell.getPost()))
                   empty.setTag(cell.getPost().getBytes());
                this.content.feedElementClickListener.onElementClick(FeedElement.URL, cell.getUrl(), empty, Integer.valueOf(this.content.feedPosition));
                return;
            }
            if(cell.type == 6){
                // Here the content view, not the tapped view, carries the position tag and is
                // passed along, because the uin fills the second argument.
                content.setTag(Integer.valueOf(this.content.feedPosition));
                this.content.feedElementClickListener.onElementClick(FeedElement.FEED_OWNER_NICKNAME, cell.getUin(), content);
                return;
            }
            if(cell.type == 5){
                // The element is read from a keyed tag on the tapped view. Only TITLE and SUMMARY
                // are honoured; any other value, or no tag, falls through to NOTHING.
                Object tag = empty.getTag(2131561321);
                if(tag != null && (tag instanceof FeedElement)){
                    FeedElement feedelement = (FeedElement)tag;
                    if(feedelement == FeedElement.TITLE || feedelement == FeedElement.SUMMARY){
                        this.content.feedElementClickListener.onElementClick(feedelement, Integer.valueOf(this.content.feedPosition), null);
                        return;
                    }
                }
                this.content.feedElementClickListener.onElementClick(FeedElement.NOTHING, Integer.valueOf(this.content.feedPosition), null);
                return;
            }
        }
    }

    @Override
    public boolean onCellLongClick(View empty, CellTextView.OnTextOperater operater)
    {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5SSDcuOSOonsX4f5U/0XF9ZbiGWYadmrht3l1nLB+1ryPYl75t5huPwp6aE16hKNRoTluJ8u5o/9b/mY/1HWWOIDt5nbasH4I=", 0);
        if(content.feedElementClickListener == null){
            return false;
        }
        // The listener's own return value decides whether the long press counts as consumed.
        return content.feedElementClickListener.onElementTextOperate(FeedElement.COMMENT_LONGCLICK, Integer.valueOf(this.content.feedPosition), empty, operater);
    }
}
