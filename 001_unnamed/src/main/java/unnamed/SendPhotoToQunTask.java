/*
 * Carries the inputs for quoting photos into a group album, so the call can run later on whichever
 * thread executes this Runnable. The constructor stores the AIO screen, album info, photo list and
 * argument array. run then passes them, with the logged-in account's uin, to the write operation
 * service's quoteQunPics.
 */
package unnamed;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.qun.ui.ReshipPhotoStateQunAIO;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.List;

public class SendPhotoToQunTask implements Runnable {

    public SendPhotoToQunTask(ReshipPhotoStateQunAIO qunAIO, BusinessAlbumInfo info, List list, Object[] objects) {
        aio = qunAIO;
        albumInfo = info;
        photoList = list;
        args = objects;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5utoBz5CESxHRXPWPg1vmZxYHN7VmDQMRYZtPyufmjusVDWyfyszp5bON2NlrmXziVzaeYoKJoxdeJBpWFL2f85trBslA12PPlzaeYoKJoxd8DQRyP3l67wzoiuD7bfTa4N3kyD49pwj", 0);
        // The group id is read from the AIO when run executes, not at construction. args must hold
        // at least two entries that are Strings or null. Otherwise the index or the cast throws
        // inside run, not in the constructor.
        QZoneBusinessService.getInstance().getWriteOperationService().quoteQunPics(null, ReshipPhotoStateQunAIO.getQunId(aio), albumInfo, LoginData.getInstance().getUin(), photoList, (String)args[0], (String)args[1]);
    }

    final ReshipPhotoStateQunAIO aio;
    final BusinessAlbumInfo albumInfo;
    final Object args[];
    /**
     * The list and array are kept as references, so changes the caller makes before run executes
     * are seen by the call.
     */
    final List photoList;
}
