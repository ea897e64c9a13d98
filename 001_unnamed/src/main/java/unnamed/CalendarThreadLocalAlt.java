/*
 * Gives each thread its own Calendar in the same way as CalendarThreadLocal: the first get on a
 * thread creates one through Calendar.getInstance.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.Calendar;

import mqq.app.MobileQQ;

public final class CalendarThreadLocalAlt extends ThreadLocal {
    public CalendarThreadLocalAlt() {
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
