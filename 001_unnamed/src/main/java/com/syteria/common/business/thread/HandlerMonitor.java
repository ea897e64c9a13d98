/*
 * Collects timing data about handler message dispatch in a single shared instance and writes it
 * out on demand. Dispatch start times are keyed by message hash code, and each thread keeps a
 * short list of timestamped trace lines. dump prints a header with the account, QUA and device
 * information, then prints the records sorted by the comparator that sortMode selects. dumpToFile
 * sends that dump to the log and appends it to a file on external storage when that storage is
 * writable. It then clears the records, the start times and the traces, so the next dump starts
 * empty.
 */
package com.syteria.common.business.thread;

import android.os.Environment;
import android.os.Message;
import android.text.format.Time;
import android.util.Printer;
import android.util.StringBuilderPrinter;

import com.syteria.common.account.LoginData;
import com.syteria.util.QZLog;
import com.syteria.util.ToastUtil;

import cooperation.qzone.PlatformInfor;
import cooperation.qzone.QZoneHelper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import unnamed.DefaultSortComparator;
import unnamed.MessageRecord;
import unnamed.SortModeFourComparator;
import unnamed.SortModeOneComparator;
import unnamed.SortModeThreeComparator;
import unnamed.SortModeTwoComparator;

public class HandlerMonitor {
    /**
     * Matches the literal cap of 5 trace lines per thread that recordCallStack applies.
     */
    private static final int MAX_TRACE_NUM = 5;
    private static HandlerMonitor sInstance;
    private final String tag;
    /**
     * Its values are cast to MessageRecord in dump; dumpToFile clears it right after taking the
     * dump.
     */
    private HashMap monitorRecords;
    /**
     * Maps a thread name to a LinkedList of trace lines, oldest first and at most 5 long.
     */
    private HashMap callStacks;
    /**
     * Maps a message's hashCode to its start time, so two messages with the same hash share one
     * slot and the later start replaces the earlier one.
     */
    public HashMap dispatchTimes;
    private final SimpleDateFormat fileNameFormat;
    private final String logDirPath;
    private int threshold;
    /**
     * Values 1 to 4 pick the matching comparator in dump, and any other value falls back to the
     * default one; it starts at 2.
     */
    private int sortMode;
    public final SimpleDateFormat timeFormat;

    /**
     * A static bridge to the private getCallStack, so code outside this class can read one
     * thread's trace text.
     */
    public static String getCallStack(HandlerMonitor monitor, String id) {
        return monitor.getCallStack(id);
    }

    private HandlerMonitor() {
        this.tag = "HandlerMonitor";
        this.monitorRecords = new HashMap();
        this.callStacks = new HashMap();
        this.dispatchTimes = new HashMap();
        // Used in the log file name with one-second resolution; because the file is opened in
        // append mode, two dumps within the same second go into one file.
        this.fileNameFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        this.logDirPath = "/tencent/qzone/log";
        this.threshold = 50000;
        this.sortMode = 2;
        this.timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS a");
    }

    /**
     * A lazily created instance, guarded by the class lock so that concurrent first calls still
     * share one object.
     */
    public static synchronized HandlerMonitor getInstacne() {
        if(HandlerMonitor.sInstance == null) {
            HandlerMonitor.sInstance = new HandlerMonitor();
        }

        return HandlerMonitor.sInstance;
    }

    public void setSortMode(int sort) {
        this.sortMode = sort;
    }

    /**
     * Synchronized like dumpToFile, so a write here does not overlap with the clearing done at the
     * end of a dump.
     */
    public synchronized void recordDispatchStart(Message msg, long start) {
        this.dispatchTimes.put(Integer.valueOf((msg.hashCode())), Long.valueOf(start));
    }

    public void recordDispatch(boolean isThreadTime, long start, long end, BaseHandler handler, Message msg) {
    }

