package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.syteria.module.feedcomponent.ui.FeedDynamicAlbum;
import com.syteria.module.feedcomponent.ui.AreaManager;
import com.syteria.proxy.feedcomponent.model.CellDynamicAlbum;

/**
 * The dynamic album's play badge (button background, play icon and button text), faded in last
 * during the album's first show; drawn as the album draws it once the show is over.
 */
public class DynamicAlbumContentView extends View {

    final FeedDynamicAlbum album;

    public DynamicAlbumContentView(FeedDynamicAlbum album, Context context) {
        super(context);
        this.album = album;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CellDynamicAlbum cell = FeedDynamicAlbum.getCell(this.album);
        Paint paint = FeedDynamicAlbum.getSubtitlePaint();
        if (cell == null || paint == null) {
            return;
        }
        canvas.save();
        canvas.translate((cell.cachedWidth - CellDynamicAlbum.DEFAULT_HEIGHT) / 2, 0);
        AreaManager.dynamicAlbumButtonBg.draw(canvas);
        AreaManager.dynamicAlbumButtonIcon.draw(canvas);
        if (cell.buttonText != null) {
            int y = (int) Math.ceil((cell.fontHeight + CellDynamicAlbum.ICON_SIZE) / 2);
            int x = CellDynamicAlbum.TITLE_MARGIN + CellDynamicAlbum.PADDING_SMALL + CellDynamicAlbum.SPACING_SMALL;
            canvas.drawText(cell.buttonText, x, y, paint);
        }
        canvas.restore();
    }
}
