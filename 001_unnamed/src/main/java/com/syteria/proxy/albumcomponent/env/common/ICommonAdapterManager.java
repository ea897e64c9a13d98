/*
 * Contract for reporting whether the common adapter is enabled or disabled.
 */
package com.syteria.proxy.albumcomponent.env.common;

public abstract interface ICommonAdapterManager {
	public abstract boolean isDisabled();

	public abstract boolean isEnabled();
}
