/*
 * Shows a QR code for a shared album. onCreate reads the album name and URL from the launching
 * intent, binds the views, then shows the spinner and posts a QrCodeLoadTask to a background
 * handler thread. Outside task classes reach the private views and URL through the static
 * accessors. showQrCode hands the bitmap to QrCodeDisplayRunnable on the UI thread.
 */
package com.syteria.album.share.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;

import unnamed.QrCodeDisplayRunnable;
import unnamed.QrCodeLoadTask;

public class QZoneShareAlbumQRCodeActivity extends QZoneTitleBarActivity
{
	public static final String EXTRA_ALBUM_NAME = "album_name";
	public static final String EXTRA_ALBUM_URL = "album_url";
	private String albumName;
	private String albumUrl;
	private ImageView qrCodeView;
	private TextView albumNameView;
	private ProgressBar progressBar;
	private View hintView;

	// Accessors used by the QR code tasks, which live outside this class.
	public static View getHintView(QZoneShareAlbumQRCodeActivity activity)
	{
		return activity.hintView;
	}

	public static ImageView getQrCodeView(QZoneShareAlbumQRCodeActivity activity)
	{
		return activity.qrCodeView;
	}

	public static ProgressBar getProgressBar(QZoneShareAlbumQRCodeActivity activity)
	{
		return activity.progressBar;
	}

	public static String getAlbumUrl(QZoneShareAlbumQRCodeActivity activity)
	{
		return activity.albumUrl;
	}

	public static void showQrCode(QZoneShareAlbumQRCodeActivity activity, Bitmap bitmap)
	{
		activity.showQrCode(bitmap);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Order matters: initViews writes albumName into its view, and loadQrCode touches
		// progressBar and hintView, which stay null until initViews runs.
		readIntentExtras();
		initViews();
		loadQrCode();
	}

	private void readIntentExtras()
	{
		Intent intent = getIntent();
		// Without an intent both fields stay null, so the name view receives null text.
		if (intent != null) {
			// These literal keys equal EXTRA_ALBUM_NAME and EXTRA_ALBUM_URL, so senders that use
			// those constants match.
			this.albumName = intent.getStringExtra("album_name");
			this.albumUrl = intent.getStringExtra("album_url");
		}
	}

	private void initViews() {
		setContentView(2130904137);
		setTitle(2131430872);
		setLeftButtonText(2131430234);
		this.qrCodeView = ((ImageView)findViewById(2131298487));
		this.albumNameView = ((TextView)findViewById(2131300908));
		this.albumNameView.setText(this.albumName);
		this.progressBar = ((ProgressBar)findViewById(2131298488));
		this.hintView = findViewById(2131300905);
	}

	private void showQrCode(Bitmap bitmap) {
		// runOnUiThread lets a call made from the handler thread still update views on the UI
		// thread.
		runOnUiThread(new QrCodeDisplayRunnable(this, bitmap));
	}

	private void loadQrCode() {
		// The spinner shows and the hint hides while loading.
		this.progressBar.setVisibility(View.VISIBLE);
		this.hintView.setVisibility(View.GONE);
		// The load is posted to the shared handler thread named Normal_HandlerThread, which keeps
		// the UI thread free.
		QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new QrCodeLoadTask(this));
	}
}
