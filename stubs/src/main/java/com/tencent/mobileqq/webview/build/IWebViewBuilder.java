// Stand-in for the host messenger app's interface of a web view builder (the screen drives it through its life).
package com.tencent.mobileqq.webview.build;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

/**
 * What a web screen tells the builder of its web view, in the order of the screen's life.
 */
public interface IWebViewBuilder {
    void onPreCreate(Bundle savedState);

    void onInit();

    void onPrepare();

    void bindAccelerator();

    void restoreFromBundle(Bundle savedState);

    void onShow();

    void onResumeView();

    void onWindowFocus(boolean hasFocus);

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    boolean onHandleMessage(Message message);

    void onBackPressed();

    void onSaveState(Bundle outState);

    void onPauseView();

    void onHide();

    void onStop();

    void recycle();

    void onDestroyView();

    void onDestroy();

    void setMode(int mode);

    /** Runs a script in the page. */
    void injectScript(String script);
}
