/*
 * Builds a custom toast from a layout, holding an icon, a message and a duration mode set through
 * the setters or the static factories. The constructor keeps the context, its resources and an
 * inflater. With a null context all three stay null, so setIconRes and setMessageRes do nothing
 * and createToast returns null. createToast inflates the layout, fills only the parts that were
 * set, and returns the Toast without showing it, so the caller must call show.
 */
package com.syteria.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class QZoneToast
{
  public static final int GRAVITY_NONE = -1;
  public static final int MODE_ERROR = 1;
  public static final int MODE_NORMAL = 0;
  public static final int MODE_WARNING = 2;
  private Context context = null;
  private Drawable icon = null;
  private LayoutInflater inflater = null;
  private CharSequence message = null;
  /**
   * Passed to Toast.setDuration; setMode keeps it at 0 or 1.
   */
  private int mode = 0;
  private Resources resources = null;

  public QZoneToast(Context context)
  {
    if (context != null)
    {
      this.context = context;
      this.resources = context.getResources();
      this.inflater = LayoutInflater.from(context);
    }
  }

  public static int getIconResByMode(int iconMode)
  {
    // Icon mode 2 picks one icon; every other value, 0 and 1 included, picks the default icon.
    switch (iconMode)
    {
    default:
      return 2130838067;
    case 2:
    }
    return 2130841644;
  }

  public static QZoneToast makeDefaultToast(Context context, CharSequence text, int mode)
  {
    return makeToast(context, 0, text, mode);
  }

  /**
   * iconMode picks the icon and mode becomes the duration mode. makeToastWithMode passes
   * these two arguments in the reverse order.
   */
  public static QZoneToast makeToast(Context context, int iconMode, CharSequence text, int mode)
  {
    QZoneToast localQZoneToast = new QZoneToast(context);
    localQZoneToast.setIconRes(getIconResByMode(iconMode));
    localQZoneToast.setMessage(text);
    localQZoneToast.setMode(mode);
    return localQZoneToast;
  }

  /**
   * mode becomes the duration mode; iconRes is the icon's drawable resource, none when 0.
   */
  public static QZoneToast makeToastWithType(Context context, CharSequence text, int mode, int iconRes)
  {
    QZoneToast localQZoneToast = new QZoneToast(context);
    // An iconRes of 0 leaves icon null, so createToast keeps the layout's own image.
    if (iconRes != 0)
      localQZoneToast.setIconRes(iconRes);
    localQZoneToast.setMessage(text);
    localQZoneToast.setMode(mode);
    return localQZoneToast;
  }

  public static QZoneToast makeToastWithMode(Context context, CharSequence text, int mode, int iconMode)
  {
    return makeToast(context, iconMode, text, mode);
  }

  /**
   * yOffset is the vertical offset used with the gravity. Icon and text are set only when
   * non-null, so unset parts keep the layout's defaults.
   */
  public Toast createToast(int yOffset)
  {
    if ((this.context == null) || (this.inflater == null))
      return null;
    Toast localToast = new Toast(this.context);
    // A fresh view is inflated on every call, so each Toast returned has its own view, in which
    // the icon and text ids are looked up.
    View localView = this.inflater.inflate(2130903391, null);
    if (this.icon != null)
      ((ImageView)localView.findViewById(2131298073)).setImageDrawable(this.icon);
    if (this.message != null)
      ((TextView)localView.findViewById(2131298074)).setText(this.message);
    localToast.setGravity(55, 0, yOffset);
    localToast.setView(localView);
    localToast.setDuration(this.mode);
    return localToast;
  }

  public void setIcon(Drawable icon)
  {
    this.icon = icon;
  }

  public void setIconRes(int resId)
  {
    // Without resources, as after a null context, the icon stays as it was.
    if (this.resources != null)
      setIcon(this.resources.getDrawable(resId));
  }

  public void setMessage(CharSequence message)
  {
    this.message = message;
  }

  public void setMessageRes(int resId)
  {
    if (this.resources != null)
      setMessage(this.resources.getString(resId));
  }

  public void setMode(int mode)
  {
    // Any value other than 0 or 1 becomes 0, the short duration, so MODE_WARNING (2) passed here
    // also gives 0.
    if ((mode != 0) && (mode != 1))
      this.mode = 0;
    else
      this.mode = mode;
  }
}
