package unnamed;

/**
 * Marker type of the SpecifiedDrawable constructor that takes it: callers pass null and only
 * its type picks that constructor. It has no instances.
 */
public final class SpecifiedDrawableAccess {
    private SpecifiedDrawableAccess() {
    }
}
