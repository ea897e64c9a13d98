/*
 * Turns a click inside one message-list row into a Message for the row's host Handler, choosing
 * the code from the clicked view's id. The row data supplies the position, user, owner uin and
 * Handler, and LoginData supplies the signed-in uin for the owner checks.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.homepage.ui.component.AppListMsgbData;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * 动态消息列表点击事件
 */
public class AppListMsgbClickListener implements View.OnClickListener {
    final AppListMsgbData data;

    public AppListMsgbClickListener(AppListMsgbData data) {
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HX7FW5+OTv79q8vHVaqD65xvFx+Lj1S/lyCDJprk0t4k/yW5RADTFMpkr2k80oG8QHt8U7fEFY9J5QphxW8gAjmXwsGZmWOOY/NAdYpfnmeIA==",
                0);
        // Fixed ids are matched first. Any other id falls to the default branch, which decodes it
        // as a reply id.
        switch (v.getId()) {
            case 9999:
                Message msg3 = Message.obtain();
                msg3.what = 151;
                msg3.arg1 = AppListMsgbData.getPosition(data);
                AppListMsgbData.getHostHandler(data).sendMessage(msg3);
                break;

            case 2131233980:
            case 2131233982:
                // Without a user the click is dropped, because the message carries that user's uin
                // as its object.
                if (AppListMsgbData.getUser(data) != null) {
                    int guestUin = AppListMsgbData.getUser(data).userType;
                    Message m = Message.obtain();
                    m.what = 6;
                    m.obj = AppListMsgbData.getUser(data).uin;
                    AppListMsgbData.getHostHandler(data).sendMessage(m);
                }
                break;

            case 2131233985: {
                Message m = Message.obtain();
                m.what = 152;
                m.arg1 = AppListMsgbData.getPosition(data);
                AppListMsgbData.getHostHandler(data).sendMessage(m);
            }
            break;

            case 2131233986:
            case 2131233988: {
                // Only the signed-in row owner gets a message: code 153 when the user is also the
                // owner, otherwise 152.
                if (AppListMsgbData.getUser(data) != null && LoginData.getInstance().getUin() == AppListMsgbData.getOwnerUin(data)) {
                    Message m = Message.obtain();
                    if (LoginData.getInstance().getUin() == AppListMsgbData.getOwnerUin(data) && AppListMsgbData.getUser(data).uin == AppListMsgbData.getOwnerUin(data)) {
                        m.what = 153;
                    }

                    else {
                        m.what = 152;
                    }

                    m.arg1 = AppListMsgbData.getPosition(data);
                    AppListMsgbData.getHostHandler(data).sendMessage(m);
                }
            }
            break;

            default: {
                // Reply ids are acted on only when the signed-in uin is the owner's or the row
                // user's.
                if (!(LoginData.getInstance().getUin() == AppListMsgbData.getOwnerUin(data) || (AppListMsgbData.getUser(data) != null && AppListMsgbData.getUser(data).uin == LoginData.getInstance().getUin()))) {
                    break;
                }

                // Ids are laid out as (position + 1) * 10000 + reply index + 1. For row 2, id
                // 30005 gives commentPos 3 - 1 = 2 and replyPos 30005 - 30000 - 1 = 4, while id
                // 30000 gives replyPos -1 and is ignored.
                int commentPos = v.getId() / 10000 - 1;
                int replyPos = v.getId() - ((AppListMsgbData.getPosition(data) + 1) * 10000) - 1;

                // An id from another row's range fails the position match and sends nothing.
                if (commentPos == AppListMsgbData.getPosition(data) && replyPos >= 0) {
                    Message m = Message.obtain();
                    m.what = 152;
                    m.arg1 = AppListMsgbData.getPosition(data);
                    m.arg2 = 1;
                    Bundle b = new Bundle();
                    b.putInt("REPLY_POS", replyPos);
                    m.setData(b);
                    AppListMsgbData.getHostHandler(data).sendMessage(m);
                }
            }
        }
    }
}
