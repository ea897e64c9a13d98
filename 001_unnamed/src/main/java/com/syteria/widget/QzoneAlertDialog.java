/*
 * A dialog that fills one alert layout with a title, a message or custom content, up to three
 * buttons, a checkbox and an icon, and hides whatever is left unset. Its own setters change the
 * inflated views directly, so they work only after a content view is in place. Builder only stores
 * settings; nothing reaches a view until create() inflates the layout, applies each stored value
 * and hands the button listener objects both the builder and the new dialog. Those objects read
 * the builder's listeners back through its static getters, so settings must be made before
 * create() or show().
 */
package com.syteria.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mobileqq.app.utils.CrowdLogCat;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import unnamed.PositiveButtonListener;
import unnamed.NeutralButtonListener;
import unnamed.NegativeButtonListener;
import unnamed.NegativeDismissListener;
import com.syteria.R;

/**
 * 一个在qq客户端中适配好的AlertDialog
 */
public class QzoneAlertDialog extends Dialog {

	/**
	 * 单按钮时的样式
	 */
	public static final int STYLE_PLAIN = 10;

	/**
	 * 单按钮时的样式
	 */
	public static final int STYLE_HIGHLIGHT = 11;

	/**
	 * Identifier for the positive button.
	 */
	public final static int BUTTON_POSITIVE = -1;

	/**
	 * Identifier for the negative button.
	 */
	public final static int BUTTON_NEGATIVE = -2;

	/**
	 * Identifier for the neutral button.
	 */
	public final static int BUTTON_NEUTRAL = -3;

	/**
	 * The layout is set at once, so the setters below can call findViewById right after
	 * construction.
	 */
	public QzoneAlertDialog(Context context) {
		super(context);
		setContentView(R.layout.qz_widget_alert_dialog);
	}

