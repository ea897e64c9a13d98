/*
 * Orders TaskStats records by maxWaitingCost, largest first, so the entries with the longest
 * single wait come to the front of a sort.
 */
package unnamed;

import com.syteria.common.business.thread.HandlerMonitor;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.Comparator;

public class MaxWaitingComparator implements Comparator {
    final HandlerMonitor monitor;

    public MaxWaitingComparator(HandlerMonitor monitor) {
        super();
        this.monitor = monitor;
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareByMaxWaiting(((TaskStats) first), ((TaskStats) second));
    }

    public int compareByMaxWaiting(TaskStats first, TaskStats second) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOp5qOvbjdyZhLriaTNhxJgM5L/hMqTQyYirbDvhJPgaaRyHYBVeR4FTJ18uWuMHBmMSTr7AVSgkdf2mJnFkRmk9oTYp3JmzHQJFz52CAC+DnAWhXmrdDOs84njgyXc65AcAHeTU5VAatgMZrW1SNoH/ZkDSV1rzTX1",
                0);
        // A record with no measured wait keeps maxWaitingCost at -1, so it sorts after any record
        // that has a wait of 0 or more; for example, 50 against -1 yields -51, which puts the 50
        // record first.
        return ((int) (second.maxWaitingCost - first.maxWaitingCost));
    }
}
