package unnamed;

/**
 * Marker that selects the public constructor of NoShootTimeItemClickListener (the one that takes
 * the no-shoot-time view from outside its package); it carries no data.
 */
public final class NoShootTimeOwner {
    private NoShootTimeOwner() {
    }
}
