package unnamed;

/**
 * Marks the TaskStats constructor that the handler monitor uses to make the statistics of a new
 * task; callers pass null. It has no instances.
 */
public final class TaskSource {
    private TaskSource() {
    }
}
