package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.View;
import com.tencent.mobileqq.activity.ChatHistoryForC2C;
import com.tencent.mobileqq.data.MessageRecord;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The history's long-press menu: its delete item removes the pressed message, once. */
@RunWith(RobolectricTestRunner.class)
public class LongClickMenuListenerTest {

    @Test
    public void deleteItemRemovesThePressedMessageOnce() {
        final List<MessageRecord> removed = new ArrayList<MessageRecord>();
        ChatHistoryForC2C chat = new ChatHistoryForC2C() {
            @Override
            public void removeMessage(MessageRecord message) {
                removed.add(message);
            }
        };
        LongClickMenuListener listener = new LongClickMenuListener(chat, null);
        MessageRecord pressed = new MessageRecord();
        View other = new View(RuntimeEnvironment.getApplication());
        View delete = new View(RuntimeEnvironment.getApplication());
        delete.setId(2131302478);

        listener.message = pressed;
        listener.onClick(other);
        assertEquals(0, removed.size());
        listener.message = pressed;
        listener.onClick(delete);
        listener.onClick(delete);
        assertEquals(2, removed.size());
        assertEquals(pressed, removed.get(0));
        assertEquals(null, removed.get(1));
    }
}
