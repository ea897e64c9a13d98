/*
 * Checks the date facade under two environments. With env_mq it formats a time as year-month-day,
 * whether the time is given in milliseconds or as an int count of seconds. With env_qz its adapter
 * returns null.
 */
package com.tencent.component.commonadapter.adapter.DateUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tencent.component.commonadapter.manager.CommonAdapterManager;
import java.util.Calendar;
import java.util.GregorianCalendar;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Date facade: in the messenger environment it formats display times; elsewhere it gives none. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilAdapterTest {

    @After
    public void reset() {
        // The environment is static state, so it is cleared after each test.
        CommonAdapterManager.setEnv(null, null);
    }

    @Test
    public void messengerEnvironmentFormatsMillisAndSeconds() {
        CommonAdapterManager.setEnv(null, "env_mq");
        // GregorianCalendar months are zero-based, so MARCH builds 2001-03-04 at 09:05 local time;
        // the hour and minute do not appear in the expected text.
        long time = new GregorianCalendar(2001, Calendar.MARCH, 4, 9, 5).getTimeInMillis();
        IDateUtilAdapter dates = new DateUtilAdapter().getDateUtilAdapter();
        assertEquals("2001-03-04", dates.getDisplayTime(time));
        // Dividing by 1000 gives seconds, which fit in an int for 2001; the int overload must give
        // the same text.
        assertEquals("2001-03-04", dates.getDisplayTime((int) (time / 1000)));
    }

    @Test
    public void environmentWithoutItsOwnClassGivesNoText() {
        // env_qz gets an adapter back, but its getDisplayTime gives null.
        CommonAdapterManager.setEnv(null, "env_qz");
        assertNull(new DateUtilAdapter().getDateUtilAdapter().getDisplayTime(System.currentTimeMillis()));
    }
}
