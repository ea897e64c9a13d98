// Stand-in for the host messenger app's hot chat observer (com.tencent.mobileqq.app.HotChatObserver).
package com.tencent.mobileqq.app;

/** Gets hot chat results; subclasses override the hooks they wait for. */
public class HotChatObserver implements BusinessObserver {
    /** A hot chat request finished; data is {troopCode, message}. */
    public static final int TYPE_HOT_CHAT_RESULT = 1;

    @Override
    public void onUpdate(int type, boolean isSuccess, Object data) {
        if (type == TYPE_HOT_CHAT_RESULT) {
            Object[] values = data instanceof Object[] ? (Object[]) data : new Object[0];
            onHotChatResult(stringAt(values, 0), isSuccess, stringAt(values, 1));
        }
    }

    private static String stringAt(Object[] values, int index) {
        return index < values.length && values[index] != null ? values[index].toString() : null;
    }

    public void onHotChatResult(String troopCode, boolean isSuccess, String message) {
    }
}
