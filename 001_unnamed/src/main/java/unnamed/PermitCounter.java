package unnamed;

/**
 * Number of free run permits of one kind (background or cpu) in the thread pool. Workers take a
 * permit before running in that mode and give it back afterwards; waiting and waking happen on
 * this object's monitor.
 */
public class PermitCounter {
    public int count;

    public PermitCounter(int count) {
        this.count = count;
    }
}
