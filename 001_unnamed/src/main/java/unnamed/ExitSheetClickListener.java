/*
 * Handles a button press on an action sheet from the mood publishing screen. The first button
 * closes the activity held by the given State, and every press dismisses the sheet.
 */
package unnamed;

import android.view.View;

import com.syteria.publish.ui.activity.QZonePublishMoodActivity.State;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.widget.ActionSheet;

public class ExitSheetClickListener implements ActionSheet.OnButtonClickListener {
   final ActionSheet sheet;
   final State state;

   public ExitSheetClickListener(State state, ActionSheet sheet) {
      this.state = state;
      this.sheet = sheet;
   }

   public void OnClick(View view, int which) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJztnZRgEizWYjmMuxWZHaHa3vX8v06u4J/Ru2UwZC4tbwYzEO+N6FcQ7LlI5e11AxG1pN3prMXAwNRGtXmtlzxaYbo264+nj/nXoaA12gNtfe", 1);
      // Only index 0 finishes the activity; any other index just closes the sheet and leaves the
      // screen open.
      if(which == 0) {
         this.state.activity.finish();
      }

      // This runs whichever button was pressed, so the sheet never stays shown after a click.
      this.sheet.dismissSheet();
   }
}
