// Stand-in for the host messenger app's constants (mqq.app.Constants).
package mqq.app;

/** Names used by the host. */
public final class Constants {
    private Constants() {
    }

    /**
     * Keys of the application properties ({@link MobileQQ#getProperty(String)}); the account is
     * appended to the key's name, e.g. {@code nickName + account}.
     */
    public enum PropertiesKey {
        nickName
    }
}
