/*
 * Sends the raw text of the answer field to the panel listener as action type 3.
 */
package unnamed;

import android.view.View;

import com.syteria.homepage.ui.component.GuestInfoPanel;
import com.syteria.homepage.ui.component.UserInfoPanel;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class GuestInfoTextActionClickListener implements View.OnClickListener {
    final GuestInfoPanel panel;

    public GuestInfoTextActionClickListener(GuestInfoPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HX7FW5+OTv79q8vHVaqD65xvFx+Lj1S/lz4r/R/KlPbBwaI4v699uULc0iFF0aatL10ykRLOiZ988U1J9bOr7G7dHKXNt2o6Sa8bpOc7D760i7CGq1gjpVH",
                0);
        UserInfoPanel.UserInfoListener listener = panel.getListener();
        if (listener != null) {
            // The text goes on the view's tag and is not checked, so an empty answer is passed on
            // as "". The tag is set only when a listener exists.
            view.setTag(GuestInfoPanel.getAnswerEdit(panel).getText().toString());
            listener.onItemClick(view.getId(), 3, view);
        }
    }
}
