/*
 * Per-page callback for an asynchronous image load in the picture adapter. Each instance is bound
 * to one page position, its photo and its view. Outcomes go to the adapter through onLoadFinished
 * and progress through showLoadingProgress, while the photo's imageLoaded and progress fields are
 * updated along the way. The view is held weakly, so a pending load does not stop that view from
 * being collected.
 */
package unnamed;

import android.view.View;

import com.syteria.preview.view.PictureImageView;
import com.syteria.util.ToastUtil;
import com.syteria.widget.AsyncImageable;
import com.syteria.widget.AsyncImageable.AsyncImageListener;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.model.PhotoInfo;

import java.lang.ref.WeakReference;
import com.syteria.R;

//图片加载监听器
class PictureImageListener implements AsyncImageable.AsyncImageListener {
    final PictureViewerImageAdapter gallery;
    private WeakReference viewRef;
    private PhotoInfo photoInfo;
    /**
     * Adapter position of this load, compared with the controller's current index to decide
     * whether a failure is announced.
     */
    private int position;

    public PictureImageListener(PictureViewerImageAdapter gallery, View view, PhotoInfo info, int index) {
        this.gallery = gallery;
        viewRef = new WeakReference(view);
        photoInfo = info;
        position = index;
    }

    //加载开始
    @Override
    public void onImageStarted(AsyncImageable imageable) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CuUNLEgBzzPK0P+QR11tidEEHMS8RH5+4Ad1tUhIWRu74bqEu9XSzqOsqhz74kjOjW20pu0PpMt+Ddg1jAYH13NsOuLP7syL3", 0);
        if (photoInfo == null) {
        }
    }

    //加载完成
    @Override
    public void onImageLoaded(AsyncImageable imageable) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CuUNLEgBzzPK0P+QR11tidEEHMS8RH5+4Ad1tUhIWRu74bqEu9XSzqOsqhz74kjOjjL5isw92Ih+m6u7W38VVWggBs3hbd6gp", 0);
        // The adapter hears of success before the photo is marked, and it hears of it even when no
        // photo was supplied.
        gallery.onLoadFinished(position, true);
        if (photoInfo != null) {
            photoInfo.imageLoaded = true;
            // Only this path sets 100; onImageProgress caps at 99, so 100 marks a finished load.
            photoInfo.progress = 100;
        }
        View view = getView();
        // The inner view is set to INVISIBLE only while its page
        // is still referenced and shown.
        if ((view != null) && (view.getVisibility() == View.VISIBLE)) {
            ((PictureImageView) view.findViewById(R.id.mz)).setVisibility(View.INVISIBLE);
        }
    }

    //加载失败，当前页时提示
    @Override
    public void onImageFailed(AsyncImageable imageable) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CuUNLEgBzzPK0P+QR11tidEEHMS8RH5+4Ad1tUhIWRu74bqEu9XSzqOsqhz74kjOj56gjPUwgA++m6u7W38VVWggBs3hbd6gp", 0);
        gallery.onLoadFinished(position, false);
        // Failures on pages not currently shown stay silent; only the current page raises a toast.
        if (position == gallery.controller.getCurrentIndex()) {
            ToastUtil.show(2131560987);
        }
    }

    //获取关联视图
    private View getView() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CuUNLEgBzzPK0P+QR11tidEEHMS8RH5+4Ad1tUhIWRu74bqEu9XSzqJYXn/2rBwHFSH7G8npcHyI=", 0);
        // Returns null once the view has been collected, which is why onImageLoaded checks the
        // result.
        return (View) viewRef.get();
    }

    //加载进度中
    @Override
    public void onImageProgress(AsyncImageable imageable, float progress) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CuUNLEgBzzPK0P+QR11tidEEHMS8RH5+4Ad1tUhIWRu74bqEu9XSzqOsqhz74kjOjHeeukJh3ox3dI6fwJBSilTFMTPSUICqdr4sAZtvkGbI=", 0);
        // The fraction becomes a percent truncated toward zero: 0.456 gives 45, and 1.0 gives 100,
        // which is capped to 99. The bar therefore never reads complete before onImageLoaded.
        int i = (int) (100.0F * progress);
        if (i > 99) {
            i = 99;
        }
        photoInfo.progress = i;
        gallery.showLoadingProgress(position, i);
    }
}
