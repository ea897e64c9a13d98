// Stand-in for the host messenger app's setting screen of the photo upload mode.
package com.tencent.mobileqq.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Lets the user choose how photos are uploaded to the social space: compressed or original
 * quality. The choice is kept in the host's preferences ("qzone_photo_mode", key "mode": 0
 * compressed, 1 original).
 */
public class QzonePhotoModeActivity extends Activity {
    static final String PREFS = "qzone_photo_mode";
    static final String KEY_MODE = "mode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        RadioGroup group = new RadioGroup(this);
        RadioButton compressed = new RadioButton(this);
        compressed.setId(android.R.id.button1);
        compressed.setText("Compressed");
        RadioButton original = new RadioButton(this);
        original.setId(android.R.id.button2);
        original.setText("Original quality");
        group.addView(compressed);
        group.addView(original);
        group.check(prefs.getInt(KEY_MODE, 0) == 1 ? original.getId() : compressed.getId());
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup g, int checkedId) {
                prefs.edit().putInt(KEY_MODE, checkedId == android.R.id.button2 ? 1 : 0).apply();
            }
        });
        StandInScreen.show(this, "Photo upload mode").addView(group);
    }
}
