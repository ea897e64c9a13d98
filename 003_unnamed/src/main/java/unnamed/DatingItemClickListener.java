/*
 * Moves a single check mark between the rows of the activity's container when a row is tapped.
 * Each row's tag holds its index. Tapping the row that is already selected does nothing. Otherwise
 * the old row's mark is hidden, the new row's mark is shown, the index is stored, editing is
 * switched off and submit is enabled.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.tencent.mobileqq.dating.DatingOthersActivity;

public class DatingItemClickListener implements View.OnClickListener
{
    final DatingOthersActivity activity;
    
    public DatingItemClickListener(final DatingOthersActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        // The tag must be an Integer, or this cast throws.
        final int intValue = (Integer)view.getTag();
        if (intValue != DatingOthersActivity.getSelectedIndex(this.activity)) {
            // hide the check mark of the previously selected item
            if (DatingOthersActivity.getSelectedIndex(this.activity) != -1) {
                // getChildAt returns null when the stored index is outside the container's
                // children, hence the null check below.
                final View child = DatingOthersActivity.getContainer(this.activity).getChildAt(DatingOthersActivity.getSelectedIndex(this.activity));
                if (child != null) {
                    ((ImageView)child.findViewById(2131300029)).setVisibility(View.GONE);
                }
            }
            ((ImageView)view.findViewById(2131300029)).setVisibility(View.VISIBLE);
            DatingOthersActivity.setSelectedIndex(this.activity, intValue);
            DatingOthersActivity.setEditing(this.activity, false);
            this.activity.setSubmitEnabled(true);
        }
    }
}