	/**
	 * Builder.create() uses this form with its dialog theme.
	 */
	public QzoneAlertDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.qz_widget_alert_dialog);
	}

	@Override
	public void show() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkVuhbWFdM0cxcQgFhSBySgOa6paeAJ9lo", 0);
		// A second show() on a visible dialog returns here and does not reapply the dim.
		if (isShowing()) {
			return;
		}
		// The window's dim amount is set to 0.4 before each actual show.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.dimAmount = 0.4f;
		getWindow().setAttributes(lp);
		super.show();
	}

	@Override
	public void setTitle(CharSequence title) {
		CrowdLogCat.getInstance()
				.log(this, "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkVuhbWFdM0cxcQgFhSBySgAEPfPlqG0d0uCIajlEQ45hk4FtFEUhNyA==", 0);
		TextView titleTv = (TextView) findViewById(R.id.qzone_alert_dialog_title);
		// A null or empty title hides the whole title bar. No setter makes the bar visible again,
		// so a later non-empty title sets text that stays hidden.
		if (!TextUtils.isEmpty(title)) {
			titleTv.setText(title);
		} else {
			findViewById(R.id.qzone_alert_dialog_titlebar).setVisibility(
					View.GONE);
		}
	}

	@Override
	public void setTitle(int titleTv) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkVuhbWFdM0cxcQgFhSBySgAEPfPlqG0d0w/6wXnhkTCA=", 0);
		((TextView) findViewById(R.id.qzone_alert_dialog_title))
				.setText(titleTv);
	}

	/**
	 * Despite the names, msg is the label and text selects the button: BUTTON_POSITIVE is the
	 * right button, BUTTON_NEGATIVE the middle one and BUTTON_NEUTRAL the left one. Any other
	 * value changes nothing.
	 */
	public void setButtonText(CharSequence msg, int text) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HWxzZmX3w5h/J67GkJEllOkVuhbWFdM0cxcQgFhSBySgMqvv2EfxjMhSbFmVVXFbpVDmD1paubfzibBqeuyKS0O", 0);
		switch (text) {
		case BUTTON_POSITIVE:
			((Button) findViewById(R.id.qzone_alert_dialog_right_btn))
					.setText(msg);
			break;
		case BUTTON_NEGATIVE:
			((Button) findViewById(R.id.qzone_alert_dialog_mid_btn))
					.setText(msg);
			break;
		case BUTTON_NEUTRAL:
			((Button) findViewById(R.id.qzone_alert_dialog_left_btn))
					.setText(msg);
			break;
		}
	}

	public void setMessage(String msg) {
		CrowdLogCat.getInstance()
				.log(this, "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkVuhbWFdM0cxcQgFhSBySgCv45HBPWPSkan58pIpkoOkKi64XD7XueA==", 0);
		((TextView) findViewById(R.id.qzone_alert_dialog_message)).setText(msg);
	}

	/**
	 * The id is resolved by TextView.setText(int), so it must be a string resource.
	 */
	public void setMessage(int id) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkVuhbWFdM0cxcQgFhSBySgCv45HBPWPSkr2HOMRkWdNo=", 0);
		((TextView) findViewById(R.id.qzone_alert_dialog_message)).setText(id);
	}

	/**
	 * The view goes after the content area's current children; Android throws if it already has a
	 * parent.
	 */
	public void addCustomView(View view) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkVuhbWFdM0cxcQgFhSBySgNlYKEZ1RkoHIlB/H+gB/Is=", 0);
		((LinearLayout) findViewById(R.id.qzone_alert_dialog_content))
				.addView(view);
	}

	public static final String BUILDER_KEY = "dialogBulider";

    /**
     * Collects settings in fields; create() reads them all at that moment, and each create()
     * builds a separate dialog.
     */
    public static class Builder {
        private String mMessage;

        private String mPositiveText;
        private String mNeutralText;
        private String mNegativeText;
        private String mCheckBoxText;

        private Drawable mIcon;
        private int mStyle;

        private Context mContext;
        private DialogInterface.OnCancelListener mCancelListener;

        private DialogInterface.OnClickListener mPositiveListener;
        private DialogInterface.OnClickListener mNeutralListener;
        private DialogInterface.OnClickListener mNegativeListener;
        private CompoundButton.OnCheckedChangeListener mCheckedChangeListener;
        private boolean mChecked;

        private CharSequence mTitle;
        private View mCustomView;
        /**
         * Dialogs are cancelable unless setCancelable(false) is called.
         */
        private boolean mCancelable =true;

        // used by the button click listeners
        public static DialogInterface.OnClickListener getPositiveListener(QzoneAlertDialog.Builder builder) {
            return builder.mPositiveListener;
        }

        /**
         * Returns the field as it is at call time, so a listener read after create() sees any
         * later change made to the builder.
         */
        public static DialogInterface.OnClickListener getNeutralListener(QzoneAlertDialog.Builder builder) {
            return builder.mNeutralListener;
        }

        public static DialogInterface.OnClickListener getNegativeListener(QzoneAlertDialog.Builder builder) {
            return builder.mNegativeListener;
        }

        /**
         * The context is used later to resolve text resources, to get the layout inflater and to
         * construct the dialog.
         */
        public Builder(Context c) {
            mContext = c;

        }

        /**
         * Returns void, so unlike the other setters it cannot be chained.
         */
        public void setCancelable(boolean cancelable) {
            CrowdLogCat.getInstance()
                    .log(this,
                    "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkVuhbWFdM0cxcQgFhSBySgIlmEjk61xhufIqIIHHAkAV0YVvL4JoqeZdh7nuZlX9Bt7iUn6a9Zr0=",
                    0);
            mCancelable = cancelable;
        }

        /**
         * Set the Dialog message from String
         * 
         * @param message
         * @return
         */
        @SuppressWarnings("unused")
        public QzoneAlertDialog.Builder setMessage(String message) {
            CrowdLogCat.getInstance()
                    .log(this,
                    "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkVuhbWFdM0cxcQgFhSBySgIlmEjk61xhufIqIIHHAkAV7G+Nm2EEKyiAC+ozgzFfWLsIarWCOlUc=",
                    0);
            mMessage = message;
            return this;
        }

        /**
         * Set the Dialog message from resource
         * 
         * @param message
         * @return
         */
        @SuppressWarnings("unused")
        public QzoneAlertDialog.Builder setMessage(int message) {
            CrowdLogCat.getInstance()
                    .log(this,
                    "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkVuhbWFdM0cxcQgFhSBySgIlmEjk61xhufIqIIHHAkAV7G+Nm2EEKysP+sF54ZEwg", 0);
            // The resource is resolved now and turned into a plain String, which drops any styling
            // spans in the text.
            mMessage = mContext.getText(message).toString();
            return this;
        }

        public QzoneAlertDialog.Builder setTitle(CharSequence title) {
            CrowdLogCat.getInstance()
                    .log(this,
                    "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkVuhbWFdM0cxcQgFhSBySgIlmEjk61xhufIqIIHHAkAWK9138xmBKg5ipb/4Vskb0rvf4fTQzFRo=",
                    0);
            mTitle = title;
            return this;
        }

        public QzoneAlertDialog.Builder setCustomView(View view)
        {
            CrowdLogCat.getInstance()
                    .log(this,
                    "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkVuhbWFdM0cxcQgFhSBySgIlmEjk61xhufIqIIHHAkAW3G6sR3xAdndt4hxw68cKu", 0);
            // create() shows the custom view only when no message was set; a message takes
            // priority.
            mCustomView = view;
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         * 
         * @param listener
         * @return
         */
        @SuppressWarnings("unused")
        public QzoneAlertDialog.Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            CrowdLogCat.getInstance()
                    .log(this,
                    "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkVuhbWFdM0cxcQgFhSBySgIlmEjk61xhufIqIIHHAkAXfEZxHF+ovaD0lUyProz+ceEqimSTYK4uYF/56CS+VI6Rf/6nvGje7",
                    0);
            // A null text hides the right button in create(), even when a listener is given.
            mPositiveText = positiveButtonText;
            this.mPositiveListener = listener;
            return this;
        }



        /**
         * Set the negative button resource and it's listener
         * 
         * @param listener
         * @return
         */
        @SuppressWarnings("unused")
        public QzoneAlertDialog.Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            CrowdLogCat.getInstance()
                    .log(this,
                    "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkVuhbWFdM0cxcQgFhSBySgIlmEjk61xhufIqIIHHAkAXhJHcOsKnr2z0lUyProz+ceEqimSTYK4uYF/56CS+VI6Rf/6nvGje7",
                    0);
            // A text with a null listener still gives the middle button a NegativeDismissListener
            // in create().
            mNegativeText = negativeButtonText;
            mNegativeListener = listener;
            return this;
        }



        /**
         * Set the Checkbox resource and it's listener
         * 
         * @param title checkboxtitle's text
         * @param checked defaultChecked
         * @param listener
         * @return
         */
        public QzoneAlertDialog.Builder setCheckBox(String title, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
            CrowdLogCat.getInstance()
                    .log(this,
                    "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkVuhbWFdM0cxcQgFhSBySgIlmEjk61xhufIqIIHHAkAVpJwFRcZqCvszmfcFEnqapIsHi9MM3IE7sEIfWo45MFoWahHPwoCrC+G6hLvV0s6ieK8D8/jFUvQ==",
                    0);
            // A non-null title is what makes create() show the checkbox.
            mCheckBoxText = title;
            mCheckedChangeListener = listener;
            this.mChecked = checked;
            return this;
        }

        /**
         * Build the dialog from the current settings
         * 
         * @return
         */
    	public QzoneAlertDialog create() {
            CrowdLogCat.getInstance()
                    .log(this, "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkVuhbWFdM0cxcQgFhSBySgIlmEjk61xhu3kosG/LyKOVNhHVMZ8g5dQ==", 0);
        	// 设置自身属性
            LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);  
            // The constructor has already set this layout once; setContentView at the end replaces
            // it with the inflated copy set up here, so the dialog's own setters act on that copy.
            final QzoneAlertDialog dialog = new QzoneAlertDialog(mContext, R.style.XDialog);
            View view = null;

            // The view is inflated with no parent; layout params come from addContentView.
            view = inflater.inflate(R.layout.qz_widget_alert_dialog, null);

            dialog.addContentView(view,  new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Same rule as the dialog's setTitle: a null or empty title hides the title bar.
            if (!(TextUtils.isEmpty(mTitle))) {
                ((TextView)view.findViewById(R.id.qzone_alert_dialog_title)).setText(mTitle);
            }
            else
            {
                view.findViewById(R.id.qzone_alert_dialog_titlebar).setVisibility(View.GONE);   
            }

            // With text but no listener, the right button is shown and gets no click listener
            // here.
            if (mPositiveText != null) {
                ((Button)view.findViewById(R.id.qzone_alert_dialog_right_btn)).setText(mPositiveText);
                if (mPositiveListener != null) {
                    ((Button)view.findViewById(R.id.qzone_alert_dialog_right_btn))
                            .setOnClickListener(new PositiveButtonListener(this, dialog));
                }
            }
            else
            {
                view.findViewById(R.id.qzone_alert_dialog_right_btn).setVisibility(View.GONE);
            }

            // The neutral button uses the left slot. No shown setter sets its text, so it stays
            // hidden unless mNeutralText is set.
            if (mNeutralText != null) {
                ((Button)view.findViewById(R.id.qzone_alert_dialog_left_btn)).setText(mNeutralText);
                if (mNeutralListener != null) {
                    ((Button)view.findViewById(R.id.qzone_alert_dialog_left_btn))
                            .setOnClickListener(new NeutralButtonListener(this, dialog));
                }
            }
            else
            {
                view.findViewById(R.id.qzone_alert_dialog_left_btn).setVisibility(View.GONE);
            }

            // Unlike the other two buttons, the middle button always gets a click handler when it
            // has text.
            if (mNegativeText != null) {
                ((Button)view.findViewById(R.id.qzone_alert_dialog_mid_btn)).setText(mNegativeText);
                if (mNegativeListener != null) {
                    ((Button)view.findViewById(R.id.qzone_alert_dialog_mid_btn)).setOnClickListener(
                            new NegativeButtonListener(this, dialog));
                }
                else
                {
                    ((Button)view.findViewById(R.id.qzone_alert_dialog_mid_btn)).setOnClickListener(
                            new NegativeDismissListener(this, dialog));   
                }
            }
            else
            {
                view.findViewById(R.id.qzone_alert_dialog_mid_btn).setVisibility(View.GONE);
            }
            // Example: with both a message and a custom view set, only the message is shown and
            // the custom view is ignored.
            if (mMessage != null) {
                ((TextView)view.findViewById(R.id.qzone_alert_dialog_message)).setText(mMessage);
            }
            else if(mCustomView != null)
             {
                 ((LinearLayout)view.findViewById(R.id.qzone_alert_dialog_content)).removeAllViews();
                 // The custom view may come from an earlier create() or from another layout. It is
                 // detached first because addView throws for a child that still has a parent.
                 if (mCustomView.getParent() instanceof ViewGroup) {
                     ((ViewGroup) mCustomView.getParent()).removeView(mCustomView);
                 }
                 ((LinearLayout)view.findViewById(R.id.qzone_alert_dialog_content)).addView(mCustomView,
                         new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                         ViewGroup.LayoutParams.WRAP_CONTENT));
             }

            // The checkbox shows only when setCheckBox gave it a text; its listener is set after the
            // default state so that state does not fire it.
            if (mCheckBoxText != null) {
                CheckBox checkBox = (CheckBox)view.findViewById(R.id.qzone_alert_dialog_checkbox);
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setText(mCheckBoxText);
                checkBox.setChecked(mChecked);
                checkBox.setOnCheckedChangeListener(mCheckedChangeListener);
            }

            // No shown setter assigns mIcon, so the icon shows only if the field is set elsewhere.
            if (mIcon != null) {
                ((ImageView)view.findViewById(R.id.qzone_alert_dialog_icon)).setImageDrawable(mIcon);
            }
            else
            {
                view.findViewById(R.id.qzone_alert_dialog_icon).setVisibility(View.GONE);      
            }
            // Without a listener, the dialog's cancel listener is left unchanged.
            if (mCancelListener != null) {
                dialog.setOnCancelListener(mCancelListener);
            }

            // Only STYLE_HIGHLIGHT changes anything: it swaps the right button's background for
            // the single-button drawable. STYLE_PLAIN and any other value, including the default
            // 0, keep the layout's look.
            switch (mStyle) {
                case QzoneAlertDialog.STYLE_HIGHLIGHT:
                    view.findViewById(R.id.qzone_alert_dialog_right_btn).setBackgroundResource(
                            R.drawable.qz_button_alertdialog_singlebtn_selector);
                    break;
                case QzoneAlertDialog.STYLE_PLAIN: // default
                default:
                    break;
            }

            // Applied last, after the views are ready; the default is true.
            dialog.setCancelable(mCancelable);
            dialog.setContentView(view);
            return dialog;
        }

        /**
         * Calls create() each time, so calling show() twice on one builder opens two separate
         * dialogs.
         */
        public QzoneAlertDialog show()
        {
            CrowdLogCat.getInstance()
                    .log(this, "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkVuhbWFdM0cxcQgFhSBySgIlmEjk61xhuu5SZ0xBH3B07Dd7WSo7loQ==", 0);
            QzoneAlertDialog dialog = create();
            dialog.show();
        	return dialog;
        }

        public QzoneAlertDialog.Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            CrowdLogCat.getInstance()
                    .log(this,
                    "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkVuhbWFdM0cxcQgFhSBySgIlmEjk61xhufIqIIHHAkAW+Vn67tFul0rjkWSnB+HTMpVZYBUpyV1xpAmMffF8XPLI3XECCov6i",
                    0);
            mCancelListener = listener;
            return this;
        }
    }
}
