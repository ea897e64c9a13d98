package unnamed;

import com.tencent.qav.bussiness.BaseBussinessCtrl;
import com.tencent.qav.channel.VideoChannelImpl;

/**
 * Tells the shared video channel whether the business controller that set it up can use it: yes
 * from the controller's SDK set-up (which gives it the application context) until its release
 * (which clears the context again).
 */
public class BussinessVideoChannelSupportCallback implements VideoChannelImpl.VideoChannelSupportCallback {

    final BaseBussinessCtrl ctrl;

    public BussinessVideoChannelSupportCallback(BaseBussinessCtrl ctrl) {
        this.ctrl = ctrl;
    }

    @Override
    public boolean isVideoChannelSupported() {
        return this.ctrl.context != null;
    }
}
