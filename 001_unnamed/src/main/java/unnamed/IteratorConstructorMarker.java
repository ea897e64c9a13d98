package unnamed;

/**
 * Marker type of DynamicArrayListIterator's public constructor, which takes it only to tell that constructor apart
 * from the private one; callers pass null. It has no instances.
 */
public final class IteratorConstructorMarker {

    private IteratorConstructorMarker() {
    }
}
