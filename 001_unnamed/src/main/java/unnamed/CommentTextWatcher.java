/*
 * Watches the photo activity's comment field to handle @-mentions. beforeTextChanged records the
 * range of an "@keyword" being cut into, and keeps it as state on the activity. onTextChanged uses
 * that state to delete the whole mention, opens the friend picker when a lone "@" is typed, and
 * then clears the state. onTextChanged detaches this watcher while it edits and reattaches it at
 * the end, and it needs contentEditText to be set.
 */
package unnamed;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import com.tencent.qphone.base.util.BaseApplication;

import mqq.app.MobileQQ;

public class CommentTextWatcher
  implements TextWatcher
{
  final PhotoActivity activity;

  public CommentTextWatcher(PhotoActivity paramPhotoActivity)
  {
    this.activity = paramPhotoActivity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void afterTextChanged(Editable paramEditable)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bZ0F3tDnbRzU9B+f8tS5GYOAWOI6EpPBqnvNReqe8XdqbQq8nXIydGmGgaU93B02F43Su1zU/JuxgEW8Ss0D920uGDfqQgjjDYqdyn9gHGBOEMczjIDk0M5352D1gHHOFfcr+OGG2YP9Q==");
  }
  
  @Override
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bZ0F3tDnbRzU9B+f8tS5GYOAWOI6EpPBqnvNReqe8XdqbQq8nXIydGmGgaU93B02F43Su1zU/JuxgEW8Ss0D920uGDfqQgjjDbImZcyAC5eFS6RXS7NGV8pu6lqDLS8UsZ0AJCRM0wpA3q536SWCiNwH4hwDiE3OpE=");
    try
    {
      // Only deletions of one or two characters with nothing inserted (count 1 or 2, after 0) are
      // checked for a mention.
      if ((paramInt2 == 1) || (paramInt2 == 2)) {
        if (paramInt3 == 0)
        {
          // The search runs up to the end of the deleted range, start + count; deleting 1
          // character at index 5 searches up to index 6. The result becomes the mention start, and
          // -1 means none was found.
          int i = PhotoActivity.atIndexOf(this.activity, paramCharSequence, paramInt1 + paramInt2);
          PhotoActivity.setAtStart(this.activity, i);
          if (PhotoActivity.getAtStart(this.activity) == -1)
          {
            PhotoActivity.resetAtState(this.activity);
          }
          else
          {
            PhotoActivity.setAtEnd(this.activity, paramInt1);
            String str = paramCharSequence.toString();
            // The keyword runs from the mention start to the end of the deletion, atEnd + count;
            // with atStart 2, start 5 and count 1 this is substring(2, 6).
            PhotoActivity.setAtKeyword(this.activity, str.substring(PhotoActivity.getAtStart(this.activity), PhotoActivity.getAtEnd(this.activity) + paramInt2));
          }
        }
      }
      // The line count before the change is stored whether or not a mention was found.
      if (this.activity.contentEditText != null) {
        this.activity.contentEditText.setBeforeChangeLineCount(this.activity.contentEditText.getLineCount());
      }
      return;
    }
    catch (Exception e)
    {
      // Any failure, such as substring bounds out of range, clears the mention state instead of
      // escaping from the text callback.
      PhotoActivity.resetAtState(this.activity);
    }
  }
  
  @Override
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bZ0F3tDnbRzU9B+f8tS5GYOAWOI6EpPBqnvNReqe8XdqbQq8nXIydGmGgaU93B02F43Su1zU/JuxgEW8Ss0D920uGDfqQgjjDaYO15aZaB+9LI/qvLv/7GCG7UYWngkr+Nh4IYIZYhv4nq536SWCiNwnivA/P4xVL0=");
    // Detaching first keeps the delete further down from calling this watcher again while it
    // edits.
    this.activity.contentEditText.removeTextChangedListener(this);
    if (paramCharSequence == null)
    {
      // With null text the watcher is reattached and the state cleared, and nothing else runs.
      this.activity.contentEditText.addTextChangedListener(this);
      PhotoActivity.resetAtState(this.activity);
    }
    else
    {
      // A pending mention text is used up once: the index goes back to 0 and the text is dropped.
      if (!TextUtils.isEmpty(this.activity.mentionText))
      {
        PhotoActivity.setMentionIndex(this.activity, 0);
        this.activity.mentionText = null;
      }
      if (!TextUtils.isEmpty(paramCharSequence)) {
        PhotoActivity.onTextNotEmpty(this.activity);
      }
      // A single typed "@" opens the friend picker
      if (((!this.activity.mentionEnabled) || ((this.activity.mentionEnabled) && (PhotoActivity.getMentionCount(this.activity) > 1))) && (paramInt3 == 1) && (paramInt2 == 0) && (paramCharSequence.toString().substring(paramInt1, paramInt1 + 1).equals("@")))
      {
        // The picker opens only when exactly one character was inserted with none removed, that
        // character is "@", and either mentions are off or the mention count is above 1.
        this.activity.collapseEditor(false);
        PhotoActivity.setMentionActive(this.activity, true);
        Intent intent = new Intent(BaseApplication.getContext(), SelectMemberActivity.class);
        intent.putExtra("param_only_friends", true);
        intent.putExtra("param_min", 1);
        intent.putExtra("param_max", QZoneConfigHelper.getMaxSelectMemberCount());
        // The selection comes back to the activity under request code 20110905.
        this.activity.startActivityForResult(intent, 20110905);
      }
      // If the keyword recorded in beforeTextChanged passes checkAtSymbol, the rest of the
      // mention, from atStart to atEnd, is deleted.
      if (PhotoActivity.checkAtSymbol(this.activity, PhotoActivity.getAtKeyword(this.activity), true)) {
        this.activity.contentEditText.getEditableText().delete(PhotoActivity.getAtStart(this.activity), PhotoActivity.getAtEnd(this.activity));
      }
      // Clearing here means a recorded keyword lasts for only one before/on pair of callbacks.
      PhotoActivity.resetAtState(this.activity);
      this.activity.updateWordCountHint();
      this.activity.contentEditText.addTextChangedListener(this);
    }
  }
}
