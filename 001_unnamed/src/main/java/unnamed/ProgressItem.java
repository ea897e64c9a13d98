package unnamed;

/**
 * One weighted sample of a sliding percentile: the order it was added in (time), its weight and
 * its value (score).
 */
public class ProgressItem {
    public int time;
    public int weight;
    public float score;

    public ProgressItem(Object unused) {
    }
}
