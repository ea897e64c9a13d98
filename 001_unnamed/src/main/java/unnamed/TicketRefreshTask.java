package unnamed;

import com.syteria.common.account.TicketLogic;

import java.lang.ref.WeakReference;

/**
 * Runs after the host refreshed the login tickets: the ticket logic, if still alive, fetches its
 * keys again so later requests carry the new ones.
 */
public class TicketRefreshTask implements Runnable {
    final TicketLogic.TicketListener listener;

    public TicketRefreshTask(TicketLogic.TicketListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        WeakReference ref = TicketLogic.TicketListener.getLogicRef(listener);
        TicketLogic logic = ref != null ? (TicketLogic) ref.get() : null;
        if (logic != null) {
            logic.preFetchKeys();
        }
    }
}
