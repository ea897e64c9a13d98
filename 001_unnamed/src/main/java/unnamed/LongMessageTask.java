package unnamed;

import com.syteria.log.performance.loopermonitor.LooperPrinter;

/**
 * Reports one slow message of the watched looper, off that looper: its wall-clock and thread CPU
 * start and end times go to the printer's slow-message listener.
 */
public class LongMessageTask implements Runnable {
    final LooperPrinter printer;
    final long wallStart;
    final long wallEnd;
    final long threadStart;
    final long threadEnd;

    public LongMessageTask(LooperPrinter printer, long wallStart, long wallEnd, long threadStart, long threadEnd) {
        this.printer = printer;
        this.wallStart = wallStart;
        this.wallEnd = wallEnd;
        this.threadStart = threadStart;
        this.threadEnd = threadEnd;
    }

    @Override
    public void run() {
        if (this.printer.getListener() != null) {
            this.printer.getListener().onLongMessage(this.wallStart, this.wallEnd, this.threadStart, this.threadEnd);
        }
    }
}
