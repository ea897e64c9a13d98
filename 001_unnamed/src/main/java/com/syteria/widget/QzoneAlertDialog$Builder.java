package com.syteria.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

import unnamed.PositiveButtonListener;
import unnamed.NeutralButtonListener;
import unnamed.NegativeButtonListener;
import unnamed.NegativeDismissListener;

/**
 * Only stores settings; no view is touched until create(), which builds a new dialog from them
 * each time.
 */
public class QzoneAlertDialog$Builder {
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
    public static DialogInterface.OnClickListener getPositiveListener(QzoneAlertDialog$Builder builder) {
        return builder.mPositiveListener;
    }

    public static DialogInterface.OnClickListener getNeutralListener(QzoneAlertDialog$Builder builder) {
        return builder.mNeutralListener;
    }

    public static DialogInterface.OnClickListener getNegativeListener(QzoneAlertDialog$Builder builder) {
        return builder.mNegativeListener;
    }

    public QzoneAlertDialog$Builder(Context c) {
        mContext = c;

    }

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
    public QzoneAlertDialog$Builder setMessage(String message) {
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
    public QzoneAlertDialog$Builder setMessage(int message) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkVuhbWFdM0cxcQgFhSBySgIlmEjk61xhufIqIIHHAkAV7G+Nm2EEKysP+sF54ZEwg", 0);
        // The resource text is looked up here, when set, not when create() runs.
        mMessage = (String) mContext.getText(message);
        return this;
    }

    public QzoneAlertDialog$Builder setTitle(CharSequence title) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkVuhbWFdM0cxcQgFhSBySgIlmEjk61xhufIqIIHHAkAWK9138xmBKg5ipb/4Vskb0rvf4fTQzFRo=",
                0);
        mTitle = title;
        return this;
    }
    
    public QzoneAlertDialog$Builder setCustomView(View view)
    {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkVuhbWFdM0cxcQgFhSBySgIlmEjk61xhufIqIIHHAkAW3G6sR3xAdndt4hxw68cKu", 0);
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
    public QzoneAlertDialog$Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkVuhbWFdM0cxcQgFhSBySgIlmEjk61xhufIqIIHHAkAXfEZxHF+ovaD0lUyProz+ceEqimSTYK4uYF/56CS+VI6Rf/6nvGje7",
                0);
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
    public QzoneAlertDialog$Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkVuhbWFdM0cxcQgFhSBySgIlmEjk61xhufIqIIHHAkAXhJHcOsKnr2z0lUyProz+ceEqimSTYK4uYF/56CS+VI6Rf/6nvGje7",
                0);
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
    public QzoneAlertDialog$Builder setCheckBox(String title, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkVuhbWFdM0cxcQgFhSBySgIlmEjk61xhufIqIIHHAkAVpJwFRcZqCvszmfcFEnqapIsHi9MM3IE7sEIfWo45MFoWahHPwoCrC+G6hLvV0s6ieK8D8/jFUvQ==",
                0);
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
        // Every dialog built here uses the XDialog theme, whatever theme the caller's context has.
        final QzoneAlertDialog dialog = new QzoneAlertDialog(mContext, R.style.XDialog);
        View view = null;
       
        // All settings below go to this fresh copy of the layout, not through dialog.findViewById;
        // setContentView at the end makes it the dialog's content, replacing what the constructor
        // and addContentView installed.
        view = inflater.inflate(R.layout.qz_widget_alert_dialog, null);
       
        dialog.addContentView(view,  new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (!(TextUtils.isEmpty(mTitle))) {
            ((TextView)view.findViewById(R.id.qzone_alert_dialog_title)).setText(mTitle);
        }
        else
        {
            view.findViewById(R.id.qzone_alert_dialog_titlebar).setVisibility(View.GONE);   
        }
        
        // A null text hides the button; a text with a null listener shows a button with no click
        // handler set here.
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

        // The neutral button is the left one.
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
        
        // Unlike the other buttons, a negative button without a listener still gets a handler, a
        // NegativeDismissListener built from this builder and the dialog.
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
        // A message takes priority: the custom view is used only when the message is null, and
        // then it replaces everything in the content area.
        if (mMessage != null) {
            ((TextView)view.findViewById(R.id.qzone_alert_dialog_message)).setText(mMessage);
        }
        else if(mCustomView != null)
         {
             ((LinearLayout)view.findViewById(R.id.qzone_alert_dialog_content)).removeAllViews();
             ((LinearLayout)view.findViewById(R.id.qzone_alert_dialog_content)).addView(mCustomView,
                     new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                     ViewGroup.LayoutParams.WRAP_CONTENT));
         }
        
        // With no icon the icon view is hidden rather than left empty.
        if (mIcon != null) {
            ((ImageView)view.findViewById(R.id.qzone_alert_dialog_icon)).setImageDrawable(mIcon);
        }
        else
        {
            view.findViewById(R.id.qzone_alert_dialog_icon).setVisibility(View.GONE);      
        }
        if (mCancelListener != null) {
            dialog.setOnCancelListener(mCancelListener);
        }
        
        // Only STYLE_HIGHLIGHT changes anything: the right button gets the single-button
        // background. STYLE_PLAIN, the default 0 and any other value keep the layout's look.
        switch (mStyle) {
            case QzoneAlertDialog.STYLE_HIGHLIGHT:
                view.findViewById(R.id.qzone_alert_dialog_right_btn).setBackgroundResource(
                        R.drawable.qz_button_alertdialog_singlebtn_selector);
                break;
            case QzoneAlertDialog.STYLE_PLAIN: // default
            default:
                break;
        }

        // Applied on every create(), so the default of true holds unless setCancelable(false) was
        // called.
        dialog.setCancelable(mCancelable);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Each call creates and shows a new dialog; calling it twice gives two separate dialogs.
     */
    public QzoneAlertDialog show()
    {
        CrowdLogCat.getInstance()
                .log(this, "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkVuhbWFdM0cxcQgFhSBySgIlmEjk61xhuu5SZ0xBH3B07Dd7WSo7loQ==", 0);
        QzoneAlertDialog dialog = create();
        dialog.show();
    	return dialog;
    }

    public QzoneAlertDialog$Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkVuhbWFdM0cxcQgFhSBySgIlmEjk61xhufIqIIHHAkAW+Vn67tFul0rjkWSnB+HTMpVZYBUpyV1xpAmMffF8XPLI3XECCov6i",
                0);
        mCancelListener = listener;
        return this;
    }
}
