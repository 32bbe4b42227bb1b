/*
 * Lists the files in the download folder in a list view and lets the user play or delete each one
 * from a two-choice dialog. The list data, the adapter and the folder path are static, so
 * downloadcomplete() can refresh the list from outside the fragment. onCreateView must run first
 * because it creates the list and adapter that loadfiles() and downloadcomplete() use. The view
 * also places two banner ads and an interstitial that shows itself as soon as it loads.
 */
package com.syvitro.tubevideodownloader.pro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class syvitro_DownloadedTabFrag extends Fragment{
	/**
	 * Holds only file names, not paths. Playing or deleting an entry rebuilds the full path by
	 * joining it to downloadpath.
	 */
	static ArrayList filenames;
	static ListView listviewdownloaded;
	static ArrayAdapter adapter;
	static Context con;
	 /** Folder holding the downloaded videos */
    static String downloadpath = "/mnt/sdcard/VideoDownloaded";
	AdView adView;
	private InterstitialAd interstitial;

	
	/**
	 * Posts the refresh to the main looper so the adapter is changed on the UI thread whatever
	 * thread calls this. If onCreateView has not run yet, filenames is null and the exception is
	 * swallowed, so the call does nothing.
	 */
	public static void downloadcomplete(){
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run()
			{
				try {
					loadfiles();
					adapter.notifyDataSetChanged();
				} catch (Exception e) {

				}
				
			}
		});

	}
		
	
	/**
	 * Rebuilds filenames in place rather than replacing it, because the adapter wraps this same
	 * list object. If the folder is missing or is not a directory, the list is left empty.
	 */
	public static void loadfiles(){
		filenames.clear();
		final File[] fileList;
		File base_dir = new File(downloadpath);
		if (base_dir.isDirectory()){
			fileList = base_dir.listFiles();
			// newest entries last on disk, so walk backwards
			for( int i = fileList.length - 1; i!=-1; i--){
				filenames.add(fileList[i].getName());
			}
		}
	}
	
	/**
	 * Works depth first: children are deleted before their directory, because File.delete cannot
	 * remove a non-empty directory. A plain file skips the branch and is deleted directly by the
	 * last line. That is the path taken when the dialog deletes one video.
	 */
	void deleterecursive(File thisDir) {
	    Log.d("deleterecursive", "DELETEPREVIOUS TOP" + thisDir.getPath());
	    if (thisDir.isDirectory()) {
	      String[] children = thisDir.list();
	      for (int i = 0; i < children.length; i++) {
	        File temp = new File(thisDir, children[i]);
	        if (temp.isDirectory()) {
	          Log.d("deleterecursive", "Recursive Call" + temp.getPath());
	          deleterecursive(temp);
	        } else {
	          Log.d("deleterecursive", "Delete File" + temp.getPath());
	          if (!temp.delete()) {
	            Log.d("deleterecursive", "DELETE FAIL");
	          }
	        }
	      }
	    }
	    // Removes the directory once its contents are gone, or the file itself. The result is not
	    // checked.
	    thisDir.delete();
	}
	
	class FileExtensionFilter implements FilenameFilter {
		public boolean accept(File dir, String name) {
			return (name.endsWith(".mp4") || name.endsWith(".flv") || name.endsWith(".3gpp"));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View thisScreenView = inflater.inflate(R.layout.syvitro_tasdfbfrag, container, false);
		  // The same banner unit id is used for two separate ad views, one in each of the two
		  // linear layouts.
		  adView = new AdView(getActivity());
	      adView.setAdSize(AdSize.BANNER);
	      adView.setAdUnitId(getString(R.string.syvitro_admob_banner));
	      LinearLayout layout = (LinearLayout) thisScreenView.findViewById(R.id.syvitro_linearLayout);
	      layout.addView(adView);
	      AdRequest adRequest = new AdRequest.Builder() .build();
	      adView.loadAd(adRequest);
		  AdView adView1 = new AdView(getActivity());
	      adView1.setAdSize(AdSize.BANNER);
	      adView1.setAdUnitId(getString(R.string.syvitro_admob_banner));
	      LinearLayout layout1 = (LinearLayout) thisScreenView.findViewById(R.id.syvitro_linearLayout1);
	      layout1.addView(adView1);
	      AdRequest adRequest1 = new AdRequest.Builder() .build();
	      adView1.loadAd(adRequest1);
	      interstitial = new InterstitialAd(getActivity());
	      interstitial.setAdUnitId(getString(R.string.syvitro_admob_inter));
  		  AdRequest adRequest2 = new AdRequest.Builder() .build();
  		interstitial.loadAd(adRequest2);
  		interstitial.setAdListener(new AdListener()
  		{
  			@Override
  			public void onAdLoaded()
  			{
  			// Shows the interstitial as soon as it loads, so it appears over the tab without any
  			// user action.
  			if (interstitial.isLoaded()) 
  			{
  				interstitial.show();
  			} else 
  			{
  				Log.d("errorrrrrrrrr", "Interstitial ad was not ready to be shown.");

  				}
  			}

  			@Override
  			public void onAdFailedToLoad(int errorCode) 
  			{
  			}
  		});
		// Must exist before loadfiles(), which clears it, and before the adapter, which wraps
		// this same list. Both are static so downloadcomplete() sees the current instance.
		filenames = new ArrayList();
		loadfiles();
		listviewdownloaded	=(ListView)thisScreenView.findViewById(R.id.syvitro_listviewdownloaded);
		adapter = new ArrayAdapter(getActivity(), R.layout.syvitro_dow_main,filenames);
		adapter.setNotifyOnChange(true);
		listviewdownloaded.setAdapter(adapter);
		listviewdownloaded.setCacheColorHint(Color.TRANSPARENT);
		listviewdownloaded.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View v, final int position, long id) {
				final CharSequence[] items = {"Play","Delete Video"};
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle("Settings")
			           .setItems(items, new DialogInterface.OnClickListener() {
			        	   // file name taken when the dialog is built
			        	   String filename = listviewdownloaded.getItemAtPosition(position).toString();

			               public void onClick(DialogInterface dialog, int which) {
			            	   final	File file = new File(downloadpath, filename);
			            	   Uri path = Uri.fromFile(file);
			            	   Log.d("nn", String.valueOf(which));
			            	   // which is the index into items: 0 is "Play" and 1 is "Delete
			            	   // Video".
			            	   if(which==0)
			            	   {
			            		   Log.d("play", "play");
			            		   Intent intent = new Intent(android.content.Intent.ACTION_VIEW, path);
			            		   intent.setDataAndType(path,"video/*");
			            		   startActivity(intent);
			            	   }
			            	   else if (which==1) {
			            		   Log.d("delete", "delete");
								try {
									deleterecursive(file);
								} catch (Exception e) {
								}
			            		   // Re-reads the folder after deleting, so the removed name drops
			            		   // out of the list.
			            		   loadfiles();
			            		   getActivity().runOnUiThread(new Runnable() {
										 public void run() {
											 adapter.notifyDataSetChanged();
										 }
									 });
			            		}
			            	 
			               }

						
			           });
				builder.show();
			}
		});
		return thisScreenView;
		
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Marks the fragment as visible to the user whenever its state is saved.
		setUserVisibleHint(true);

	}
}
