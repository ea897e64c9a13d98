/*
 * Logs a click on the detail content and otherwise has no effect, whatever extraText holds.
 */
package unnamed;

import android.view.View;

import com.syteria.detail.ui.component.FeedDetailContent2;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedDetailContentEmptyClickListener
  implements View.OnClickListener
{
  final FeedDetailContent2 content;

  /**
   * Keeps the content whose extraText the click reads.
   */
  public FeedDetailContentEmptyClickListener(FeedDetailContent2 content)
  {
    this.content = content;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3NT4kFjHxzX+SS3q7+QIVQZdyMatlP+HxHAaQLkFU7JOOw9FuVn/NPybj01xRxhBuF+sPttJ5RS+ogMXKI4rdFAKkSOceFDoGnivA/P4xVL0=", 0);
    if (this.content.extraText == null)
    {
    }
  }
}
