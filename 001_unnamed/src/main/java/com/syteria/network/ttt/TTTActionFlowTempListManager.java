package com.syteria.network.ttt;

import java.util.ArrayList;

/**
 * Lends the big-data report its buffers of raw action flows: lists sized for a batch, handed back
 * with recycleTempList once the batch is sent, cleared and lent again, so a busy feed does not
 * make a new list per batch. At most two lists are kept for reuse.
 */
public class TTTActionFlowTempListManager {
    private static final int MAX_POOLED = 2;

    private final int batchSize;
    private final ArrayList<ArrayList<TTTRawActionFlow>> pool = new ArrayList<ArrayList<TTTRawActionFlow>>();

    public TTTActionFlowTempListManager(int batchSize) {
        this.batchSize = batchSize > 0 ? batchSize : 1;
    }

    /** An empty list with room for a batch. */
    public synchronized ArrayList<TTTRawActionFlow> getTempList() {
        if (!pool.isEmpty()) {
            return pool.remove(pool.size() - 1);
        }
        return new ArrayList<TTTRawActionFlow>(batchSize);
    }

    /** Takes a list back after its batch has been sent. */
    public synchronized void recycleTempList(ArrayList<TTTRawActionFlow> list) {
        if (list == null) {
            return;
        }
        list.clear();
        if (pool.size() < MAX_POOLED && !pool.contains(list)) {
            pool.add(list);
        }
    }
}
