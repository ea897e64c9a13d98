/*
 * Holds one global, mutable flag that starts false until code sets it.
 */
package com.syteria.util;

public class QzoneVariable {

	public static boolean enabled = false;

}
