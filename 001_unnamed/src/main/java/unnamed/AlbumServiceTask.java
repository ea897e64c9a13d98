/*
 * Runs one album write operation on a QZoneQunAlbumService, chosen by an operation code and fed by
 * an untyped argument array. Work happens only when the target is a QZoneWriteOperationService;
 * the target is only type-checked, and every action goes to the service. Each handled code reads
 * fixed positions of the array and casts them, so a wrong type or a short array throws, and that
 * exception is caught and logged rather than leaving run.
 */
package unnamed;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.qun.business.service.QZoneQunAlbumService;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;
import java.util.List;

public class AlbumServiceTask
        implements Runnable
{
    final QZoneQunAlbumService service;
    final Object target;
    final int opCode;
    /**
     * Positions and types of the entries depend on opCode; each case below reads its own layout.
     */
    final Object[] args;

    public AlbumServiceTask(QZoneQunAlbumService service, Object target, int op, Object[] arg)
    {
        this.service = service;
        this.target = target;
        this.opCode = op;
        this.args = arg;
    }

    @Override
    public void run()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tvRn2TwTp+Sualx0j5XGlxGASHbM7uKS/pHrsbN+rP3o+UPA+bXaJDwqSAD1OftdHpwlR5NxzHAUFY4uNuUtYeUqSAD1OftdHpzAzj4BG74p3dDlDxS9tMkBkcJkiPPwRc=", 0);
        try
        {
            // Any other target type, or an opCode other than 39, 51, 33 or 40, makes the run do
            // nothing beyond the log line.
            if ((this.target instanceof QZoneWriteOperationService)) {
                switch (this.opCode)
                {
                    // Expects two strings and an optional list. Each list entry is removed locally
                    // before the deletion is reported and the album list is read again.
                    case 39:
                        Object qunId = (String)this.args[0];
                        String albumId = (String)this.args[1];
                        ArrayList llocs = (ArrayList)this.args[2];
                        // A null or empty list skips the local deletions, but both change
                        // notifications still go out.
                        if ((llocs != null) && (llocs.isEmpty()) == false) {
                            for (String lloc : (ArrayList<String>)llocs) {
                                this.service.deletePhotoByLloc(lloc);
                            }
                        }
                        QZoneQunAlbumService.notifyPhotoListChangedFor(this.service, (String)qunId, albumId, null);
                        QZoneQunAlbumService.notifyAlbumListChangedFor(this.service, (String)qunId);
                        break;
                    // Removes the album, then its photos, and only then announces the new album
                    // list, so the notice follows both deletions.
                    case 51:
                        String ownerQunId = (String)this.args[0];
                        String deletedAlbumId = (String)this.args[1];
                        QZoneQunAlbumService.deleteAlbumFor(this.service, ownerQunId, deletedAlbumId);
                        this.service.deletePhotosInAlbum(deletedAlbumId);
                        QZoneQunAlbumService.notifyAlbumListChangedFor(this.service, ownerQunId);
                        break;
                    case 33:
                        // args[3] must be a BusinessAlbumInfo, since only its album name is passed
                        // on.
                        this.service.cacheUploadingPhotos((List)this.args[0], (String)this.args[1], (String)this.args[2], ((BusinessAlbumInfo)this.args[3]).getAlbumName(), (String)this.args[4]);
                        break;
                    // Unlike case 33, the whole BusinessAlbumInfo at args[2] is passed on, not
                    // just its name.
                    case 40:
                        this.service.cacheUploadingNetPhotos((List)this.args[0], (String)this.args[1], (BusinessAlbumInfo)this.args[2]);
                        break;
                }
            }
        } catch (Exception exception) {
            QZLog.e("QZLog", exception.getMessage(), exception);
        }
    }
}
