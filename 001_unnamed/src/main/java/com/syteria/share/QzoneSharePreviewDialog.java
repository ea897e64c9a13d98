/*
 * Builds a share preview dialog with a preview row (optional scaled image plus text), an editable
 * text box for the user's words, two buttons and a container for extra views. The constructor
 * inflates the layout and has initViews look up every view field first, because the image and
 * content setters that run next use those fields. The setters return the dialog so calls can be
 * chained, and the static create method fills a dialog from a share Bundle.
 */
package com.syteria.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mobileqq.R;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.syteria.util.DrawableUtils;
import com.tencent.qphone.base.util.QLog;

import unnamed.SharePreviewCancelListener;
import unnamed.SharePreviewConfirmListener;

public class QzoneSharePreviewDialog extends Dialog {
	/**
	 * Preview box size in dp; setPreviewImage fits the image inside it and multiplies by screen
	 * density only when setting the drawable bounds.
	 */
	public final static int PREVIEW_WIDTH = 244;
	public final static int PREVIEW_HEIGHT = 88;
	EditText contentEditText;
	TextView previewView;
	TextView firstButton, secondButton;
	LinearLayout contentContainer;

	public QzoneSharePreviewDialog(Context context, Drawable previewImg, String previewText) {
		super(context, R.style.share_dialog_style);
		setContentView(R.layout.qzone_share_dialog_create_pic_preview);
		initViews();
		if (previewImg != null) {
			setPreviewImage(previewImg);
		}
		// The content is always set, so the edit box starts holding previewText with the cursor at
		// its end.
		setContent(previewText);
	}

