/*
 * Handler built for one photo and one target selection state, which it applies when a message with
 * code 999977 arrives. It sets the viewer's select button and the photo's flag to the stored
 * state, moves the viewer's selectPictureNum by one, changes the viewer's selected-picture
 * collection, and then asks the viewer to refresh the shown count. Messages with other codes are
 * only logged.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.preview.LocalPictureViewer;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.model.PhotoInfo;

public class LocalPictureSelectHandler extends Handler
{
    final LocalPictureViewer localViewer;
    final PhotoInfo photoInfo;
    final boolean selected;

    public LocalPictureSelectHandler(LocalPictureViewer localpictureviewer, boolean flag, PhotoInfo photoinfo)
    {
        localViewer = localpictureviewer;
        selected = flag;
        photoInfo = photoinfo;
    }

    public void handleMessage(Message message)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CMvWP+bwB69bdnT+W0kZgO0raWZ83JTpbihdIN1g3FzCZRR0bWpTpMlaLAc26oszulM29+f36zzH5bzk3eMBwvQl5PUG0rP5G07B4OKQHsyU+omopsI6Pn1psdlqZImibyF8pdnYSc4k=", 0);
        // Apply the selection change and update the counter and photo list
        if (message.what == 999977)
        {
            LocalPictureViewer.getSelectButton(localViewer).setSelected(selected);
            photoInfo.selected = selected;
            // When selected is true, the counter goes up by one and the photo is removed from the
            // collection; otherwise the counter goes down and the photo is added. For example, a
            // count of 2 with selected true becomes 3.
            if (selected)
            {
                localViewer.selectPictureNum = localViewer.selectPictureNum + 1;
                LocalPictureViewer.getSelectedPictures(localViewer).remove(photoInfo);
            } else
            {
                localViewer.selectPictureNum = localViewer.selectPictureNum - 1;
                LocalPictureViewer.getSelectedPictures(localViewer).add(photoInfo);
            }
            // Runs last, so the refresh reads the counter that was just changed.
            LocalPictureViewer.refreshSelectCount(localViewer);
        }
    }
}
