/*
 * Edits a question and its answer, each capped at 20 characters, and returns both to the caller as
 * an activity result. readIntentExtras fills the question and answer fields from key_question and
 * key_answer before initViews puts them into the two EditTexts. Each EditText has an
 * InputLimitWatcher that trims over-long edits, shows a throttled toast and re-evaluates the
 * submit button. saveAndFinish writes the current text back under the same keys with RESULT_OK.
 * Static ...For methods let code outside the class reach the private save, keyboard and hit-test
 * steps.
 */
package com.syteria.common.activities;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.ToastUtil;
import com.syteria.widget.ExtendLinearLayout;

import mqq.app.MobileQQ;

import unnamed.QuestionClickListener;
import unnamed.QuestionDownListener;
import android.app.Activity;

public class QZoneQuestionActivity extends QZoneTitleBarActivity
{
  /**
   * The watcher and toast code below repeats this limit as the literal 20.
   */
  public static final int MAX_INPUT_LENGTH = 20;
  /**
   * Passed to InputLimitWatcher to choose its toast message: 0 for the question field, 1 for the
   * answer field.
   */
  public static final int TYPE_ANSWER = 1;
  public static final int TYPE_QUESTION = 0;
  private String answer;
  private EditText answerEdit;
  private View.OnClickListener clickListener;
  private EditText questionEdit;
  private String question;
  /**
   * Time of the last shown toast in milliseconds; it starts at 0, so the first toast always passes
   * the 2-second check.
   */
  private long lastToastTime;
  private InputMethodManager inputMethodManager;
  private TextView counterView;
  private ExtendLinearLayout rootLayout5;

