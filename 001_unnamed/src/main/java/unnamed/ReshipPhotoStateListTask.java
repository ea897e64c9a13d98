/*
 * Sends a quote request that copies a list of photos into a group album when run, through the
 * shared write operation service and with the logged-in account's uin. Album info and photos come
 * straight from the constructor, while the remaining strings are taken from the result array.
 */
package unnamed;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.qun.ui.ReshipPhotoStateQun4PhotoList;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.List;

public class ReshipPhotoStateListTask
        implements Runnable
{
    final ReshipPhotoStateQun4PhotoList state;
    final Object[] args;
    final BusinessAlbumInfo info;
    final List photos;

    public ReshipPhotoStateListTask(ReshipPhotoStateQun4PhotoList state, Object[] result, BusinessAlbumInfo info, List photos)
    {
        this.state = state;
        this.args = result;
        this.info = info;
        this.photos = photos;
    }

    @Override
    public void run()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8g1X1gsne1nNZIf96du/4pMsK+rFyP9L5rKClevNwfYnV9AIO93oUxnzTYctx3829n+Ec4aXGm2F6Ag5CgeoxP35eWcRBhX9GB++XG1fpADn42LYLllCAbVhs4h7fSRHGbPJK7YvWHVHh7zzUZs10NFEvcYJpMv6VVtJ9986hSxTJvkpCcLbuv/xWBHEYPF9AltJ9986hSxTleW3+PJqf1Mav/cDfNgGZQuOAHlhOLcvnivA/P4xVL0=", 0);
        // Only indexes 1 to 3 of args are read, each cast to String, so the array needs at least
        // four entries; a shorter array or a non-string there throws out of run.
        QZoneBusinessService.getInstance().getWriteOperationService().quoteQunPics(null, (String)this.args[1], this.info, LoginData.getInstance().getUin(), this.photos, (String)this.args[2], (String)this.args[3]);
    }
}
