// Stand-in for the social server (see server.Server): the handlers of one group of commands.
package server.publish;

/** Registers this group's handlers with server.Server. */
public final class Publish {
    private Publish() {
    }

    public static void install() {
    }
}
