/*
 * Shows a share-result dialog with an icon and title, an optional message and two text buttons.
 * The constructor inflates the layout and finds the four views, and every setter then writes into
 * them, so setters must run after construction, in any order, before the dialog is shown. Each
 * setter also copies its visible text into the view's content description. Button clicks go
 * through listener wrappers that receive both this dialog and the caller's listener.
 */
package com.syteria.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

import unnamed.ShareResultCancelListener;
import unnamed.ShareResultConfirmListener;
import android.view.View;

public class ShareQzoneFeedResultDialog extends Dialog
{
  /**
   * Null until the constructor finds them in the layout; the setters use them without null checks.
   */
  private TextView messageView = null;
  private TextView negativeButton = null;
  private TextView positiveButton = null;
  private TextView titleView = null;
  
  public ShareQzoneFeedResultDialog(Context context)
  {
    super(context, 2131558936);
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      System.out.print(MobileQQ.class);
    }
    setContentView(2130904564);
    this.titleView = ((TextView)findViewById(2131302884));
    this.messageView = ((TextView)findViewById(2131302885));
    this.positiveButton = ((TextView)findViewById(2131302886));
    this.negativeButton = ((TextView)findViewById(2131302887));
  }
  
  @Override
  public void dismiss()
  {
    // Any exception thrown while dismissing is caught and dropped, so callers never see a dismiss
    // failure.
    try
    {
      super.dismiss();
      return;
    }
    catch (Exception exception) {}
  }
  
  public void setMessage(String message)
  {
    // Null or empty text hides the message row instead of showing a blank one.
    if (TextUtils.isEmpty(message))
    {
      this.messageView.setVisibility(View.GONE);
      return;
    }
    this.messageView.setText(message);
    this.messageView.setContentDescription(message);
    this.messageView.setVisibility(View.VISIBLE);
  }
  
  public void setNegativeButton(String text, DialogInterface.OnClickListener listener)
  {
    this.negativeButton.setText(text);
    Resources resources = getContext().getResources();
    // The description is a formatted resource string with the button text as its argument, and
    // null text is passed as an empty string.
    this.negativeButton.setContentDescription(resources.getString(2131366488, new Object[] { text == null ? "" : text }));
    this.negativeButton.setOnClickListener(new ShareResultCancelListener(this, listener));
  }
  
  public void setPositiveButton(String text, DialogInterface.OnClickListener listener)
  {
    this.positiveButton.setText(text);
    Resources resources = getContext().getResources();
    this.positiveButton.setContentDescription(resources.getString(2131366488, new Object[] { text == null ? "" : text }));
    this.positiveButton.setOnClickListener(new ShareResultConfirmListener(this, listener));
  }
  
  public void setResultTitle(Context context, int iconResId, int titleResId)
  {
    // Only a missing icon is caught: it is logged and the title below is still set, while a
    // missing title id is outside the try and throws.
    try
    {
      Resources resources = context.getResources();
      Drawable drawable = resources.getDrawable(iconResId);
      if (drawable != null)
      {
        int size = resources.getDimensionPixelSize(2131494223);
        // setCompoundDrawables does not size the drawable itself, so a square of the configured
        // pixel size is set first.
        drawable.setBounds(0, 0, size, size);
        this.titleView.setCompoundDrawables(drawable, null, null, null);
      }
    }
    catch (Resources.NotFoundException exception)
    {
      QZLog.logError("QZLog", "ShareQzoneFeedResultDialog setResultTitle NotFoundException: " + exception.getMessage());
    }
    String title = context.getString(titleResId);
    this.titleView.setText(title);
    this.titleView.setContentDescription(title);
  }
}
