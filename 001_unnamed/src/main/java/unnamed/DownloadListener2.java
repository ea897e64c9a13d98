/*
 * Receives the outcome of an HTTP file download for a GiftButtonView. On success it hands the
 * saved file to the button's audio controller and requests a redraw. On failure it shows the error
 * message in the button's toast. The start callback only logs.
 */
package unnamed;

import com.syteria.gift.ui.component.GiftButtonView;
import com.syteria.util.html.HttpLoadFileTask;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class DownloadListener2  implements HttpLoadFileTask.OnHttpDownLoadFileListener{

    public DownloadListener2(GiftButtonView button) {
    	this.button = button;
    }
    
    @Override
	public void onDownloadStart() {
    	 CrowdLogCat.getInstance().log(this, "xuHq0qG73HX0jv6bxhT8rX2PIBP9ynAimGRjKb8DLM5qySRhLKUfqWPZuN0Nm4lLIyeLFY8c1au0hMmvEXafnqNJhdh+qOmiLLVMOOewM4HintZ9MbY9t2/W8fiftK4IhGGUMEFZE/7FMIbmZRA3HQBt5EqJrxLtaxVFuV5CQKWeK8D8/jFUvQ==", 0);
	}

	@Override
	public void onDownloadSuccess(String url, String filePath) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HX0jv6bxhT8rX2PIBP9ynAimGRjKb8DLM5qySRhLKUfqWPZuN0Nm4lLIyeLFY8c1au0hMmvEXafnqNJhdh+qOmiLLVMOOewM4HintZ9MbY9t2/W8fiftK4IhGGUMEFZE/7FMIbmZRA3HS4VpZ7skeYt45g0E+5ElOpO7+O9KImT/xozx9govtySLsIarWCOlUc=", 0);
		// The local file path, not the url, becomes the audio source, so playback reads the
		// downloaded copy.
		GiftButtonView.getAudioController(button).setRemoteSource(filePath);
		// postInvalidate is used because it may be called from a thread other than the UI thread.
		button.postInvalidate(); 
	}

	@Override
	public void onDownloadFailed(int errorCode, String url, String errorMsg) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HX0jv6bxhT8rX2PIBP9ynAimGRjKb8DLM5qySRhLKUfqWPZuN0Nm4lLIyeLFY8c1au0hMmvEXafnqNJhdh+qOmiLLVMOOewM4HintZ9MbY9t2/W8fiftK4IhGGUMEFZE/7FMIbmZRA3HS4VpZ7skeYtuKQTqW3lbZpu3kfR/fWKZVTO5wY9HeHWCouuFw+17ng=", 0);
		GiftButtonView.getToast(button).setText(errorMsg);
		// A duration of 0 equals Toast.LENGTH_SHORT.
		GiftButtonView.getToast(button).setDuration(0);
		GiftButtonView.getToast(button).show();
	}
	
	final GiftButtonView button;
}
