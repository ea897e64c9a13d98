/*
 * Declares a class with no state and no behaviour beyond construction.
 */
package unnamed;

public class EmptyMarker {
	
	public EmptyMarker(){}
	
}
