/*
 * Ends the permission flow. A grant runs the remembered tool item on the feed activity, reached
 * through the request callback and its click listener. A denial finishes that activity. The result
 * arrays are not read.
 */
package unnamed;

import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;

import mqq.app.permission.PermissionCallback;

class FeedPermissionResultCallback implements PermissionCallback {
    final FeedPermissionRequestCallback request;

    FeedPermissionResultCallback(FeedPermissionRequestCallback request) {
        this.request = request;
    }

    @Override
    public void grant(int i, String[] strings, int[] ints) {
        QZoneFriendFeedActivity.triggerToolItem(request.outer.activity, request.requestCode);
    }

    @Override
    public void deny(int i, String[] strings, int[] ints) {
        request.outer.activity.finish();
    }
}
