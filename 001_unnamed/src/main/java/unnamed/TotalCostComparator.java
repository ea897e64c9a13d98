/*
 * Orders TaskStats records by estimated total run time, which is averageCost times count, largest
 * first.
 */
package unnamed;

import com.syteria.common.business.thread.HandlerMonitor;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.Comparator;

public class TotalCostComparator implements Comparator {
    final HandlerMonitor monitor;

    public TotalCostComparator(HandlerMonitor monitor) {
        super();
        this.monitor = monitor;
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareByTotalCost(((TaskStats) first), ((TaskStats) second));
    }

    public int compareByTotalCost(TaskStats first, TaskStats second) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOp5qOvbjdyZhLriaTNhxJgM5L/hMqTQyYirbDvhJPgaaRyHYBVeR4FTJ18uWuMHBmMSTr7AVSgkdf2mJnFkRmk9oTYp3JmzHQJFz52CAC+DnAWhXmrdDOs84njgyXc65AcAHeTU5VAatgMZrW1SNoH/VGdwTyFKKeI",
                0);
        // Example: 20 over 5 runs gives 100 and 30 over 2 runs gives 60. With the 100 record as
        // first, the result is 60 - 100 = -40, so that record sorts earlier. The total is only
        // approximate because averageCost is truncated.
        return ((int) (second.averageCost * second.count - first.averageCost * first.count));
    }
}
