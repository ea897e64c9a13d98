/*
 * Click handler that leaves album edit mode in a QZoneTroopAlbumListActivity. It acts only when
 * edit data exists and the edit button shows string resource 2131561123. It then finishes the
 * edit, resets the edit views, turns edit mode off and requests a refresh with no delay.
 */
package unnamed;

import android.view.View;

import com.syteria.qun.ui.activity.QZoneTroopAlbumListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class TroopAlbumEditConfirmListener
  implements View.OnClickListener
{
  final QZoneTroopAlbumListActivity activity;

  public TroopAlbumEditConfirmListener(QZoneTroopAlbumListActivity paramQZoneTroopAlbumListActivity)
  {
    this.activity = paramQZoneTroopAlbumListActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLTfL4krEOYCivByiIUcZETHLlCDzAJWk1fipgeTQzeI5/s8/aR+69QGQZN6jlBNQ3vwzdbqlgxNeby8LFNdxWNWuGDfqQgjjDY4BbxDZPJDQwEFvcnCXMFW", 1);
    try
    {
      if (QZoneTroopAlbumListActivity.getEditData(this.activity) != null)
      {
        String str = this.activity.getResources().getString(2131561123);
        if (QZoneTroopAlbumListActivity.getEditButton(this.activity).getText().toString().equals(str))
        {
          QZoneTroopAlbumListActivity.finishEdit(this.activity);
          QZoneTroopAlbumListActivity.resetEditViews(this.activity);
          this.activity.setEditMode(false);
          QZoneTroopAlbumListActivity.refreshAfter(this.activity, 0L);
        }
      }
      return;
    }
    catch (Exception localException)
    {
      // An exception in any step is printed and dropped, so the steps after the failing one are
      // skipped and the click has no further effect.
      localException.printStackTrace();
    }
  }
}
