/*
 * Handles a URL typed into the content box. When findAtSymbol returns false for the URL's range
 * and no image is selected, it requests the URL's info from the write service. When it returns
 * true, the box's URL state is set to 0.
 */
package unnamed;

import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.widget.UrlExtendEditText;

import mqq.app.MobileQQ;

public class UrlInputListener implements UrlExtendEditText.InputUrlListener{
    final QZonePublishMoodActivity parent;
    public UrlInputListener(QZonePublishMoodActivity aa){
        parent=aa;
        if(NotDoVerifyClasses.sForceLoadMobileQQ) {MobileQQ.class.getName();}
    }

    @Override
    public void onInputUrl(String s, int i, int j) {
        if (!parent.findAtSymbol(parent.contentEditText.getText(), i, j)) {
            if (parent.getSelectedImages().isEmpty()) {
                QZoneWriteOperationService.getInstance().requestUrlInfo(null, s);
            }
        } else {
            ((UrlExtendEditText) parent.contentEditText).setUrlState(0);
        }
    }
}
