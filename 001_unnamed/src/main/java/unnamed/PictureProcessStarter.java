/*
 * Starts the app's separate picture process by appending ":picture" to the package name, giving
 * for example pkg:picture, and passing it to SystemTools.startProcess.
 */
package unnamed;

import com.syteria.util.SystemTools;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class PictureProcessStarter
  implements Runnable
{
  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWTDIuuMZOZViBck4BqvdrkSjf7zDqXwpQggSfXozW6Zl6c2C53FvuZAQzGdRCxP8XlDwPm12iQ8KkgA9Tn7XR6cJUeTccxwFBWOLjblLWHlKkgA9Tn7XR6cwM4+ARu+Kd3Q5Q8UvbTJAZHCZIjz8EX", 0);
    String str = BaseApplicationImpl.getContext().getPackageName();
    SystemTools.startProcess(BaseApplicationImpl.getContext(), str + ":picture");
  }
}
