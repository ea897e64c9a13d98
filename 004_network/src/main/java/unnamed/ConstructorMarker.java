package unnamed;

/**
 * Marks the constructor that singleton holders call; it carries nothing.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
