/*
 * Checks the player activity when it is started with a "url" extra. It must show a Buffering...
 * dialog and give the URL to its VideoView, then start playback only once the video reports it is
 * prepared. The dialog's negative button must stop the video, set syvitro_Constant.isload and
 * finish the activity. start builds the activity through setup and keeps the latest dialog, which
 * both tests then drive.
 */
package com.syvitro.tubevideodownloader.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class syvitro_PlayerTest {
	/**
	 * The query string is part of the expected URI, so the video view must receive the extra
	 * unchanged.
	 */
	static final String URL = "http://www.videobash.com/media/v101.mp4?key=v101&start=0";

	syvitro_VasdideasdoAct act;
	ProgressDialog buffering;

	/** Starts the player as syvitro_SearchTabFrag does, with the "url" extra */
	void start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), syvitro_VasdideasdoAct.class);
		intent.putExtra("url", URL);
		act = Robolectric.buildActivity(syvitro_VasdideasdoAct.class, intent).setup().get();
		// Taken right after setup, so the latest dialog is the one the activity showed while
		// starting.
		buffering = (ProgressDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void buffersThenPlaysWhenPrepared() {
		start();
		VideoView video = (VideoView) act.findViewById(R.id.syvitro_VideoView);
		assertTrue(buffering.isShowing());
		assertEquals("Buffering...", shadowOf(buffering).getMessage().toString());
		assertEquals(URL, shadowOf(video).getVideoURIString());
		assertFalse(video.isPlaying());

		// Nothing prepares the video in this test, so the registered listener is called directly
		// with a null player.
		shadowOf(video).getOnPreparedListener().onPrepared(null);
		assertFalse(buffering.isShowing());
		assertTrue(video.isPlaying());
	}

	@Test
	public void cancelClosesDialogAndSetsIsload() {
		start();
		// isload must be false before the click, so that its change to true can be traced to the
		// cancel.
		assertFalse(syvitro_Constant.isload);
		buffering.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs whatever the click posted before the state is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(buffering.isShowing());
		assertTrue(syvitro_Constant.isload);
		assertEquals(ShadowVideoView.STOP, shadowOf((VideoView) act.findViewById(R.id.syvitro_VideoView)).getCurrentVideoState());
		assertTrue(act.isFinishing());
	}
}
