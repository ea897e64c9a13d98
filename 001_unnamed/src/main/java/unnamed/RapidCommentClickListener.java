/*
 * Click handler for quick-comment items in an EmoEditPanel. It reads the
 * RapidCommentExpressionInfo stored as the view's tag, sends a detail click report, and returns
 * the choice to the hosting activity as a result intent before finishing it. Views whose tag is
 * null or of another type are ignored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.widget.EmoEditPanel;
import com.syteria.widget.RapidCommentExpressionInfo;

import mqq.app.MobileQQ;
import android.app.Activity;

public class RapidCommentClickListener
  implements View.OnClickListener
{
  final EmoEditPanel panel;

  public RapidCommentClickListener(EmoEditPanel paramEmoEditPanel)
  {
    this.panel = paramEmoEditPanel;
    // Referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View paramView)
  {
    if ((paramView.getTag() instanceof RapidCommentExpressionInfo))
    {
      RapidCommentExpressionInfo localRapidCommentExpressionInfo = (RapidCommentExpressionInfo)paramView.getTag();
      long l1 = localRapidCommentExpressionInfo.id;
      long l2 = localRapidCommentExpressionInfo.subId;
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = Long.valueOf(l1);
      arrayOfObject[1] = Long.valueOf(l2);
      // The id pair forms a key such as "12_3" for id 12 and subId 3. The same two numbers are
      // also reported separately at indexes five and six.
      String str = String.format("%d_%d", arrayOfObject);
      String[] arrayOfString = new String[7];
      arrayOfString[0] = "359";
      arrayOfString[1] = "2";
      arrayOfString[2] = str;
      arrayOfString[3] = "";
      arrayOfString[4] = "";
      arrayOfString[5] = Long.toString(l1);
      arrayOfString[6] = Long.toString(l2);
      ClickReport.reportDetail(LoginData.getInstance().getUin(), "", "", "", true, arrayOfString);
      // The activity's own intent is reused as the result, so any extras already on it go back
      // with the new ones. A fresh Intent is created only when getIntent returns null.
      Intent localIntent = EmoEditPanel.getActivity(this.panel).getIntent();
      if (localIntent == null)
        localIntent = new Intent();
      // The content and cache-key extras are set to empty strings, isRapidComment is set to true,
      // and the private-comment flag is copied from the panel.
      localIntent.putExtra("contentIntentKey", "");
      localIntent.putExtra("rapidCommentCommitInfo", localRapidCommentExpressionInfo);
      localIntent.putExtra("extraCacheKey", "");
      localIntent.putExtra("isRapidComment", true);
      localIntent.putExtra("extraPrivateComment", this.panel.isPrivateComment());
      // The panel is closed before the result is set and the activity is finished.
      this.panel.close(false, true);
      EmoEditPanel.getActivity(this.panel).setResult(Activity.RESULT_OK, localIntent);
      EmoEditPanel.getActivity(this.panel).finish();
    }
  }
}
