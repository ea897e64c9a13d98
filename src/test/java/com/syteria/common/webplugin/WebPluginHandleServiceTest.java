package com.syteria.common.webplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import cooperation.qzone.remote.IActionListener;
import cooperation.qzone.remote.IServiceHandler;
import cooperation.qzone.remote.RecvMsg;
import cooperation.qzone.remote.SendMsg;
import cooperation.qzone.remote.logic.RemoteHandleConst;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A web page asks the plug-in how many photos a dynamic album takes; the answer comes back to its listener. */
@RunWith(RobolectricTestRunner.class)
public class WebPluginHandleServiceTest {

    @Test
    public void pageCommandIsAnsweredToItsListener() throws Exception {
        WebPluginHandleService service = Robolectric.buildService(WebPluginHandleService.class).create().get();
        IServiceHandler handler = IServiceHandler.Stub.asInterface(service.onBind(null));
        final BlockingQueue<RecvMsg> answers = new LinkedBlockingQueue<RecvMsg>();
        SendMsg msg = new SendMsg(42, RemoteHandleConst.CMD_GET_DYNAMIC_SELNUM);
        msg.setNeedCallback(true);
        msg.extraData.putString("param.DynamicCmd", "magazine");
        msg.actionListener = new IActionListener.Stub() {
            @Override
            public void onRecvFromMsg(RecvMsg recv) {
                answers.add(recv);
            }
        };
        handler.sendMsg(msg);
        ShadowLooper.idleMainLooper();

        RecvMsg answer = answers.poll(5, TimeUnit.SECONDS);
        assertEquals(42, answer.getRequestId());
        assertEquals(RemoteHandleConst.CMD_GET_DYNAMIC_SELNUM, answer.getServiceCmd());
        Bundle data = answer.extraData.getParcelable("data");
        assertEquals("magazine", data.getString("param.DynamicCmd"));
        assertTrue(data.getInt("param.DynamicMax") >= data.getInt("param.DynamicMin"));
    }
}
