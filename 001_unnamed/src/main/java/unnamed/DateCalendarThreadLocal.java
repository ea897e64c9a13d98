/*
 * Gives each thread its own Calendar, made by Calendar.getInstance() on that thread's first get(),
 * because a Calendar must not be shared across threads without synchronization.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.Calendar;

import mqq.app.MobileQQ;

public final class DateCalendarThreadLocal extends ThreadLocal {
    public DateCalendarThreadLocal() {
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
