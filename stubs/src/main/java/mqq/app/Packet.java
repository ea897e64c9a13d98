// Stand-in for the host messenger app's outgoing service packet (mqq.app.Packet).
package mqq.app;

/** What a servlet fills in for one request: the command, its body and how long to wait. */
public class Packet {
    private final String account;
    private String ssoCommand;
    private byte[] sendData;
    private long timeout;

    Packet(String account) {
        this.account = account;
    }

    public void setSSOCommand(String command) {
        this.ssoCommand = command;
    }

    public void putSendData(byte[] data) {
        this.sendData = data;
    }

    public void setTimeout(long timeoutMillis) {
        this.timeout = timeoutMillis;
    }

    String getAccount() {
        return account;
    }

    String getSSOCommand() {
        return ssoCommand;
    }

    byte[] getSendData() {
        return sendData;
    }

    long getTimeout() {
        return timeout;
    }
}
