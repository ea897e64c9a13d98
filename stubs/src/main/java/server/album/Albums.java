// Stand-in for the social server (see server.Server): the handlers of one group of commands.
package server.album;

/** Registers this group's handlers with server.Server. */
public final class Albums {
    private Albums() {
    }

    public static void install() {
    }
}
