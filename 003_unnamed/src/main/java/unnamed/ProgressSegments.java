package unnamed;

import com.tencent.mobileqq.widget.OvalProgress;

/**
 * The share of an oval progress outline each of its parts takes, clockwise from the left end:
 * upper left quarter arc, top edge, right half arc, bottom edge, lower left quarter arc. The
 * shares add up to 1.
 */
public class ProgressSegments {
    final OvalProgress progress;
    public double topLeftArc;
    public double topEdge;
    public double rightArc;
    public double bottomEdge;
    public double bottomLeftArc;

    public ProgressSegments(OvalProgress progress) {
        this.progress = progress;
    }
}
