/*
 * Static state shared by the search tab, its list adapter and background tasks; it lives as long
 * as the process.
 */
package com.syvitro.tubevideodownloader.pro;

import android.app.DownloadManager;
import android.content.SharedPreferences;
import android.widget.EditText;

import java.util.ArrayList;

public class syvitro_Constant {
	/**
	 * Set true on every search-row tap; while false, choosing a format opens the player activity
	 * instead of downloading.
	 */
	public static boolean isdownload;
	public static boolean isload;
	public static EditText txtsongname;
	public static SharedPreferences preferences;
	public static DownloadManager downloadManager;
	/** Search results, each a syvitro_VideoDetail */
	public static ArrayList searchresults = new ArrayList();
	public static String songname;
	public static syvitro_SearchListAdapter adapter;
}
