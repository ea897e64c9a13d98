/*
 * Runnable that bumps the outbox's resume counter and then either runs checkAll on the outbox with
 * the stored force flag or, once the counter is above 20, sets it back to 0 and skips the check.
 */
package unnamed;

import com.syteria.outbox.Outbox;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class OutboxFlushTask
  implements Runnable
{
  final Outbox outbox;
  final boolean force;

  public OutboxFlushTask(Outbox outbox, boolean force)
  {
    this.outbox = outbox;
    this.force = force;
  }

  @Override
  public void run() {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXZ5/r7iUGYh93tmjZ93Wz3fd1JGcV2ONlF6rqXW8E6+eyOqhCa7edXx/9ETe3c8ug=", 0);
    // The count is read after it is raised, so a stored 20 becomes 21 and is set back to 0 without
    // a check on that run.
    Outbox.getAndIncrementResumeCount(this.outbox);
    // after more than 20 attempts the counter is reset instead of flushing
    if (Outbox.getResumeCount(this.outbox) > 20)
      Outbox.setResumeCount(this.outbox, 0);
    else
      this.outbox.checkAll(this.force);
  }
}
