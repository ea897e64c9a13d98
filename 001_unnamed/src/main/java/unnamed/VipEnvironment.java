/*
 * Provides VipReminderService's environment to the VIP component. Outgoing JCE requests are
 * wrapped and run on QZoneBusinessLooper, and results of type 0 are passed back to the service's
 * handleResponse.
 */
package unnamed;

import com.qq.taf.jce.JceStruct;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.vipcomponent.adapter.IVipManager;
import com.syteria.proxy.vipcomponent.adapter.ResultWrapper;
import com.syteria.proxy.vipcomponent.adapter.ServiceCallbackWrapper;
import com.syteria.proxy.vipcomponent.adapter.VipRequestWrapper;
import com.syteria.reminder.service.VipReminderService;

import mqq.app.MobileQQ;

public class VipEnvironment implements IVipManager.IEnvironment {

    final VipReminderService service;

    public VipEnvironment(VipReminderService service) {
        this.service = service;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void deliverResult(int type, ResultWrapper wrapper) {
        // Any other type is dropped without a call; for type 0 the result data must be a
        // JceStruct, or the cast throws.
        if (type == 0) {
            JceStruct rsp = (JceStruct) wrapper.getResult().getData();
            VipReminderService.handleResponse(this.service, rsp);
        }
    }

    @Override
    public void sendJceRequest(int cmd, JceStruct req, String cookies, ServiceCallbackWrapper serviceCallbackWrapper, IVipManager.RequestCallbackListener callbackListener) {
        // Both callbacks are attached before the task is created, so they are in place when the
        // looper runs it.
        VipRequestWrapper requestWrapper = new VipRequestWrapper(cookies, req);
        requestWrapper.setRequestCallbackListener(callbackListener);
        requestWrapper.setServiceCallbackWrapper(serviceCallbackWrapper);
        // serviceCallbackWrapper must be non-null, because its handler is read here; the service
        // and cmd travel with the task.
        QZoneTask task = new QZoneTask(requestWrapper, serviceCallbackWrapper.getHandler(), this.service, cmd);
        QZoneBusinessLooper.getInstance().runTask(task);
    }
}
