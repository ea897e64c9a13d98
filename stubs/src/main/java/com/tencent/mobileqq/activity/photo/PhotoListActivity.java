// Stand-in for the host messenger app's photo picker (the photos of one album of the device).
package com.tencent.mobileqq.activity.photo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the device's photos (of one album when "PhotoConst.ALBUM_ID" is given) and lets the user
 * pick up to "PhotoConst.MAXUM_SELECTED_NUM" of them ("PhotoConst.IS_SINGLE_MODE": one). The pick
 * goes back as "PhotoConst.PHOTO_PATHS"; a single pick with "PhotoConst.IS_SINGLE_NEED_EDIT" is
 * cropped first (PhotoCropActivity).
 */
public class PhotoListActivity extends Activity {
    private final ArrayList<String> paths = new ArrayList<String>();
    private ListView list;
    private int max;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        boolean single = in.getBooleanExtra(PhotoFlow.SINGLE_MODE, false);
        max = single ? 1 : Math.max(1, in.getIntExtra(PhotoFlow.MAX_SELECTED, 1));
        loadPhotos(in.getStringExtra(PhotoFlow.BUCKET_ID));

        ArrayList<String> names = new ArrayList<String>();
        for (String p : paths) {
            names.add(new File(p).getName());
        }
        list = new ListView(this);
        list.setChoiceMode(max == 1 ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<String>(this, max == 1 ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (max > 1 && list.isItemChecked(position) && list.getCheckedItemCount() > max) {
                    list.setItemChecked(position, false);
                }
            }
        });
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDone();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(done);
        setContentView(root);
    }

    private void loadPhotos(String bucketId) {
        String selection = bucketId == null ? null : MediaStore.Images.Media.BUCKET_ID + "=?";
        String[] args = bucketId == null ? null : new String[] {bucketId};
        Cursor c = null;
        try {
            c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[] {MediaStore.Images.Media.DATA}, selection, args,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (c != null && c.moveToNext()) {
                String path = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                if (path != null) {
                    paths.add(path);
                }
            }
        } catch (RuntimeException e) {
            android.util.Log.w("PhotoListActivity", "cannot list photos", e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    private void onDone() {
        ArrayList<String> picked = new ArrayList<String>();
        for (int i = 0; i < paths.size(); i++) {
            if (list.isItemChecked(i)) {
                picked.add(paths.get(i));
            }
        }
        if (picked.isEmpty()) {
            return;
        }
        if (picked.size() == 1 && getIntent().getBooleanExtra(PhotoFlow.SINGLE_NEED_EDIT, false)) {
            Intent crop = new Intent(getIntent());
            crop.setClass(this, PhotoCropActivity.class);
            crop.putExtra(PhotoFlow.SINGLE_PHOTO_PATH, picked.get(0));
            startActivity(crop);
            finish();
            return;
        }
        Intent result = new Intent();
        result.putStringArrayListExtra(PhotoFlow.PHOTO_PATHS, picked);
        PhotoFlow.deliver(this, result);
    }
}
