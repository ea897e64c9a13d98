package com.syteria.feed.ui.comment.util;

import android.graphics.Rect;

import com.syteria.widget.textwidget.TextCell;

import java.util.ArrayList;

/**
 * Cells of one measured line, each cell paired with the rect at the same index.
 */
public class TextCellLayout$MeasuredLine {
   private ArrayList<TextCell> cells = new ArrayList(1);
   private ArrayList<Rect> rects = new ArrayList(1);

   public void addCell(TextCell cell, Rect rect) {
      this.cells.add(cell);
      this.rects.add(rect);
   }

   public TextCell getCell(int index) {
      return (TextCell)this.cells.get(index);
   }

   public Rect getRect(int index) {
      return (Rect)this.rects.get(index);
   }

   // Drops trailing cells and rects so that at most newSize remain
   public void truncate(int newSize) {
      int size = this.cells.size();
      if(newSize < size) {
         // Removal always takes the current last index, so earlier indices never shift.
         for(int i = 0; i < size - newSize; ++i) {
            this.cells.remove(size - i - 1);
            this.rects.remove(size - i - 1);
         }
      }

   }

   public int getCount() {
      // Reports the smaller list size, so any index below it is valid in both lists.
      int cellCount = this.cells.size();
      int rectCount = this.rects.size();
      if(cellCount < rectCount) {
         rectCount = cellCount;
      }

      return rectCount;
   }
}
