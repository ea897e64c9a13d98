// Stand-in for the host messenger app's ticket listener (mqq.app.TicketManagerListener).
package mqq.app;

/** Told by the ticket manager when the account's tickets have been refreshed. */
public interface TicketManagerListener {
    void onTicketRefreshed();
}
