/*
 * Runnable that carries a QZoneResult to the viewer: it holds the viewer and result from
 * construction and calls onQzoneResult on the thread of whatever handler or executor runs it.
 */
package unnamed;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.preview.QzonePictureViewer;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ResultDisplayTask implements Runnable {
    final QzonePictureViewer viewer;
    final QZoneResult result;
    public ResultDisplayTask(QzonePictureViewer v, QZoneResult res) {viewer=v;result=res;}

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HVgCp+3knaD6/aIBnPImr/CUSBWkFc7zOPdnT+W0kZgO4I8RzpmdH8RPqJqKbCOj59abHZamSJom0LP6oPE3oU+W82munW3XEnDtXx4amseTkqkn3tEWn7NSoKLLa7TMSFKAb72RP7bjbUGrO/b/ohon+QB9txwi3SBiUoSScyo1sxRscquykUN",0);

        viewer.onQzoneResult(result);
    }
}
