package unnamed;

import android.util.Printer;

/**
 * What the handler monitor gathered about one kind of message (one handler, callback or runnable
 * on one thread): how often it ran, its total and longest run time; printed one line per kind in
 * the monitor's dump.
 */
public class MessageRecord {
    /** Label of the kind of message, as the monitor's trace names it. */
    public final String label;
    public long count;
    public long totalTime;
    public long maxTime;

    public MessageRecord(String label) {
        this.label = label;
    }

    /** Writes the record as one line: label, runs, total, longest and average time in ms. */
    public void print(Printer printer) {
        long average = this.count > 0 ? this.totalTime / this.count : 0L;
        printer.println(this.label + " count:" + this.count + " total:" + this.totalTime + "ms max:" + this.maxTime
                + "ms avg:" + average + "ms");
    }
}
