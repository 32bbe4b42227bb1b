/*
 * Starts the main activity with downloads in a VideoDownloaded folder under the JVM's temp
 * directory. It prints the local server's port and each tab's label, marking the current tab, then
 * walks the tab content and prints its fields, texts and images. It asserts nothing and only shows
 * the first screen as text.
 */
package com.syvitro.tubevideodownloader.pro;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app on its host, Robolectric, with the stub video site, and prints its first screen.
 * Run by name: mvn -q test -Dtest=syvitro_StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class syvitro_StartApp {
	@Test
	public void start() throws Exception {
		syvitro_MainAct act = syvitro_TestApp.start(new File(System.getProperty("java.io.tmpdir"), "VideoDownloaded"));
		System.out.println("Stub video site as the HTTP proxy on 127.0.0.1:" + syvitro_TestApp.port);
		FragmentTabHost tabHost = (FragmentTabHost) act.findViewById(android.R.id.tabhost);
		// The shadow holds its tab specs in a field named tabSpecs, read here by reflection to get
		// every tab.
		List<TabHost.TabSpec> tabs = ReflectionHelpers.getField(shadowOf(tabHost), "tabSpecs");
		for (TabHost.TabSpec tab : tabs) {
			System.out.println("Tab: " + shadowOf(tab).getIndicatorLabel()
					+ (tab.getTag().equals(tabHost.getCurrentTabTag()) ? " (shown)" : ""));
		}
		print(act.findViewById(R.id.syvitro_realtabcontent));
	}

	/**
	 * The order of checks matters: EditText extends TextView, so it is tested first. Only
	 * ViewGroups are descended into, and any other view prints nothing.
	 */
	static void print(View view) {
		if (view instanceof EditText) {
			System.out.println("  Field, hint: " + ((EditText) view).getHint());
		} else if (view instanceof TextView) {
			System.out.println("  Text: " + ((TextView) view).getText());
		} else if (view instanceof ImageView) {
			// Prints the image's resource entry name, which needs the view to carry an id.
			System.out.println("  Image: " + view.getResources().getResourceEntryName(view.getId()));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
