/*
 * Runnable that hands the env and list given at construction to ImageEnvImpl.reloadAvatars, so the
 * reload can be posted to a handler or thread. The list is kept by reference, so changes made to
 * it before run are seen.
 */
package unnamed;

import com.syteria.app.ImageEnvImpl;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class AvatarReloadTask implements Runnable {

    final ImageEnvImpl env;
    final ArrayList list;

    public AvatarReloadTask(ImageEnvImpl env, ArrayList list) {
        this.env = env;
        this.list = list;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        ImageEnvImpl.reloadAvatars(env, list);
    }
}
