package com.syteria.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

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
	 * Both constructors install the standard layout at once, so the find-by-id setters below work
	 * right after construction.
	 */
	public QzoneAlertDialog(Context context) {
		super(context);
		setContentView(R.layout.qz_widget_alert_dialog);
	}

	public QzoneAlertDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.qz_widget_alert_dialog);
	}

	@Override
	public void show() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkVuhbWFdM0cxcQgFhSBySgOa6paeAJ9lo", 0);
		// Returning early keeps a second show() from reapplying window attributes to a dialog
		// already on screen.
		if (isShowing()) {
			return;
		}
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Dims what lies behind the dialog to 40 percent; it is written before super.show() so the
		// window appears with this dim.
		lp.dimAmount = 0.4f;
		getWindow().setAttributes(lp);
		super.show();
	}

	@Override
	public void setTitle(CharSequence title) {
		CrowdLogCat.getInstance()
				.log(this, "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkVuhbWFdM0cxcQgFhSBySgAEPfPlqG0d0uCIajlEQ45hk4FtFEUhNyA==", 0);
		TextView titleTv = (TextView) findViewById(R.id.qzone_alert_dialog_title);
		// A null or empty title hides the whole title bar; a later non-empty title sets the text
		// but does not make the bar visible again.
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

	public void setButtonText(CharSequence msg, int text) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HWxzZmX3w5h/J67GkJEllOkVuhbWFdM0cxcQgFhSBySgMqvv2EfxjMhSbFmVVXFbpVDmD1paubfzibBqeuyKS0O", 0);
		// Positive maps to the right button, negative to the middle and neutral to the left; any
		// other id is ignored.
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

	public void setMessage(int id) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkVuhbWFdM0cxcQgFhSBySgCv45HBPWPSkr2HOMRkWdNo=", 0);
		((TextView) findViewById(R.id.qzone_alert_dialog_message)).setText(id);
	}

	/**
	 * The view is appended after whatever the content area already holds.
	 */
	public void addCustomView(View view) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkVuhbWFdM0cxcQgFhSBySgNlYKEZ1RkoHIlB/H+gB/Is=", 0);
		((LinearLayout) findViewById(R.id.qzone_alert_dialog_content))
				.addView(view);
	}

	public static final String BUILDER_KEY = "dialogBulider";
}
