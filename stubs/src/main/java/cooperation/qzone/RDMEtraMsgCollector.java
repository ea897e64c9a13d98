// Stand-in for the host messenger app's crash-report trail: the user's last actions, attached to a
// crash report.
package cooperation.qzone;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps the last MAX_ENTRIES actions (clicks with the page and view id, free messages), each with
 * its time. getMessages gives them oldest first, one per line. The plug-in's screens record
 * through several names that all add one entry.
 */
public class RDMEtraMsgCollector {
    public static final int MAX_ENTRIES = 50;
    private static final RDMEtraMsgCollector INSTANCE = new RDMEtraMsgCollector();

    private final ArrayDeque<String> entries = new ArrayDeque<String>();
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);

    public static RDMEtraMsgCollector getInstance() {
        return INSTANCE;
    }

    /** Adds a free message. */
    public synchronized void recordMessage(String message) {
        if (entries.size() >= MAX_ENTRIES) {
            entries.pollFirst();
        }
        entries.addLast(timeFormat.format(new Date()) + " " + message);
    }

    /** Adds a click on a view of a page. */
    public void recordClick(String page, View view) {
        String id = "no view";
        if (view != null) {
            id = view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                    : "0x" + Integer.toHexString(view.getId());
        }
        recordMessage(page + " click " + id);
    }

    /** Adds a click on an item of a list. */
    public void collectItemClick(String page, Object list, View view, int position, long id) {
        recordMessage(page + " item click " + position + " (id " + id + ")");
    }

    /** Starts the trail of a page. */
    public void startLog(String page) {
        recordMessage(page + " start");
    }

    public void recordActivity(String activityName) {
        recordMessage("activity " + activityName);
    }

    public synchronized String getMessages() {
        StringBuilder sb = new StringBuilder();
        for (String entry : entries) {
            sb.append(entry).append('\n');
        }
        return sb.toString();
    }

    public void addViewClick(String page, View view) {
        recordClick(page, view);
    }

    public void collect(String page, View view) {
        recordClick(page, view);
    }

    public void addClickAction(String page, View view) {
        recordClick(page, view);
    }

    public void collectClick(String page, View view) {
        recordClick(page, view);
    }

    public void recordViewClick(String page, View view) {
        recordClick(page, view);
    }

    public void addClickMessage(String page, View view) {
        recordClick(page, view);
    }

    public void addClickRecord(String page, View view) {
        recordClick(page, view);
    }

    public void collectClickInfo(String page, View view) {
        recordClick(page, view);
    }

    public void addUserAction(String page, View view) {
        recordClick(page, view);
    }

    public void recordItemClick(String page, Object list, View view, int position, long id) {
        collectItemClick(page, list, view, position, id);
    }

    public void addMessage(String message) {
        recordMessage(message);
    }

    public void collectMessage(String message) {
        recordMessage(message);
    }

    public void recordAction(String message) {
        recordMessage(message);
    }

    public void addUserAction(String message) {
        recordMessage(message);
    }

    public void log(String message) {
        recordMessage(message);
    }

    public void report(String page, View view) {
        recordClick(page, view);
    }
}
