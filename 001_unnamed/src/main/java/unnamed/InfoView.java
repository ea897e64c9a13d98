/*
 * Each draw reads the album and label paint from the element, so a changed album shows on the next
 * invalidate. The icon size, the gap and the measured text width together give one left edge, and
 * the icon and text are laid out from it. Nothing is drawn without an album or a paint.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.syteria.detail2.ui.FeedDynamicAlbumElement;
import com.syteria.proxy.feedcomponent.model.CellDynamicAlbum;

/**
 * The action row of a dynamic album in the feed detail: the play icon, icon-sized, with the
 * album's button text beside it in the element's label paint; the pair is centred in the row.
 */
public class InfoView extends View {

    final FeedDynamicAlbumElement element;

    public InfoView(FeedDynamicAlbumElement element, Context context) {
        super(context);
        this.element = element;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CellDynamicAlbum album = FeedDynamicAlbumElement.getCellAlbum(this.element);
        Paint paint = FeedDynamicAlbumElement.getLabelPaint();
        if (album == null || paint == null) {
            return;
        }
        Drawable icon = FeedDynamicAlbumElement.playIcon;
        String text = album.buttonText;
        // The icon is never taller than the row.
        int iconSize = Math.min(CellDynamicAlbum.ICON_SIZE, getHeight());
        float textWidth = TextUtils.isEmpty(text) ? 0f : paint.measureText(text);
        // The gap is only kept when there is text, so an icon alone stays centred.
        float gap = TextUtils.isEmpty(text) ? 0f : CellDynamicAlbum.SPACING_SMALL;
        // For example, width 300, icon 40, gap 8 and text 100 give (300 - 40 - 8 - 100) / 2 = 76.
        float left = (getWidth() - iconSize - gap - textWidth) / 2f;
        if (icon != null) {
            int top = (getHeight() - iconSize) / 2;
            icon.setBounds((int) left, top, (int) left + iconSize, top + iconSize);
            icon.draw(canvas);
        }
        if (!TextUtils.isEmpty(text)) {
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Ascent is negative, so this baseline puts the text's middle on the row's middle.
            float y = (getHeight() - metrics.ascent - metrics.descent) / 2f;
            canvas.drawText(text, left + iconSize + gap, y, paint);
        }
    }
}
