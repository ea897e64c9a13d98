/*
 * Comparator that orders ImageInfo entries newest first by lastModified; compare casts both
 * arguments, so non-ImageInfo elements throw ClassCastException.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.util.image.ImageInfo;

import java.util.Comparator;

import mqq.app.MobileQQ;

public class MoodPhotoDateComparator implements Comparator {
    final RecentPhotoAdapter loader;

    public MoodPhotoDateComparator(RecentPhotoAdapter loader) {
        this.loader = loader;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareByModifiedDate((ImageInfo) obj, (ImageInfo) obj1);
    }

    public int compareByModifiedDate(ImageInfo imageinfo, ImageInfo imageinfo1) {
        // Negating the ascending result reverses it: times 200 and 100 give -(1) = -1, so the 200
        // entry sorts first.
        return -Long.valueOf(imageinfo.lastModified).compareTo(
                Long.valueOf(imageinfo1.lastModified));
    }
}
