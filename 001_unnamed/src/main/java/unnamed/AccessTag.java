package unnamed;

/**
 * Marks the constructor of PlayerProxy that the full-screen video calls from outside this package;
 * it carries nothing, callers pass null.
 */
public final class AccessTag {
    private AccessTag() {
    }
}
