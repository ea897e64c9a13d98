/*
 * Wraps an output stream and copies every byte written through it into a numbered file,
 * httpdumpN.dat, in external storage. Each write and flush goes to the wrapped stream first, and
 * only if that succeeds is the same call repeated on the dump file. Failures on the dump side are
 * logged and swallowed, so callers see only the wrapped stream's exceptions. If the dump file
 * cannot be opened, dumpStream stays null and the class acts as a plain pass-through.
 */
package com.tencent.mobileqq.qzoneplayer.util;

import android.os.Environment;
import android.util.Log;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import mqq.app.MobileQQ;

/**
 * 输出流dump工具
 *
 */
public class DumpOutputStream extends OutputStream
{
    private static final String TAG = "Dump";

    /**
     * The wrapped stream; its exceptions propagate to the caller unchanged.
     */
    private OutputStream out;
    private File dumpFile;
    /**
     * Null when the dump file could not be opened; every method checks it before touching the
     * dump.
     */
    private OutputStream dumpStream;

    /**
     * Static counter shared by all instances and raised once per construction, so the first stream
     * writes httpdump1.dat and the second httpdump2.dat. It restarts from 0 whenever the class is
     * loaded again.
     */
    private static int dumpIndex = 0;

    public DumpOutputStream(OutputStream out)
    {
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            System.out.print(MobileQQ.class);
        }
        dumpIndex ++;
        this.out = out;

        // With dumpIndex at 3 this names the file httpdump3.dat in the external storage root.
        dumpFile = new File(Environment.getExternalStorageDirectory(), "httpdump" + String.valueOf(dumpIndex) + ".dat");
        Log.i(TAG, "error when create dump " + dumpFile.getAbsolutePath());

        try
        {
            // FileOutputStream truncates any existing file of the same name, so a restarted
            // counter overwrites earlier dumps.
            dumpStream = new FileOutputStream(dumpFile);
        }
        catch (IOException e)
        {
            Log.e(TAG, "error when create dump " + dumpFile.getAbsolutePath());
            e.printStackTrace();
        }
    }

    @Override
    public void write(int oneByte) throws IOException
    {
        out.write(oneByte);
        if (dumpStream != null)
        {
        	try {
        		dumpStream.write(oneByte);
        	} catch (IOException e) {
        		Log.e(TAG, "error when write dump");
        	}
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException
    {
        out.write(buffer, offset, count);
        if (dumpStream != null)
        {
        	try {
        		dumpStream.write(buffer, offset, count);
        	} catch (IOException e) {
        		Log.e(TAG, "error when write dump");
        	}
        }
    }

    @Override
    public void write(byte[] buffer) throws IOException
    {
        out.write(buffer);
        if (dumpStream != null)
        {
        	try {
        		dumpStream.write(buffer);
        	} catch (IOException e) {
        		Log.e(TAG, "error when write dump");
        	}
        }
    }

    @Override
    public void flush() throws IOException
    {
        out.flush();
        if (dumpStream != null)
        {
        	try {
        		dumpStream.flush();
        	} catch (IOException e) {
        		Log.e(TAG, "error when flush");
        	}
        }
    }

    @Override
    public void close() throws IOException
    {
        // The dump is closed after out, even if out.close() throws.
        try {
            out.close();
        } finally {
        // The dump path is logged only when the dump was actually open.
        if (dumpStream != null)
        {
        	try {
        		dumpStream.close();
        	} catch (IOException e) {
        		Log.e(TAG, "error when close");
        	}
            Log.i(TAG, "dump write to " + dumpFile.getAbsolutePath());
        }
        }
    }
}
