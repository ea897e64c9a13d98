/*
 * Decides whether a RedDotImageView shows its dot from a per-account value in LocalConfig. The
 * lookup key is the stored key followed by the logged-in uin, and a missing entry defaults to 1,
 * which shows the dot.
 */
package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.RedDotImageView;

import mqq.app.MobileQQ;

public class RedDotCheckTask
implements Runnable {
    final RedDotImageView view;
    final String key;

    public RedDotCheckTask(RedDotImageView redDotImageView, String string) {
        this.view = redDotImageView;
        this.key = string;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        long l = LoginData.getInstance().getUin();
        // For key "x" and uin 123 the lookup key is "x123"; only the exact value 1 shows the dot.
        boolean bl = LocalConfig.getInt(this.key + l, 1) == 1;
        this.view.setShowDot(bl);
    }
}
