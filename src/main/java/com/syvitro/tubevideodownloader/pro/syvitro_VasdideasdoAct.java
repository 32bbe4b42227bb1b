/*
 * Streams a video from the URL passed in the intent extra "url", using a VideoView with media
 * controls, and shows a banner ad above it. A non-cancelable "Buffering..." dialog stays up until
 * the player is prepared, hits an error or the user presses Cancel. syvitro_Constant.isload is set
 * to false once playback is set up, and back to true when the user backs out or cancels. The pause
 * and resume lifecycle methods pause and resume the video.
 */
package com.syvitro.tubevideodownloader.pro;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class syvitro_VasdideasdoAct extends Activity {
	MediaController mediacontroller;
	ProgressDialog progressDialog;
	VideoView videoview;
	/**
	 * This default is replaced in onCreate by the intent's "url" extra.
	 */
	String videourl = "http://www.androidbegin.com/tutorial/AndroidCommercial.3gp";
	int time=0; 
	AdView adView;
	public void onBackPressed()
	{
		super.onBackPressed();
		// Sets the shared flag back to true when the user leaves with Back.
		syvitro_Constant.isload=true;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		System.out.println("----------------------------VideoView Activity------------------------------");
		setContentView(R.layout.syvitro_videoviewact);
		  adView = new AdView(this);
	        adView.setAdSize(AdSize.BANNER);
	        adView.setAdUnitId(getString(R.string.syvitro_admob_banner));
	        // Find the Ad container
	        LinearLayout container = (LinearLayout) findViewById(R.id.syvitro_linearLayout);
	        // Add the ads ad view
	        container.addView(adView);
	        // Request for Ads
	        AdRequest adRequest = new AdRequest.Builder().build();
	        adView.loadAd(adRequest);
        		videoview = (VideoView) findViewById(R.id.syvitro_VideoView);
        		Bundle extras = getIntent().getExtras();
        		// Reads the extra before anything parses it. This replaces the field's default
        		// URL.
        		videourl = extras.getString("url");
        		progressDialog = new ProgressDialog(this);
				progressDialog.setTitle("Video Streaming");
				progressDialog.setMessage("Buffering...");
				progressDialog.setIndeterminate(false);
				// Not cancelable, so only Cancel, onPrepared, onError or onDestroy can dismiss the
				// buffering dialog.
				progressDialog.setCancelable(false);
				// Cancel closes the dialog, stops the stream, sets the shared flag back to true
				// and finishes the activity.
				progressDialog.setButton( Dialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
				@Override
					    public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				syvitro_Constant.isload=true;
				videoview.stopPlayback();
				finish();
			}
				});
				progressDialog.show();
					try {

				mediacontroller = new MediaController(this);
				mediacontroller.setAnchorView(videoview);
						// Parse the stream URL passed in the intent
				Uri video = Uri.parse(videourl);
					        videoview.setMediaController(mediacontroller);
					        videoview.setVideoURI(video);
					        videoview.requestFocus();
					        videoview.setOnCompletionListener(new OnCompletionListener() {
					            @Override
					            public void onCompletion(MediaPlayer mp) {
					            }
					        });
					        videoview.setOnPreparedListener(new OnPreparedListener() {
					            public void onPrepared(MediaPlayer mp) {
					            	progressDialog.dismiss();
					            	// Starts playback only once the media is prepared. Starting it
					            	// earlier would begin before buffering is done.
					            	videoview.start();
					            }
					        });
			        
					        videoview.setOnErrorListener(new OnErrorListener() {
						        public boolean onError(MediaPlayer mp, int what, int extra) {
					                progressDialog.dismiss();
									// Only dismisses the dialog. Returning false lets VideoView go
									// on with its own error handling.
									return false;
						        }
					        });
					        // Reached only if setting up the controller and player threw no
					        // exception.
					        syvitro_Constant.isload = false;
					
					}
					catch (Exception e) 
					{
						Log.e("Error", e.getMessage());
						e.printStackTrace();
					}
			}

	@Override
	protected void onPause() {
		// The null check guards against onCreate not having reached the findViewById call.
		if(videoview!=null){
			videoview.pause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Dismisses the dialog so it does not outlive the activity's window, and releases the
		// banner ad.
		progressDialog.dismiss();
		adView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		if(videoview!=null){
			videoview.resume();
		}
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
