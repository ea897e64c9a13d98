/*
 * Receives WX share responses and reports them to the plugin's JavaScript callback as "true" or
 * "false". Only a response whose transaction equals the plugin's current shareTransaction is
 * handled, so replies to earlier shares are ignored.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.biz.qrcode.util.QRUtils;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mobileqq.wxapi.WXShareHelper;

class WXShareListenerImpl implements WXShareHelper.WXShareListener {
    final WXShareTask parent;

    WXShareListenerImpl(WXShareTask parent) {
        this.parent = parent;
    }

    @Override
    public void onShareResponse(BaseResp baseResp) {
        if (parent.plugin.shareTransaction != null && parent.plugin.shareTransaction.equals(baseResp.transaction)) {
            boolean state = true;
            // Success shows a toast and reports true; a user cancel reports false with no toast;
            // any other code shows a different toast and reports false.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK /*0*/:
                    QRUtils.showToast(2, 2131367815);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL /*-2*/:
                    state = false;
                    break;
                default:
                    state = false;
                    QRUtils.showToast(1, 2131367816);
                    break;
            }
            // The callback name is read from the plugin when the response arrives, not when the
            // share started.
            if (!TextUtils.isEmpty(parent.plugin.callbackName)) {
                parent.plugin.callJs(parent.plugin.callbackName, String.valueOf(state));
            }
        }
    }
}
