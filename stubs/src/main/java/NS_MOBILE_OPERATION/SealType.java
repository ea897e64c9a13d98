// Stand-in for a server protocol enum (no registry serves it): the kinds of seal.
package NS_MOBILE_OPERATION;

public final class SealType {
    public static final SealType static_seal = new SealType(0);
    public static final SealType dynamic_seal = new SealType(1);

    private final int value;

    private SealType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
