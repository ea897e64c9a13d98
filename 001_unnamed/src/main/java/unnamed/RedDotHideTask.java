/*
 * Hides a RedDotImageView's dot and writes 0 under the stored key followed by the logged-in uin.
 * That is the same key string RedDotCheckTask builds, and 0 is a value that task treats as hidden.
 */
package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.RedDotImageView;

import mqq.app.MobileQQ;

public class RedDotHideTask
implements Runnable {
    final RedDotImageView view;
    final String key;

    public RedDotHideTask(RedDotImageView redDotImageView, String string) {
        this.view = redDotImageView;
        this.key = string;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        long l = LoginData.getInstance().getUin();
        LocalConfig.putDefaultInt(this.key + l, 0);
        this.view.setShowDot(false);
    }
}
