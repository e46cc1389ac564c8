/*
 * Holds mutable shared static defaults: four int values of 50, two 250 by 250 sizes and two float
 * angles of 90.
 */
package com.obdedex.photomixerollage;

public class UtillValue {

	public static int x1 = 50, y1 = 50, x2 = 50, y2 = 50;

	public static int width1 = 250;

	public static int height1 = 250;

	public static int width2 = 250;

	public static int height2 = 250;

	public static float angel1 = 90;

	public static float angel2 = 90;	

	
}
