package unnamed;

/**
 * An element of a laid-out text widget that UiElementFixedCache keeps; the cache hands out copies,
 * so callers never change the cached instance.
 */
public interface UiElement {
    /** A new element with this element's state. */
    UiElement copy();
}
