package com.obdedex.photomixerollage;

import android.graphics.Bitmap;

/**
 * Values shared by the screens: the ad account, the album folder, the exit screen's other apps,
 * the editor's backgrounds and stickers, and the pictures handed from one screen to the next.
 */
public class Global {

	public static String acc_id = "000000000";
	public static String app_key = "000000000";

	/** Name of the album folder in external storage. */
	public static String app_name = "PhotoCollage";

	/** Names of the exit screen's other apps, beside their pictures in appimage1. */
	public static String[] appname1 = { "Photo Frames", "Photo Editor", "Sticker Maker", "Wallpapers" };
	/**
	 * Keep this the same length and order as appname1. The exit grid pairs the two by index, and
	 * its test expects one cell per name.
	 */
	public static String[] appimage1 = { "file:///android_asset/app1.png",
			"file:///android_asset/app2.png", "file:///android_asset/app3.png",
			"file:///android_asset/app4.png" };

	/**
	 * The editor's background strip shows these in order, so strip position i sets imgid1[i]. The
	 * strip test expects a tap on the third thumbnail to give imgid1[2].
	 */
	public static int[] imgid1 = { R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4,
			R.drawable.b5, R.drawable.b6, R.drawable.b7, R.drawable.b8, R.drawable.b9,
			R.drawable.b10, R.drawable.b11, R.drawable.b12, R.drawable.b13 };

	/**
	 * A sticker grid cell's position indexes this array. Only the names listed here can appear,
	 * even where the numbering skips.
	 */
	public static int[] stickers = {
			R.drawable.st1, R.drawable.st2, R.drawable.st3, R.drawable.st4, R.drawable.st5,
			R.drawable.st6, R.drawable.st10, R.drawable.st11, R.drawable.st12, R.drawable.st13,
			R.drawable.st14, R.drawable.st15, R.drawable.st16, R.drawable.st17, R.drawable.st18,
			R.drawable.st19, R.drawable.st20, R.drawable.st21, R.drawable.st22, R.drawable.st23,
			R.drawable.st24, R.drawable.st25, R.drawable.st26, R.drawable.st27, R.drawable.st28,
			R.drawable.st30, R.drawable.st31, R.drawable.st32, R.drawable.st33, R.drawable.st34,
			R.drawable.st35, R.drawable.st36, R.drawable.st37, R.drawable.st38, R.drawable.st39,
			R.drawable.st40, R.drawable.st41, R.drawable.st42, R.drawable.st43, R.drawable.st44,
			R.drawable.st45, R.drawable.st46, R.drawable.st47, R.drawable.st48, R.drawable.st49,
			R.drawable.st50, R.drawable.st51, R.drawable.st53, R.drawable.st54, R.drawable.st55,
			R.drawable.st56, R.drawable.st57, R.drawable.st58, R.drawable.st59, R.drawable.st60,
			R.drawable.st61, R.drawable.st62, R.drawable.st63, R.drawable.st64, R.drawable.st65,
			R.drawable.st100, R.drawable.st101, R.drawable.st102, R.drawable.st103, R.drawable.st104,
			R.drawable.st105, R.drawable.st106, R.drawable.st107, R.drawable.st108, R.drawable.st109,
			R.drawable.st110 };

	/** The picture and file path that the album hands to the full view. */
	public static Bitmap pass_bm;
	/**
	 * Must name the file that pass_bm was read from, because share and delete act on this path.
	 */
	public static String pass_st;

	/** "photo_select" or "background_select": where the editor puts a cropped picture. */
	public static String pick_target;

	/** The finished collage that the editor hands to the result screen. */
	public static Bitmap bp;
}
