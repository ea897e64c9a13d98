/*
 * Swaps the shown question with a spare one and refreshes both question labels.
 */
package unnamed;

import android.view.View;

import com.syteria.homepage.ui.component.GuestInfoPanel;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

// 将当前选项与第二个备选项互换
public class GuestInfoSwitchClickListener implements View.OnClickListener {
    final GuestInfoPanel panel;

    public GuestInfoSwitchClickListener(GuestInfoPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HX7FW5+OTv79q8vHVaqD65xvFx+Lj1S/lz4r/R/KlPbBwaI4v699uULWQZkMQCMIsqoQuU3lG9Y+BUi4TNlGErs/d+et6vG/vrdtkX+AEQjYnTJnQ+SsRh9JFGtYCOe/M98JxDidgrsYl8LBmZljjmPzQHWKX55niA=",
                0);
        // The indices are swapped through tmp. With current 0 and third 2, afterwards current is 2
        // and third is 0.
        int tmp = GuestInfoPanel.getThirdQuestionIndex(panel);
        GuestInfoPanel.setThirdQuestionIndex(panel, GuestInfoPanel.getCurrentQuestionIndex(panel));
        GuestInfoPanel.setCurrentQuestionIndex(panel, tmp);
        // The labels are set only after the swap, so each one reads its new index.
        GuestInfoPanel.getFirstQuestionText(panel).setText(GuestInfoPanel.getQuestionFor(panel, GuestInfoPanel.getCurrentQuestionIndex(panel)));
        GuestInfoPanel.getNextQuestionText(panel).setText(GuestInfoPanel.getQuestionFor(panel, GuestInfoPanel.getThirdQuestionIndex(panel)));
        // The expansion is toggled only after both labels have been updated.
        GuestInfoPanel.toggleExpansion(panel);

    }
}
