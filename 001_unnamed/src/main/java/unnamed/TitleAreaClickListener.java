/*
 * Translates taps on the sub-areas of a feed title view into element events for the view's element
 * click listener, always using the view's feedIndex as the position. When no text cell was hit,
 * the area type picks the FeedElement and payload. The payload is mostly the boxed feed index,
 * with special cases for refer info, compact mode, user data, reply buttons and point-based
 * events. When a text cell was hit, the cell's class decides between nickname, content, location,
 * URL and nothing events.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedTitleView;
import com.syteria.module.feedcomponent.ui.SubAreaShell;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.text.ColorTextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.UrlCell;
import com.syteria.proxy.feedcomponent.adapter.text.UserNameCell;
import com.syteria.proxy.feedcomponent.model.CellReferInfo;
import com.syteria.proxy.feedcomponent.model.ClickedLink;
import com.syteria.proxy.feedcomponent.model.ClickedPicture;
import com.syteria.proxy.feedcomponent.model.ClickedPoint;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class TitleAreaClickListener
    implements SubAreaShell.OnAreaClickListener
{

    /**
     * The title view whose listener, feedIndex and feed data every event uses; it is set once in
     * the constructor.
     */
    final FeedTitleView view;

    public TitleAreaClickListener(FeedTitleView feedtitleview)
    {
        view = feedtitleview;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onAreaClick(SubAreaShell subareashell, TextCell textcell)
    {
        // A null cell means the area itself was tapped, not a span of text inside it.
        if (textcell == null)
        {
            // The listener is checked once here, so the cases below call it directly.
            if (view.elementClickListener != null)
            {
                switch (subareashell.getAreaType())
                {
                case 5:
                    view.elementClickListener.onElementClick(view, FeedElement.TITLE, view.feedIndex, Integer.valueOf(view.feedIndex));
                    break;
                case 12:
                {
                    // Refer info decides the event. Action types 17 and 2 both send actionUrl as a
                    // ClickedLink with an empty post string. Type 6 sends nothing. Any other type
                    // passes the whole CellReferInfo as a REFER event. With no refer info the tap
                    // is dropped.
                    CellReferInfo referInfoV2 = FeedTitleView.getFeedData(view).getReferInfoV2();
                    if (referInfoV2 != null)
                    {
                        if (referInfoV2.actionType == 17)
                        {
                            if (view.elementClickListener != null)
                                view.elementClickListener.onElementClick(view, FeedElement.URL, view.feedIndex, new ClickedLink(referInfoV2.actionUrl, "", view.feedIndex));
                            break;
                        }
                        if (referInfoV2.actionType == 2)
                        {
                            if (view.elementClickListener != null)
                                view.elementClickListener.onElementClick(view, FeedElement.URL, view.feedIndex, new ClickedLink(referInfoV2.actionUrl, "", view.feedIndex));
                            break;
                        }
                        if (referInfoV2.actionType != 6)
                            view.elementClickListener.onElementClick(view, FeedElement.REFER, view.feedIndex, referInfoV2);
                    }
                    break;
                }
                // Area type 13 sends nothing, unlike unlisted types, which fall through to the
                // default NOTHING event.
                case 13:
                    break;
                case 15:
                    view.elementClickListener.onElementClick(view, FeedElement.PERMISSION, view.feedIndex, Integer.valueOf(view.feedIndex));
                    break;
                case 16:
                    // In compact mode, areas 16 and 17 defer to the view's getFeedElement choice
                    // and send nothing when it returns null. Outside compact mode, area 16 sends
                    // the nickname event and area 17 the avatar event.
                    if (FeedEnv.isCompactMode())
                    {
                        FeedElement feedelement = view.getFeedElement();
                        if (feedelement != null)
                            view.elementClickListener.onElementClick(view, feedelement, view.feedIndex, Integer.valueOf(view.feedIndex));
                        break;
                    }
                    // The area's data is cast to User, so any other type throws
                    // ClassCastException; null data sends nothing.
                    if (subareashell.getData() != null)
                    {
                        Long uin = ((User)subareashell.getData()).uin;
                        // The view is tagged "title" before the listener runs, so the listener can
                        // read that tag from the view it receives.
                        view.setTag("title");
                        view.elementClickListener.onElementClick(view, FeedElement.USER_NICKNAME, view.feedIndex, uin);
                    }
                    break;
                case 17:
                    if (FeedEnv.isCompactMode())
                    {
                        FeedElement feedelement = view.getFeedElement();
                        if (feedelement != null)
                            view.elementClickListener.onElementClick(view, feedelement, view.feedIndex, Integer.valueOf(view.feedIndex));
                        break;
                    }
                    // A feed with no user sends uin 0 rather than a null payload.
                    view.elementClickListener.onElementClick(view, FeedElement.USER_AVATAR, view.feedIndex,
                            Long.valueOf(FeedTitleView.getFeedData(view).getUser() == null ? 0L : FeedTitleView.getFeedData(view).getUser().uin));
                    break;
                case 18:
                    view.elementClickListener.onElementClick(view, FeedElement.DELETE_BUTTON, view.feedIndex, Integer.valueOf(view.feedIndex));
                    break;
                case 20:
                    view.elementClickListener.onElementClick(view, FeedElement.PHOTO, view.feedIndex, new ClickedPicture(view.feedIndex, 0, false));
                    break;
                case 23:
                {
                    FeedElement feedelement;
                    // The area's data is unboxed from Integer, so null data throws
                    // NullPointerException. Values 17, 34 and 51 map to the reply, comment and
                    // gift buttons; any other value sends nothing. The event carries no payload.
                    switch ((Integer)subareashell.getData())
                    {
                    case 17:
                        feedelement = FeedElement.REPLY_BUTTON;
                        break;

                    case 34:
                        feedelement = FeedElement.COMMENT_BUTTON;
                        break;

                    case 51:
                        feedelement = FeedElement.GIFT_BUTTON;
                        break;

                    default:
                        feedelement = null;
                        break;
                    }
                    if (feedelement != null)
                        view.elementClickListener.onElementClick(view, feedelement, view.feedIndex, null);
                    break;
                }
                // Areas 24 and 29 both report a CONTENT tap with the feed index.
                case 24:
                    view.elementClickListener.onElementClick(view, FeedElement.CONTENT, view.feedIndex, Integer.valueOf(view.feedIndex));
                    break;
                case 29:
                    view.elementClickListener.onElementClick(view, FeedElement.CONTENT, view.feedIndex, Integer.valueOf(view.feedIndex));
                    break;
                case 35:
                    // This debug line is logged on every tap of area 35, with no
                    // FLog.isReportEnabled check.
                    FLog.log(",QZoneCardLogic isInHabitedArea", FLog.LEVEL_DEBUG, "FeedElement.HABITED_AREA");
                    view.elementClickListener.onElementClick(view, FeedElement.HABITED_AREA, view.feedIndex, Integer.valueOf(view.feedIndex));
                    break;
                case 39:
                    view.elementClickListener.onElementClick(view, FeedElement.STANDALONE_ICON, view.feedIndex, Integer.valueOf(view.feedIndex));
                    break;
                case 43:
                    view.elementClickListener.onElementClick(view, FeedElement.YELLOW_VIP_ICON, view.feedIndex, Integer.valueOf(view.feedIndex));
                    break;
                case 44:
                    view.elementClickListener.onElementClick(view, FeedElement.STAR_VIP_ICON, view.feedIndex, Integer.valueOf(view.feedIndex));
                    break;
                case 46:
                    view.elementClickListener.onElementClick(view, FeedElement.LOVER_ZONE_ICON, view.feedIndex, Integer.valueOf(view.feedIndex));
                    break;
                case 59:
                {
                    // The point copies the sub-area's bounds. For example, a sub-area at left 300
                    // and top 12, 48 wide and 48 high, gives ClickedPoint(300, 12, 0, 0, 48, 48).
                    ClickedPoint clickedpoint = new ClickedPoint(subareashell.getLeft(), subareashell.getTop(), 0, 0, subareashell.getWidth(), subareashell.getHeight());
                    view.elementClickListener.onElementClick(view, FeedElement.DROPDOWN_BUTTON, view.feedIndex, clickedpoint);
                    break;
                }
                case 61:
                    FLog.log(",QZoneCardLogic isInHabitedArea", FLog.LEVEL_DEBUG, "FeedElement.HABITED_AREA_RIGHT");
                    view.elementClickListener.onElementClick(view, FeedElement.HABITED_AREA_RIGHT, view.feedIndex, Integer.valueOf(view.feedIndex));
                    break;
                case 63:
                {
                    // With the global card-style button flag set, the action button's current
                    // buttonState is sent as ACTION_BUTTON. Otherwise the area bounds go out as
                    // FORWARD_LIKE_FOLLOW for forwarded feeds or as LIKE_FOLLOW for the rest.
                    if (FeedTitleView.getFeedData(view).isCardStyleButtonGlobal())
                    {
                        view.elementClickListener.onElementClick(view, FeedElement.ACTION_BUTTON, view.feedIndex, Integer.valueOf(FeedTitleView.getActionButtonArea(view).buttonState));
                        break;
                    }
                    ClickedPoint clickedpoint = new ClickedPoint(subareashell.getLeft(), subareashell.getTop(), 0, 0, subareashell.getWidth(), subareashell.getHeight());
                    if (FeedTitleView.isForward(view))
                    {
                        view.elementClickListener.onElementClick(view, FeedElement.FORWARD_LIKE_FOLLOW, view.feedIndex, clickedpoint);
                        break;
                    }
                    view.elementClickListener.onElementClick(view, FeedElement.LIKE_FOLLOW, view.feedIndex, clickedpoint);
                    break;
                }
                default:
                    view.elementClickListener.onElementClick(view, FeedElement.NOTHING, view.feedIndex, Integer.valueOf(view.feedIndex));
                    break;
                }
            }
        } else
        if (view.elementClickListener != null)
        {
            // The cell classes are checked in this order; a cell of any other class reports
            // NOTHING.
            if (textcell instanceof UserNameCell)
            {
                // A nickname inside area 24 is reported as RECOMM_NICK_NAME and in any other area
                // as FRIEND_NICKNAME, both with the cell's uin.
                if (subareashell.getAreaType() == 24)
                    view.elementClickListener.onElementClick(view, FeedElement.RECOMM_NICK_NAME, view.feedIndex, ((UserNameCell)textcell).getUin());
                else
                    view.elementClickListener.onElementClick(view, FeedElement.FRIEND_NICKNAME, view.feedIndex, ((UserNameCell)textcell).getUin());
            } else
            if (textcell instanceof UrlCell)
            {
                UrlCell urlcell = (UrlCell)textcell;
                // For URL cells, action 2 counts as a content tap. A URL inside area 62 sends the
                // feed's getLbsInfoV2 as LBS_INFO. Any other URL becomes a ClickedLink with the
                // cell's url and post.
                if (urlcell.getAction() == 2)
                    view.elementClickListener.onElementClick(view, FeedElement.CONTENT, view.feedIndex, Integer.valueOf(view.feedIndex));
                else
                if (subareashell.getAreaType() == 62)
                    view.elementClickListener.onElementClick(view, FeedElement.LBS_INFO, view.feedIndex, FeedTitleView.getFeedData(view).getLbsInfoV2());
                else
                    view.elementClickListener.onElementClick(view, FeedElement.URL, view.feedIndex, new ClickedLink(urlcell.getUrl(), urlcell.post, view.feedIndex));
            } else
            if (textcell instanceof ColorTextCell)
            {
                // A ColorTextCell of type 5 is a content tap; other types send nothing, whereas
                // cells of unlisted classes send NOTHING.
                if (textcell.getType() == 5)
                    view.elementClickListener.onElementClick(view, FeedElement.CONTENT, view.feedIndex, Integer.valueOf(view.feedIndex));
            } else
            {
                view.elementClickListener.onElementClick(view, FeedElement.NOTHING, view.feedIndex, Integer.valueOf(view.feedIndex));
            }
        }
    }
}
