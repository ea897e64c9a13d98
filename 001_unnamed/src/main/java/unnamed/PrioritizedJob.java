/*
 * Orders jobs for a priority queue. Larger priority values sort first. Ties are broken by a
 * sequence number taken from the shared ThreadPool.jobSequence counter at construction, which
 * gives submission order, or the reverse of it when reverseOrder is set. Running the job is left
 * to JobWorker; this class only adds the ordering.
 */
package unnamed;

import com.syteria.component.thread.FutureListener;
import com.syteria.component.thread.ThreadPool;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PrioritizedJob extends JobWorker implements Comparable {
    private final int priority;
    private final long sequence;
    private final boolean reverseOrder;
    final ThreadPool pool2;

    public PrioritizedJob(ThreadPool pool, ThreadPool.Job job, FutureListener listener, int priority, boolean reverseOrder) {
        super(pool, job, listener);
        this.pool2 = pool;
        this.priority = priority;
        this.reverseOrder = reverseOrder;
        // getAndIncrement gives each job a distinct number, so the sequence tie-break never
        // returns 0 for two different jobs.
        this.sequence = ThreadPool.jobSequence.getAndIncrement();
    }

    @Override // java.lang.Comparable
    public int compareTo(Object o) {
        // The cast throws ClassCastException if the other object is not a PrioritizedJob.
        return comparePriority((PrioritizedJob) o);
    }

    // higher priority first; equal priorities fall back to submission order
    public int comparePriority(PrioritizedJob another) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBugUz1BSwiHq9FlFGDtMXsUk5rhXG5HxL7dOvSiLdrylsBf1KhGR4NuP+Qs2NGv8dWhHr/78wLw+YwKrGrEt30nOjZ3aovUkUi5xtkJH/0kz", 0);
        if (this.priority > another.priority) {
            return -1;
        }
        // Example: priorities 5 against 3 return -1 from the branch above, 3 against 5 return 1,
        // and 4 against 4 fall through to the sequence comparison.
        return this.priority < another.priority ? 1 : compareSequence(another);
    }

    private int compareSequence(PrioritizedJob another) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBugUz1BSwiHq9FlFGDtMXsUk5rhXG5HxL7dOvSiLdrylsBf1KhGR4NuP+Qs2NGv8db5lnK0geVPL4mntOKbIz1PefOjwoOr2in5OEHl8ixcE", 0);
        int result = 0;
        if (this.sequence < another.sequence) {
            result = -1;
        } else if (this.sequence > another.sequence) {
            result = 1;
        }
        // Negating the result makes later-submitted jobs sort first; only this job's own
        // reverseOrder flag is consulted.
        return this.reverseOrder ? -result : result;
    }
}
