/*
 * Per-thread Calendar holder: each thread that calls get receives its own Calendar.getInstance()
 * result, created on that thread's first use, so threads do not share one mutable Calendar.
 */
package unnamed;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.Calendar;

public final class SecondCalendarThreadLocal extends ThreadLocal {

    @Override
    protected Object initialValue() {
        return createCalendar();
    }

    protected Calendar createCalendar() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/Oo4GxMuQj4i793M+uX31XZb5TN2a6A4hUDdA1lulCF77qyTYjP0Zp3Ew7Oh5pmTAR4CcpV17wIiw2b4SAkP2t3MUbHKrspFDQ==", 0);
        return Calendar.getInstance();
    }
}
