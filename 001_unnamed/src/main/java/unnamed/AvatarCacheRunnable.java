/*
 * Wraps a list of avatar ids so that ImageEnvImpl.requestAvatars can run later on whatever thread
 * or handler runs this Runnable.
 */
package unnamed;

import com.syteria.app.ImageEnvImpl;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class AvatarCacheRunnable implements Runnable {
    final ImageEnvImpl imageEnv;
    final ArrayList uins;

    public AvatarCacheRunnable(ImageEnvImpl imageEnv, ArrayList arrayList) {
        this.imageEnv = imageEnv;
        // The list is kept by reference, so changes the caller makes before run() still take
        // effect.
        this.uins = arrayList;
        // keeps this class from being pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        ImageEnvImpl.requestAvatars(imageEnv, this.uins);
    }
}
