// Stand-in for the social server (see Server): one request as the replacement receives it.
package server;

import com.qq.jce.wup.UniAttribute;
import com.qq.taf.jce.JceStruct;

/** One packet: who sent it, its command, the request's values and the answer being built. */
public final class Call {
    /** The channel's code for a request the server could not serve. */
    public static final int CODE_SERVER_ERROR = 1001;

    /** The account that sent the request. */
    public final long uin;
    /** The command name, without the service prefix. */
    public final String cmd;
    /** The values the request sent: its struct under the command name, its parameters as text. */
    public final UniAttribute request;
    /** The values of the answer; the response struct goes under the command name. */
    public final UniAttribute answer = new UniAttribute();
    int code = Server.CODE_SUCCESS;
    /** What a refusal says to the user (refuse), or null. */
    String message;

    Call(long uin, String cmd, UniAttribute request) {
        this.uin = uin;
        this.cmd = cmd;
        this.request = request;
        answer.setEncodeName("utf-8");
    }

    /** The request struct under the command name, if it is of the given type; else null. */
    public <T extends JceStruct> T struct(Class<T> type) {
        Object value = request.get(cmd);
        if (type.isInstance(value)) {
            return type.cast(value);
        }
        return null;
    }

    /** A text parameter of the request, or null. */
    public String param(String name) {
        Object value = request.get(name);
        return value != null ? String.valueOf(value) : null;
    }

    /** Answers with the response struct under the command name. */
    public void reply(JceStruct response) {
        answer.put(cmd, response);
    }

    /** Answers with a channel error code instead of a body. */
    public void fail(int code) {
        this.code = code;
    }

    /** Refuses the request with a code and an answer that says why: the message shown to the user. */
    public void refuse(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
