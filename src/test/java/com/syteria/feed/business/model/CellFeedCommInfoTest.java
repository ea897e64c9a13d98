/*
 * Writes a CellFeedCommInfo into a Parcel and reads it back through CREATOR, then checks four
 * predicates computed from the flag, recommend and advert fields along with two plain fields on
 * the copy.
 */
package com.syteria.feed.business.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A feed's common info keeps what makes it a recommended or advert feed through a Parcel. */
@RunWith(RobolectricTestRunner.class)
public class CellFeedCommInfoTest {
    @Test
    public void aRecommendedAdvertFeedStaysOneThroughAParcel() {
        CellFeedCommInfo info = new CellFeedCommInfo();
        info.appId = 311;
        info.feedId = "feed1";
        // With these values each of isRecommend, isAdvertise, isOwnerFeed and isCustomLayout is
        // expected true on the copy, so a field lost by the parcel code turns one of them false.
        info.uFlag = 1;
        info.recomType = 2;
        info.recomLayout = 1;
        info.advStyle = 3L;
        info.advSubtype = 4L;
        info.sortTime = 5000L;
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // Rewinds to the start so CREATOR reads what was just written.
        parcel.setDataPosition(0);
        CellFeedCommInfo copy = (CellFeedCommInfo) CellFeedCommInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertTrue(copy.isRecommend() && copy.isAdvertise() && copy.isOwnerFeed() && copy.isCustomLayout());
        assertEquals("feed1", copy.feedId);
        assertEquals(5000L, copy.sortTime);
    }
}
