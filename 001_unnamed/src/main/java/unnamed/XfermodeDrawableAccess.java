package unnamed;

/**
 * Marks the XfermodeDrawable constructor that its constant state (XfermodeDrawableState) uses to
 * make new drawables from the shared state; callers pass null. It has no instances.
 */
public final class XfermodeDrawableAccess {
    private XfermodeDrawableAccess() {
    }
}
