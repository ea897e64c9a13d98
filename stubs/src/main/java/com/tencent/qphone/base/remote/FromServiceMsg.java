// Stand-in for the host messenger app's service-channel answer (com.tencent.qphone.base.remote.FromServiceMsg).
package com.tencent.qphone.base.remote;

/** An answer from the host's service channel for one command of one account: result code and body. */
public class FromServiceMsg {
    private final String uin;
    private final String serviceCmd;
    private int resultCode;
    private byte[] wupBuffer = new byte[0];

    public FromServiceMsg(String uin, String serviceCmd) {
        this.uin = uin;
        this.serviceCmd = serviceCmd;
    }

    /** The account this answers. */
    public String getUin() {
        return uin;
    }

    /** The command this answers. */
    public String getServiceCmd() {
        return serviceCmd;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int code) {
        this.resultCode = code;
    }

    /** The body of the answer (empty when there is none). */
    public byte[] getWupBuffer() {
        return wupBuffer;
    }

    public void putWupBuffer(byte[] buffer) {
        this.wupBuffer = buffer != null ? buffer : new byte[0];
    }

    @Override
    public String toString() {
        return "FromServiceMsg(" + serviceCmd + ", uin " + uin + ", code " + resultCode + ")";
    }
}
