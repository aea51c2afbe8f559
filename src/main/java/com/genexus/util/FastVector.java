package com.genexus.util;

/**
 * The rows of a grid.
 */
public class FastVector extends java.util.Vector
{
}
