/*
 * Opens ChatSettingActivity for friend 10001 with a given chat type and sends messages straight to
 * a ChatSettingHandler bound to it. Message 18 carries a signature to show. Message 16711681
 * carries a friend id and must finish the screen only when the id matches the open friend and the
 * chat type is 0, not 1001.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Message;
import com.syteria.setting.Shown;
import com.tencent.mobileqq.activity.ChatSettingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chat settings handler: shows the signature, closes the screen when its friend is deleted. */
@RunWith(RobolectricTestRunner.class)
public class ChatSettingHandlerTest {

    /**
     * uin names the friend and uintype the chat type; setup runs the full lifecycle so that the
     * screen's views exist.
     */
    private static ChatSettingActivity open(int chatType) {
        Intent intent = new Intent().putExtra("uin", "10001").putExtra("uintype", chatType);
        return Robolectric.buildActivity(ChatSettingActivity.class, intent).setup().get();
    }

    @Test
    public void signatureMessageShowsSignature() {
        ChatSettingActivity activity = open(0);
        new ChatSettingHandler(activity).handleMessage(Message.obtain(null, 18, "hello world"));
        assertTrue(Shown.shows(ChatSettingActivity.getRootView(activity), "hello world"));
    }

    @Test
    public void deletionClosesOnlyTheDeletedFriendsScreen() {
        ChatSettingActivity activity = open(0);
        ChatSettingHandler handler = new ChatSettingHandler(activity);
        // Another friend's id must leave the screen open.
        handler.handleMessage(Message.obtain(null, 16711681, "20002"));
        assertFalse(activity.isFinishing());
        handler.handleMessage(Message.obtain(null, 16711681, "10001"));
        assertTrue(activity.isFinishing());

        // A screen opened with chat type 1001 must stay open even when the deleted id matches its
        // friend.
        ChatSettingActivity temporary = open(1001);
        new ChatSettingHandler(temporary).handleMessage(Message.obtain(null, 16711681, "10001"));
        assertFalse(temporary.isFinishing());
    }
}
