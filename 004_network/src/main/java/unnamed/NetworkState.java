package unnamed;

/**
 * Two flags recorded for one network by NetworkStateTracker, or the majority vote over them.
 */
public class NetworkState {
    public boolean stateA;
    public boolean stateB;
}
