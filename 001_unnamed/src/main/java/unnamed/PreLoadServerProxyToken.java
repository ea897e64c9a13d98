package unnamed;

/**
 * Pass for the preload proxy's constructor: only the proxy's singleton factory makes one, so the
 * proxy cannot be built elsewhere.
 */
public final class PreLoadServerProxyToken {
    PreLoadServerProxyToken() {
    }
}
