/*
 * Collects timing statistics for one kind of handled message and prints them. Each record call
 * takes a run's start and end times and updates the maximum, minimum and average run cost. It also
 * gets a waiting cost from the enqueue time stored in the monitor's dispatchTimes map, removing
 * that entry once it is used. dump writes all figures through a Printer and formats times with the
 * monitor's timeFormat. The comparators in this package sort instances by averageWaitingCost, by
 * maxWaitingCost, or by averageCost times count.
 */
package unnamed;

import android.os.Message;
import android.util.Printer;

import com.syteria.common.business.thread.HandlerMonitor;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.Date;

public class TaskStats {
    final HandlerMonitor monitor;
    private boolean threadTime;
    private String taskInfo;
    long count;
    private long maxCost;
    private long minCost;
    long averageCost;
    long maxWaitingCost;
    private long minWaitingCost;
    long averageWaitingCost;
    private long waitingCount;
    private long maxTime;
    private long minTime;
    private String threadInfo;

    private TaskStats(HandlerMonitor monitor) {
        super();
        this.monitor = monitor;
        this.threadTime = false;
        this.maxCost = 0;
        // minCost starts at 10000000, so the first recorded cost below that value replaces it.
        this.minCost = 10000000;
        // A value of -1 means no waiting cost has been seen yet.
        this.maxWaitingCost = -1;
        this.minWaitingCost = -1;
    }

    public TaskStats(HandlerMonitor monitor, TaskSource source) {
        this(monitor);
    }

    public static String setTaskInfo(TaskStats stats, String taskInfo) {
        stats.taskInfo = taskInfo;
        return taskInfo;
    }

    public void record(boolean threadTime, long startTime, long endTime, Message message) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOp5qOvbjdyZhLriaTNhxJgM5L/hMqTQyYi6wA6b59iZFnZNR16vin/OioZWVoa6oOBMJmGKZmvJa2E0aaRdJv0HQ0w4P3nWC0NGPJkOSEgBSKeK8D8/jFUvQ==",
                0);
        long waitingCost;
        this.threadTime = threadTime;
        long cost = endTime - startTime;
        // Because the checks use >= and <=, a tie moves maxTime or minTime to the latest run with
        // that cost.
        if(cost >= this.maxCost) {
            this.maxCost = cost;
            this.maxTime = startTime;
        }

        if(cost <= this.minCost) {
            this.minCost = cost;
            this.minTime = startTime;
        }

        // Waiting cost is the time between enqueueing the message and starting to run it
        int messageHash = message.hashCode();
        Object enqueueTime = this.monitor.dispatchTimes.get(messageHash);
        if(enqueueTime != null) {
            // For example, a message enqueued at 1000 and started at 1250 has a waitingCost of
            // 250. The map entry is then removed, so a reused hash cannot match this stale time.
            waitingCost = startTime - (((Long) enqueueTime)).longValue();
            this.monitor.dispatchTimes.remove(Integer.valueOf(messageHash));
        }
        else {
            waitingCost = -1;
        }

        // The first call sets the minimum to its own waiting cost, which is -1 when no enqueue
        // time was found.
        if(this.minWaitingCost == -1) {
            this.minWaitingCost = waitingCost;
        }

        if(waitingCost > this.maxWaitingCost) {
            this.maxWaitingCost = waitingCost;
            // threadInfo is set only when a new maximum wait appears, using
            // HandlerMonitor.getCallStack on the current thread's name.
            this.threadInfo = HandlerMonitor.getCallStack(this.monitor, Thread.currentThread().getName());
        }

        if(waitingCost < this.minWaitingCost) {
            this.minWaitingCost = waitingCost;
        }

        // The running mean uses integer arithmetic. With averageCost 100 over count 3 and a new
        // cost of 140, the result is (300 + 140) / 4 = 110, and any remainder is dropped.
        this.averageCost = (this.averageCost * this.count + cost) / (this.count + 1);
        if(enqueueTime != null) {
            // Only runs with a known enqueue time feed this average, and they are counted
            // separately in waitingCount, so runs with waitingCost -1 are left out.
            this.averageWaitingCost = (waitingCost + this.averageWaitingCost * this.waitingCount) / (this.waitingCount + 1);
            ++this.waitingCount;
        }
        ++this.count;
    }

    public void dump(Printer printer) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOp5qOvbjdyZhLriaTNhxJgM5L/hMqTQyYi6wA6b59iZFnZNR16vin/OioZWVoa6oOBy4hnWoqMsYa29YcwRQNS5rI3XECCov6i",
                0);
        printer.println(">>TaskInfo:" + this.taskInfo);
        // threadTime holds only the flag passed to the most recent record call.
        if(this.threadTime) {
            printer.println("  This is Thread Time");
        }
        else {
            printer.println("  This is Real Time");
        }

        printer.println("  MaxCost:" + this.maxCost + ",MaxTime:" + this.monitor.timeFormat.format(new Date(this.maxTime)));
        printer.println("  MinCost:" + this.minCost + ",MinTime:" + this.monitor.timeFormat.format(new Date(this.minTime)));
        printer.println("  AverageCost:" + this.averageCost + ",count:" + this.count);
        printer.println("  MaxWaitingCost:" + this.maxWaitingCost + "ms");
        printer.println("  MinWaitingCost:" + this.minWaitingCost + "ms");
        printer.println("  AverageWaitingCost:" + this.averageWaitingCost + "ms");
        // threadInfo stays null until some run sets a new maximum wait, and in that case the text
        // "null" is printed here.
        printer.println(this.threadInfo + "\n\n");
    }
}
