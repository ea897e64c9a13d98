package com.syteria.proxy.feedcomponent.adapter.text;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

import mqq.app.MobileQQ;

/**
 * Cells from a parse, plus whether they came from the cache rather than a fresh split.
 */
public class TextCellParser$TextCellParserResult
{
    public ArrayList<TextCell> cells;
    public boolean fromCache;

    public TextCellParser$TextCellParserResult(boolean fromCache, ArrayList<TextCell> cells)
    {
        // References MobileQQ to keep this class from being pre-verified
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES)
            System.out.print(MobileQQ.class);
        this.fromCache = fromCache;
        this.cells = cells;
    }
}
