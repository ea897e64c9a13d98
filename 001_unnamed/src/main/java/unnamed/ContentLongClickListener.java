/*
 * Handles long presses on content sub-areas. It first triggers the content view's own long click,
 * then, if a click listener is set, reports ITEM_LONG_CLICKED followed by a long click for the
 * area type. Unlike the tap handler, type 20 has no download zone here, and no type switches to
 * LOGO_ATTACH for attached feeds.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedContentView;
import com.syteria.module.feedcomponent.ui.FeedMultiPicArea;
import com.syteria.module.feedcomponent.ui.SubAreaShell;
import com.syteria.proxy.feedcomponent.model.ClickedPicture;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class ContentLongClickListener
    implements SubAreaShell.OnAreaLongClickListener
{

    public ContentLongClickListener(FeedContentView feedcontentview)
    {
        contentView = feedcontentview;
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onAreaLongClick(SubAreaShell subareashell)
    {
        // performLongClick runs even when no click listener is set, so the view's own long-click
        // handling happens in every case.
        contentView.performLongClick();
        if(contentView.clickListener != null)
        {
            // ITEM_LONG_CLICKED is always sent first, once. Area types without a case of their own
            // send nothing more.
            contentView.clickListener.onClick(contentView, FeedElement.ITEM_LONG_CLICKED, contentView.feedPos, null);
            switch(subareashell.getAreaType())
            {
            case 6:
                // Every onLongClick passes the content view and a null last argument. The summary
                // sends the boxed feed position.
                contentView.clickListener.onLongClick(FeedElement.SUMMARY, Integer.valueOf(contentView.feedPos), contentView, null);
                break;

            case 20:
                // The picture index is always 0 here, wherever the touch fell.
                contentView.clickListener.onLongClick(FeedElement.PHOTO, new ClickedPicture(contentView.feedPos, 0, contentView.showOriginal), contentView, null);
                break;

            case 21:
                // For type 21 the area data is the multi-picture area's PicPosition (picture index
                // and whether it shows the count).
                FeedMultiPicArea.PicPosition picposition = (FeedMultiPicArea.PicPosition)subareashell.getData();
                contentView.clickListener.onLongClick(FeedElement.PHOTO, new ClickedPicture(contentView.feedPos, picposition.index, picposition.showCount, contentView.showOriginal), contentView, null);
                break;

            // Types 56 and 57 read the picture index as an Integer from the area data; any other
            // type throws ClassCastException.
            case 56:
                contentView.clickListener.onLongClick(FeedElement.PHOTO, new ClickedPicture(contentView.feedPos, ((Integer)subareashell.getData()).intValue(), contentView.showOriginal), contentView, null);
                break;

            case 57:
                contentView.clickListener.onLongClick(FeedElement.PHOTO, new ClickedPicture(contentView.feedPos, ((Integer)subareashell.getData()).intValue(), contentView.showOriginal), contentView, null);
                break;
            }
        }
    }

    final FeedContentView contentView;
}
