/*
 * Checks the guest's typed answer and, if it is valid, hands the current question and the answer
 * to the panel listener as action type 2.
 */
package unnamed;

import android.view.View;

import com.syteria.homepage.ui.component.GuestInfoPanel;
import com.syteria.homepage.ui.component.UserInfoPanel;
import com.syteria.util.ToastUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.HashMap;

public class GuestInfoAnswerClickListener implements View.OnClickListener {
    final GuestInfoPanel panel;

    public GuestInfoAnswerClickListener(GuestInfoPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HX7FW5+OTv79q8vHVaqD65xvFx+Lj1S/lz4r/R/KlPbBwaI4v699uULWQZkMQCMIsqoQuU3lG9Y+CQHgaZqkPRYMVZPBa5vQJnLlI5e11AxG1pN3prMXAwNPjq8Fw5HEDMJ7aeNLFhJGQ==",
                0);
        // An empty answer clears any earlier tag, so a stale question and answer map can't reach
        // the listener, then shows a toast and stops.
        if (GuestInfoPanel.getAnswerEdit(panel) != null
                && GuestInfoPanel.getAnswerEdit(panel).getText().toString().length() == 0) {
            view.setTag(null);
            ToastUtil.show(panel.context.getString(2131559517));
            return;
        }

        UserInfoPanel.UserInfoListener listener = panel.getListener();
        // If there is no listener or no current question, the method returns and the tag is left
        // as it was.
        if (listener == null || GuestInfoPanel.currentQuestionFor(panel) == null) {
            return;
        }

        HashMap<String, Object> param = new HashMap<String, Object>(2);
        param.put("question", GuestInfoPanel.currentQuestionFor(panel));
        param.put("answer", GuestInfoPanel.getAnswerEdit(panel).getText().toString());
        // The map is stored on the view's tag before the call, because the listener receives only
        // the id, the type and the view.
        view.setTag(param);
        listener.onItemClick(view.getId(), 2, view);
    }
}
