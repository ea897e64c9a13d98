/*
 * Defers a write operation on QZoneShareAlbumService into a Runnable. The constructor captures the
 * service, sender, an operation type and its positional arguments. run dispatches on the type only
 * when the sender is a QZoneWriteOperationService. An Exception thrown during dispatch is logged
 * under the tag QZLog and goes no further than run.
 */
package unnamed;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.album.share.business.QZoneShareAlbumService;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.List;

public class ShareAlbumWriteOperationTask implements Runnable {

    final Object[] params;
    final Object sender;
    final int type;
    final QZoneShareAlbumService service;

    public ShareAlbumWriteOperationTask(QZoneShareAlbumService service, Object sender, int type, Object[] params) {
        this.service = service;
        this.sender = sender;
        this.type = type;
        this.params = params;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().logCall(this,
                "xuHq0qG73HVBKmdQHiUo2CIb07+kh2MfD/GZk1wyF2RKUtiKPddID2tUcatpM5tMqQLUqSGyPTrME5SRPYgyq4y9+DfBX1sevKsOHQzqymJ6Vdmqs0huL/+P801jdOlhoNL1EpcZiAALh3jfmXjzS5aa/a+htcTSoNL1EpcZiAD+eEoXUQNVV5sLBfU4JMvGU/CYofwWK10=",
                0);
        try {
            if (this.sender instanceof QZoneWriteOperationService) {
                switch (this.type) {
                    // Type 52 is the only handled type; any other falls to default and does
                    // nothing. It reads params[0] as the photo list, params[2] as a string, the
                    // album name from params[3] and params[4] as a string, and never reads
                    // params[1]. A short array or a wrongly typed slot ends in the catch below.
                    case 52:
                        this.service.addLocalPhotos(((List) this.params[0]), ((String) this.params[2]),
                                ((BusinessAlbumInfo) this.params[3]).getAlbumName(), ((String) this.params[4]));
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            QZLog.e("QZLog", e.getMessage(), e);
        }
    }
}
