/*
 * Send-button handler for an EmoEditPanel: it validates the typed text, closes the panel, encodes
 * the text for the panel listener and then clears the input. The checks run in a fixed order. Each
 * failed check returns before anything is closed or sent.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.EmotcationUtils;
import com.syteria.widget.EmoEditPanel;
import com.syteria.widget.EmoWindow;

import mqq.app.MobileQQ;

public class EmoSendClickListener
  implements View.OnClickListener
{
  final EmoEditPanel panel;

  public EmoSendClickListener(EmoEditPanel paramEmoEditPanel)
  {
    this.panel = paramEmoEditPanel;
    // Referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View paramView)
  {
    String str1 = EmoEditPanel.getInputText(this.panel);
    // Empty or null text passes if the panel has extra content. A toast is shown only for an empty
    // string, so null input returns silently.
    if ((TextUtils.isEmpty(str1)) && (!EmoEditPanel.hasExtraContent(this.panel)))
    {
      if ((str1 != null) && (str1.length() == 0))
        this.panel.showToast("输入内容不能为空");
      return;
    }
    String str3 = str1 != null ? str1.trim() : "";
    // Rejects whitespace-only text such as "   ", again unless extra content is present.
    if ((TextUtils.isEmpty(str3)) && (!EmoEditPanel.hasExtraContent(this.panel)))
    {
      this.panel.showToast("输入内容不能为空");
      return;
    }
    int i;
    // A positive panel max length wins; zero or below falls back to the configured comment limit.
    // The limit is compared with getContentText, not with str1.
    if (EmoEditPanel.getMaxLength(this.panel) > 0)
      i = EmoEditPanel.getMaxLength(this.panel);
    else
      i = QZoneConfigHelper.getCommentMaxLength();
    if (this.panel.getContentText().length() > i)
    {
      this.panel.showToast(this.panel.getResources().getString(2131564092));
      return;
    }
    this.panel.close(true, false);
    if (EmoEditPanel.getPanelListener(this.panel) != null)
    {
      // Sends the untrimmed str1 after prepareSendText, two fixed substring replacements,
      // EmoWindow encoding and then EmotcationUtils encoding, trimmed last when non-empty.
      String str4 = EmoWindow.encodeEmoText(EmoEditPanel.prepareSendText(this.panel, str1).replaceAll("/钱", "/金钱").replaceAll("/美女", "/MM"));
      String str5 = EmotcationUtils.encodeEmotcation(str4);
      if (!TextUtils.isEmpty(str5))
        str5 = str5.trim();
      EmoEditPanel.getPanelListener(this.panel).onSend(str5);
    }
    // The input is cleared even when no listener received the text.
    EmoEditPanel.clearInput(this.panel);
  }
}
