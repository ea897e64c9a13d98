/*
 * A dialog whose whole content is a CandyView. showFestival hands the view festival data, starts
 * the animation and shows the dialog, and hideCandy stops the animation and cancels the dialog.
 * The window ignores touches, so input goes to whatever lies beneath it. The static helpers give
 * the listener classes access to the context and the reset step.
 */
package com.syteria.widget.overlayview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.FestivalResponse;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

import unnamed.CandyDialogCancelListener;
import unnamed.CandyDialogStateListener;

/**
 * Dialog that hosts the festival candy animation.
 */
public class CandyDialog extends Dialog {

	private static final String TAG = "CandyDialog";
	public static Context getDialogContext(CandyDialog dialog){
		return dialog.context;
	}
	public static void dismissCandy(CandyDialog dialog){
		dialog.resetState();
	}
	private CandyView candyView;
	private DialogInterface.OnCancelListener cancelListener = new CandyDialogCancelListener(this);
	private CandyView.OnStateChangeListener stateListener = new CandyDialogStateListener(this);
	private Context context;
	public CandyDialog(Context context){
		// dialog theme style resource
		this (context,2131558678);
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
	}
	public CandyDialog(Context context, int theme) {
		super(context, theme);
		initView(context);
	}

	protected CandyDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		// Field initializers have already run after super, so inner is the dialog's own cancel
		// listener. The wrapper calls it first, then the caller's listener when one was given.
		final DialogInterface.OnCancelListener inner = this.cancelListener;
		final DialogInterface.OnCancelListener outer = cancelListener;
		this.cancelListener = new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				inner.onCancel(dialog);
				if (outer != null) {
					outer.onCancel(dialog);
				}
			}
		};
		initView( context);
	}


	public void showFestival(FestivalResponse response) {
		// A dialog that is already showing keeps its current animation. playAnimation may return
		// before playing while images load. The dialog is still shown, and the view calls
		// playAnimation again from onImageLoaded once every slot is filled.
		if (!isShowing()) {
			candyView.setFestivalData(response);
			try {
				if(candyView.isPlaying()){
					candyView.stopAnimation();
				}
				candyView.playAnimation();
				show();
			} catch (Throwable e) {
				QZLog.printException(e);
			}
		}
	}
	
	private void resetState(){
	}
	
	
	public void hideCandy(){
		if (candyView != null) {
			candyView.stopAnimation();
		}
		
		if (isShowing()) {
			cancel();
		}
		resetState();
	}
	

	private void initView(Context context ) {
		this.context = context;
		candyView = new CandyView(getContext());
		candyView.setOnStateChangeListener(stateListener);
		candyView.setClickable(false);
		setContentView(candyView);
		Window window = getWindow();
		// FLAG_NOT_TOUCHABLE lets touches pass to the window behind the dialog.
		window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		setOnCancelListener(cancelListener);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

}
