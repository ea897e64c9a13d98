/*
 * Adapts IAreaManager onto AreaManager. The constructor fetches AreaManager.getInstance() into a
 * field, and each override passes its arguments through in the same order and returns nothing of
 * its own. Two overrides break that pattern: release has an empty body, and showFeed supplies a
 * fixed false as AreaManager.showFeed's second argument. No other state is kept, so any ordering
 * rules between calls are those of AreaManager.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.AreaManager;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellLeftThumb;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.CellSummary;
import com.syteria.proxy.feedcomponent.model.CellTitleInfo;
import com.syteria.proxy.feedcomponent.model.Comment;
import com.syteria.proxy.feedcomponent.model.Reply;
import com.syteria.proxy.feedcomponent.ui.IAreaManager;

import mqq.app.MobileQQ;

/**
 * Forwards every IAreaManager call to the shared AreaManager instance.
 */
public class AreaManagerWrapper implements IAreaManager
{

    /**
     * Package-private and not final. It is assigned once in the constructor, then dereferenced by
     * every forwarding method with no null check, so each call relies on getInstance having
     * returned an instance.
     */
    AreaManager areaManager = null;

    /**
     * Package-private, so a wrapper can only be created from inside this package. If
     * NotDoVerifyClasses.sForceLoadMobileQQ is set, the MobileQQ class literal makes the runtime
     * load that class, and the returned name is discarded. The AreaManager lookup happens
     * whichever way the flag goes.
     */
    AreaManagerWrapper()
    {
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
        areaManager = AreaManager.getInstance();
    }

    @Override
    public void hideFeed(String busiType)
    {
        areaManager.hideFeed(busiType);
    }

    @Override
    public void clearAll()
    {
        areaManager.clearAll();
    }

    /**
     * Empty: nothing is passed on, so AreaManager and the field keep their state after this call.
     */
    @Override
    public void release()
    {
    }

    @Override
    public void updateFeedField(String field, String busiType)
    {
        areaManager.updateFeedField(field, busiType);

    }

    @Override
    public void showFeedMessage(String feeds, String busiType, boolean flag)
    {
        areaManager.showFeedMessage(feeds, busiType, flag);
    }

    @Override
    public void hideItem(String itemAreaName, String busiType)
    {
        areaManager.hideItem(itemAreaName, busiType);

    }

    @Override
    public void markRead(String busiType, String tips)
    {
        areaManager.markRead(busiType, tips);

    }

    /**
     * index, flag and source go through unchanged, and no range or null check is made at this
     * layer.
     */
    @Override
    public void addReply(Comment comment, Reply reply, int index, int flag, String source)
    {

        areaManager.addReply(comment, reply, index, flag, source);
    }

    @Override
    public void addFeed(String type, String from)
    {
        areaManager.addFeed(type, from);
    }

    @Override
    public void addFeedAnimated(String general, String text, boolean flag)
    {
        areaManager.addFeedAnimated(general, text, flag);
    }

    @Override
    public void bindFeed(String general, String from)
    {
        areaManager.bindFeed(general, from);
    }

    @Override
    public void refreshItem(String general, boolean flag, String text, boolean storage, boolean mobile)
    {
        areaManager.refreshItem(general, flag, text, storage, mobile);
    }

    @Override
    public void setItemVisible(String base, boolean visivle, String ui, boolean animate)
    {
        areaManager.setItemVisible(base, visivle, ui, animate);

    }

    @Override
    public void updateTitle(String intimate, String from, String successful, boolean count)
    {
        areaManager.updateTitle(intimate, from, successful, count);

    }

    @Override
    public void setTitleText(String general, String hasNews, String info)
    {
        areaManager.setTitleText(general, hasNews, info);

    }

    @Override
    public void renderTitle(CellTitleInfo info, boolean display, String general, boolean intimate)
    {
        areaManager.renderTitle(info, display, general, intimate);

    }

    @Override
    public void renderSummary(CellSummary unit, boolean title, String general, boolean source)
    {
        areaManager.renderSummary(unit, title, general, source);

    }

    @Override
    public void renderPictures(CellPictureInfo picInfo, boolean intimate, String general, boolean count)
    {
        areaManager.renderPictures(picInfo, intimate, general, count);

    }

    /**
     * The interface takes only the feed, so this calls the two-argument AreaManager.showFeed with
     * false fixed as the second value. Callers cannot choose true through this wrapper.
     */
    @Override
    public void showFeed(BusinessFeedData feeds)
    {
        areaManager.showFeed(feeds, false);
    }

    @Override
    public void renderLeftThumb(CellLeftThumb leftThumb, boolean general, String hasNews, boolean fold, boolean busiData)
    {
        areaManager.renderLeftThumb(leftThumb, general, hasNews, fold, busiData);

    }

    /**
     * Takes the same five arguments as renderLeftThumb but forwards to
     * AreaManager.updateLeftThumb, so the two stay separate operations.
     */
    @Override
    public void updateLeftThumb(CellLeftThumb leftThumb, boolean general, String hasNews, boolean fold, boolean busiData)
    {
        areaManager.updateLeftThumb(leftThumb, general, hasNews, fold, busiData);

    }

    @Override
    public void showComment(Comment comment, int index, String source)
    {
        areaManager.showComment(comment, index, source);

    }

    @Override
    public void setFlag(String general, String hasNews)
    {
        areaManager.setFlag(general, hasNews);

    }
}