  public QZoneQuestionActivity()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.clickListener = new QuestionClickListener(this);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.inputMethodManager = ((InputMethodManager)getSystemService("input_method"));
    // Extras must be read before initViews, which copies question and answer into the fields.
    readIntentExtras();
    initViews();
  }

  private void initViews()
  {
    setContentView(2130904909);
    this.rootLayout5 = ((ExtendLinearLayout)findViewById(2131369956));
    this.rootLayout5.setOnDownListener(new QuestionDownListener(this));
    setTitle(2131564199);
    this.leftButton.setText(2131564109);
    this.questionEdit = ((EditText)findViewById(2131369958));
    // The watcher is added before setText, so prefilled text longer than 20 characters is cut and
    // toasted just like typed text.
    this.questionEdit.addTextChangedListener(new InputLimitWatcher(0));
    this.questionEdit.setText(this.question);
    this.answerEdit = ((EditText)findViewById(2131369960));
    this.answerEdit.addTextChangedListener(new InputLimitWatcher(1));
    this.answerEdit.setText(this.answer);
    // The right button starts disabled; updateSubmitState then enables it if both prefilled values
    // are non-blank.
    setRightButtonEnabled(2131564108, this.clickListener, false);
    updateSubmitState();
  }

  private void readIntentExtras()
  {
    Intent localIntent = getIntent();
    // Without an intent or extras, both strings stay null and the EditTexts start empty.
    if ((localIntent != null) && (localIntent.getExtras() != null))
    {
      Bundle localBundle = localIntent.getExtras();
      this.question = localBundle.getString("key_question");
      this.answer = localBundle.getString("key_answer");
    }
  }

  public void finish()
  {
    // The keyboard is hidden from whichever field has focus before the window goes away; the
    // answer field is checked first.
    if ((this.answerEdit != null) && (this.answerEdit.isFocused()))
      this.inputMethodManager.hideSoftInputFromWindow(this.answerEdit.getWindowToken(), 0);
    else if ((this.questionEdit != null) && (this.questionEdit.isFocused()))
      this.inputMethodManager.hideSoftInputFromWindow(this.questionEdit.getWindowToken(), 0);
    super.finish();
  }

  private void saveAndFinish()
  {
    // A missing view gives an empty string in the result rather than null.
    this.question = (this.questionEdit != null) ? this.questionEdit.getText().toString() : "";
    this.answer = (this.answerEdit != null) ? this.answerEdit.getText().toString() : "";
    Bundle localBundle = new Bundle();
    localBundle.putString("key_question", this.question);
    localBundle.putString("key_answer", this.answer);
    Intent localIntent = new Intent();
    localIntent.putExtras(localBundle);
    // The result uses the same keys that readIntentExtras reads, so the caller can pass it back in
    // on the next launch.
    setResult(Activity.RESULT_OK, localIntent);
    finish();
  }

  /** The text watchers' refresh: the confirm button is enabled once every shown field holds text. */
  public static void refreshConfirmState(QZoneQuestionActivity activity)
  {
    // Unlike updateSubmitState, a null field counts as filled here; in both methods, text of only
    // spaces counts as empty.
    boolean filled = ((activity.questionEdit == null) || (activity.questionEdit.getText().toString().trim().length() > 0))
        && ((activity.answerEdit == null) || (activity.answerEdit.getText().toString().trim().length() > 0));
    activity.setSubmitEnabled(filled);
  }

  private void setSubmitEnabled(boolean enabled)
  {
    if (this.rightButton != null)
      this.rightButton.setEnabled(enabled);
  }

  /** The text watchers' toast (throttled like the screen's own). */
  public static void showToastFrom(QZoneQuestionActivity activity, String text)
  {
    activity.showToastThrottled(text);
  }

  private void showToastThrottled(String text)
  {
    if (!TextUtils.isEmpty(text))
    {
      long l = System.currentTimeMillis();
      // A toast within 2000 ms of the last shown one is dropped: after one at t=10000, a request
      // at t=11500 is skipped and one at t=12000 shows.
      if (l - this.lastToastTime >= 2000L)
      {
        this.lastToastTime = l;
        ToastUtil.show(text);
      }
    }
  }

  private void updateSubmitState()
  {
    // Both fields must exist and hold non-blank text.
    boolean hasQuestion = (this.questionEdit != null) && (!TextUtils.isEmpty(this.questionEdit.getText().toString().trim()));
    boolean hasAnswer = (this.answerEdit != null) && (!TextUtils.isEmpty(this.answerEdit.getText().toString().trim()));
    setSubmitEnabled((hasQuestion) && (hasAnswer));
  }

  private boolean hideKeyboard()
  {
    // Short-circuits: the answer field is tried only if the question field's keyboard was not
    // active or could not be hidden; true means a keyboard was hidden.
    return (this.inputMethodManager != null) && (((this.inputMethodManager.isActive(this.questionEdit)) && (this.inputMethodManager.hideSoftInputFromWindow(this.questionEdit.getWindowToken(), 0)))
        || ((this.inputMethodManager.isActive(this.answerEdit)) && (this.inputMethodManager.hideSoftInputFromWindow(this.answerEdit.getWindowToken(), 0))));
  }

  private boolean isTouchInsideInputs(MotionEvent event)
  {
    boolean inside = true;
    if ((this.questionEdit != null) || (this.answerEdit != null))
    {
      int j = (int)event.getX();
      // The touch Y is moved down by the title bar and status bar heights so it can be compared
      // with getViewRect's window coordinates; X is used as it is.
      int k = (int)(event.getY() + getTitleBarHeight() + this.statusBarHeight);
      Rect rect = null;
      // rect stays null for an absent field, so its contains check is skipped.
      if (this.questionEdit != null)
        rect = getViewRect(this.questionEdit);
      if ((rect != null) && (rect.contains(j, k)))
        return inside;
      if (this.answerEdit != null)
        rect = getViewRect(this.answerEdit);
      if ((rect != null) && (rect.contains(j, k)))
        return inside;
    }
    return false;
  }

  private Rect getViewRect(View view)
  {
    Rect rect;
    if (view == null)
    {
      rect = null;
    }
    else
    {
      int[] location = new int[2];
      view.getLocationInWindow(location);
      // The rectangle runs from the view's top-left corner in the window and uses its current
      // size; a view not yet laid out gives an empty rectangle that contains no point.
      rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
    return rect;
  }

  public static void saveAndFinishFor(QZoneQuestionActivity question)
  {
    question.saveAndFinish();
  }

  public static boolean hideKeyboardFor(QZoneQuestionActivity question)
  {
    return question.hideKeyboard();
  }

  public static boolean isTouchInsideInputsFor(QZoneQuestionActivity question, MotionEvent me)
  {
    return question.isTouchInsideInputs(me);
  }

  /**
   * Per-field watcher: beforeTextChanged flags any edit that would push the text past 20
   * characters, and afterTextChanged cuts the text back to 20 by dropping the tail of the inserted
   * part.
   */
  class InputLimitWatcher
    implements TextWatcher
  {
    private int after;
    private boolean changed;
    private int count;
    private int start;
    private int type;

    public InputLimitWatcher(int type)
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ)
        MobileQQ.class.getName();
      this.type = type;
      this.changed = false;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
      // Length after the edit is current length minus replaced plus inserted: 18 chars, replacing
      // 1 with 5, gives 22 > 20, so the edit is flagged. Despite their names, this.count holds the
      // inserted length and this.after the replaced length.
      if (s.length() - count + after > 20)
      {
        this.changed = true;
        this.start = start;
        this.count = after;
        this.after = count;
      }
    }

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    public void afterTextChanged(Editable s)
    {
      // Runs on every edit, including the trimming replace below.
      QZoneQuestionActivity.this.updateSubmitState();
      // The replace below shortens the text to 20, so the afterTextChanged call it triggers fails
      // this length check and does not recurse.
      if ((this.changed) && (s.length() > 20))
      {
        if (this.type == 0)
          QZoneQuestionActivity.this.showToastThrottled(String.format(QZoneQuestionActivity.this.getString(2131564202), new Object[] { Integer.valueOf(20) }));
        else
          QZoneQuestionActivity.this.showToastThrottled(String.format(QZoneQuestionActivity.this.getString(2131564203), new Object[] { Integer.valueOf(20) }));
        // Keep the text before the insertion, then as much of the inserted text as fits, then the rest
        char[] chars = new char[20];
        s.getChars(0, this.start, chars, 0);
        try
        {
          if (this.start + this.count != s.length())
          {
            // Example: with 18 characters, inserting 5 at start 5 over 1 replaced gives length 22;
            // j = 5 - 2 = 3, so the first 3 inserted characters stay and s[10..22) fills chars 8
            // to 19.
            int j = this.count - (s.length() - 20);
            s.getChars(this.start, this.start + j, chars, this.start);
            s.getChars(this.start + this.count, s.length(), chars, j + this.start);
          }
          else
          {
            // When the insertion ends at the end of the text, its tail is simply dropped by
            // keeping characters from start up to index 20.
            s.getChars(this.start, 20, chars, this.start);
          }
          s.replace(0, s.length(), String.valueOf(chars));
        }
        catch (Exception localException)
        {
          // An index error from an unexpected edit shape is printed, and the text is left over the
          // limit.
          localException.printStackTrace();
        }
      }
    }
  }
}
