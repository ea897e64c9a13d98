/*
 * Opens ChatSettingForHotChat with its full lifecycle and gives a HotChatSettingHandler two
 * messages: 16711681 with no payload and 18 with a string. The screen must still be open
 * afterwards.
 */
package unnamed;

import static org.junit.Assert.assertFalse;

import android.os.Message;
import com.tencent.mobileqq.activity.ChatSettingForHotChat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hot-chat settings handler leaves the screen as it is, whatever the message. */
@RunWith(RobolectricTestRunner.class)
public class HotChatSettingHandlerTest {

    @Test
    public void messagesLeaveTheScreenOpen() {
        ChatSettingForHotChat screen = Robolectric.buildActivity(ChatSettingForHotChat.class).setup().get();
        HotChatSettingHandler handler = new HotChatSettingHandler(screen);
        // A null payload must be handled without throwing or closing the screen.
        handler.handleMessage(Message.obtain(null, 16711681, null));
        handler.handleMessage(Message.obtain(null, 18, "x"));
        assertFalse(screen.isFinishing());
    }
}
