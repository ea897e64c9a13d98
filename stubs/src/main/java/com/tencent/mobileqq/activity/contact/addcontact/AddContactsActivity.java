// Stand-in for the host messenger app's "add contacts" screen.
package com.tencent.mobileqq.activity.contact.addcontact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.tencent.mobileqq.activity.StandInScreen;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.QQAppInterface;

/**
 * Where the user finds people and public accounts to add. Its search entry opens the search
 * screen (SearchBaseActivity) marked as coming from here, which shows the in-page search bar.
 */
public class AddContactsActivity extends BaseActivity implements IAddContactContext {
    private static final String SEARCH_ACTIVITY = "com.tencent.mobileqq.activity.contact.addcontact.SearchBaseActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button search = new Button(this);
        search.setText("Search");
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchClick();
            }
        });
        StandInScreen.show(this, "Add contacts").addView(search);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public QQAppInterface getAppInterface() {
        return app;
    }

    @Override
    public void onSearchClick() {
        Intent intent = new Intent();
        intent.setClassName(this, SEARCH_ACTIVITY);
        intent.putExtra("from_activity", AddContactsActivity.class.getName());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        ViewFactory.getInstance().release();
        super.onDestroy();
    }
}
