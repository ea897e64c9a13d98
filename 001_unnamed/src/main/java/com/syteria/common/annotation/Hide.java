/*
 * Empty marker annotation; without @Retention it stays out of runtime reflection.
 */
package com.syteria.common.annotation;

public @interface Hide
{
}
