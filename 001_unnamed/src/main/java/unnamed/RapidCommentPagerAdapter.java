/*
 * Supplies ViewPager pages for the rapid-comment panel: grids of built-in emoji, grids of custom
 * expressions from RapidCommentDataManager, or emoji pages followed by expression pages. Two
 * flags, emojiMode and showCustom, pick the layout. They set the manager's header counts and
 * decide the cached page count that getCount reports. Each page is a new WrapContentGridView that
 * serves as its own key, and building a page also writes the emo view's pageCount.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.RapidCommentDataManager;
import com.syteria.widget.EmoWindowAdapter;
import com.syteria.widget.RapidCommentEmoView;
import com.syteria.widget.RapidCommentViewAdapter;
import com.syteria.widget.WrapContentGridView;
import com.tencent.mobileqq.emoticonview.EmoticonCallback;
import com.tencent.mobileqq.emoticonview.SystemEmoticonInfo;

import java.util.ArrayList;

import mqq.app.MobileQQ;
import android.graphics.Color;

public class RapidCommentPagerAdapter
        extends PagerAdapter
{

    /**
     * flag is emojiMode and flag1 is showCustom. The callback receives emoji taps and deletes, and
     * onclicklistener is handed to the expression-page adapters.
     */
    public RapidCommentPagerAdapter(RapidCommentEmoView rapidcommentemoview, Context context, boolean flag, EmoticonCallback emoticoncallback, boolean flag1, android.view.View.OnClickListener onclicklistener)
    {
        emoView = rapidcommentemoview;
        // references a class from another dex so this class is not pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
        this.context = context;
        emojiMode = flag;
        callback = emoticoncallback;
        showCustom = flag1;
        clickListener = onclicklistener;
        if (context.getResources().getConfiguration().orientation == 2)
        {
            columnCount = 3;
        } else
        {
            columnCount = 3;
        }
        // Both orientations give columnCount 3, so a page has 21 cells. It holds 20 emoji, and the
        // last cell is the delete key.
        pageSize = columnCount * 7;
        itemsPerPage = pageSize - 1;
        // Rounds up so a partial last page still counts; for example, 105 codes at 20 per page
        // would give 6 pages.
        emojiPageCount = (int) Math.ceil((SystemEmoticonInfo.emoticonCodes.length * 1.0D) / (double) itemsPerPage);
        if (flag)
        {
            RapidCommentDataManager.getInstance().setHeaderCounts(emojiPageCount, 1);
        } else
        {
            RapidCommentDataManager.getInstance().setHeaderCounts(0, 0);
        }
        // With showCustom the count is the manager's total page count; otherwise it is only the
        // header pages. The first two branches give the same result.
        if (flag && flag1)
            pageCount = RapidCommentDataManager.getInstance().getTotalPageCount();
        else if (flag1)
            pageCount = RapidCommentDataManager.getInstance().getTotalPageCount();
        else
            pageCount = RapidCommentDataManager.headerPageCount;
    }

    /**
     * Applies a new mode with the constructor's rules. getCount changes at once, so the pager has
     * to be told through notifyDataSetChanged.
     */
    public void setMode(boolean flag, boolean flag1)
    {
        emojiMode = flag;
        showCustom = flag1;
        if (flag)
            RapidCommentDataManager.getInstance().setHeaderCounts(emojiPageCount, 1);
        else
            RapidCommentDataManager.getInstance().setHeaderCounts(0, 0);
        if (flag && flag1)
            pageCount = RapidCommentDataManager.getInstance().getTotalPageCount();
        else if (flag1)
            pageCount = RapidCommentDataManager.getInstance().getTotalPageCount();
        else
            pageCount = RapidCommentDataManager.headerPageCount;
    }

    public int getCount()
    {
        return pageCount;
    }

    public int getFirstTabPageCount()
    {
        return RapidCommentDataManager.getInstance().getTabPageCount(0);
    }

    /**
     * The cached count is recomputed before the base call, because the pager reads getCount during
     * that call.
     */
    @Override
    public void notifyDataSetChanged()
    {
        if (emojiMode && showCustom)
            pageCount = RapidCommentDataManager.getInstance().getTotalPageCount();
        else if (showCustom)
            pageCount = RapidCommentDataManager.getInstance().getTotalPageCount();
        else
            pageCount = RapidCommentDataManager.headerPageCount;
        super.notifyDataSetChanged();
    }

    /**
     * instantiateItem returns the page view itself as the key, so identity is enough here.
     */
    public boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }

    public Object instantiateItem(ViewGroup viewgroup, int i)
    {
        View view = createPage(i);
        viewgroup.addView(view);
        return view;
    }

    public void destroyItem(ViewGroup viewgroup, int i, Object obj)
    {
        viewgroup.removeView((View) obj);
    }

    /**
     * In combined mode the position is compared with the header page count. Lower positions are
     * emoji pages; the rest are expression pages that receive the same absolute position.
     */
    private View createPage(int i)
    {
        if (emojiMode && showCustom)
        {
            if (i < RapidCommentDataManager.headerPageCount)
                return createEmoPage(i);
            else
                return createExpressionPage(i);
        }
        if (showCustom)
            return createExpressionPage(i);
        else
            return createEmoPage(i);
    }

    public WrapContentGridView createEmoPage(int i)
    {
        // Turns the 0-based pager position into the 1-based page number that the click listener's
        // index formula relies on.
        int j = i + 1;
        WrapContentGridView wrapcontentgridview = new WrapContentGridView(emoView.getContext());
        wrapcontentgridview.setSelector(new ColorDrawable(0));
        wrapcontentgridview.setNumColumns(7);
        wrapcontentgridview.setAdapter(new EmoWindowAdapter(context, j, itemsPerPage, pageSize));
        emoView.pageCount = 7;
        android.support.v4.view.ViewPager.LayoutParams layoutparams = new android.support.v4.view.ViewPager.LayoutParams();
        // Full width and wrapped height, centered in the pager (0x11 is Gravity.CENTER).
        layoutparams.width = -1;
        layoutparams.height = -2;
        layoutparams.gravity = 0x11;
        wrapcontentgridview.setLayoutParams(layoutparams);
        wrapcontentgridview.setOnItemClickListener(new RapidCommentEmoItemClickListener(this, j));
        return wrapcontentgridview;
    }

    public WrapContentGridView createExpressionPage(int pageIndex)
    {
        RapidCommentDataManager manager = RapidCommentDataManager.getInstance();
        WrapContentGridView gridview = new WrapContentGridView(emoView.getContext());
        gridview.setBackgroundColor(Color.TRANSPARENT);
        gridview.setNumColumns(4);
        // The manager is given the pager position itself, header pages included.
        ArrayList expressions = manager.getPageExpressions(pageIndex);
        RapidCommentViewAdapter adapter = new RapidCommentViewAdapter(context);
        adapter.setData(pageIndex, expressions);
        adapter.setItemClickListener(clickListener);
        gridview.setAdapter(adapter);
        gridview.setLayoutParams(new android.view.ViewGroup.LayoutParams(-1, -1));
        // The emo view's pageCount becomes the page count of the tab that owns this page.
        int tabIndex = RapidCommentDataManager.getInstance().getTabIndexOfPage(pageIndex);
        emoView.pageCount = RapidCommentDataManager.getInstance().getTabPageCount(tabIndex);
        return gridview;
    }

    final RapidCommentEmoView emoView;
    /**
     * Read by RapidCommentEmoItemClickListener, like callback, to find the delete cell and to send
     * the result.
     */
    int pageSize;
    EmoticonCallback callback;
    private Context context;
    private android.view.View.OnClickListener clickListener;
    private boolean emojiMode;
    private int itemsPerPage;
    private int columnCount;
    private boolean showCustom;
    private int emojiPageCount;
    private int pageCount;
}
