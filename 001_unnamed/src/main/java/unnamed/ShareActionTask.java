/*
 * A Runnable that uploads the share images using the current account and skey from LoginData. It
 * then posts the share through QZoneWriteOperationService with the fields of QZoneShareData, the
 * uploaded list and the share text.
 */
package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.share.QZoneShareActionActivity;
import com.syteria.util.QZLog;

import cooperation.qzone.QZoneShareData;
import cooperation.qzone.QZoneShareManager;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class ShareActionTask implements Runnable {

    final QZoneShareActionActivity activity;
    final ArrayList list;
    final QZoneShareData data;
    final String shareText;

    public ShareActionTask(
            QZoneShareActionActivity activity,
            ArrayList list,
            QZoneShareData data,
            String shareText) {

        this.activity = activity;
        this.list = list;
        this.data = data;
        this.shareText = shareText;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {

        String skey = LoginData.getInstance().getSkey();
        String uin = LoginData.getInstance().getAccount();

        // The copy is taken before uploadImages runs, so the comparison below sees the list as it
        // was passed in.
        ArrayList tmpList = new ArrayList(this.list);

        ArrayList uploadList = QZoneShareManager.uploadImages(this.list, uin, skey, "1");

        // An error is logged when the result equals that copy, but the share is still sent either
        // way.
        if (tmpList.equals(uploadList)) {
            QZLog.error("QZoneShareActionActivity", "imageChangeError!");
        }

        long cateId = 0;
        // Any parse failure, such as null or "abc", leaves cateId at 0, while "12" gives 12.
        try {
            cateId = Long.parseLong(this.data.cateId);
        } catch (Exception ex) {
        }

        // The value 2020014 and the two null arguments are fixed for every share sent from this
        // task.
        QZoneWriteOperationService.getInstance().shareToQzone(
                this.data.title,
                this.data.summary,
                2020014,
                cateId,
                this.data.targetUrl,
                this.data.imageUrl,
                shareText,
                uploadList,
                null,
                this.data.appId,
                this.data.shareSource,
                this.data.extra,
                null);
    }
}
