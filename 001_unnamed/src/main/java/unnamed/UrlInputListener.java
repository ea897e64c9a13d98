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
        // i and j mark where the URL sits in the editor text. An ignored URL gets its state reset
        // to 0 instead.
        if (!QZonePublishMoodActivity.shouldIgnoreUrl(parent, parent.inputEditText.getText(), i, j)) {
            // URL info is requested only when no image is selected. Otherwise the URL is left as
            // it is.
            if (parent.getSelectedImagePaths().isEmpty()) {
                QZoneWriteOperationService.getInstance().requestUrlInfo(null, s);
            }
        } else {
            ((UrlExtendEditText) parent.inputEditText).setUrlState(0);
        }
    }
}
