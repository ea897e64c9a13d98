/*
 * Gives each thread its own Calendar, created lazily from Calendar.getInstance on that thread's
 * first get, so callers on different threads get separate instances.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.Calendar;

import mqq.app.MobileQQ;

public final class CalendarThreadLocal extends ThreadLocal {
    public CalendarThreadLocal() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    protected Object initialValue() {
        return createCalendar();
    }

    protected Calendar createCalendar() {
        return Calendar.getInstance();
    }
}
