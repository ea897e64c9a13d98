/*
 * create ignores its Void argument and passes this factory into the new WechatShareUtil's
 * constructor.
 */
package unnamed;

import com.syteria.module.vipcomponent.common.Singleton;
import com.syteria.publish.wcsync.WechatShareUtil;

/**
 * Creates the one WechatShareUtil that WechatShareUtil.getInstance returns.
 */
public class WechatShareUtilSingletonFactory extends Singleton<WechatShareUtil, Void> {
    @Override
    protected WechatShareUtil create(Void param) {
        return new WechatShareUtil(this);
    }
}
