// Stand-in for the host messenger app's editable text for the social-space input boxes.
package com.tencent.mobileqq.text;

import android.text.Editable;

/**
 * The {@link QQTextBuilder} that the social-space input boxes edit in; {@link #EDITABLE_FACTORY}
 * makes one for an EditText (EditText.setEditableFactory).
 */
public class QzoneTextBuilder extends QQTextBuilder {
    /** Emoticon size in dp in the input boxes. */
    private static final int INPUT_EMO_SIZE_DP = 20;

    /** Makes every EditText content a QzoneTextBuilder, keeping one that already is a QQTextBuilder. */
    public static final Editable.Factory EDITABLE_FACTORY = new Editable.Factory() {
        @Override
        public Editable newEditable(CharSequence source) {
            if (source instanceof QQTextBuilder) {
                return (Editable) source;
            }
            return new QzoneTextBuilder(source, 3, INPUT_EMO_SIZE_DP);
        }
    };

    public QzoneTextBuilder(CharSequence text, int flags, int size) {
        super(text, flags, size);
    }
}
