package unnamed;

/**
 * The image manager's placeholder task: posted where a Runnable is required but nothing is to be
 * done, so running it has no effect by design.
 */
public class NullRunnable implements Runnable {
    @Override
    public void run() {
        // Intentionally nothing: this task only stands in for "no work".
    }
}
