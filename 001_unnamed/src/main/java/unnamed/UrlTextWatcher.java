/*
 * Reacts to edits in a UrlExtendEditText according to the field's mode. In mode 0, with detection
 * on and a pattern set, it extracts a URL from the new text. No URL clears the highlight and the
 * pending flag. Otherwise replaceUrl is called when the field asks for it, when a pending URL gets
 * more input, or when a single space or newline is typed. In mode 1 it keeps the stored URL start
 * and end in step with edits before them.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.UrlExtendEditText;

import mqq.app.MobileQQ;

public class UrlTextWatcher
implements TextWatcher {
    final UrlExtendEditText editText;

    public UrlTextWatcher(UrlExtendEditText urlExtendEditText) {
        this.editText = urlExtendEditText;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
        if (charSequence == null) {
            return;
        }
        // Modes other than 0 and 1 leave the field untouched.
        switch (UrlExtendEditText.getMode(this.editText)) {
            case 0: {
                if (this.editText.urlPattern == null || !this.editText.urlDetectEnabled) break;
                String string = this.editText.extractUrl(charSequence);
                if (TextUtils.isEmpty(string)) {
                    UrlExtendEditText.setUrlHighlight(this.editText, false);
                    this.editText.urlPending = false;
                    break;
                }
                if (UrlExtendEditText.shouldReplaceUrl(this.editText)) {
                    UrlExtendEditText.replaceUrl(this.editText, charSequence.toString(), string);
                    break;
                }
                if (this.editText.urlPending) {
                    // n3 is the number of characters inserted, so an edit that only deletes drops
                    // the pending state instead of replacing.
                    if (n3 < 1) {
                        this.editText.urlPending = false;
                        break;
                    }
                    UrlExtendEditText.replaceUrl(this.editText, charSequence.toString(), string);
                    break;
                }
                // A single typed space or newline ends the URL being entered
                if (n3 != 1 || n2 != 0) break;
                // For one inserted character n is its index; in "see a.com " the space sits at
                // index 9, so this reads " ".
                String string2 = charSequence.toString().substring(n, n + 1);
                if (!string2.equals(" ") && !string2.equals("\n")) break;
                UrlExtendEditText.replaceUrl(this.editText, charSequence.toString(), string);
                break;
            }
            case 1: {
                // Edits ending at or before the URL end shift the end, and the start when they end
                // at or before it, by the length change, e.g. 3 chars replacing 1 moves them by +2.
                if (n + n2 <= UrlExtendEditText.getUrlEnd(this.editText)) {
                    if (n + n2 <= UrlExtendEditText.getUrlStart(this.editText)) {
                        UrlExtendEditText.shiftUrlStart(this.editText, n3 - n2);
                    }
                    UrlExtendEditText.shiftUrlEnd(this.editText, n3 - n2);
                    break;
                }
                // With the URL at 5 to 15, an edit at 3 replacing 14 characters ends at 17 and
                // starts before 5, so the URL is marked deleted. The same edit starting at 6
                // changes nothing.
                if (n >= UrlExtendEditText.getUrlStart(this.editText)) break;
                UrlExtendEditText.markUrlDeleted(this.editText, true);
            }
        }
    }
}
