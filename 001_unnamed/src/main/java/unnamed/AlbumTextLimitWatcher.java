/*
 * Caps one album text field, chosen by maxLengthType, by cutting out an insertion that would push
 * it past its limit. beforeTextChanged works out the length after the edit and, if that is over
 * the cap, raises overLimit and records where the insertion starts and how long it is.
 * afterTextChanged then rebuilds the text without that range, moves the cursor and shows a toast.
 * onTextChanged only logs.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.syteria.album.ui.activity.QZoneNewAlbumActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Limits the album name (type 0) to 30 chars and the description (type 1) to 80 chars.
 */
public class AlbumTextLimitWatcher
    implements TextWatcher
{
    /**
     * changeStart and changeCount are written by beforeTextChanged and read in afterTextChanged as
     * the range to cut.
     */
    private int changeCount;
    private int changeStart;
    final QZoneNewAlbumActivity activity;
    private int maxLengthType;
    /**
     * Nothing in this class resets this to false, so the length check in afterTextChanged decides
     * each later edit.
     */
    private boolean overLimit;

    public AlbumTextLimitWatcher(QZoneNewAlbumActivity activity, int maxLengthType)
    {
        this.activity = activity;
        CrowdLogCat.getInstance().logMessage("xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPt8a0fEuaqlhP28pnf3wIMBjpDCKKM/Q+0rgvXjFS63fUbCihDkadlFVWPri3maPJKCyN0GTBEJcS3+NygPCBz3ThwBSBfNUQs=");
        this.maxLengthType = maxLengthType;
        this.overLimit = false;
    }

    public void afterTextChanged(Editable s)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPt8a0fEuaqlhP28pnf3wIMBjpDCKKM/Q+0rgvXjFS63fUbCihDkadlF5o0mteTprYf17CsR2J0Qd7I/qvLv/7GCpnSeF0+lWKqeK8D8/jFUvQ==", 1);
        if (this.maxLengthType == 0)
            QZoneNewAlbumActivity.updateNameCounter(this.activity);
        int i = this.changeStart;
        String str;
        if ((this.maxLengthType == 0) && (this.overLimit) && (s.length() > 30))
        {
            // Example: 28 chars with 5 pasted at offset 10 gives 33. Chars 0..10 and 15..33 fill
            // 28 slots, the last two stay '\0' and trim() strips them, so the paste is dropped.
            char[] arrayOfChar = new char[30];
            s.getChars(0, this.changeStart, arrayOfChar, 0);
            try
            {
                if (this.changeStart + this.changeCount != s.length())
                    s.getChars(this.changeStart + this.changeCount, s.length(), arrayOfChar, this.changeStart);
                // replace re-enters this watcher, and that pass skips both branches because the
                // text is now within the cap. If the kept tail does not fit the array, getChars
                // throws, the text stays as typed, and the cursor move and toast still run.
                s.replace(0, s.length(), String.valueOf(arrayOfChar).trim());
                // Trimming can shorten the text below changeStart, so the cursor is clamped to
                // keep setSelection in range.
                if (s.toString().trim().length() < i)
                    i = s.toString().trim().length();
            }
            catch (Exception localException)
            {
                localException.printStackTrace();
            }
            QZoneNewAlbumActivity.getNameEdit(this.activity).setSelection(i);
            str = String.format(this.activity.getString(2131561037), new Object[] { Integer.valueOf(30) });
            this.activity.showToast(str);
        }
        // Same cut for the 80-char cap. For example, 79 chars plus 3 typed at the end skips the
        // tail copy and ends with 79 chars and the cursor at 79.
        if ((this.maxLengthType == 1) && (this.overLimit) && (s.length() > 80))
        {
            char[] arrayOfChar = new char[80];
            s.getChars(0, this.changeStart, arrayOfChar, 0);
            try
            {
                if (this.changeStart + this.changeCount != s.length())
                    s.getChars(this.changeStart + this.changeCount, s.length(), arrayOfChar, this.changeStart);
                s.replace(0, s.length(), String.valueOf(arrayOfChar).trim());
                if (s.toString().trim().length() < i)
                    i = s.toString().trim().length();
            }
            catch (Exception localException)
            {
                localException.printStackTrace();
            }
            QZoneNewAlbumActivity.getDescEdit(this.activity).setSelection(i);
            str = String.format(this.activity.getString(2131561038), new Object[] { Integer.valueOf(80) });
            this.activity.showToast(str);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int changeCount)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPt8a0fEuaqlhP28pnf3wIMBjpDCKKM/Q+0rgvXjFS63fUbCihDkadlFeWae1V4GK4FT0IrB5vdS3GYP5U5gOUBduCIajlEQ45hgLJ+D7IioStYJ1MTi6ie3ehoDXaA2194=", 1);
        if (this.maxLengthType == 0)
        {
            // s.length() - count + changeCount is the length after the edit. For example, 29 chars
            // with 2 replaced by 4 gives 31, over 30.
            if (s.length() - count + changeCount > 30)
            {
                this.overLimit = true;
                this.changeStart = start;
                this.changeCount = changeCount;
            }
        }
        else if (s.length() - count + changeCount > 80)
        {
            this.overLimit = true;
            this.changeStart = start;
            this.changeCount = changeCount;
        }
    }

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPt8a0fEuaqlhP28pnf3wIMBjpDCKKM/Q+0rgvXjFS63fUbCihDkadlFiTuqAzSwhxQO7UENKOD6ACBsCne+7LGvfx++Dodv/BIJx2JaG/bICEj0P7nVj4Xg", 1);
    }
}
