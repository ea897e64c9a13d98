/*
 * Round-trips two festival response types through a Parcel: the business model through its
 * CREATOR, and the feed component's through writeParcelable and readParcelable. In both, a value
 * must be found by key in the attach info string.
 */
package com.syteria.feed.business.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A festival response keeps its play settings through a Parcel. */
@RunWith(RobolectricTestRunner.class)
public class FestivalResponseTest {
    @Test
    public void theParticleCountStaysThroughAParcel() {
        FestivalResponse response = new FestivalResponse();
        response.playFlag = 1;
        response.endTime = 2000L;
        // Key and value pairs joined by "&"; looking up "particlenum" must give "20".
        response.attachInfo = "particlenum=20&bgcolor=255";
        Parcel parcel = Parcel.obtain();
        response.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        FestivalResponse copy = (FestivalResponse) FestivalResponse.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(2000L, copy.endTime);
        assertEquals("20", copy.getParameter("particlenum"));
    }

    /** The feed component's copy of the response comes back as itself, its settings kept. */
    @Test
    public void theFeedComponentsResponseComesBackAsItself() {
        com.syteria.proxy.feedcomponent.model.FestivalResponse response = new com.syteria.proxy.feedcomponent.model.FestivalResponse();
        response.attachInfo = "particlenum=20&bgcolor=255";
        Parcel parcel = Parcel.obtain();
        // writeParcelable writes the class name before the fields, so readParcelable needs a class
        // loader that can load the feed component class.
        parcel.writeParcelable(response, 0);
        parcel.setDataPosition(0);
        com.syteria.proxy.feedcomponent.model.FestivalResponse copy = parcel.readParcelable(getClass().getClassLoader());
        parcel.recycle();

        assertEquals("20", copy.getAttachParam("particlenum"));
    }
}
