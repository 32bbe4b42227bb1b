/*
 * Entry activity that hosts two tabs in a FragmentTabHost, Search first and then Downloaded.
 */
package com.syvitro.tubevideodownloader.pro;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;

public class syvitro_MainAct extends FragmentActivity {
	FragmentTabHost tabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.syvitro_mainact);
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup() must run before addTab, since the host needs the fragment manager and container
		// id to place each tab's fragment.
		tabHost.setup(this, getSupportFragmentManager(), R.id.syvitro_realtabcontent);
		tabHost.addTab(tabHost.newTabSpec("Search").setIndicator("Search"),
				syvitro_SearchTabFrag.class, null);
		tabHost.addTab(tabHost.newTabSpec("Downloaded").setIndicator("Downloaded"),
				syvitro_DownloadedTabFrag.class, null);
	}
}
