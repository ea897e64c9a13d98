/*
 * Orders TaskStats records by averageWaitingCost, largest first, so the entries that waited
 * longest on average come to the front of a sort.
 */
package unnamed;

import com.syteria.common.business.thread.HandlerMonitor;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.Comparator;

public class AverageWaitingComparator implements Comparator {
    final HandlerMonitor monitor;

    public AverageWaitingComparator(HandlerMonitor monitor) {
        super();
        this.monitor = monitor;
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareByAverageWaiting(((TaskStats) first), ((TaskStats) second));
    }

    public int compareByAverageWaiting(TaskStats first, TaskStats second) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOp5qOvbjdyZhLriaTNhxJgM5L/hMqTQyYirbDvhJPgaaRyHYBVeR4FTJ18uWuMHBmMSTr7AVSgkdf2mJnFkRmk9oTYp3JmzHQJFz52CAC+DnAWhXmrdDOs84njgyXc65AcAHeTU5VAatgMZrW1SNoH/RwY8EWEqiZk",
                0);
        // Second minus first gives descending order: with first at 100 and second at 300 the
        // result is 200, which is positive, so the 300 record sorts ahead of the 100 one.
        return ((int) (second.averageWaitingCost - first.averageWaitingCost));
    }
}
