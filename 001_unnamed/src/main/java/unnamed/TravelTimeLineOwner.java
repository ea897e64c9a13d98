package unnamed;

/**
 * Marks the TravelTimeLineItemClickListener constructor that the travel time line view uses;
 * callers pass null. It has no instances.
 */
public final class TravelTimeLineOwner {
    private TravelTimeLineOwner() {
    }
}
