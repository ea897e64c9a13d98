/*
 * Creates WebPluginHandleService, takes its binder, and sends it web page commands through
 * IServiceHandler. The SentTasks rule catches the requests that would go to the server. The phone
 * tail test sends one complete message and one with no identity. It then checks the stored label
 * and icon for the logged-in uin, and the single captured set-tail request. The pre-upload test
 * adds an entry by path, then sends the cancel-all command and expects the entry gone.
 */
package com.syteria.common.webplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import NS_MOBILE_EXTRA.SetUserTailReq;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.config.LocalConfig;
import com.syteria.phonetail.protocol.QZoneSetUserTailRequest;
import com.syteria.publish.business.QzonePreUploadManager;
import cooperation.qzone.remote.IServiceHandler;
import cooperation.qzone.remote.SendMsg;
import cooperation.qzone.remote.logic.RemoteHandleConst;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A web page sets the phone tail: it is kept for the user and sent to the server, only when complete. */
@RunWith(RobolectricTestRunner.class)
public class WebPluginHandleLogicTest {
    /**
     * The rule replaces the business looper's handler for each test, so tasks are collected in
     * sent.tasks instead of being sent.
     */
    @Rule
    public final SentTasks sent = new SentTasks();

    /**
     * Builds a set-tail command with request id 7; a null argument is stored as a null bundle
     * value.
     */
    private static SendMsg tail(String memo, String tail, String identity) {
        SendMsg msg = new SendMsg(7, RemoteHandleConst.CMD_SET_USER_TAIL);
        msg.extraData.putString("DeviceStrDiyMemo", memo);
        msg.extraData.putString("DeviceStrDeviceTail", tail);
        msg.extraData.putString("DeviceStrIdentifySqua", identity);
        return msg;
    }

    @Test
    public void pageSetsThePhoneTail() throws Exception {
        WebPluginHandleService service = Robolectric.buildService(WebPluginHandleService.class).create().get();
        // asInterface on a local binder returns the stub itself, so the calls run in this process.
        IServiceHandler handler = IServiceHandler.Stub.asInterface(service.onBind(null));
        long uin = LoginData.getInstance().getUin();

        handler.sendMsg(tail("my ", "phone", "sq1"));
        // No identity makes this message incomplete; it must neither send a request nor change
        // what the first one stored.
        handler.sendMsg(tail("other ", "tablet", null));
        ShadowLooper.idleMainLooper();

        // The label is memo plus tail: "my " + "phone" gives "my phone", not the second message's
        // "other tablet".
        assertEquals("my phone", LocalConfig.getString("PHONE_LABEL_KEY_" + uin, null));
        assertEquals("[em]e10005[/em]", LocalConfig.getString("PHONE_LABEL_ICON_" + uin, null));
        List<QZoneTask> tails = sent.tasks.stream()
                .filter(t -> t.request instanceof QZoneSetUserTailRequest).collect(Collectors.toList());
        // Exactly one request: the complete message gives one, and the incomplete one gives none.
        assertEquals(1, tails.size());
        SetUserTailReq req = (SetUserTailReq) tails.get(0).request.getJceRequest();
        assertEquals("sq1", req.code);
        assertEquals("my ", req.content);
        assertEquals(1, req.status);
        // The request id 7 from the SendMsg travels with the task as a parameter.
        assertEquals(Integer.valueOf(7), tails.get(0).getParameter("webplugin_service_requestId"));
    }

    @Test
    public void pageCancelsAllPreUploads() throws Exception {
        WebPluginHandleService service = Robolectric.buildService(WebPluginHandleService.class).create().get();
        IServiceHandler handler = IServiceHandler.Stub.asInterface(service.onBind(null));
        QzonePreUploadManager.getInstance().reset(); // as the photo picker starts a pick, after an earlier publish stopped it
        SendMsg add = new SendMsg(8, RemoteHandleConst.CMD_ADD_PRE_UPLOAD_TAK);
        add.extraData.putString("param.Prepath", "/sdcard/DCIM/photo1.jpg");
        handler.sendMsg(add);
        ShadowLooper.idleMainLooper();
        // The entry is registered under exactly the path that was sent.
        assertNotNull(QzonePreUploadManager.getInstance().findEntry("/sdcard/DCIM/photo1.jpg"));

        handler.sendMsg(new SendMsg(9, RemoteHandleConst.CMD_CANCEL_ALLPRE_LOAD));
        ShadowLooper.idleMainLooper();

        // After the cancel-all command, a lookup by the same path finds nothing.
        assertNull(QzonePreUploadManager.getInstance().findEntry("/sdcard/DCIM/photo1.jpg"));
    }
}
