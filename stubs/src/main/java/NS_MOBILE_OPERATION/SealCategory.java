// Stand-in for a server protocol enum (no registry serves it): the categories of seal (plain, with
// music, with video).
package NS_MOBILE_OPERATION;

public final class SealCategory {
    public static final SealCategory music = new SealCategory(1);
    public static final SealCategory video = new SealCategory(2);

    private final int value;

    private SealCategory(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
