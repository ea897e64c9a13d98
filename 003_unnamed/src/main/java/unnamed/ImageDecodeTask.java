/*
 * Decodes a bitmap off the UI thread and hands it back through a Handler as message 0, with arg1
 * set to the type. Types 2 and 3 decode the file at path and fall back to the resource resId when
 * the path is empty or decoding fails. Any other type replies with a null bitmap. clearHandler
 * lets the owner drop the handler, after which the finished task posts nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;

public class ImageDecodeTask implements Runnable
{
    private static final int MAX_DECODE_SIZE = 19600;
    public Handler handler;
    protected String path;
    protected int resId;
    protected int type;
    
    public ImageDecodeTask(final int type, final Handler handler, final String path, final int resId) {
        this.type = type;
        this.handler = handler;
        this.path = path;
        this.resId = resId;
    }
    
    public void clearHandler() {
        this.handler = null;
    }
    
    @Override
    public void run() {
        Bitmap decodeFile = null;
        switch (this.type) {
            case 2:
            case 3:
                if (!TextUtils.isEmpty((CharSequence)this.path)) {
                    try {
                        // The clock is read only at develop log level, so the timing costs nothing
                        // otherwise.
                        final long currentTimeMillis = QLog.isDevelopLevel() ? System.currentTimeMillis() : 0L;
                        decodeFile = ImageUtil.decodeBitmap(this.path, -1, 19600);
                        if (QLog.isDevelopLevel()) {
                            QLog.i("dating_share_decode", 4, new StringBuilder().append("cost = ").append(System.currentTimeMillis() - currentTimeMillis).toString());
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    catch (Throwable t) {
                        // Errors such as OutOfMemoryError are caught and logged, so the task still
                        // reaches the fallback and the reply.
                        if (QLog.isColorLevel()) {
                            QLog.e("Q.dating", 2, t.toString());
                        }
                    }
                }
                // fall back to the default resource image
                if (decodeFile == null) {
                    try {
                        // If this decode also fails, the reply carries null.
                        decodeFile = BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), this.resId);
                    }
                    catch (OutOfMemoryError outOfMemoryError) {
                        if (QLog.isColorLevel()) {
                            QLog.e("Q.dating", 2, outOfMemoryError.toString());
                        }
                    }
                    catch (Throwable t2) {
                        if (QLog.isColorLevel()) {
                            QLog.e("Q.dating", 2, t2.toString());
                        }
                    }
                }
                break;
            default:
                break;
        }
        // The handler field is read once into a local, so a clearHandler call between the null
        // check and the send cannot null it.
        final Handler handler = this.handler;
        if (handler != null) {
            // Message.obtain takes a message from the pool instead of allocating one.
            final Message obtain = Message.obtain();
            obtain.what = 0;
            obtain.arg1 = this.type;
            obtain.obj = decodeFile;
            handler.sendMessage(obtain);
        }
    }
}
