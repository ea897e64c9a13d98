// Stand-in for the outside upload SDK's service. No upload server is reached: each task's file is
// read on a worker thread, progress is reported as it is read, and the task's callback gets a
// result built from the task (its size, and the path of the copy that the server replacement,
// server.Files, keeps of it), or an error when the file cannot be read. A mood sent inside an
// upload (its business data) goes to the server replacement's publish group (server.publish).
package com.tencent.upload.uinterface;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.upload.uinterface.data.ImageUploadResult;
import com.tencent.upload.uinterface.data.ImageUploadTask;
import com.tencent.upload.uinterface.data.MoodUploadTask;
import com.tencent.upload.uinterface.data.PhotoWallUploadResult;
import com.tencent.upload.uinterface.data.PhotoWallUploadTask;
import com.tencent.upload.uinterface.data.UploadResult;
import com.tencent.upload.uinterface.data.UppUploadTask;
import com.tencent.upload.uinterface.data.UpsImageUploadResult;
import com.tencent.upload.uinterface.data.UpsImageUploadTask;
import com.tencent.upload.uinterface.data.VideoUploadTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

final class UploadServiceImpl implements IUploadService {
    private static final String TAG = "UploadService";

    /** The file is missing, empty, a directory or unreadable; the app's own check uses this code. */
    static final int CODE_FILE_UNREADABLE = 1700;
    /** Reading the file failed part way. */
    static final int CODE_READ_FAILED = 1701;

    /** State reported when a task starts sending. */
    static final int STATE_RUNNING = 1;
    /** State reported when pauseAllTask stops a task. */
    static final int STATE_PAUSED = 4;

    private static final int CHUNK_SIZE = 64 * 1024;

    private Context context;
    private IUploadConfig config;
    private IUploadLog log;
    private IUploadReport report;
    private ExecutorService executor;
    private final Map<AbstractUploadTask, Job> jobs = new IdentityHashMap<AbstractUploadTask, Job>();

    /** One queued or running task; cancelled is read by the worker between chunks. */
    private static final class Job {
        final AbstractUploadTask task;
        volatile boolean cancelled;

        Job(AbstractUploadTask task) {
            this.task = task;
        }
    }

