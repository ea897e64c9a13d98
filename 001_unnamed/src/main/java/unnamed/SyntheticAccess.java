package unnamed;

/**
 * Marker type of the ShareSuccessReceiver constructor that takes it: callers pass null and only
 * its type picks that constructor. It has no instances.
 */
public final class SyntheticAccess {
    private SyntheticAccess() {
    }
}
