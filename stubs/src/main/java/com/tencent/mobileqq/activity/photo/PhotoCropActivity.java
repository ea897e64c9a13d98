// Stand-in for the host messenger app's photo crop and edit screen.
package com.tencent.mobileqq.activity.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Shows one picture with "Done" and "Cancel".
 * <p>
 * Crop mode ("PhotoConst.SINGLE_PHOTO_PATH"): Done cuts the centre of the picture to the shape
 * "PhotoConst.CLIP_WIDTH" x "PhotoConst.CLIP_HEIGHT", scales it to "PhotoConst.TARGET_WIDTH" x
 * "PhotoConst.TARGET_HEIGHT", writes it as JPEG ("PhotoConst.COMPRESS_QUALITY") to
 * "PhotoConst.TARGET_PATH" and hands that path back as "PhotoConst.SINGLE_PHOTO_PATH".
 * <p>
 * Edit mode (PhotoUtils.startPhotoEdit): Done writes the picture to the edit's output path and
 * returns it as "PhotoConst.PHOTO_PATHS" with RESULT_OK.
 */
public class PhotoCropActivity extends Activity {
    private static final String TAG = "PhotoCropActivity";
    private static final int MAX_DECODE_SIDE = 2048;
    private static final int DEFAULT_QUALITY = 80;

    private boolean editMode;
    private String sourcePath;
    private Bitmap picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        editMode = in.getBooleanExtra(PhotoUtils.EDIT_MODE, false);
        sourcePath = in.getStringExtra(editMode ? PhotoUtils.EDIT_SOURCE_PATH : PhotoFlow.SINGLE_PHOTO_PATH);
        picture = decode(sourcePath);
        setResult(RESULT_CANCELED);
        if (picture == null) {
            Log.w(TAG, "cannot read picture " + sourcePath);
            finish();
            return;
        }
        ImageView view = new ImageView(this);
        view.setImageBitmap(picture);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDone();
            }
        });
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(done, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(buttons);
        setContentView(root);
    }

    private static Bitmap decode(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (bounds.outWidth / sample > MAX_DECODE_SIDE || bounds.outHeight / sample > MAX_DECODE_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }

    private void onDone() {
        Intent in = getIntent();
        try {
            if (editMode) {
                String out = in.getStringExtra(PhotoUtils.EDIT_OUT_PATH);
                write(picture, out, 100);
                ArrayList<String> paths = new ArrayList<String>();
                paths.add(out);
                Intent result = new Intent();
                result.putStringArrayListExtra(PhotoFlow.PHOTO_PATHS, paths);
                result.putExtra(PhotoFlow.SINGLE_PHOTO_PATH, out);
                setResult(RESULT_OK, result);
                finish();
                return;
            }
            Bitmap cropped = crop(picture, in.getIntExtra(PhotoFlow.CLIP_WIDTH, 0), in.getIntExtra(PhotoFlow.CLIP_HEIGHT, 0),
                    in.getIntExtra(PhotoFlow.TARGET_WIDTH, 0), in.getIntExtra(PhotoFlow.TARGET_HEIGHT, 0));
            String target = in.getStringExtra(PhotoFlow.TARGET_PATH);
            int quality = in.getIntExtra(PhotoFlow.COMPRESS_QUALITY, DEFAULT_QUALITY);
            write(cropped, target, quality <= 0 || quality > 100 ? DEFAULT_QUALITY : quality);
            Intent result = new Intent();
            result.putExtra(PhotoFlow.SINGLE_PHOTO_PATH, target);
            PhotoFlow.deliver(this, result);
        } catch (IOException e) {
            Log.w(TAG, "cannot write the picture", e);
            finish();
        }
    }

    /** The centre of {@code src} in the shape clipW:clipH, scaled to targetW x targetH (when given). */
    static Bitmap crop(Bitmap src, int clipW, int clipH, int targetW, int targetH) {
        int w = src.getWidth();
        int h = src.getHeight();
        Rect part = new Rect(0, 0, w, h);
        if (clipW > 0 && clipH > 0) {
            if ((long) w * clipH > (long) h * clipW) {
                int cw = (int) ((long) h * clipW / clipH);
                part.set((w - cw) / 2, 0, (w - cw) / 2 + cw, h);
            } else {
                int ch = (int) ((long) w * clipH / clipW);
                part.set(0, (h - ch) / 2, w, (h - ch) / 2 + ch);
            }
        }
        Bitmap cut = Bitmap.createBitmap(src, part.left, part.top, part.width(), part.height());
        if (targetW > 0 && targetH > 0 && (cut.getWidth() != targetW || cut.getHeight() != targetH)) {
            return Bitmap.createScaledBitmap(cut, targetW, targetH, true);
        }
        return cut;
    }

    private static void write(Bitmap bitmap, String path, int quality) throws IOException {
        if (TextUtils.isEmpty(path)) {
            throw new IOException("no target path");
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                throw new IOException("cannot encode " + path);
            }
        } finally {
            out.close();
        }
    }
}
