/*
 * Picks a spring looper by platform level: Choreographer-based on API 16 and above, where
 * Choreographer exists, and Handler-based below that.
 */
package unnamed;

import android.os.Build;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.animation.rebound.SpringLooper;

import mqq.app.MobileQQ;

public abstract class SpringLooperFactory {
    /**
     * The package-private constructor keeps subclasses in this package; callers use create.
     */
    SpringLooperFactory() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public static SpringLooper create() {
        if (Build.VERSION.SDK_INT >= 16) {
            return ChoreographerSpringLooper.newInstance();
        }
        return HandlerSpringLooper.newInstance();
    }
}