    @Override
    public synchronized boolean init(Context context, IUploadConfig config, IUploadLog log, IUploadReport report) {
        if (context == null) {
            return false;
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
        this.log = log;
        this.report = report;
        logInfo("init, config=" + config + " log=" + log + " report=" + report);
        return true;
    }

    @Override
    public boolean upload(AbstractUploadTask task) {
        if (task == null) {
            return false;
        }
        Job job;
        synchronized (this) {
            if (jobs.containsKey(task)) {
                logInfo("upload, flowId=" + task.flowId + " is already queued");
                return false;
            }
            job = new Job(task);
            jobs.put(task, job);
            if (executor == null) {
                executor = Executors.newFixedThreadPool(concurrency(), new ThreadFactory() {
                    private int count;

                    @Override
                    public synchronized Thread newThread(Runnable r) {
                        Thread t = new Thread(r, "upload-service-" + (++count));
                        t.setDaemon(true);
                        return t;
                    }
                });
            }
        }
        final Job queued = job;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                send(queued);
            }
        });
        logInfo("upload, flowId=" + task.flowId + " path=" + task.uploadFilePath);
        return true;
    }

    @Override
    public boolean cancel(AbstractUploadTask task) {
        if (task == null) {
            return false;
        }
        Job job;
        synchronized (this) {
            job = jobs.remove(task);
        }
        if (job == null) {
            return false;
        }
        job.cancelled = true;
        logInfo("cancel, flowId=" + task.flowId);
        return true;
    }

    @Override
    public void pauseAllTask() {
        List<Job> paused;
        synchronized (this) {
            paused = new ArrayList<Job>(jobs.values());
            jobs.clear();
        }
        for (Job job : paused) {
            job.cancelled = true;
            IUploadTaskCallback callback = job.task.uploadTaskCallback;
            if (callback != null) {
                callback.onUploadStateChange(job.task, STATE_PAUSED);
            }
        }
        logInfo("pauseAllTask, paused " + paused.size() + " task(s)");
    }

    private int concurrency() {
        int n = 1;
        if (config != null) {
            try {
                n = config.getMaxConcurrentNum();
            } catch (RuntimeException e) {
                logError("getMaxConcurrentNum failed", e);
            }
        }
        return Math.max(1, n);
    }

    private void send(Job job) {
        AbstractUploadTask task = job.task;
        try {
            if (job.cancelled) {
                return;
            }
            if (task instanceof MoodUploadTask && TextUtils.isEmpty(task.uploadFilePath)) {
                // A mood only names pictures sent before; there is no file to read.
                stateChange(task, STATE_RUNNING);
                UploadResult result = new UploadResult();
                result.flowId = task.flowId;
                server.publish.Publish.moodUploaded((MoodUploadTask) task);
                finish(job, 0, "", 0L, result);
                return;
            }
            File file = TextUtils.isEmpty(task.uploadFilePath) ? null : new File(task.uploadFilePath);
            if (file == null || !file.isFile() || !file.canRead() || file.length() == 0) {
                finish(job, CODE_FILE_UNREADABLE, "file unreadable: " + task.uploadFilePath, 0L, null);
                return;
            }
            stateChange(task, STATE_RUNNING);
            long total = file.length();
            MessageDigest digest = md5Digest();
            long done = 0;
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[CHUNK_SIZE];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (job.cancelled) {
                        logInfo("send, flowId=" + task.flowId + " stopped after " + done + " bytes");
                        return;
                    }
                    if (digest != null) {
                        digest.update(buffer, 0, n);
                    }
                    done += n;
                    // Progress here counts bytes read from the local file, since nothing is sent
                    // over a network; a real upload would report bytes transferred, so done
                    // reaching total only means the whole file was read.
                    progress(task, total, done);
                }
            } finally {
                in.close();
            }
            String md5 = digest != null ? hex(digest.digest()) : task.md5;
            finish(job, 0, "", done, buildResult(task, file, done, md5));
        } catch (IOException e) {
            logError("send, flowId=" + task.flowId + " read failed", e);
            finish(job, CODE_READ_FAILED, "read failed: " + e.getMessage(), 0L, null);
        } finally {
            synchronized (this) {
                if (jobs.get(task) == job) {
                    jobs.remove(task);
                }
            }
        }
    }

    private void stateChange(AbstractUploadTask task, int state) {
        IUploadTaskCallback callback = task.uploadTaskCallback;
        if (callback != null) {
            callback.onUploadStateChange(task, state);
        }
    }

    private void progress(AbstractUploadTask task, long total, long done) {
        IUploadTaskCallback callback = task.uploadTaskCallback;
        if (callback != null) {
            callback.onUploadProgress(task, total, done);
        }
        AbstractUploadTask.IProgressDelegate delegate = task.progressListener;
        if (delegate != null) {
            delegate.onProgress(task, done, total);
        }
    }

    /** Reports the outcome to the app's reporter and then to the task's callback. */
    private void finish(Job job, int retCode, String msg, long size, Object result) {
        if (job.cancelled) {
            return;
        }
        AbstractUploadTask task = job.task;
        synchronized (this) {
            if (jobs.get(task) == job) {
                jobs.remove(task);
            }
        }
        sendReport(task, retCode, msg, size);
        IUploadTaskCallback callback = task.uploadTaskCallback;
        if (retCode == 0) {
            logInfo("finish, flowId=" + task.flowId + " sent " + size + " bytes");
            if (callback != null) {
                callback.onUploadSucceed(task, result);
            }
        } else {
            logInfo("finish, flowId=" + task.flowId + " error " + retCode + ": " + msg);
            if (callback != null) {
                callback.onUploadError(task, retCode, msg);
            }
        }
    }

    private void sendReport(AbstractUploadTask task, int retCode, String msg, long size) {
        IUploadReport reporter = report;
        if (reporter == null) {
            return;
        }
        Report r = new Report();
        r.retCode = retCode;
        r.errMsg = msg;
        r.filePath = task.uploadFilePath;
        r.fileSize = size;
        r.flowId = task.flowId;
        r.uploadType = task.getUploadTaskType();
        r.transfer = task.transferData;
        if (task instanceof UppUploadTask) {
            r.uppAppId = "diy";
        }
        try {
            reporter.onUploadReport(r);
            reporter.batchComplete();
        } catch (RuntimeException e) {
            logError("report failed", e);
        }
    }

    private Object buildResult(AbstractUploadTask task, File file, long size, String md5) {
        String url = urlFor(task, file);
        // No server assigns an id here: the photo id is the MD5 hex of the file's bytes, or the
        // flow id when MD5 is unavailable, so the same file uploaded twice gets the same id each
        // time.
        String photoId = md5 != null ? md5 : String.valueOf(task.flowId);
        if (task instanceof PhotoWallUploadTask) {
            PhotoWallUploadResult result = new PhotoWallUploadResult();
            fill(result, task, size, url);
            result.ctime = System.currentTimeMillis() / 1000L;
            result.filekey = photoId;
            result.burl = url;
            result.murl = url;
            result.surl = url;
            server.space.Space.photoWallUploaded(task.iUin, result.filekey, result.ctime, url);
            return result;
        }
        if (task instanceof UpsImageUploadTask) {
            UpsImageUploadTask ups = (UpsImageUploadTask) task;
            BitmapFactory.Options bounds = bounds(file);
            UpsImageUploadResult result = new UpsImageUploadResult();
            fill(result, task, size, url);
            result.dataType = ups.dataType;
            result.vBusiNessData = server.space.Space.pictureUploaded(task.iUin, ups.vBusiNessData, url);
            result.rawWidth = Math.max(0, bounds.outWidth);
            result.rawHeight = Math.max(0, bounds.outHeight);
            result.photoType = picType(bounds.outMimeType);
            return result;
        }
        if (task instanceof ImageUploadTask || task instanceof UppUploadTask) {
            BitmapFactory.Options bounds = bounds(file);
            ImageUploadResult result = new ImageUploadResult();
            fill(result, task, size, url);
            result.sAlbumID = task instanceof ImageUploadTask ? ((ImageUploadTask) task).sAlbumID : null;
            result.sPhotoID = photoId;
            result.sSloc = photoId;
            result.sBURL = url;
            result.sAdaptUrl_200 = url;
            result.iWidth = Math.max(0, bounds.outWidth);
            result.iHeight = Math.max(0, bounds.outHeight);
            result.iPicType = picType(bounds.outMimeType);
            if (task instanceof ImageUploadTask) {
                server.publish.Publish.pictureUploaded((ImageUploadTask) task, url);
                server.album.Albums.pictureUploaded((ImageUploadTask) task, photoId, url, result.iWidth, result.iHeight);
            }
            if (task instanceof com.tencent.upload.uinterface.data.NewQunUploadTask) {
                server.qun.Qun.pictureUploaded((com.tencent.upload.uinterface.data.NewQunUploadTask) task, url);
            }
            return result;
        }
        if (task instanceof VideoUploadTask) {
            Object mood = server.publish.Publish.videoUploaded((VideoUploadTask) task, url);
            if (mood != null) {
                return mood;
            }
        }
        UploadResult result = new UploadResult();
        fill(result, task, size, url);
        return result;
    }

    private static void fill(UploadResult result, AbstractUploadTask task, long size, String url) {
        result.flowId = task.flowId;
        result.fileSize = size;
        result.url = url;
    }

    /** The path of the copy the server replacement keeps of the file (the file's own path if it cannot). */
    private String urlFor(AbstractUploadTask task, File file) {
        String kept = server.Files.keep(task.iUin, file);
        return kept != null ? kept : file.getAbsolutePath();
    }

    private static BitmapFactory.Options bounds(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        return options;
    }

    /** 1 jpeg (and anything unknown), 2 gif, 3 png. */
    private static int picType(String mimeType) {
        if ("image/gif".equalsIgnoreCase(mimeType)) {
            return 2;
        }
        if ("image/png".equalsIgnoreCase(mimeType)) {
            return 3;
        }
        return 1;
    }

    private static MessageDigest md5Digest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    private void logInfo(String msg) {
        IUploadLog l = log;
        if (l != null) {
            l.i(TAG, msg);
        } else {
            Log.i(TAG, msg);
        }
    }

    private void logError(String msg, Throwable tr) {
        IUploadLog l = log;
        if (l != null) {
            l.e(TAG, msg, tr);
        } else {
            Log.e(TAG, msg, tr);
        }
    }
}
