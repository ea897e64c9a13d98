/*
 * Async action, run on the given looper, that reports whether the logged-in user has a VIP score
 * above zero; it returns that answer as the default result and ignores its param.
 */
package unnamed;

import android.os.Looper;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.hdasync.HdAsyncAction;
import com.syteria.hdasync.HdAsyncResult;
import com.syteria.homepage.ui.component.YellowDiamondPanel;

import mqq.app.MobileQQ;

public class YellowDiamondStateAction extends HdAsyncAction
{
    final YellowDiamondPanel panel;

    public YellowDiamondStateAction(YellowDiamondPanel panel, Looper looper)
    {
        super(looper);
        this.panel = panel;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public HdAsyncResult execute(Object param)
    {
        // A score of 0 or below yields false, while a score of 1 yields true.
        return makeDefaultResult(LoginData.getInstance().getVipScore() > 0);
    }
}
