package com.syvitro.tubevideodownloader.pro;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class syvitro_SearchTabFrag extends Fragment {
	public static ArrayList<syvitro_StreamVideo> songlist = new ArrayList<syvitro_StreamVideo>();
	private syvitro_CustomProgressDialog progressDialog;
	AdView adView;
	ListView listview = null;
	int page = 1;
	public String[] arrayOfsize;
	String songname;
	ImageView btngo;

	private static final DecimalFormat commaFormatNoPrecision = new DecimalFormat(
			"###,###");

	private static final Pattern commaPattern = Pattern.compile(",");
	private static Pattern uriCharPattern = Pattern.compile("%([0-9a-fA-F]{2})|(\\+)");
	private static Pattern urlFormPattern = Pattern.compile("([^&=]*)=([^&]*)");

	private static String combine(final String[] names, final String delim) {
		final int length = names.length;
		final StringBuilder a_string = new StringBuilder();
		a_string.append(names[0]);
		for (int i = 1; i < length; ++i) {
			a_string.append(delim).append(names[i]);
		}
		return (a_string.toString());
	}
	
	private void initImageLoader() {
		ImageLoader.getInstance().init(
				ImageLoaderConfiguration.createDefault(getActivity()));
	}

	class DownloadFileAsync1 extends AsyncTask<String, Void, String> {
		Context context;
		String[] temp = new String[5];
		int safasfas_ID = 1;

		DownloadFileAsync1(Context context) {
			this.context = context;
		}

		@Override
		protected String doInBackground(String[] params) {
			String thirdpage = null;
			songlist.clear();
			try {

				String req_str = params[0];
				Log.d("videoid", req_str);
				String infostr = getText(req_str);
				Log.d("info Str2", infostr);

				String from = "'http://'";
				String to = "flashvars += \"&amp;skin";

				String downloadUrl = "http://"
						+ URLDecoder.decode(infostr.substring(
								infostr.indexOf(from) + 13,
								infostr.indexOf(to)).trim())
						+ "&start=0";
				downloadUrl = downloadUrl.replace("';", "");
				Log.d("download url", downloadUrl + " ");
				System.out
						.println("------------------------------------s3-----------------------------"
								+ downloadUrl);

				songlist.clear();
				songlist.add(new syvitro_StreamVideo(downloadUrl, "mp4", 1));
				Log.d("video selected", downloadUrl + "MP4");

				thirdpage = getText(req_str);

			} catch (Exception e) {

			}

			return thirdpage;
		}

		@Override
		protected void onPostExecute(String url) {
			super.onPostExecute(url);
			progressDialog.dismiss();
			System.out
					.println("-----------------on post Background mp6-------------");
			if (songlist.size() != 0) {
				ArrayList<String> namelist = new ArrayList<String>();
				Iterator<syvitro_StreamVideo> iterator = songlist.iterator();
				while (iterator.hasNext()) {
					syvitro_StreamVideo value = iterator.next();
					namelist.add(value.type);
				}
				arrayOfsize = new String[namelist.size()];
				arrayOfsize = namelist.toArray(arrayOfsize);
				AlertDialog.Builder builder = new AlertDialog.Builder(
						getActivity());
				builder.setIcon(R.drawable.syvitro_appicon);
				builder.setTitle("Select")
						.setItems(arrayOfsize,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog, final int which) {
										interstitial = new InterstitialAd(getActivity());

										interstitial.setAdUnitId(getString(R.string.syvitro_admob_inter));

										AdRequest adRequest1 = new AdRequest.Builder()
												.build();

										// Load ads into Interstitial Ads
										interstitial.loadAd(adRequest1);

										interstitial
												.setAdListener(new AdListener() {
													@Override
													public void onAdLoaded() {
														if (interstitial
																.isLoaded()) {
															interstitial.show();
														} else {
															Log.d("errorrrrrrrrr",
																	"Interstitial ad was not ready to be shown.");
														}
													}

													@Override
													public void onAdFailedToLoad(int errorCode) {
													}
												});
										System.out
												.println("on   click  bool");
										if (syvitro_Constant.isdownload == false) {

											Intent intent = new Intent(
													getActivity(),
													syvitro_VasdideasdoAct.class);
											intent.putExtra(
													"url",
													songlist.get(which).mUrl);
											startActivity(intent);
										} else {
											new Thread(new Runnable() {
												public void run() {
													System.out
															.println("------------------------------Runnable------");

													new syvitro_FileDownloader(
															getActivity())
															.execute(
																	songlist.get(
																			which).mUrl,
																	songname
																			+ "."
																			+ songlist
																					.get(which).type,
																	songlist.get(
																			which).ratio
																			+ "");
												}
											}).start();
										}
									}
								});
				builder.show();

			} else {
				Toast.makeText(getActivity(), "No downloadable", 100000).show();
				System.out.println("downloadUrl=" + downloadUrl1);
			}
		}

		@Override
		protected void onPreExecute() {
			progressDialog = new syvitro_CustomProgressDialog(getActivity(),
					getResources().getString(R.string.syvitro_app_name),
					"Searching for sizes,please wait...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

	}

	String getText(String url) throws Exception {
		System.out
				.println("------------------------------URLConnection-------------------------------");
		URL website = new URL(url);
		URLConnection connection = website.openConnection();
		connection
				.setRequestProperty(
						"User-Agent",
						"Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10.4; en-US; rv:1.9.2.2) Gecko/20100316 Firefox/3.6.2");
		BufferedReader in = new BufferedReader(new InputStreamReader(
				connection.getInputStream()));
		StringBuilder response = new StringBuilder();
		String inputLine;

		while ((inputLine = in.readLine()) != null)
			response.append(inputLine);

		in.close();

		return response.toString();
	}

	public String getThumb(String sourceCode) {
		String START_TAG = "<link itemprop=\"thumbnailUrl\" href=\"";
		int start = sourceCode.indexOf(START_TAG);
		if (start != -1) {
			start += START_TAG.length();
		}
		int end = sourceCode.indexOf("\"", start);
		if (start != -1 && end != -1) {
			return sourceCode.substring(start, end).replace("hqdefault",
					"default");
		} else {
			return "";
		}
	}

	public static void downloadWithHttpClient(final String url, final File target)
			throws Throwable {
		final HttpGet httpRequest = new HttpGet(url);
		httpRequest
				.setHeader("User-Agent",
						"Mozilla/5.0 (Macintosh; Intel Mac OS X 10_8_3) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/29.0.1547.65 Safari/537.36");

		System.out.println("Executing " + httpRequest.getURI());
		final HttpClient httpClient = new DefaultHttpClient();
		final HttpResponse response = httpClient.execute(httpRequest);

		final HttpEntity entity = response.getEntity();
		System.out.println("status code="
				+ response.getStatusLine().getStatusCode());
		double lengthOfFile = entity.getContentLength();
		if (lengthOfFile <= 0) {
			lengthOfFile = 1;
		}

		final InputStream content = entity.getContent();

		System.out.println("Writing "
				+ commaFormatNoPrecision.format(lengthOfFile)
				+ " bytes to " + target);

		if (target.exists()) {
			target.delete();
		}

		final FileOutputStream out = new FileOutputStream(target);
		final byte[] buff = new byte[2048];
		double total = 0;
		int curr = 10;
		final long startTime = System.currentTimeMillis();
		int n;
		while ((n = content.read(buff)) != -1) {
			out.write(buff, 0, n);
			total += n;
		}
		content.close();
		httpClient.getConnectionManager().shutdown();
		out.flush();
		out.close();
		System.out.println("Done");

		out.close();
		final long diff = System.currentTimeMillis() - startTime;
		final int speedInKbps = (int) ((total / 1024) / (diff / 1000));
		System.out.println(curr + "% (" + speedInKbps + "KB/s)");

		curr += 10;
		out.close();
	}

	private static String getStringFromInputStream(String encoding,
			InputStream stream) throws UnsupportedEncodingException, IOException {
		Writer writer = new StringWriter();

		char[] buffer = new char[1024];
		try {
			Reader reader = new BufferedReader(new InputStreamReader(stream,
					encoding));
			int n;
			while ((n = reader.read(buffer)) != -1) {
				writer.write(buffer, 0, n);
			}
		} finally {
			stream.close();
		}
		return writer.toString();
	}

	private static final char[] illegalFileNameChars = { '/', '\n', '\r', '\t',
			'\u0000', '\f', '`', '?', '*', '\\', '<', '>', '|', '\"', ':' };
	private static String downloadUrl1;

	public static String sigHandlerAlternative(String s) {
		System.out.println("sigHandlerAlternative:" + s);
		String[] sig = s.split("");

		String tmp = sig[1];
		sig[1] = sig[53];
		sig[53] = tmp;

		String tmp1 = sig[84];
		sig[84] = sig[63];
		sig[63] = tmp1;

		List<String> tokens = Arrays.asList(Arrays.copyOfRange(sig, 4,
				sig.length));
		Collections.reverse(tokens);
		String[] tokens2 = (String[]) tokens.toArray();

		return combine(Arrays.copyOfRange(tokens2, 3, tokens2.length), "");
	}

	public Context getApplicationContext() {
		return null;
	}

	protected Context getBaseContext() {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		final View thisScreenView = inflater.inflate(
				R.layout.syvitro_taxczb1frag, container, false);

		// Creating the adView
		adView = new AdView(getActivity());
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getString(R.string.syvitro_admob_banner));

		// Add the adView to it's layout
		LinearLayout layout = (LinearLayout) thisScreenView
				.findViewById(R.id.syvitro_linearLayout);
		layout.addView(adView);

		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Creating the adView
		AdView adView1 = new AdView(getActivity());
		adView1.setAdSize(AdSize.BANNER);
		adView1.setAdUnitId(getString(R.string.syvitro_admob_banner));

		// Add the adView to it's layout
		LinearLayout layout1 = (LinearLayout) thisScreenView
				.findViewById(R.id.syvitro_linearLayout1);
		layout1.addView(adView1);

		// Initiate a generic request to load it with an ad
		AdRequest adRequest1 = new AdRequest.Builder().build();
		adView1.loadAd(adRequest1);

		syvitro_Constant.txtsongname = (EditText) thisScreenView
				.findViewById(R.id.syvitro_txtSongsearch);
		syvitro_Constant.txtsongname.setHintTextColor(Color.BLACK);

		btngo = (ImageView) thisScreenView.findViewById(R.id.syvitro_btnGo);
		btngo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out
						.println("-----------------------------search--------------------------------");

				syvitro_Constant.preferences = PreferenceManager
						.getDefaultSharedPreferences(getActivity());
				syvitro_Constant.downloadManager = (DownloadManager) getActivity()
						.getSystemService(Context.DOWNLOAD_SERVICE);

				page = 1;
				syvitro_Constant.searchresults.clear();
				syvitro_Constant.songname = syvitro_Constant.txtsongname
						.getText().toString().replace(" ", "+");
				new SearchTask().execute();
				
				 InputMethodManager imm = (InputMethodManager) getActivity()   .getSystemService(Context.INPUT_METHOD_SERVICE);
	              imm.hideSoftInputFromWindow(syvitro_Constant.txtsongname.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	           

			}

		});

		syvitro_Constant.txtsongname
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@SuppressLint("NewApi")
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						boolean handled = false;

						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							syvitro_Constant.preferences = PreferenceManager
									.getDefaultSharedPreferences(getActivity());
							syvitro_Constant.downloadManager = (DownloadManager) getActivity()
									.getSystemService(Context.DOWNLOAD_SERVICE);

							page = 1;
							syvitro_Constant.searchresults.clear();
							syvitro_Constant.songname = syvitro_Constant.txtsongname
									.getText().toString().replace(" ", "+");
							new SearchTask().execute();
							 InputMethodManager imm = (InputMethodManager) getActivity()   .getSystemService(Context.INPUT_METHOD_SERVICE);
				              imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
							handled = true;
						}
						return handled;
					}
				});

		listview = (ListView) thisScreenView
				.findViewById(R.id.syvitro_listviewvideo);
		syvitro_Constant.adapter = new syvitro_SearchListAdapter(getActivity(),
				syvitro_Constant.searchresults);
		initImageLoader();
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				interstitial = new InterstitialAd(getActivity());

				interstitial.setAdUnitId(getString(R.string.syvitro_admob_inter));

				AdRequest adRequest1 = new AdRequest.Builder().build();

				// Load ads into Interstitial Ads
				interstitial.loadAd(adRequest1);

				interstitial.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						if (interstitial.isLoaded()) {
							interstitial.show();
						} else {
							Log.d("errorrrrrrrrr",
									"Interstitial ad was not ready to be shown.");
						}
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
					}
				});

				System.out
						.println("----------------------Select Video----------------------------");

				syvitro_SearchTabFrag.this.songname = ((syvitro_VideoDetail) syvitro_Constant.searchresults
						.get(position)).title;

				new DownloadFileAsync1(getActivity())
						.execute(((syvitro_VideoDetail) syvitro_Constant.searchresults
								.get(position)).videoId);

				syvitro_Constant.isdownload = true;

			}
		});

		listview.setAdapter(syvitro_Constant.adapter);
		listview.setCacheColorHint(Color.TRANSPARENT);
		return thisScreenView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		setUserVisibleHint(true);
	}

	private InterstitialAd interstitial;

	private class SearchTask extends AsyncTask<String, Void, String[]> {

		protected void onPreExecute() {
			super.onPreExecute();

			progressDialog = new syvitro_CustomProgressDialog(getActivity(),
					getResources().getString(R.string.syvitro_app_name),
					"Fetching videos list,please wait...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected String[] doInBackground(String... arg0) {
			System.out
					.println("---------------------do In Background------------------------");
			String[] str = null;
			try {
				String name = syvitro_Constant.songname;

				name = URLEncoder.encode(name.replaceAll(" ", "+"), "UTF-8").replace("%2B", "+");
				String url = "http://www.videobash.com/search?search=" + name;
				Log.d("url1", url);
				URL website = new URL(url);
				HttpURLConnection conn;
				conn = (HttpURLConnection) website.openConnection();
				conn.setRequestProperty("User-Agent",
						"Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10.4; en-US; rv:1.9.2.2) Gecko/20100316 Firefox/3.6.2");
				conn.connect();

				BufferedReader br = new BufferedReader(new InputStreamReader(
						(InputStream) conn.getContent()));

				String line = br.readLine();
				System.out
						.println("~~~~~~~~~~~~~bcbcbcbcb~~~~~~~~~~~~~>>>>>"
								+ line);

				StringBuilder sb = new StringBuilder("");

				while (line != null) {
					sb.append(line);
					line = br.readLine();
				}
				br.close();
				conn.disconnect();
				String html = sb.toString();
				System.out
						.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~>>>>ani mane ~~~~~~~~>>>"
								+ html);
				if (html.contains("thumbs-video-wrapper")) {
					str = html
							.split("thumb-container relative float-left\">");
				}

			} catch (Exception e) {
			}
			return str;
		}

		protected void onPostExecute(String[] entries) {
			try {
				if (progressDialog.isShowing())
					progressDialog.dismiss();
			} catch (Exception e) {
			}

			if (entries != null) {
				// entries are read in pairs
				for (int i = 1; i < 30; i += 2) {
					try {
						Log.i("link",
								entries[i].substring(
										entries[i].indexOf("<a href=") + 9,
										entries[i].indexOf("\">")).trim());
						Log.i("thumb",
								entries[i].substring(
										entries[i].indexOf("<img src=") + 10,
										entries[i].indexOf("\" width")).trim());
						Log.i("Title",
								entries[i].substring(
										entries[i].indexOf("alt=") + 5,
										entries[i].indexOf("\" />")).trim());
						Log.i("Time",
								entries[i].substring(
										entries[i].indexOf("<span>") + 6,
										entries[i].indexOf("</span>")).trim());
						
						String title = entries[i].substring(
								entries[i].indexOf("alt=") + 5,
								entries[i].indexOf("\" />")).trim();
						String img = entries[i].substring(
								entries[i].indexOf("<img src=") + 10,
								entries[i].indexOf("\" width")).trim();
						String time = entries[i].substring(
								entries[i].indexOf("<span>") + 6,
								entries[i].indexOf("</span>")).trim();
						String id = entries[i].substring(
								entries[i].indexOf("<a href=") + 9,
								entries[i].indexOf("\">")).trim();
						
						syvitro_VideoDetail video = new syvitro_VideoDetail();
						video.setvideoId(id);
						video.settime(time);
						video.setimageurl(img);
						video.settitle(title);
						syvitro_Constant.searchresults.add(video);

						Log.d("id_",id);
						
						
						//second video search
						Log.i("link",
								entries[i + 1].substring(
										entries[i + 1].indexOf("<a href=") + 9,
										entries[i + 1].indexOf("\">")).trim());
						Log.i("thumb",
								entries[i + 1].substring(
										entries[i + 1].indexOf("<img src=") + 10,
										entries[i + 1].indexOf("\" width")).trim());
						Log.i("Title",
								entries[i + 1].substring(
										entries[i + 1].indexOf("alt=") + 5,
										entries[i + 1].indexOf("\" />")).trim());
						Log.i("Time",
								entries[i + 1].substring(
										entries[i + 1].indexOf("<span>") + 6,
										entries[i + 1].indexOf("</span>")).trim());
						
						
						String title2 = entries[i + 1].substring(
								entries[i + 1].indexOf("alt=") + 5,
								entries[i + 1].indexOf("\" />")).trim();
						String img2 = entries[i + 1].substring(
								entries[i + 1].indexOf("<img src=") + 10,
								entries[i + 1].indexOf("\" width")).trim();
						String time2 = entries[i + 1].substring(
								entries[i + 1].indexOf("<span>") + 6,
								entries[i + 1].indexOf("</span>")).trim();			
						String id2 = entries[i + 1].substring(
								entries[i + 1].indexOf("<a href=") + 9,
								entries[i + 1].indexOf("\">")).trim();
					

						
						video = new syvitro_VideoDetail();
						video.setvideoId(id2);
						video.settime(time2);
						video.setimageurl(img2);
						video.settitle(title2);
						syvitro_Constant.searchresults.add(video);
					
						
					} catch (Exception e) {

					}
				}
				syvitro_Constant.adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(getActivity(), "\n          No Results!!!           \n", 2).show();

			}

		}

	}
	
}
