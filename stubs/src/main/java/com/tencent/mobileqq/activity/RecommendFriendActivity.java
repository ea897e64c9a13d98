// Stand-in for the host messenger app's friend recommendation screen.
package com.tencent.mobileqq.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Lists people the host recommends as friends ("EntranceId" extra names the entrance). The
 * stand-in host has no recommendations and shows the screen with its entrance.
 */
public class RecommendFriendActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StandInScreen.show(this, "Recommended friends");
    }
}
