/*
 * A full-size frame that inflates one layout and shows a user's avatar, nickname, a message and a
 * single button. Each constructor calls initViews, which looks the four child views up once, so
 * every setter relies on them having been found. Callers fill the view through the setters and
 * attach the button's click handler with setBtnOnClickListener, or reach the button directly
 * through getButton.
 */
package com.syteria.detail.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.AsyncRichTextView;
import com.syteria.widget.AvatarImageView;

import mqq.app.MobileQQ;

public class QzoneForbidenUserView extends FrameLayout
{
  private Button forbidButton;
  private TextView messageView;
  private AsyncRichTextView nickNameView;
  private AvatarImageView avatarView;
  /**
   * The last id passed to setUserId; it stays 0 until then.
   */
  long userId = 0L;

  public QzoneForbidenUserView(Context paramContext)
  {
    super(paramContext);
    // Only this constructor touches MobileQQ under the flag; the other two go straight to
    // initViews.
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    initViews();
  }

  public QzoneForbidenUserView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initViews();
  }

  public QzoneForbidenUserView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  private void initViews()
  {
    FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    // Gravity 1 is Gravity.CENTER_HORIZONTAL, so the inflated content is centred horizontally.
    localLayoutParams.gravity = 1;
    // The layout is inflated without a parent, so the match-parent params given here set its size.
    addView(inflate(getContext(), 2130904871, null), localLayoutParams);
    this.avatarView = ((AvatarImageView)findViewById(2131369654));
    this.messageView = ((TextView)findViewById(2131369656));
    this.forbidButton = ((Button)findViewById(2131369657));
    this.nickNameView = ((AsyncRichTextView)findViewById(2131369655));
  }

  public void setMessage(String message)
  {
    this.messageView.setText(message);
  }

  public void setBtnOnClickListener(View.OnClickListener paramOnClickListener)
  {
    this.forbidButton.setOnClickListener(paramOnClickListener);
  }

  public Button getButton() {
    return this.forbidButton;
  }

  public void setUserId(long userId) {
    this.userId = userId;
    // The avatar loads from the stored id, so the field and the picture always describe the same
    // user.
    this.avatarView.loadAvatar(this.userId);
  }

  public void setNickName(String nickName) {
    this.nickNameView.setText(nickName);
  }

  /**
   * Takes a View visibility constant such as View.VISIBLE or View.GONE.
   */
  public void setButtonVisiable(int visibility) {
    this.forbidButton.setVisibility(visibility);
  }
}
