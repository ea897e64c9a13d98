/*
 * Refreshes a rapid-comment emoticon view whenever the shared data manager reports changed data.
 * The view is held weakly. Nothing happens if it has been collected, has showTabs off, or lacks
 * its tab layout, tab adapter or pager adapter. When there is no tab list, single mode falls back
 * to pages without tabs and other modes show an error text. When there is a list, the pager, page
 * indicators and tabs are rebuilt and the first tab is focused.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.RapidCommentDataManager;
import com.syteria.util.QZLog;
import com.syteria.widget.RapidCommentEmoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import mqq.app.MobileQQ;
import android.view.View;

public final class RapidCommentDataObserver
implements RapidCommentDataManager.RapidCommentDataCallback
{

    public RapidCommentDataObserver(RapidCommentEmoView rapidcommentemoview)
    {
        // references a class from another dex so this class is not pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
        ref = new WeakReference(rapidcommentemoview);
    }

    @Override
    public void onDataChanged()
    {
        RapidCommentEmoView rapidcommentemoview = (RapidCommentEmoView)ref.get();
        if (rapidcommentemoview != null && rapidcommentemoview.showTabs && RapidCommentEmoView.getTabLayout(rapidcommentemoview) != null && RapidCommentEmoView.getTabAdapter(rapidcommentemoview) != null && RapidCommentEmoView.getPagerAdapter(rapidcommentemoview) != null)
        {
            if (QZLog.isLoggable())
                QZLog.log(RapidCommentDataManager.TAG, 2, "RapidCommentEmoView notifyDataSetChanged");
            ArrayList arraylist = RapidCommentDataManager.getInstance().getTabInfoList();
            if (arraylist == null)
            {
                // Single mode hides both overlay views and switches the pager adapter through
                // refreshMode(true, false). It then sets that adapter on the pager again so the
                // pages are rebuilt, and hides the tab strip.
                if (rapidcommentemoview.isSingleMode)
                {
                	RapidCommentEmoView.getEmptyTextView(rapidcommentemoview).setVisibility(0x8);
                	RapidCommentEmoView.getLoadingView(rapidcommentemoview).setVisibility(0x8);
                	RapidCommentEmoView.getPagerAdapter(rapidcommentemoview).refreshMode(true, false);
                	RapidCommentEmoView.getViewPager(rapidcommentemoview).setAdapter(RapidCommentEmoView.getPagerAdapter(rapidcommentemoview));
                	RapidCommentEmoView.getPagerAdapter(rapidcommentemoview).notifyDataSetChanged();
                	// Indicator dots are sized from the page count of tab 0.
                	rapidcommentemoview.resetIndicators(RapidCommentDataManager.getInstance().getTabPageCount(0));
                	RapidCommentEmoView.getTabLayout(rapidcommentemoview).setVisibility(0x8);
                } else
                {
                	// Outside single mode there is nothing to show, so the loading view gives way
                	// to the empty-text message.
                	RapidCommentEmoView.getLoadingView(rapidcommentemoview).setVisibility(0x8);
                	RapidCommentEmoView.getEmptyTextView(rapidcommentemoview).setVisibility(View.VISIBLE);
                	RapidCommentEmoView.getEmptyTextView(rapidcommentemoview).setText("\u5F53\u524D\u7F51\u901F\u592A\u6162\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5");
                }
            } else
            {
            	RapidCommentEmoView.getEmptyTextView(rapidcommentemoview).setVisibility(0x8);
            	RapidCommentEmoView.getLoadingView(rapidcommentemoview).setVisibility(0x8);
                // The adapter is attached only when the pager has none; after that, changes reach
                // it through notifyDataSetChanged.
                if (RapidCommentEmoView.getViewPager(rapidcommentemoview).getAdapter() == null)
                	RapidCommentEmoView.getViewPager(rapidcommentemoview).setAdapter(RapidCommentEmoView.getPagerAdapter(rapidcommentemoview));
                RapidCommentEmoView.getPagerAdapter(rapidcommentemoview).notifyDataSetChanged();
                rapidcommentemoview.resetIndicators(RapidCommentDataManager.getInstance().getTabPageCount(0));
                // The tab adapter receives the new list before the layout refreshes its tabs and
                // focuses index 0.
                RapidCommentEmoView.getTabAdapter(rapidcommentemoview).setTabInfos(arraylist);
                RapidCommentEmoView.getTabLayout(rapidcommentemoview).refreshTabs();
                RapidCommentEmoView.getTabLayout(rapidcommentemoview).setTabFocus(0);
            }
        }
    }

    /**
     * Held weakly, so keeping this callback does not stop the view from being collected.
     */
    private final WeakReference ref;
}
