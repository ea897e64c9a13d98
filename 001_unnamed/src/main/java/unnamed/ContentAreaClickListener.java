/*
 * Turns taps on a content view's sub-areas into element clicks on that view's click listener. A
 * null text cell means an area was tapped, and the area type picks the element and payload. A
 * non-null text cell is dispatched by its class and type. Each event carries the content view and
 * its feed position, and nothing is sent when the content view has no click listener. On an
 * attached feed, a text tap always reports LOGO_ATTACH with picture 0, and area types 5 and 20
 * switch to LOGO_ATTACH as well.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.manage.FeedSpanManager;
import com.syteria.module.feedcomponent.ui.FeedContentView;
import com.syteria.module.feedcomponent.ui.FeedMultiPicArea;
import com.syteria.module.feedcomponent.ui.FeedSinglePicArea;
import com.syteria.module.feedcomponent.ui.SubArea;
import com.syteria.module.feedcomponent.ui.SubAreaShell;
import com.syteria.proxy.feedcomponent.adapter.text.ColorTextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.UrlCell;
import com.syteria.proxy.feedcomponent.adapter.text.UserNameCell;
import com.syteria.proxy.feedcomponent.model.ClickedLink;
import com.syteria.proxy.feedcomponent.model.ClickedPicture;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class ContentAreaClickListener
    implements SubAreaShell.OnAreaClickListener
{

    public ContentAreaClickListener(FeedContentView feedcontentview)
    {
        contentView = feedcontentview;
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onAreaClick(SubAreaShell subareashell, TextCell textcell)
    {
        // Area types that have no case below go to default and send nothing.
        if(textcell == null)
        {
            if(contentView.clickListener != null)
                switch(subareashell.getAreaType())
                {
                default:
                    break;

                case 20:
                    // a touch in the right part of a single picture opens the app download
                    boolean flag = false;
                    SubArea subarea7 = subareashell.getSubArea();
                    if(contentView.isDirectAppDownloadFeed() && subarea7 != null && (subarea7 instanceof FeedSinglePicArea))
                    {
                        FeedSinglePicArea feedsinglepicarea = (FeedSinglePicArea)subarea7;
                        float f1 = feedsinglepicarea.getTouchX();
                        int i1 = feedsinglepicarea.getAreaWidth();
                        // For an area width of 500, the threshold is 0.78 × 500 = 390, so a touch
                        // x from 390 to 500 counts as the download zone and x = 389 does not. If
                        // the feed is not a direct-download feed or the area is not a
                        // FeedSinglePicArea, flag stays false.
                        flag = f1 >= 0.78D * (double)i1 && f1 <= (double)i1;
                    }
                    // Both branches send picture index 0; only the element differs.
                    if(flag)
                        contentView.clickListener.onClick(contentView, FeedElement.DOWNLOAD_APP, contentView.feedPos, new ClickedPicture(contentView.feedPos, 0, contentView.showOriginal));
                    else
                        contentView.clickListener.onClick(contentView, contentView.feedData.isAttach() ? FeedElement.LOGO_ATTACH : FeedElement.PHOTO, contentView.feedPos, new ClickedPicture(contentView.feedPos, 0, contentView.showOriginal));
                    break;

                case 21:
                    // The multi-picture area hands on the tapped picture's PicPosition.
                    FeedMultiPicArea.PicPosition picposition = (FeedMultiPicArea.PicPosition)subareashell.getData();
                    // The cast throws ClassCastException if the area's data is not a PicPosition;
                    // showCount is passed on with the index.
                    contentView.clickListener.onClick(contentView, FeedElement.PHOTO, contentView.feedPos, new ClickedPicture(contentView.feedPos, picposition.index, picposition.showCount, contentView.showOriginal));
                    break;

                // Types 56 and 57 store the picture index as an Integer in the area data and send
                // the same PHOTO event.
                case 56:
                    contentView.clickListener.onClick(contentView, FeedElement.PHOTO, contentView.feedPos, new ClickedPicture(contentView.feedPos, ((Integer)subareashell.getData()).intValue(), contentView.showOriginal));
                    break;

                case 57:
                    contentView.clickListener.onClick(contentView, FeedElement.PHOTO, contentView.feedPos, new ClickedPicture(contentView.feedPos, ((Integer)subareashell.getData()).intValue(), contentView.showOriginal));
                    break;

                // Type 3 passes the area's data object through as the COMMENT_PIC payload without
                // inspecting it.
                case 3:
                    contentView.clickListener.onClick(contentView, FeedElement.COMMENT_PIC, contentView.feedPos, subareashell.getData());
                    break;

                // Types 5, 6 and 42 send the boxed feed position as payload; of these, only type 5
                // switches to LOGO_ATTACH for attached feeds.
                case 5:
                    contentView.clickListener.onClick(contentView, contentView.feedData.isAttach() ? FeedElement.LOGO_ATTACH : FeedElement.TITLE, contentView.feedPos, Integer.valueOf(contentView.feedPos));
                    break;

                case 6:
                    contentView.clickListener.onClick(contentView, FeedElement.SUMMARY, contentView.feedPos, Integer.valueOf(contentView.feedPos));
                    break;

                case 42:
                    contentView.clickListener.onClick(contentView, FeedElement.SUPERLIKE, contentView.feedPos, Integer.valueOf(contentView.feedPos));
                    break;
                }
        } else
        if(contentView.clickListener != null)
            if(contentView.feedData.isAttach())
                contentView.clickListener.onClick(contentView, FeedElement.LOGO_ATTACH, contentView.feedPos, new ClickedPicture(contentView.feedPos, 0, contentView.showOriginal));
            else
            {
                // The class checks below are separate ifs, not else-ifs, so a cell matching more
                // than one class sends one event per match. A UserNameCell sends its uin.
                if(textcell instanceof UserNameCell)
                    contentView.clickListener.onClick(contentView, FeedElement.FRIEND_NICKNAME, contentView.feedPos, ((UserNameCell)textcell).getUin());
                if(textcell instanceof UrlCell)
                {
                    UrlCell urlcell = (UrlCell)textcell;
                    // Action 2 reports an in-feed CONTENT click. Any other action sends a
                    // ClickedLink built from the cell's url, its post field and the feed position.
                    if(urlcell.getAction() == 2)
                        contentView.clickListener.onClick(contentView, FeedElement.CONTENT, contentView.feedPos, Integer.valueOf(contentView.feedPos));
                    else
                        contentView.clickListener.onClick(contentView, FeedElement.CONTENT_EXTERNAL_URL_CLICK, contentView.feedPos, new ClickedLink(urlcell.getUrl(), urlcell.post, contentView.feedPos));
                }
                if(textcell instanceof ColorTextCell)
                {
                    // Type 5 reports SUMMARY when the feed's common info marks it as a biz
                    // recommendation, and CONTENT otherwise. ColorTextCells of types other than 5
                    // and 18 send nothing.
                    if(textcell.getType() == 5)
                        if(contentView.feedData != null && contentView.feedData.getFeedCommInfo().isBizRecomFeeds())
                            contentView.clickListener.onClick(contentView, FeedElement.SUMMARY, contentView.feedPos, Integer.valueOf(contentView.feedPos));
                        else
                            contentView.clickListener.onClick(contentView, FeedElement.CONTENT, contentView.feedPos, Integer.valueOf(contentView.feedPos));
                    else
                    if(textcell.getType() == 18)
                    {
                        // Type 18 reports first and then toggles the span state kept under
                        // summaryKey in the FeedSpanManager singleton.
                        contentView.clickListener.onClick(contentView, FeedElement.SIGN_PACK_OR_UNPACK, contentView.feedPos, Integer.valueOf(contentView.feedPos));
                        FeedSpanManager feedspanmanager = FeedSpanManager.getInstance();
                        // A first tap on an unset key stores true, and the next tap sees it set
                        // and removes it, so the state alternates between stored and absent. A key
                        // that is present but not reported as set is left unchanged by both
                        // branches.
                        boolean spanExpanded = !feedspanmanager.isSpanSet(contentView.summaryKey);
                        if(spanExpanded)
                        {
                            if(!feedspanmanager.containsSpan(contentView.summaryKey))
                                feedspanmanager.setSpanState(contentView.summaryKey, spanExpanded);
                        } else
                        if(feedspanmanager.containsSpan(contentView.summaryKey))
                            feedspanmanager.removeSpanState(contentView.summaryKey);
                    }
                }
            }
    }

    /**
     * Every event is built from this view's listener, feed data, position and showOriginal flag.
     */
    final FeedContentView contentView;
}
