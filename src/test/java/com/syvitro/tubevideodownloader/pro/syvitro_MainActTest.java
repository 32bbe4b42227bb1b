/*
 * Checks the main activity's first screen: both tab labels, that Search is selected at start, and
 * that the Downloaded list view appears only once that tab is shown.
 */
package com.syvitro.tubevideodownloader.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentTabHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class syvitro_MainActTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void startShowsBothTabsSearchFirst() throws Exception {
		syvitro_MainAct act = syvitro_TestApp.start(tmp.getRoot());
		FragmentTabHost tabHost = (FragmentTabHost) act.findViewById(android.R.id.tabhost);
		assertEquals("Search", shadowOf(shadowOf(tabHost).getSpecByTag("Search")).getIndicatorLabel());
		assertEquals("Downloaded", shadowOf(shadowOf(tabHost).getSpecByTag("Downloaded")).getIndicatorLabel());
		assertEquals("Search", tabHost.getCurrentTabTag());
		assertNotNull(act.findViewById(R.id.syvitro_txtSongsearch));
		// Null here because the Downloaded tab's layout is not in the view tree until that tab is
		// selected.
		assertNull(act.findViewById(R.id.syvitro_listviewdownloaded));

		syvitro_TestApp.showTab(act, "Downloaded");
		assertNotNull(act.findViewById(R.id.syvitro_listviewdownloaded));
	}
}
