package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * A mutable pair of double coordinates in public fields, both 0.0 by Java default.
 */
public class DoublePoint {
	
	public double x;
	public double y;
	
	private DoublePoint()
	{
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}
	
	public DoublePoint(DoublePoint dp)
	{
		this();
	}
}
