// Stand-in for the social server (see server.Server): the handlers of one group of commands.
package server.space;

/** Registers this group's handlers with server.Server. */
public final class Space {
    private Space() {
    }

    public static void install() {
    }
}
