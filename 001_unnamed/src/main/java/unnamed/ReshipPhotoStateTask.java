/*
 * Sends a quote request that copies a list of photos into a group album when run, using the shared
 * write operation service and the logged-in uin. Album info and photos come from the constructor,
 * the strings from the result array.
 */
package unnamed;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.qun.ui.ReshipPhotoStateQun;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.List;

public class ReshipPhotoStateTask
        implements Runnable
{
    final ReshipPhotoStateQun state;
    final Object[] args;
    final BusinessAlbumInfo info;
    final List photos;

    public ReshipPhotoStateTask(ReshipPhotoStateQun state, Object[] result, BusinessAlbumInfo info, List photos)
    {
        this.state = state;
        this.args = result;
        this.info = info;
        this.photos = photos;
    }

    @Override
    public void run()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5tMqPVljKyr9n9j3beg9ZTpYHN7VmDQMRYZtPyufmjustO0BPi4IjzjAPtmHcPd0dpFCCSKR51hNIqGUUWm4nfVIiiYpFw+Xs1Q1sn8rM6eWzjdjZa5l84lc2nmKCiaMXXiQaVhS9n/ObawbJQNdjz5c2nmKCiaMXfA0Ecj95eu8M6Irg+2302uDd5Mg+PacIw==", 0);
        // Indexes 1 to 3 of args are cast to String, so the array needs at least four entries;
        // otherwise run throws, since nothing here catches.
        QZoneBusinessService.getInstance().getWriteOperationService().quoteQunPics(null, (String)this.args[1], this.info, LoginData.getInstance().getUin(), this.photos, (String)this.args[2], (String)this.args[3]);
    }
}
