package com.syvitro.tubevideodownloader.pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import videosite.VideoSite;

/** Starts the app as its launcher does, with the stub site as the JVM's proxy and a given downloads folder */
class syvitro_TestApp {
	static int port;

	static syvitro_MainAct start(File downloads) throws Exception {
		if (port == 0) {
			port = VideoSite.start(new File("stubs/site/catalogue"));
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port);
		syvitro_DownloadedTabFrag.downloadpath = downloads.getPath();
		return Robolectric.buildActivity(syvitro_MainAct.class).setup().get();
	}

	static void showTab(syvitro_MainAct act, String tag) {
		((FragmentTabHost) act.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the progress dialog that was just shown is closed */
	static void waitForProgress() throws InterruptedException {
		final Dialog progress = ShadowDialog.getLatestDialog();
		waitFor(() -> !progress.isShowing());
	}

	/** Lets the app's threads and main looper run until done holds, for ten seconds at most */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
