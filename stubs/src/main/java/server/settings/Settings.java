// Stand-in for the social server (see server.Server): the handlers of one group of commands.
package server.settings;

/** Registers this group's handlers with server.Server. */
public final class Settings {
    private Settings() {
    }

    public static void install() {
    }
}
