// Stand-in for the host messenger app's list of the device's photo albums.
package com.tencent.mobileqq.activity.photo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Lists the device's photo albums (media buckets); choosing one opens its photos
 * (PhotoListActivity) with this screen's extras, so the pick flows on to the screen that started.
 */
public class AlbumListActivity extends Activity {
    private final ArrayList<String> bucketIds = new ArrayList<String>();
    private final ArrayList<String> bucketNames = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadBuckets();
        ArrayList<String> rows = new ArrayList<String>();
        rows.add("All photos");
        rows.addAll(bucketNames);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent photos = new Intent(getIntent());
                photos.setClass(AlbumListActivity.this, PhotoListActivity.class);
                photos.setFlags(0);
                if (position > 0) {
                    photos.putExtra(PhotoFlow.BUCKET_ID, bucketIds.get(position - 1));
                    photos.putExtra(PhotoFlow.BUCKET_NAME, bucketNames.get(position - 1));
                } else {
                    photos.removeExtra(PhotoFlow.BUCKET_ID);
                    photos.removeExtra(PhotoFlow.BUCKET_NAME);
                }
                startActivity(photos);
                finish();
            }
        });
        setContentView(list);
    }

    private void loadBuckets() {
        Map<String, String> buckets = new LinkedHashMap<String, String>();
        Cursor c = null;
        try {
            c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[] {MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (c != null && c.moveToNext()) {
                String id = c.getString(0);
                if (id != null && !buckets.containsKey(id)) {
                    buckets.put(id, c.getString(1) == null ? id : c.getString(1));
                }
            }
        } catch (RuntimeException e) {
            android.util.Log.w("AlbumListActivity", "cannot list albums", e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        bucketIds.addAll(buckets.keySet());
        bucketNames.addAll(buckets.values());
    }
}
