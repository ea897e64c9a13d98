/*
 * Declares an empty public class with no fields or methods.
 */
package com.syteria.fragment;

public class BaseFeedFragment 
{
}
