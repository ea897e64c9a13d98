/*
 * Exercises the long-click listener in two ways. Through a real activity, a long press on a row
 * tagged with a message holder shows a popup whose delete item closes it when tapped. Directly,
 * the test sets the listener's held message and calls its click handler with views of different
 * ids. The second path uses an activity subclass that records removeMessage calls instead of
 * removing anything.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.syteria.Tap;
import com.tencent.mobileqq.activity.ChatHistoryForC2C;
import com.tencent.mobileqq.data.MessageRecord;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The history's long-press menu: a message pressed long shows it with its delete item; the item
 * removes the pressed message, once.
 */
@RunWith(RobolectricTestRunner.class)
public class LongClickMenuListenerTest {

    @Test
    public void longPressShowsTheDeleteItem() {
        ChatHistoryForC2C chat = Robolectric.buildActivity(ChatHistoryForC2C.class).setup().get();
        TextView row = new TextView(chat);
        row.setText("hello");
        MessageHolder holder = new MessageHolder(chat, null);
        holder.message = new MessageRecord();
        row.setTag(holder);
        chat.addContentView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        LongClickMenuListener listener = new LongClickMenuListener(chat, null);
        row.setOnLongClickListener(listener);

        row.performLongClick();
        // The popup is reached through the last popup Robolectric recorded for the application,
        // since the listener exposes no reference to it.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        // The delete item is looked up by the same numeric view id that the second test gives its
        // delete view.
        TextView item = menu.getContentView().findViewById(2131302478);
        assertEquals("删除", item.getText().toString());
        Tap.tap(item);
        assertFalse(menu.isShowing());
    }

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
        // The message is set again before the delete clicks so they start from the pressed
        // message, whatever the unrelated click did to it.
        listener.message = pressed;
        listener.onClick(delete);
        listener.onClick(delete);
        assertEquals(2, removed.size());
        assertEquals(pressed, removed.get(0));
        // The second delete click still calls removeMessage, but with null, which shows the first
        // click cleared the held message.
        assertEquals(null, removed.get(1));
    }
}
