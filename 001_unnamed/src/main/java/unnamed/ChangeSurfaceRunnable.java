/*
 * Points the manager's player at a video's current surface when run, so the switch can be posted
 * and run later. Any exception from the player lookup or from setSurface is logged at level 5
 * under the tag ManagerHandler and swallowed.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideo;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;

import mqq.app.MobileQQ;

public class ChangeSurfaceRunnable implements Runnable {

    final BaseVideoManager.ManagerHandler holder;
    final BaseVideo video;

    public ChangeSurfaceRunnable(BaseVideoManager.ManagerHandler holder, BaseVideo video) {
        this.holder = holder;
        this.video = video;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        try {
            BaseVideoManager.getPlayer(holder.manager).setSurface(video.getSurface());
        } catch (Exception exception) {
            PlayerUtils.log(5, "ManagerHandler", "changePlayerSurface failed " + PlayerUtils.exceptionToString(exception));
        }
    }
}
