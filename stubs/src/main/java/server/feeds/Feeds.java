// Stand-in for the social server (see server.Server): the handlers of one group of commands.
package server.feeds;

/** Registers this group's handlers with server.Server. */
public final class Feeds {
    private Feeds() {
    }

    public static void install() {
    }
}
