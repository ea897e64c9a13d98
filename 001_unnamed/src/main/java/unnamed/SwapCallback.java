/*
 * Receives the pair of indices when the grid swaps two items.
 */
package unnamed;

public interface SwapCallback {
    void onSwap(int firstIndex, int secondIndex);
}
