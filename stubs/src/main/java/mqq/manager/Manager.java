// Stand-in for the host messenger app's manager interface (mqq.manager.Manager).
package mqq.manager;

/** A per-account service that an app runtime owns and hands out by id. */
public interface Manager {
    /** Called when the runtime drops the manager (account switch or runtime end). */
    void onDestroy();
}
