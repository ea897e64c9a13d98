// Stand-in for the host messenger app's profile card observer (com.tencent.mobileqq.app.CardObserver).
package com.tencent.mobileqq.app;

/** Gets profile card results; subclasses override the hooks they wait for. */
public class CardObserver implements BusinessObserver {
    /** A profile card download finished; data is the Card. */
    public static final int TYPE_CARD_DOWNLOAD = 1;

    @Override
    public void onUpdate(int type, boolean isSuccess, Object data) {
        if (type == TYPE_CARD_DOWNLOAD) {
            onCardDownload(isSuccess, data);
        }
    }

    protected void onCardDownload(boolean isSuccess, Object data) {
    }
}
