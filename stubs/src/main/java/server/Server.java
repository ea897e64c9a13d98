// Stand-in for the social server behind the host's service channel (no such server can be had
// here): a small working replacement. The channel stand-in (mqq.app.MSFServlet) hands it each
// packet; a command it holds is answered from the state that earlier requests stored, a command it
// does not hold is not answered here (the channel keeps its "no server" code for it).
package server;

import android.util.Log;

import com.qq.jce.wup.UniAttribute;

import java.util.HashMap;
import java.util.Map;

/** Holds one handler per command name and answers packets with them, one packet at a time. */
public final class Server {
    private static final String TAG = "Server";
    /** Prefix of the service commands the program sends. */
    static final String CMD_PREFIX = "SQQzoneSvc.";
    /** The channel's code of an answer that came from the server. */
    public static final int CODE_SUCCESS = 1000;
    /** The name a refusal's answer gives its message under. */
    public static final String MESSAGE = "msg";

    /** Does the work of one command: reads the call's request and puts the answer in it. */
    public interface Handler {
        void handle(Call call);
    }

    private static final Map<String, Handler> HANDLERS = new HashMap<String, Handler>();

    static {
        server.feeds.Feeds.install();
        server.publish.Publish.install();
        server.album.Albums.install();
        server.qun.Qun.install();
        server.space.Space.install();
        server.settings.Settings.install();
    }

    private Server() {
    }

    /** Serves cmd (the command name without the service prefix) with handler. */
    public static void register(String cmd, Handler handler) {
        synchronized (HANDLERS) {
            HANDLERS.put(cmd, handler);
        }
    }

    /** Whether a packet of this service command would be answered. */
    public static boolean serves(String command) {
        synchronized (HANDLERS) {
            return HANDLERS.containsKey(nameOf(command));
        }
    }

    /**
     * Answers one packet of account with the given service command and body (an encoded
     * UniAttribute). Returns the answer, or null when the command is not held.
     */
    public static synchronized Answer answer(String account, String command, byte[] body) {
        String cmd = nameOf(command);
        Handler handler;
        synchronized (HANDLERS) {
            handler = HANDLERS.get(cmd);
        }
        if (handler == null) {
            return null;
        }
        UniAttribute request = new UniAttribute();
        request.setEncodeName("utf-8");
        if (body != null && body.length > 0) {
            request.decode(body);
        }
        Call call = new Call(parseUin(account), cmd, request);
        try {
            handler.handle(call);
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot serve " + cmd, e);
            return new Answer(Call.CODE_SERVER_ERROR, null);
        }
        if (call.code != CODE_SUCCESS && call.message == null) {
            return new Answer(call.code, null);
        }
        if (call.code != CODE_SUCCESS) {
            // A refusal with its reason: the answer carries the message under MESSAGE.
            UniAttribute refusal = new UniAttribute();
            refusal.setEncodeName("utf-8");
            refusal.put(MESSAGE, call.message);
            return new Answer(call.code, refusal.encode());
        }
        return new Answer(CODE_SUCCESS, call.answer.encode());
    }

    private static String nameOf(String command) {
        if (command == null) {
            return "";
        }
        return command.startsWith(CMD_PREFIX) ? command.substring(CMD_PREFIX.length()) : command;
    }

    private static long parseUin(String account) {
        try {
            return account != null ? Long.parseLong(account) : 0L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * What the channel hands back: its result code and, with success, the answer's UniAttribute;
     * with a refusal that says why, an answer holding only its message.
     */
    public static final class Answer {
        public final int code;
        public final byte[] body;

        Answer(int code, byte[] body) {
            this.code = code;
            this.body = body;
        }
    }
}
