// Stand-in for the host messenger app's video SDK: the servlet the host routes video pushes to.
package com.tencent.qav.channel;

import android.content.Intent;

import com.tencent.qphone.base.remote.FromServiceMsg;

import mqq.app.MSFServlet;
import mqq.app.Packet;

/** Passes the host's video pushes to the channel and sends the channel's requests. */
public class VideoChannelServlet extends MSFServlet {
    public static final String EXTRA_COMMAND = "qav_command";
    public static final String EXTRA_DATA = "qav_data";

    @Override
    public void onReceive(Intent intent, FromServiceMsg msg) {
        if (msg != null) {
            VideoChannelImpl.getInstance().onReceive(msg.getServiceCmd(), msg.getWupBuffer());
        }
    }

    @Override
    public void onSend(Intent intent, Packet packet) {
        if (intent == null || packet == null) {
            return;
        }
        packet.setSSOCommand(intent.getStringExtra(EXTRA_COMMAND));
        packet.putSendData(intent.getByteArrayExtra(EXTRA_DATA));
    }
}
