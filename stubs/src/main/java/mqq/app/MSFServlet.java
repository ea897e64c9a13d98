// Stand-in for the host messenger app's service-channel servlet (mqq.app.MSFServlet).
package mqq.app;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.qphone.base.remote.FromServiceMsg;

import server.Server;

/**
 * A servlet that sends its request over the host's service channel. The subclass fills the packet
 * in {@link #onSend(Intent, Packet)} and gets the answer in {@link #onReceive(Intent, FromServiceMsg)}.
 * The host's server is not part of this build: a packet with a command is answered, on the main
 * thread, by the server replacement ({@link server.Server}); a command it does not hold is answered
 * with {@link #CODE_NO_SERVER} and no body; a request the servlet left unset gets no answer.
 */
public abstract class MSFServlet extends Servlet {
    private static final String TAG = "MSFServlet";
    /** Result code of an answer that did not come from a server. */
    public static final int CODE_NO_SERVER = 1002;

    public abstract void onSend(Intent request, Packet packet);

    public abstract void onReceive(Intent request, FromServiceMsg response);

    @Override
    public void service(final Intent request) {
        AppRuntime runtime = getAppRuntime();
        Packet packet = new Packet(runtime != null ? runtime.getAccount() : null);
        onSend(request, packet);
        String command = packet.getSSOCommand();
        if (command == null) {
            Log.w(TAG, "request not sent: no command");
            return;
        }
        final FromServiceMsg response = new FromServiceMsg(packet.getAccount(), command);
        final byte[] body = packet.getSendData();
        Log.i(TAG, "send " + command + ", " + (body != null ? body.length : 0)
                + " bytes, timeout " + packet.getTimeout() + " ms");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Server.Answer answer = Server.answer(response.getUin(), response.getServiceCmd(), body);
                if (answer == null) {
                    response.setResultCode(CODE_NO_SERVER);
                } else {
                    response.setResultCode(answer.code);
                    response.putWupBuffer(answer.body);
                }
                onReceive(request, response);
            }
        });
    }
}
