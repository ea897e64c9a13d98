/*
 * Sorts ImageInfo entries for the recent-photo adapter by lastModified, newest first. compare
 * casts both arguments and hands them to compareByDate.
 */
package unnamed;

import com.syteria.util.image.ImageInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.Comparator;

// Orders photos newest first.
class DateDescComparator implements Comparator {
   final MoodPhotoAdapter owner;

   DateDescComparator(MoodPhotoAdapter adapter) {
      this.owner = adapter;
   }

   public int compare(Object first, Object second) {
      return this.compareByDate((ImageInfo)first, (ImageInfo)second);
   }

   public int compareByDate(ImageInfo first, ImageInfo second) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzi9LHRP5qAA98SJAA/lYTPXrpikVTPg76WmTK2zaBe75pIXYVwcliJIWhXmrdDOs80x8UudQ4hJngob+9TOgj2lb31bMVM00sw==", 1);
      // Negating the ascending Long comparison puts larger timestamps first. With values 500 and
      // 300, compareTo is positive and its negation is negative, so the 500 photo sorts ahead.
      return -Long.valueOf(first.lastModified).compareTo(Long.valueOf(second.lastModified));
   }
}
