/*
 * Turns taps on a feed attachment view into feed element events. A tap on a text cell outside type
 * 11 and 12 shells is decided by the cell's class, and it may fire more than one event because its
 * checks are independent ifs. Any other tap is decided by shell type: remarks open their jump url
 * or the feed content, refer shells report a URL or REFER, and types 15 and 64 report permission
 * and location info. Nothing is done when the view's feed click listener is null, even for a
 * remark url that opens without it.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedAttachView;
import com.syteria.module.feedcomponent.ui.SubAreaShell;
import com.syteria.proxy.feedcomponent.adapter.text.ColorTextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.UrlCell;
import com.syteria.proxy.feedcomponent.adapter.text.UserNameCell;
import com.syteria.proxy.feedcomponent.model.CellReferInfo;
import com.syteria.proxy.feedcomponent.model.CellRemarkInfo;
import com.syteria.proxy.feedcomponent.model.ClickedLink;
import com.syteria.proxy.feedcomponent.ui.FeedElement;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;

import mqq.app.MobileQQ;

public class FeedAttachClickListener
        implements SubAreaShell.OnAreaClickListener
{
    final FeedAttachView attachView;

    public FeedAttachClickListener(FeedAttachView feedAttachView)
    {
        this.attachView = feedAttachView;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onAreaClick(SubAreaShell shell, TextCell textCell)
    {
        // A null text cell, or any text cell in a type 11 or 12 shell, falls to the shell-type
        // switch, so remark and refer taps act on the whole shell even when they hit text.
        if ((textCell != null) && (shell.getType() != 12) && (shell.getType() != 11))
        {
            if (this.attachView.feedClickListener != null)
            {
                // These are separate ifs, not else-ifs, so a cell that matches more than one check
                // fires each matching event in turn.
                if ((textCell instanceof UserNameCell))
                    this.attachView.feedClickListener.onFeedElementClick(this.attachView, FeedElement.FRIEND_NICKNAME, this.attachView.feedPos, ((UserNameCell)textCell).getUin());
                if ((textCell instanceof UrlCell))
                {
                    UrlCell urlCell = (UrlCell)textCell;
                    // With action 2 the tap reports the feed content with the feed position as
                    // payload; any other action sends the url and post as a ClickedLink.
                    if (urlCell.getAction() == 2)
                        this.attachView.feedClickListener.onFeedElementClick(this.attachView, FeedElement.CONTENT, this.attachView.feedPos, Integer.valueOf(this.attachView.feedPos));
                    else
                        this.attachView.feedClickListener.onFeedElementClick(this.attachView, FeedElement.URL, this.attachView.feedPos, new ClickedLink(urlCell.getUrl(), urlCell.post, this.attachView.feedPos));
                }
                // A ColorTextCell of type 5 also reports CONTENT, with the same payload as an
                // action-2 url.
                if ((textCell instanceof ColorTextCell) && (textCell.getType() == 5))
                    this.attachView.feedClickListener.onFeedElementClick(this.attachView, FeedElement.CONTENT, this.attachView.feedPos, Integer.valueOf(this.attachView.feedPos));
            }
        }
        else if (this.attachView.feedClickListener != null)
        {
            switch (shell.getType())
            {
            case 11:
            {
                // A remark with a jump url opens it in the browser; without one the tap opens the
                // feed content.
                CellRemarkInfo remarkInfo = FeedAttachView.getRemarkInfo(this.attachView);
                // A null remark gives a null link, and TextUtils.isEmpty treats that as empty, so
                // the tap takes the CONTENT path.
                String link = (remarkInfo != null) ? remarkInfo.getJumpUrl() : null;
                if (!android.text.TextUtils.isEmpty(link))
                    FeedEnv.openUrl(link, null, this.attachView.getContext());
                else
                    this.attachView.feedClickListener.onFeedElementClick(this.attachView, FeedElement.CONTENT, this.attachView.feedPos, Integer.valueOf(this.attachView.feedPos));
                break;
            }
            case 12:
            {
                CellReferInfo referInfo = FeedAttachView.getReferInfo(this.attachView);
                if (referInfo != null)
                {
                    // Action types 17 and 2 both send the refer's actionUrl as a URL with an empty
                    // post, and the break skips the REFER report.
                    if (referInfo.actionType == 17)
                    {
                        this.attachView.feedClickListener.onFeedElementClick(this.attachView, FeedElement.URL, this.attachView.feedPos, new ClickedLink(referInfo.actionUrl, "", this.attachView.feedPos));
                        break;
                    }
                    if (referInfo.actionType == 2)
                    {
                        this.attachView.feedClickListener.onFeedElementClick(this.attachView, FeedElement.URL, this.attachView.feedPos, new ClickedLink(referInfo.actionUrl, "", this.attachView.feedPos));
                        break;
                    }
                    // Any other action type hands the whole refer info to the listener; a null
                    // refer info sends nothing.
                    this.attachView.feedClickListener.onFeedElementClick(this.attachView, FeedElement.REFER, this.attachView.feedPos, referInfo);
                }
                break;
            }
            case 15:
                this.attachView.feedClickListener.onFeedElementClick(this.attachView, FeedElement.PERMISSION, this.attachView.feedPos, null);
                break;
            case 64:
                // The location info is read from the view at tap time and passed on as is, null
                // included.
                this.attachView.feedClickListener.onFeedElementClick(this.attachView, FeedElement.LBS_INFO, this.attachView.feedPos, FeedAttachView.getLbsInfo(this.attachView));
                break;
            default:
                break;
            }
        }
    }
}
