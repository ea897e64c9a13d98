package unnamed;

import com.syteria.statistic.access.concept.Sampler;

/**
 * The default sampler of the access statistics: every event is sampled, at rate 1.
 */
public class AlwaysSampler extends Sampler {
    @Override
    public boolean shouldSample() {
        return true;
    }
}
