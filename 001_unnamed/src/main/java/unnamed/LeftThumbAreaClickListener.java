/*
 * Routes taps on the sub-areas of a left thumbnail view to its element click listener, picking a
 * FeedElement from the tapped area or text cell. A null text cell means the area itself was
 * tapped, and area type 26 is told apart from every other type. Otherwise the cell's class decides
 * between a nickname, a URL or a plain thumbnail event. The listener, feed position and cell data
 * are read through LeftThumbView's static accessors on each tap.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.LeftThumbView;
import com.syteria.module.feedcomponent.ui.SubAreaShell;
import com.syteria.proxy.feedcomponent.adapter.text.ColorTextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.UrlCell;
import com.syteria.proxy.feedcomponent.adapter.text.UserNameCell;
import com.syteria.proxy.feedcomponent.model.ClickedLink;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class LeftThumbAreaClickListener
    implements SubAreaShell.OnAreaClickListener
{

    final LeftThumbView view;

    public LeftThumbAreaClickListener(LeftThumbView leftthumbview)
    {
        view = leftthumbview;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onAreaClick(SubAreaShell subareashell, TextCell textcell)
    {
        // Without a listener every tap is dropped before any branching.
        if (LeftThumbView.getElementClickListener(view) != null)
        {
            if (textcell == null)
            {
                switch (subareashell.getAreaType())
                {
                // Area type 26 reports LEFT_THUMB_PIC and every other area type reports
                // LEFT_THUMB; both carry the view's cell data.
                case 26:
                    LeftThumbView.getElementClickListener(view).onElementClick(view, FeedElement.LEFT_THUMB_PIC, LeftThumbView.getFeedPos(view), LeftThumbView.getCellData(view));
                    return;

                default:
                    LeftThumbView.getElementClickListener(view).onElementClick(view, FeedElement.LEFT_THUMB, LeftThumbView.getFeedPos(view), LeftThumbView.getCellData(view));
                    return;
                }
            }
            // The cell classes are checked in this order. A cell matching none of the three cases,
            // or a ColorTextCell whose type is not 5, sends nothing.
            if (textcell instanceof UserNameCell)
                LeftThumbView.getElementClickListener(view).onElementClick(view, FeedElement.LEFT_FRIEND_NICKNAME, LeftThumbView.getFeedPos(view), ((UserNameCell)textcell).getUin());
            else
            if (textcell instanceof UrlCell)
            {
                UrlCell urlcell = (UrlCell)textcell;
                // A URL cell with action 2 is treated as a thumbnail tap carrying only the boxed
                // feed position. Any other action sends a ClickedLink built from the cell's url,
                // its post field and the feed position.
                if (urlcell.getAction() == 2)
                    LeftThumbView.getElementClickListener(view).onElementClick(view, FeedElement.LEFT_THUMB, LeftThumbView.getFeedPos(view), Integer.valueOf(LeftThumbView.getFeedPos(view)));
                else
                    LeftThumbView.getElementClickListener(view).onElementClick(view, FeedElement.URL, LeftThumbView.getFeedPos(view), new ClickedLink(urlcell.getUrl(), urlcell.post, LeftThumbView.getFeedPos(view)));
            } else
            if (textcell instanceof ColorTextCell && textcell.getType() == 5)
                LeftThumbView.getElementClickListener(view).onElementClick(view, FeedElement.LEFT_THUMB, LeftThumbView.getFeedPos(view), Integer.valueOf(LeftThumbView.getFeedPos(view)));
        }
    }
}