    /**
     * The text is built from monitorRecords before that map is cleared, so the file holds the
     * snapshot taken just before the reset.
     */
    public synchronized void dumpToFile() {
        StringBuilder buffer = new StringBuilder();
        this.dump(new StringBuilderPrinter(buffer));
        QZLog.d("HandlerMonitor", buffer.toString());
        this.monitorRecords.clear();
        String logString = buffer.toString();
        BufferedWriter writer = null;
        try {
            // the toast is shown even when external storage is not writable
            if("mounted".equals(Environment.getExternalStorageState()) && Environment.getExternalStorageDirectory().canWrite()) {
                // The directory is created on first use under the external storage root; mkdirs
                // failing is not checked, and the open below would then throw into the catch.
                File dirFile = new File(Environment.getExternalStorageDirectory().getPath() + "/tencent/qzone/log");
                if(!dirFile.exists()) {
                    dirFile.mkdirs();
                }

                // The name is the directory, then "HandlerMonitor-", then the current time in the
                // yyyy-MM-dd-HH-mm-ss pattern, then ".txt".
                String filePath = dirFile.getAbsolutePath() + "/" + "HandlerMonitor" + "-" + this.fileNameFormat.format(new Date(System.currentTimeMillis())) + ".txt";
                writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath, true), "UTF-8"));
                writer.write("\t\n**********************\t\n");
                Time now = new Time();
                now.setToNow();
                // Each appended block starts with a separator line and a wall-clock stamp, so that
                // several dumps in one file can be told apart.
                writer.write(now.format("%Y-%m-%d %H:%M:%S") + "\n");
                writer.write(logString);
                writer.write("\t\n");
                writer.flush();
                // The finally block closes the writer again; closing a writer that is already
                // closed has no effect, and that second close still releases the file when a write
                // throws before this line.
                writer.close();
            }

            ToastUtil.showToast("线程耗时日志打印完成!/tencent/qzone/log");
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        finally {
            if(writer != null) {
                try {
                    writer.close();
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // These run after the file step whatever its outcome, so start times and traces never
        // carry over into the next dump.
        this.dispatchTimes.clear();
        this.callStacks.clear();
    }

    /**
     * Not synchronized itself, unlike dumpToFile, which calls it under the instance lock.
     */
    public void dump(Printer printer) {
        printer.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        printer.println("uin:" + LoginData.getInstance().getUin());
        printer.println("QUA:" + QZoneHelper.getQUA());
        printer.println("DeficeInfo:" + PlatformInfor.getInstance().getDeviceInfo());
        printer.println("----------Start Handler Monitor------------");
        // Copying the values lets the list be sorted without touching the map; an empty map prints
        // only the header and footer lines.
        ArrayList records = new ArrayList(this.monitorRecords.values());
        switch(this.sortMode) {
            case 1: {
                Collections.sort(records, new SortModeOneComparator(this));
                break;
            }
            case 2: {
                Collections.sort(records, new SortModeTwoComparator(this));
                break;
            }
            case 3: {
                Collections.sort(records, new SortModeThreeComparator(this));
                break;
            }
            case 4: {
                Collections.sort(records, new SortModeFourComparator(this));
                break;
            }
            default: {
                Collections.sort(records, new DefaultSortComparator(this));
                break;
            }
        }

        Iterator iterator = records.iterator();
        while(iterator.hasNext()) {
            MessageRecord record = (MessageRecord)iterator.next();
            record.print(printer);
        }

        printer.println("-----------End Handler Monitor-------------");
    }

    /**
     * Builds one trace line and records it under the current thread name. The prefix is "Thread
     * Time:" or "Real Time:", followed by the thread, the message what, and the code that handles
     * it, checked in this order: the message's Runnable, then the handler's callback, then the
     * handler class. For example, with isThreadTime false on thread "main", what 3 and no
     * callbacks, the result is "Real Time:Thread-main  Message-Handler What:3 handleMessage-" plus
     * the handler's class string.
     */
    private String buildMessageTrace(boolean isThreadTime, BaseHandler handler, Message msg) {
        String threadName = Thread.currentThread().getName();
        String str = "Thread-" + threadName + "  Message-" + "Handler What:";
        String messageFormat = !isThreadTime ? "Real Time:" + str : "Thread Time:" + str;
        try {
            messageFormat = messageFormat + msg.what;
            if(msg.getCallback() != null) {
                messageFormat = messageFormat + " Runnable-" + msg.getCallback().getClass().toString();
            }
            else if(handler.getHandlerCallback() != null) {
                messageFormat = messageFormat + " Callback-" + handler.getHandlerCallback().getClass().toString();
            }
            else {
                messageFormat = messageFormat + " handleMessage-" + handler.getClass().toString();
            }
        }
        catch(NullPointerException e) {
            // a missing message or handler leaves the trace partial
        }
        catch(Exception e) {
        }

        // Recorded even when building the line failed part way, so a partial line still appears in
        // the thread's history.
        this.recordCallStack(messageFormat, threadName);
        return messageFormat;
    }

    /**
     * The id is a thread name. The result is a header followed by one line per trace, oldest
     * first, or an empty string with no header when that thread has no traces.
     */
    private String getCallStack(String id) {
        String ret;
        LinkedList calls = (LinkedList)this.callStacks.get(id);
        StringBuilder buffer = new StringBuilder();
        buffer.append("------").append(id).append(" call stack-------\n");
        if(calls != null && calls.size() != 0) {
            Iterator iterator = calls.iterator();
            while(iterator.hasNext()) {
                buffer.append(((String)iterator.next()) + "\n");
            }

            ret = buffer.toString();
        }
        else {
            ret = "";
        }

        return ret;
    }

    /**
     * Each entry is stamped with timeFormat. When a thread reaches its sixth entry, the list grows
     * to 6 and removeFirst brings it back to 5, dropping the oldest.
     */
    private void recordCallStack(String msgStr, String id) {
        LinkedList stack = (LinkedList)this.callStacks.get(id);
        if(stack == null) {
            stack = new LinkedList();
        }

        stack.add(this.timeFormat.format(new Date(System.currentTimeMillis())) + " " + msgStr);
        // keep only the latest traces per thread
        if(stack.size() > 5) {
            stack.removeFirst();
        }

        // Needed for a thread's first entry, whose new list is not yet in the map; for an existing
        // list it only stores the same list again.
        this.callStacks.put(id, stack);
    }
}
