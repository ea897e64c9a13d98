/*
 * Measures a rich text shadow node for CSS layout. It rewrites the spanned text in two passes: URL
 * pattern matches containing "text:" are replaced by what follows it, giving stTpl, and emotion
 * matches are then turned into four spaces, giving stFlt. A Boring or Static layout of stFlt
 * yields a first size, and throwaway CellTextViews measure with the node's font size, max width
 * and line limit. When emotions were found, a CellTextView rendering stTpl mostly decides the
 * size; otherwise the layout height is raised to tmpTv's, and in both cases the width is clamped
 * at the end.
 */
package unnamed;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.facebook.csslayout.CSSConstants;
import com.facebook.csslayout.CSSNode;
import com.facebook.csslayout.MeasureOutput;
import com.facebook.infer.annotation.Assertions;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.react.ui.text.QzoneReactTextShadowNode;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.regex.Matcher;

import mqq.app.MobileQQ;

public final class TextMeasureFunction implements CSSNode.MeasureFunction {
    public TextMeasureFunction() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void measure(
            CSSNode node,
            float width,
            float height,
            MeasureOutput measureOutput) {
        QzoneReactTextShadowNode textNode = (QzoneReactTextShadowNode) node;
        TextPaint textPaint = QzoneReactTextShadowNode.getTextPaint();
        Spanned text = Assertions.assertNotNull(
                QzoneReactTextShadowNode.getSpannedText(textNode),
                "Spannable element has not been prepared in onBeforeLayout");
        // Set once any emotion is found; it picks the CellTextView measurement of stTpl over the
        // layout later on.
        boolean flag = false;
        // 替换掉tag。
        String stTpl = text.toString();

        Matcher mHttp = QzoneReactTextShadowNode.URL_PATTERN.matcher(text);
        while (mHttp.find()) {
            String schemeTmp = mHttp.group();
            // The last "text:" is used; for a 20 character match with "text:" at 10, 10 < 14 holds
            // and the kept substring takes indices 15 to 18, dropping the final character.
            int len = schemeTmp.lastIndexOf("text:");
            if (len != -1 && len < schemeTmp.length() - 6) {
                String accutalUrlTmp = schemeTmp.substring(len + 5, schemeTmp.length() - 1);
                // replace swaps every occurrence of this match in stTpl, not just one.
                stTpl = stTpl.replace(schemeTmp, accutalUrlTmp);
            }
        }

        // 过滤掉emotion字符串
        String stFlt = stTpl;
        // The scan runs on stTpl, after the URL rewrite, while the replacements go into stFlt.
        Matcher ma = QzoneReactTextShadowNode.EMOTION_PATTERN.matcher(stTpl);
        while (ma.find()) {
            stFlt = stFlt.replace(ma.group(), "    ");
            flag = true;
        }
        /**
         * Compute size for the static layout case.
         */
        float desiredWidth = BoringLayout.isBoring(text, textPaint) == null
                ? Layout.getDesiredWidth(text, textPaint)
                : Float.NaN;
        // The boring check and desired width look at the original spanned text, while all layouts
        // are built from stFlt; boring text gets NaN.
        Layout layout;
        if (BoringLayout.isBoring(text, textPaint) == null &&
                (CSSConstants.isUndefined(width) || (!CSSConstants.isUndefined(desiredWidth) &&
                        desiredWidth <= width))) {
            // Used when the text is not boring and the width is either unknown or large enough
            // for the text.
            layout = new StaticLayout(
                    stFlt,
                    textPaint,
                    (int) Math.ceil(desiredWidth),
                    Layout.Alignment.ALIGN_NORMAL,
                    1.f,
                    0.f,
                    true);
        } else {
            // Text that is not boring only gets here when the width is known and smaller than
            // desiredWidth.
            BoringLayout.Metrics boring = BoringLayout.isBoring(text, textPaint);
            if (boring != null && (CSSConstants.isUndefined(width) || boring.width <= width)) {
                // Is used for single-line, boring text when the width is either unknown or bigger
                // than the width of the text.
                layout = BoringLayout.make(
                        stFlt,
                        textPaint,
                        boring.width,
                        Layout.Alignment.ALIGN_NORMAL,
                        1.f,
                        0.f,
                        boring,
                        true);
            } else {
                // Used when the width is known and smaller than the width of the text.
                layout = new StaticLayout(
                        stFlt,
                        textPaint,
                        (int) width,
                        Layout.Alignment.ALIGN_NORMAL,
                        1.f,
                        0.f,
                        true);
            }
        }

        // 替换归一化
        CellTextView tmpTv = new CellTextView(BaseApplication.getContext());
        tmpTv.setTextSize(textNode.fontSize);
        tmpTv.setText(stFlt);
        // A max width of 0 means unset, so tmpTv falls back to the screen width.
        int maxWidth = 0 != QzoneReactTextShadowNode.getMaxWidth(textNode) ?
                QzoneReactTextShadowNode.getMaxWidth(textNode) : QzoneReactTextShadowNode.SCREEN_WIDTH;
        tmpTv.setMaxWidth(maxWidth);
        if (-1 != textNode.numberOfLines) {
            tmpTv.setMaxLine(textNode.numberOfLines);
        }
        tmpTv.measure(maxWidth, 0);// 这里只要能计算出下文的最大宽度就可以了

        measureOutput.height = layout.getHeight();
        measureOutput.width = layout.getWidth();
        // When the text is cut to the maximum number of lines, only the shown lines count
        // for the height.
        CellTextView tv = null;
        // tv keeps the emotion strings in stTpl and measures unconstrained with 0, 0; it is built
        // only when emotions were found.
        if (flag) {
            tv = new CellTextView(BaseApplication.getContext());
            tv.setTextSize(textNode.fontSize);
            if (QzoneReactTextShadowNode.getMaxWidth(textNode) > 0) {
                tv.setMaxWidth(QzoneReactTextShadowNode.getMaxWidth(textNode));
            }
            if (-1 != textNode.numberOfLines) {
                tv.setMaxLine(textNode.numberOfLines);
            }
            tv.setRichText((CharSequence) stTpl);
            tv.measure(0, 0);
        }
        // Example: numberOfLines 2 on a 5 line layout makes the height the bottom of line index 1;
        // on a 1 line layout the else branch runs instead.
        if (-1 != textNode.numberOfLines &&
                textNode.numberOfLines <= layout.getLineCount()) {
            if (flag) {
                measureOutput.height = tv.getMeasuredHeight();
                measureOutput.width = tv.getMeasuredWidth();
            } else {
                measureOutput.height = layout.getLineBottom(textNode.numberOfLines - 1);
            }
        } else {
            if (-1 != QzoneReactTextShadowNode.getLineHeight(textNode)) {
                if (flag) {
                    measureOutput.height = tv.getMeasuredHeight();
                } else {
                    measureOutput.height = layout.getLineBottom(layout.getLineCount() - 1);
                }
            } else {
                if (flag) {
                    measureOutput.height = tv.getMeasuredHeight();
                    measureOutput.width = tv.getMeasuredWidth();
                }
            }
        }
        // Without emotions the height is never below tmpTv's measured height.
        if (!flag) {
            measureOutput.height = Math.max(tmpTv.getMeasuredHeight(), measureOutput.height);
        }
        // Example: max width 300, tmpTv width 250 and output width 280 give minWidth 250 and a
        // final width of 250; without a max width, emotion text keeps its own width.
        int minWidth = 0 < QzoneReactTextShadowNode.getMaxWidth(textNode) ?
                Math.min(tmpTv.getMeasuredWidth(),
                        QzoneReactTextShadowNode.getMaxWidth(textNode))
                : (flag) ? (int) measureOutput.width : tmpTv.getMeasuredWidth();
        measureOutput.width = Math.min(minWidth, measureOutput.width);
        tmpTv.setText(text.toString());
    }
}
