/*
 * On each layout pass, compares the layout's height with the height stored on the last pass and
 * shows or hides the photo toolbar accordingly.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;
import android.view.View;

public class KeyboardLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final PhotoActivity photoActivity;
  final RelativeLayout layout;

  public KeyboardLayoutListener(PhotoActivity photoActivity, RelativeLayout layout)
  {
    this.photoActivity = photoActivity;
    this.layout = layout;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onGlobalLayout()
  {
    int i = this.layout.getHeight();
    // A shrink of more than 150 px, for example 1800 to 1000, shows the toolbar and resumes the
    // editor.
    if (PhotoActivity.getLayoutHeight(this.photoActivity) - i > 150)
    {
      this.photoActivity.toolbarView.setVisibility(View.VISIBLE);
      this.photoActivity.onEditorResume();
    }
    else if ((i - PhotoActivity.getLayoutHeight(this.photoActivity) > 150) && (!this.photoActivity.emoticonShown))
    {
      // A growth of more than 150 px hides the toolbar, but not while the emoticon panel is open;
      // a change of 150 px or less only updates the stored height.
      this.photoActivity.toolbarView.setVisibility(View.INVISIBLE);
      this.photoActivity.onPhotoReady();
    }
    // The height is stored on every pass, so each comparison is against the previous layout.
    PhotoActivity.setLayoutHeight(this.photoActivity, i);
  }
}
