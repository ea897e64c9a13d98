/*
 * Editable.Factory for new edit text content. QQTextBuilder input is returned unchanged, and
 * anything else is wrapped in a new QzoneTextBuilder.
 */
package unnamed;

import android.text.Editable;

import com.syteria.widget.EmoEditPanel.QzoneTextBuilder;
import com.syteria.widget.EmoEditPanel;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.mobileqq.text.QQTextBuilder;

public final class EmoEditableFactory
  extends Editable.Factory
{
  @Override
  public Editable newEditable(CharSequence source)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVIlpk3rE7TWvdhh7PPrjVb4qPJwYPMXcvxJpr/bdnkjmTm3pJ/mcwXbP+lrcvfUlaUuwhqtYI6VRw==", 0);
    // Returns the source object itself rather than a copy, so a builder is never wrapped twice.
    if ((source instanceof QQTextBuilder)) {
      return (Editable)source;
    }
    return (Editable)new EmoEditPanel.QzoneTextBuilder(source, 3, 20);
  }
}
