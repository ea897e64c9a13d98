/*
 * Serves the cover preview pager with one page per image URL. Each page is a preview item view
 * that is built once, kept in a map by position, and reloaded rather than rebuilt when the pager
 * asks for that position again. Removing a page only clears its image, so the view stays attached
 * and cached. As the page-change listener, the adapter also updates the activity's dot indicator
 * and header label for the selected page. The remaining pager callbacks only log, and no state is
 * saved or restored.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.syteria.cover.ui.QZoneCoverPreviewItemView;
import com.syteria.cover.ui.activity.QZoneCoverPreviewActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;
import java.util.HashMap;

public class CoverPreviewPagerAdapter extends PagerAdapter
    implements android.support.v4.view.ViewPager.OnPageChangeListener
{

    final QZoneCoverPreviewActivity activity;
    private Context context;
    /**
     * Image URLs in page order. A null list counts as zero pages in getCount and yields null from
     * getItemUrl.
     */
    private ArrayList urls;
    /**
     * Page views keyed by Integer position. Entries are never removed, so each position's view is
     * built once for the lifetime of this adapter.
     */
    private HashMap viewCache;

    @SuppressLint("UseSparseArrays")
    public CoverPreviewPagerAdapter(QZoneCoverPreviewActivity activity, Context context, ArrayList urls)
    {
        this.activity = activity;
        CrowdLogCat.getInstance().logMessage("xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVDmrC3WYMBQmOOolQfIftkhX1Frzl9RE+7a4lfc4a3fwc+YhEFnX6JJ4JGJ/lJCFHiNjiR7VXIZLt8UJ2l1zHhPE2v/Ska5V9J67dw86EBZBLsIarWCOlUc=");
        this.context = context;
        this.urls = urls;
        viewCache = new HashMap();
    }

    private String getItemUrl(int i)
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVDmrC3WYMBQmOOolQfIftkhX1Frzl9RE+7a4lfc4a3fwc+YhEFnX6JJfhY71KJOo3NHVthqB5BsGThwBSBfNUQs=", 1);
        // Returns null past the end of the list or when there is no list, and the new item view
        // then receives that null as its URL.
        if(urls != null && i < urls.size())
            return (String)urls.get(i);
        else
            return null;
    }

    public void destroyItem(View view, int i, Object object)
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVDmrC3WYMBQmOOolQfIftkhX1Frzl9RE+7a4lfc4a3fwc+YhEFnX6JJbP3J0GBQyt1UNqmhUCvJTVm1LxfSIZRRUNbJ/KzOnli7CGq1gjpVH", 1);
        // The view is not removed from the pager here. It stays in viewCache, and instantiateItem
        // reloads its image when the position comes back.
        if(object != null && (object instanceof QZoneCoverPreviewItemView))
            ((QZoneCoverPreviewItemView)object).clearImage();
    }

    public int getCount()
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVDmrC3WYMBQmOOolQfIftkhX1Frzl9RE+7a4lfc4a3fwc+YhEFnX6JJfhY71KJOo3F/aaSPNmD1/", 1);
        int i;
        if(urls != null)
            i = urls.size();
        else
            i = 0;
        return i;
    }

    /** Label shown for a page; none when there is only a single cover. */
    public String getTitleForPosition(int i)
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVDmrC3WYMBQmOOolQfIftkhX1Frzl9RE+7a4lfc4a3fwc+YhEFnX6JKgGKjntKD4r0FtcWHT0fEOLsIarWCOlUc=", 1);
        String s;
        // Example: with 3 URLs, position 1 gives WEEK_NAMES[1], while with 1 URL position 0 gives
        // null. Any position at or past WEEK_NAMES.length also gives null.
        if((urls == null || urls.size() != 1) && i < QZoneCoverPreviewActivity.WEEK_NAMES.length)
            s = QZoneCoverPreviewActivity.WEEK_NAMES[i];
        else
            s = null;
        return s;
    }

    public Object instantiateItem(View view, int i)
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVDmrC3WYMBQmOOolQfIftkhX1Frzl9RE+7a4lfc4a3fwc+YhEFnX6JKzY4BTrkc/HKU9ndhmePS7KPLMXljMLIofiHAOITc6kQ==", 1);
        Object item;
        // A cached view is already a child of the pager, so it is only told to load its image
        // again and is never added a second time.
        if(viewCache.containsKey(Integer.valueOf(i)))
        {
            QZoneCoverPreviewItemView cachedView = (QZoneCoverPreviewItemView)viewCache.get(Integer.valueOf(i));
            cachedView.loadImage();
            item = cachedView;
        } else
        {
            QZoneCoverPreviewItemView itemView = new QZoneCoverPreviewItemView(context);
            // only the initially shown page reports its load to the activity
            QZoneCoverPreviewActivity loadListener;
            if(activity.coverItem.initIndex == i)
                loadListener = activity;
            else
                loadListener = null;
            itemView.setData(getItemUrl(i), loadListener, activity);
            viewCache.put(Integer.valueOf(i), itemView);
            ((ViewPager)view).addView(itemView);
            item = itemView;
        }
        return item;
    }

    public boolean isViewFromObject(View view, Object object)
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVDmrC3WYMBQmOOolQfIftkhX1Frzl9RE+7a4lfc4a3fwc+YhEFnX6JKA+PxvtAbOogWqLoh2jfixgQxLn9RRJm48wxT7KiPp+p4rwPz+MVS9", 1);
        boolean flag;
        // Each page object is the item view itself, so a view matches its object only by identity.
        if(view == object)
            flag = true;
        else
            flag = false;
        return flag;
    }

    public void onPageScrollStateChanged(int i)
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVDmrC3WYMBQmOOolQfIftkhX1Frzl9RE+7a4lfc4a3fwc+YhEFnX6JLSV0pJiZRk5QY6pz2MKlEhpPQ2BzeticYuNKw4oYLs4Z4rwPz+MVS9", 1);
    }

    public void onPageScrolled(int i, float f, int j)
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVDmrC3WYMBQmOOolQfIftkhX1Frzl9RE+7a4lfc4a3fwc+YhEFnX6JLSV0pJiZRk5QY6pz2MKlEhjjbMozFW+96Co1iXDtRfZZ4rwPz+MVS9", 1);
    }

    public void onPageSelected(int i)
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVDmrC3WYMBQmOOolQfIftkhX1Frzl9RE+7a4lfc4a3fwc+YhEFnX6JLSV0pJiZRk5SA9MchYHaAK9eTXfHI1EXE=", 1);
        // The dot indicator receives the selected position and the total page count so it can mark
        // the current dot.
        activity.dotIndicator.setDotImage(i, urls.size());
        String s = getTitleForPosition(i);
        // TextUtils.isEmpty treats both a null label and an empty label as no label.
        if(!TextUtils.isEmpty(s))
        {
            activity.headerText.setText(s);
            activity.headerText.setVisibility(View.VISIBLE);
        } else
        {
            // Pages without a label show no index text.
            activity.headerText.setVisibility(View.GONE);
        }
    }

    public Parcelable saveState()
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVDmrC3WYMBQmOOolQfIftkhX1Frzl9RE+7a4lfc4a3fwc+YhEFnX6JIxv6sEvNsdTSCv9jDYENQE", 1);
        return null;
    }

    public void startUpdate(View view)
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVDmrC3WYMBQmOOolQfIftkhX1Frzl9RE+7a4lfc4a3fwc+YhEFnX6JKZ1niWSoP+qza2RnEel9hKIlB/H+gB/Is=", 1);
    }

    public void finishUpdate(View view)
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVDmrC3WYMBQmOOolQfIftkhX1Frzl9RE+7a4lfc4a3fwc+YhEFnX6JIiDKyFS2x5mBW8m53TIcndCe2njSxYSRk=", 1);
    }

    public void restoreState(Parcelable parcelable, ClassLoader loader)
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVDmrC3WYMBQmOOolQfIftkhX1Frzl9RE+7a4lfc4a3fwc+YhEFnX6JKkuCe+ux3X60a5aTJic0oJjXxG7liG0mz0koPoV6ZnD/De2AiNnrLULsIarWCOlUc=", 1);
    }
}
