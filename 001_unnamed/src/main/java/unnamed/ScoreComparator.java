package unnamed;

import java.util.Comparator;

/**
 * Orders the samples of a sliding percentile by their value (score), smallest first, so the
 * percentile can be read by walking their weights.
 */
public class ScoreComparator implements Comparator<ProgressItem> {
    @Override
    public int compare(ProgressItem first, ProgressItem second) {
        return Float.compare(first.score, second.score);
    }
}
