/*
 * Adapter observer that keeps the permission list screen in step with its data. On every change it
 * checks whether the activity's adapter is empty, then sets the visibility of the content view and
 * the edit button to match. When the list has emptied while editing is on, it also calls
 * toggleEditing.
 */
package unnamed;

import android.database.DataSetObserver;

import com.syteria.permissionsetting.ui.activities.QZoneBasePermissionListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import android.view.View;

public class PermissionListEmptyObserver extends DataSetObserver
{
  final QZoneBasePermissionListActivity activity;

  public PermissionListEmptyObserver(QZoneBasePermissionListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onChanged() {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqSALtPWyzBoKX+pgO1pKPlruM3NOc6s35yEqHq7ACl7H9b3SKDJYZv9kSP90qIKUijpDCKKM/Q+1Ud2ijwYo7ZV4YCvsDrb5xzoozcwFDS6OEbkllv119EbcgNUjeYbDYO+3jd3NOTkrlfXrTsjMVKW4PJXyHPLZi", 1);

    // Emptiness is checked on every notification, so the views follow each add or removal, not
    // just the first load.
    if (QZoneBasePermissionListActivity.accessAdapter(activity).isEmpty()) {
      // An empty list hides the content and forces editing mode off.
      QZoneBasePermissionListActivity.getContentView(activity).setVisibility(View.GONE);
      QZoneBasePermissionListActivity.getEditButton(activity).setVisibility(View.GONE);
      if (QZoneBasePermissionListActivity.isEditing(activity))
        QZoneBasePermissionListActivity.toggleEditing(activity);
    }
    else {
      QZoneBasePermissionListActivity.getContentView(activity).setVisibility(View.VISIBLE);
      // While editing, the edit button's visibility is left as it already is; this branch never
      // hides it.
      if (!QZoneBasePermissionListActivity.isEditing(activity)) {
        // The edit button is shown only while not already editing.
        QZoneBasePermissionListActivity.getEditButton(activity).setVisibility(View.VISIBLE);
      }
    }
  }
}
