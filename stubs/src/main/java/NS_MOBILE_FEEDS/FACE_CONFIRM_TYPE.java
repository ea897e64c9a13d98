// Stand-in for a server protocol enum (no registry serves it): the state of a face marked on a photo.
package NS_MOBILE_FEEDS;

public final class FACE_CONFIRM_TYPE {
    /** The person marked on the photo has confirmed the mark. */
    public static final FACE_CONFIRM_TYPE FACE_CONFIRM_CONFIRMED = new FACE_CONFIRM_TYPE(1);

    private final int value;

    private FACE_CONFIRM_TYPE(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
