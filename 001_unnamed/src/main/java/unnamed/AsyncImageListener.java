package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.syteria.publish.ui.activity.ImagePreviewAdapter;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.AsyncImageable;

import java.util.List;

/**
 * Load listener of a thumbnail in the ImagePreviewAdapter grid. When a picture of the adapter's
 * list cannot be loaded, the adapter's placeholder text (if any) is shown as a short toast, so the
 * user learns that the picture is missing or broken.
 */
public class AsyncImageListener implements AsyncImageable.AsyncImageListener {

    final ImagePreviewAdapter adapter;

    public AsyncImageListener(ImagePreviewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onImageFailed(AsyncImageable imageable) {
        final String text = ImagePreviewAdapter.getPlaceholderText(adapter);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Only pictures still listed by the adapter count; a recycled cell that now shows another
        // path does not.
        if (imageable instanceof AsyncImageView) {
            String path = ((AsyncImageView) imageable).getAsyncImage();
            List items = ImagePreviewAdapter.getItems(adapter);
            if (path == null || items == null || !items.contains(path)) {
                return;
            }
        }
        final Context context = ImagePreviewAdapter.getContext(adapter);
        if (context == null) {
            return;
        }
        // Load callbacks may come from a worker thread; toasts must be shown from the main thread.
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