	private void initViews() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUzdGoNXk8MmS5hT3SdqVMo3CPYfAXzWYg/sKCxanVJ3DzyZtQchXIOtRXLL/ivTKY=", 0);
		contentEditText = (EditText) findViewById(R.id.qzone_share_dialog_edtext);
		previewView = (TextView) findViewById(R.id.qzone_share_dialog_preview);
		firstButton = (TextView) findViewById(R.id.qzone_share_btn_confirm);
		secondButton = (TextView) findViewById(R.id.qzone_share_btn_cancel);
		contentContainer = (LinearLayout) findViewById(R.id.qzone_share_dialog_content);
	}

	public QzoneSharePreviewDialog setContent(String content) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUzdGoNXk8MmS5hT3SdqVMo3CPYfAXzWYg/sKCxanVJ3H8ctoYlIVS7exvjZthBCsogAvqM4MxX1i7CGq1gjpVH", 0);
		contentEditText.setText(content);
		Editable etext = contentEditText.getText();
		if (etext instanceof Spannable) {
			// Putting the cursor after the last character means anything the user types is
			// appended to the prefilled text rather than inserted before it.
			Selection.setSelection((Spannable) etext, etext.length());
		}
		return this;
	}
	
	public String getContent(){
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUzdGoNXk8MmS5hT3SdqVMo3CPYfAXzWYg/sKCxanVJ3LgKgs0oYXBnkhMHzLD0ZdIIzSg00BfyMA==", 0);
		// Returns the box's current text, including any edits the user has made since setContent.
		return contentEditText.getText().toString();
	}

	public QzoneSharePreviewDialog setTextSize(String content, float size) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUzdGoNXk8MmS5hT3SdqVMo3CPYfAXzWYg/sKCxanVJ3H8ctoYlIVS7exvjZthBCspPa/aAI53JT4wkQgq+xmk5QlFtlxAyZZU=", 0);
		return this;
	}

	/**
	 * 设置默认行数
	 */
	public QzoneSharePreviewDialog setMaxLines(int lines) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUzdGoNXk8MmS5hT3SdqVMo3CPYfAXzWYg/sKCxanVJ3H8ctoYlIVS7exvjZthBCsqRLK4V6IFzGE4cAUgXzVEL", 0);
		contentEditText.setMaxLines(lines);
		// Text past the line limit is cut off with an ellipsis at the end rather than scrolled.
		contentEditText.setEllipsize(TextUtils.TruncateAt.END);
		return this;
	}

	// set positive button
	public QzoneSharePreviewDialog setPositiveButton(String title, final DialogInterface.OnClickListener listener) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUzdGoNXk8MmS5hT3SdqVMo3CPYfAXzWYg/sKCxanVJ3H8ctoYlIVS74SR3DrCp69s9JVMj66M/nFIFXUytK33Ny5SOXtdQMRvBUBfrOmHBEg==", 0);
		firstButton.setText(title);
		final Resources res = getContext().getResources();
		// A null title is replaced by an empty string so the formatted description does not read
		// "null".
		firstButton.setContentDescription(res.getString(R.string.qzone_share_view_switcher_confirm_description, null != title ? title : ""));
		firstButton.setVisibility(View.VISIBLE);
		// The caller's listener is wrapped together with this dialog, so the click handler can
		// reach both.
		firstButton.setOnClickListener(new SharePreviewCancelListener(this, listener));
		return this;
	}

	public QzoneSharePreviewDialog setNegativeButton(String title, final DialogInterface.OnClickListener listener) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUzdGoNXk8MmS5hT3SdqVMo3CPYfAXzWYg/sKCxanVJ3H8ctoYlIVS73xGcRxfqL2g9JVMj66M/nFIFXUytK33Ny5SOXtdQMRvBUBfrOmHBEg==", 0);
		secondButton.setText(title);
		final Resources res = getContext().getResources();
		secondButton.setContentDescription(res.getString(R.string.qzone_share_view_switcher_confirm_description, null != title ? title : ""));
		secondButton.setVisibility(View.VISIBLE);
		secondButton.setOnClickListener(new SharePreviewConfirmListener(this, listener));
		return this;
	}
	
	@Override
	public void dismiss() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUzdGoNXk8MmS5hT3SdqVMo3CPYfAXzWYg/sKCxanVJ3PUe0S7otuEY1FLSw2zyqaw=", 0);
		try{
			// Any exception thrown by the framework dismiss is dropped, so callers never see a
			// failure from closing the dialog.
			super.dismiss();
		}catch(Exception e){
		}
	}

	/**
	 * 此drawable的大小必须经过压缩处理
	 */
	public QzoneSharePreviewDialog setPreviewImage(Drawable previewImg) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUzdGoNXk8MmS5hT3SdqVMo3CPYfAXzWYg/sKCxanVJ3H8ctoYlIVS7D/RqLzAN8RUKhICUaPjwf5NM4twMCrEu", 0);
		previewView.setPadding(0, 0, 0, 0);
		previewView.setCompoundDrawablePadding(0);
		if (previewImg != null) {
			float density = getContext().getResources().getDisplayMetrics().density;
			int originalWidth = previewImg.getIntrinsicWidth();
			int originalHeight = previewImg.getIntrinsicHeight();
			// The float cast avoids integer division. The drawable must report a positive
			// intrinsic width and height, or the computed size is not positive.
			float widthScale = (float) PREVIEW_WIDTH / originalWidth;
			float heightScale = (float) PREVIEW_HEIGHT / originalHeight;
			// The smaller scale wins, so the image keeps its aspect ratio and fits both limits.
			// For example, 488×88 gives widthScale 0.5 and heightScale 1.0, so scale is 0.5 and
			// the size is 244×44.
			float scale = widthScale > heightScale ? heightScale : widthScale;
			int height = (int) (originalHeight * scale);
			int width = (int) (originalWidth * scale);
			Bitmap bitmap = DrawableUtils.drawableToBitmap(previewImg);
			Bitmap scaledBmp = Bitmap.createScaledBitmap(bitmap, width, height, true);
			previewImg = new BitmapDrawable(getContext().getResources(), scaledBmp);
			// The bitmap has width×height pixels, but the bounds are density times larger. At
			// density 2, the 244×44 example is drawn over 488×88 pixels.
			previewImg.setBounds(0, 0, (int) (width * density), (int) (height * density));
			// The image is placed to the left of the preview text.
			previewView.setCompoundDrawables(previewImg, null, null, null);
		}
		return this;
	}
	
	public QzoneSharePreviewDialog addContentView(View v){
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUzdGoNXk8MmS5hT3SdqVMo3CPYfAXzWYg/sKCxanVJ3H8ctoYlIVS7D/RqLzAN8RUn+Q6ZI4QwrM0B1il+eZ4g", 0);
		// Index 0 inserts each new view before any views already in the container.
		contentContainer.addView(v, 0);
		return this;
	}
	
	/**
	 * Builds the third-party share preview: the shared title (or, without one, its summary) as
	 * the preview text, an empty box for the user's own words watched by textWatcher, the share
	 * button calling confirmListener and the cancel button calling cancelListener.
	 */
	public static QzoneSharePreviewDialog create(Context context, Bundle shareData,
			DialogInterface.OnClickListener confirmListener, TextWatcher textWatcher,
			DialogInterface.OnClickListener cancelListener) {
		// The summary is used when the title is missing or empty. A null result from both keys
		// becomes empty text in the preview.
		String previewText = shareData.getString("title");
		if (TextUtils.isEmpty(previewText)) {
			previewText = shareData.getString("summary");
		}
		// The dialog is built with no image and an empty edit box, so the user's own words start
		// blank.
		QzoneSharePreviewDialog dialog = new QzoneSharePreviewDialog(context, null, "");
		dialog.previewView.setText(previewText == null ? "" : previewText);
		if (textWatcher != null) {
			// The watcher is attached after construction, so it never sees the constructor's
			// setText and fires only for later changes.
			dialog.contentEditText.addTextChangedListener(textWatcher);
		}
		dialog.setPositiveButton(context.getString(R.string.share), confirmListener);
		dialog.setNegativeButton(context.getString(android.R.string.cancel), cancelListener);
		return dialog;
	}

	public void setEditTextVisible(boolean visible){
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HUzdGoNXk8MmS5hT3SdqVMo3CPYfAXzWYg/sKCxanVJ3H8ctoYlIVS7u+vL7MBvC5DAFm/oLdJCNGCk06HU11EOt7iUn6a9Zr0=", 0);
		QLog.i(this.getClass().getSimpleName(), 2, "set textedit visible:" + visible);
		if(visible)
			contentEditText.setVisibility(View.VISIBLE);
		else
			contentEditText.setVisibility(View.GONE);
	}

}
