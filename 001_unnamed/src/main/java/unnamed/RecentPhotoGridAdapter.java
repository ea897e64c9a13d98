/*
 * Supplies the recent-photo grid on the personal album list tab. The constructor loads up to 8
 * images modified in the last day, sorts them newest first and drops any whose path is in a stored
 * blacklist. If nothing is left, it clears the tab's showRecentPhoto flag; if the flag is already
 * set, it stores the paths now shown under the key the blacklist is read from. getView binds each
 * path to an async image view and shows a marker for paths in the tab's selection.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syteria.album.ui.activity.QZonePersonalAlbumListTab;
import com.syteria.component.cache.image.processor.SpecifiedSizeProcessor;
import com.syteria.publish.ui.activity.RecentPhotoManger;
import com.syteria.util.image.ImageInfo;
import com.syteria.util.image.MediaStoreImgUtil;
import com.syteria.widget.AsyncMarkImageView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecentPhotoGridAdapter extends BaseAdapter {
    final QZonePersonalAlbumListTab tab;
    private Context context;
    /**
     * The comparator orders by lastModified, newest first. It is created in the constructor before
     * loading, because loadRecentPhotos sorts with it.
     */
    private Comparator comparator;
    /**
     * Holds paths read from storage; removeBlacklisted removes any item whose path is listed here.
     */
    private ArrayList blacklist;
    private List items;
    /**
     * Both sizes stay 0 if resources is null, and they are used as offsets for the selection
     * marker.
     */
    private int thumbWidth;
    private int thumbHeight;

    private void initDimensions() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3LlAn/05zw7PYvrP0tKQfm97u0OgtcZ6Ptfxxr/ZbuMg2LxU+00JDtOmZ/9QgYPitNnivA/P4xVL0=", 0);
        Resources resources = context.getResources();
        if (resources != null) {
            thumbWidth = resources.getDimensionPixelSize(2131427750);
            thumbHeight = resources.getDimensionPixelSize(2131427751);
        }
    }

    private void loadRecentPhotos() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3LlAn/05zw7PYvrP0tKQfm97u0OgtcZ6Ptfxxr/ZbuMg0o6qUl6CuleFpSOCwBZB34X1YAGw7pnHk=", 0);
        long l = System.currentTimeMillis();
        // The window runs from now minus 0x5265c00 ms, which is 86,400,000 ms or 24 hours, up to
        // now.
        ArrayList arraylist = MediaStoreImgUtil.queryImagesInRange(BaseApplication.getContext(), 20480, l - 0x5265c00L, l, 1);
        if (arraylist != null) {
            int i = 0;
            // At most 8 results are kept, taken in query order. Sorting happens after the cut, so
            // it reorders those 8 rather than picking the newest 8.
            while (i < arraylist.size() && i < 8) {
                items.add(arraylist.get(i));
                i++;
            }
            sortItems(items);
        }
    }

    private void sortItems(List list) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3LlAn/05zw7PYvrP0tKQfm97u0OgtcZ6Ptfxxr/ZbuMg37sWsUqOrt7I57TCaM2yNfP6nfkTw02jM=", 0);
        if (list != null)
            Collections.sort(list, comparator);
    }

    private void loadBlacklist() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3LlAn/05zw7PYvrP0tKQfm97u0OgtcZ6Ptfxxr/ZbuMg0o6qUl6CuleB0u9gjrJGrS7isg5iYKSL8=", 0);
        List list = RecentPhotoManger.getStringList("key_personal_album_recent_photo_blacklist");
        // A null stored list leaves the blacklist as it was; otherwise the blacklist is replaced,
        // skipping empty strings.
        if (list != null) {
            if (!blacklist.isEmpty())
                blacklist.clear();
            for (String s : (List<String>) list) {
                if (!TextUtils.isEmpty(s))
                    blacklist.add(s);
            }
        }
    }

    private void saveBlacklist() {
        CrowdLogCat.getInstance()
            .log(
                this,
                "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3LlAn/05zw7PYvrP0tKQfm97u0OgtcZ6Ptfxxr/ZbuMg2Kb+oO8aXwaEDrICh/p/dd7isg5iYKSL8=",
                0);
        ArrayList ar = new ArrayList();
        // Collects the paths of the items currently held and writes them under the key
        // loadBlacklist reads. After removeBlacklisted, these are the items that were not already
        // listed.
        for (int i = 0; i < getCount(); i++) {
            ImageInfo imageinfo = getImageInfo(i);
            if (imageinfo != null && !TextUtils.isEmpty(imageinfo.path))
                ar.add(imageinfo.path);
        }

        String s = "key_personal_album_recent_photo_blacklist";
        RecentPhotoManger.putStringList(s, ar);
    }

    private void removeBlacklisted() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3LlAn/05zw7PYvrP0tKQfm97u0OgtcZ6Ptfxxr/ZbuMg0UwEZef+csV7iemKtlHSI3LsIarWCOlUc=", 0);
        ArrayList arraylist = new ArrayList();
        // Builds a fresh list instead of removing in place, which avoids modifying items while
        // iterating over it. Items with an empty path are dropped as well.
        for (ImageInfo imageinfo : (List<ImageInfo>) items) {
            if (!TextUtils.isEmpty(imageinfo.path) && !blacklist.contains(imageinfo.path))
                arraylist.add(imageinfo);
        }
        items = arraylist;
    }

    @Override
    public int getCount() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3LlAn/05zw7PYvrP0tKQfm97u0OgtcZ6Ptfxxr/ZbuMg3C0tLzkj9ntdV4uDcU9AxF", 0);
        return items.size();
    }

    public ImageInfo getImageInfo(int i) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3LlAn/05zw7PYvrP0tKQfm97u0OgtcZ6Ptfxxr/ZbuMg3C0tLzkj9ntQRDxtW8ryv9nivA/P4xVL0=", 0);
        // Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
        return (ImageInfo) items.get(i);
    }

    @Override
    public Object getItem(int i) {
        return getImageInfo(i);
    }

    @Override
    public long getItemId(int i) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3LlAn/05zw7PYvrP0tKQfm97u0OgtcZ6Ptfxxr/ZbuMg3C0tLzkj9ntUvKHLV2+ad7N6T0JQDZb0M=", 0);
        return 0L;
    }

    /**
     * 为每个图片设置布局
     */
    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3LlAn/05zw7PYvrP0tKQfm97u0OgtcZ6Ptfxxr/ZbuMg3C0tLzkj9ntXCkkXlCCO/fkvkDGZSiS0W4pWekGeC4sC7CGq1gjpVH", 0);
        // A recycled view is reused; a new one is inflated only when none is passed in.
        if (view == null)
            view = tab.getLayoutInflater().inflate(2130903830, null);
        ImageInfo imageinfo = getImageInfo(index);
        // Binding happens only for items with a non-empty path.
        if (imageinfo != null && !TextUtils.isEmpty(imageinfo.path)) {
            AsyncMarkImageView asyncimageview = (AsyncMarkImageView) view.findViewById(2131234048);
            asyncimageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            asyncimageview.setAdjustViewBounds(false);
            asyncimageview.setAsyncImageProcessor(new SpecifiedSizeProcessor(QZonePersonalAlbumListTab.getItemWidth(tab), QZonePersonalAlbumListTab
                    .getDefaultItemWidth(tab)));

            asyncimageview.setAsyncClipSize(QZonePersonalAlbumListTab.getItemWidth(tab), QZonePersonalAlbumListTab.getDefaultItemWidth(tab));

            asyncimageview.setAsyncImage(imageinfo.path);

            asyncimageview.setDefaultImage(2130839353);

            // The path is stored as the image view's tag, one String per grid cell.
            asyncimageview.setTag(imageinfo.path);
            asyncimageview.setMarker(2130838153, 3);
            asyncimageview.setMarkerPaddingOffset(-thumbHeight, thumbWidth);
            asyncimageview.setForgroundMaskColor(1728053247);
            // Marker visibility follows whether the path is in the tab's selection collection. It
            // is not changed when that collection is null.
            if (QZonePersonalAlbumListTab.getSelectedImagePaths(tab) != null) {
                if (QZonePersonalAlbumListTab.getSelectedImagePaths(tab).contains(imageinfo.path))
                    asyncimageview.setMarkerVisible(true);
                else
                    asyncimageview.setMarkerVisible(false);
            }
        }
        return view;
    }

    public RecentPhotoGridAdapter(QZonePersonalAlbumListTab qzoneabstractfeedlisttab, Context context1) {
        comparator = new ImageInfoTimeComparator(this);
        tab = qzoneabstractfeedlisttab;

        context = context1;
        items = new ArrayList();
        blacklist = new ArrayList();
        // The order matters: context must be set before initDimensions, both lists must exist
        // before loading, and the blacklist must be loaded before the items are filtered against
        // it.
        initDimensions();
        loadRecentPhotos();
        loadBlacklist();
        removeBlacklisted();
        // An empty grid switches the tab's recent-photo section off. A grid that is shown records
        // its paths, so they count as blacklisted the next time.
        if (getCount() <= 0)
            qzoneabstractfeedlisttab.showRecentPhoto = false;
        else if (qzoneabstractfeedlisttab.showRecentPhoto)
            saveBlacklist();
    }
}
