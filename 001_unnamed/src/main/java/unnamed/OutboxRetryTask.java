/*
 * Runnable that bumps the outbox's pause counter and then either runs resumeAll on the outbox with
 * the stored force flag or, once the counter is above 20, sets it back to 0 and skips resuming.
 */
package unnamed;

import com.syteria.outbox.Outbox;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class OutboxRetryTask
  implements Runnable
{
  final Outbox outbox;
  final boolean force;

  public OutboxRetryTask(Outbox outbox, boolean force)
  {
    this.outbox = outbox;
    this.force = force;
  }

  @Override
  public void run() {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXZ5/r7iUGYh93tmjZ93Wz3gX/7CBZ6G6l6qCXBqmWIEp9GxxZK65OCU/CYofwWK10=", 0);
    // The count is read after it is raised, so a stored 20 becomes 21 and is set back to 0 without
    // resuming on that run.
    Outbox.getAndIncrementPauseCount(this.outbox);
    // after more than 20 attempts the counter is reset instead of retrying
    if (Outbox.getPauseCount(this.outbox) > 20)
      Outbox.setPauseCount(this.outbox, 0);
    else
      this.outbox.resumeAll(this.force);
  }
}
