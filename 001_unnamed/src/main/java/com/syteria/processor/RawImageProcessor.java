/*
 * Marker subclass of SecondImageProcessor that adds no members of its own.
 */
package com.syteria.processor;

public abstract class RawImageProcessor extends SecondImageProcessor
{
}
