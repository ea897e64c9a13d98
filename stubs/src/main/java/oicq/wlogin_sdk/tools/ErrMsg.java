// Stand-in for the host messenger app's sign-in error (oicq.wlogin_sdk.tools.ErrMsg).
package oicq.wlogin_sdk.tools;

/** Why a sign-in request failed: a code and a message. */
public class ErrMsg {
    private final int code;
    private final String message;

    public ErrMsg(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ErrMsg(" + code + ", " + message + ")";
    }
}
