/*
 * Turns taps on the sub-areas of a feed attachment view into calls on that view's
 * feedClickListener. It chooses a FeedElement and a payload from the shell's area id and the
 * tapped text cell. A tap on a cell outside areas 11 and 12 is routed by the cell's type, and
 * every other tap, including one with no cell, is routed by area id. Each report carries the view
 * and its feedPos, and nothing is sent when the listener is null.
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
import com.syteria.proxy.feedcomponent.model.ClickedLink;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class AttachAreaClickListener implements SubAreaShell.OnAreaClickListener {
	final FeedAttachView attachView;

	public AttachAreaClickListener(FeedAttachView feedAttachView) {
		attachView = feedAttachView;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void onAreaClick(SubAreaShell shell, TextCell cell)
	{
		if(cell != null && shell.getAreaId() != 12 && shell.getAreaId() != 11)
		{
			if(attachView.feedClickListener != null)
			{
				// These three type checks are separate ifs rather than else-ifs, so a cell that
				// matches more than one of them fires more than one callback.
				if(cell instanceof UserNameCell)
				{
					attachView.feedClickListener.onClick(attachView, FeedElement.FRIEND_NICKNAME, attachView.feedPos, ((UserNameCell)cell).getUin());
				}
				if(cell instanceof UrlCell)
				{
					UrlCell url = (UrlCell)cell;
					// A UrlCell with action 2 does not open its link. It is reported as a tap on
					// the feed content, with feedPos as the payload.
					if(url.getAction() == 2)
					{
						attachView.feedClickListener.onClick(attachView, FeedElement.CONTENT, attachView.feedPos, attachView.feedPos);
					}
					else
					{
						attachView.feedClickListener.onClick(attachView, FeedElement.URL, attachView.feedPos, new ClickedLink(url.getUrl(), url.post, attachView.feedPos));
					}
				}
				if(cell instanceof ColorTextCell && cell.getType() == 5)
				{
					attachView.feedClickListener.onClick(attachView, FeedElement.CONTENT, attachView.feedPos, attachView.feedPos);
				}
			}
		}
		else
		{
			if(attachView.feedClickListener != null)
			{
				// Area 11 reaches this switch only with a non-null cell, and the switch has no
				// case for it, so such a tap sends nothing. Any other unlisted area id is ignored
				// the same way.
				switch(shell.getAreaId())
				{
					case 15:
						attachView.feedClickListener.onClick(attachView, FeedElement.PERMISSION, attachView.feedPos, null);
						break;
					case 64:
						attachView.feedClickListener.onClick(attachView, FeedElement.LBS_INFO, attachView.feedPos, FeedAttachView.getLbsInfo(attachView));
						break;
					case 12:
						CellReferInfo referInfo = FeedAttachView.getReferInfo(attachView);
						if(referInfo != null)
						{
							// Action types 17 and 2 both open referInfo.actionUrl as a link with
							// an empty post value. Any other type hands the whole CellReferInfo
							// over as a REFER click, and a null referInfo sends nothing.
							if(referInfo.actionType == 17)
							{
								attachView.feedClickListener.onClick(attachView, FeedElement.URL, attachView.feedPos, new ClickedLink(referInfo.actionUrl, "", attachView.feedPos));
							}else if(referInfo.actionType == 2)
							{
								attachView.feedClickListener.onClick(attachView, FeedElement.URL, attachView.feedPos, new ClickedLink(referInfo.actionUrl, "", attachView.feedPos));
							}else
							{
								attachView.feedClickListener.onClick(attachView, FeedElement.REFER, attachView.feedPos, referInfo);
							}
						}
						break;
				}
			}
		}
	}

}
