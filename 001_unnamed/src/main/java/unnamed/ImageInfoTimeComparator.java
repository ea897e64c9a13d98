/*
 * Orders ImageInfo objects by lastModified, newest first, for use with Collections.sort.
 */
package unnamed;

import com.syteria.util.image.ImageInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.Comparator;

class ImageInfoTimeComparator implements Comparator {

    /**
     * 按修改时间倒序比较，最新的图片排在前面
     */
    public int compareByTimeDesc(ImageInfo userimageinfo1, ImageInfo userimageinfo2) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3LlAn/05zw7PYvrP0tKQfm97u0OgtcZ6Ptfxxr/ZbuMg3vzpoxotN+8WINDYPn0HbSldOTZ2m25KGF92eepz4bqMd6L7Ex/ldpupqR552DHjz7rtxjr9KeWA==", 0);
        // Example: lastModified 100 against 200 gives compareTo -1, negated to 1, so the 200 item
        // sorts first. Negating compareTo's -1, 0 or 1 cannot overflow.
        return -Long.valueOf(userimageinfo1.lastModified).compareTo(Long.valueOf(userimageinfo2.lastModified));
    }

    @Override
    public int compare(Object obj, Object obj1) {
        // The casts are unchecked, so a non-ImageInfo element throws ClassCastException.
        return compareByTimeDesc((ImageInfo) obj, (ImageInfo) obj1);
    }

    final RecentPhotoGridAdapter adapter;

    ImageInfoTimeComparator(RecentPhotoGridAdapter recentphotogridadapter) {
        adapter = recentphotogridadapter;
    }
}
