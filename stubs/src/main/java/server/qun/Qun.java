// Stand-in for the social server (see server.Server): the handlers of one group of commands.
package server.qun;

/** Registers this group's handlers with server.Server. */
public final class Qun {
    private Qun() {
    }

    public static void install() {
    }
}
