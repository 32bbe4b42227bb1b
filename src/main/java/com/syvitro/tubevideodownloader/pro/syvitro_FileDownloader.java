package com.syvitro.tubevideodownloader.pro;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads a file into the downloads folder, then refreshes the Downloaded tab. Executed with
 * (file address, file name, ratio) from a plain Thread, so it touches no view.
 */
public class syvitro_FileDownloader extends AsyncTask<String, Void, String> {
	Context context;

	public syvitro_FileDownloader(Context context) {
		this.context = context;
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			File folder = new File(syvitro_DownloadedTabFrag.downloadpath);
			folder.mkdirs();
			URLConnection connection = new URL(params[0]).openConnection();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(new File(folder, params[1]));
			byte[] buff = new byte[8192];
			int n;
			while ((n = in.read(buff)) != -1) {
				out.write(buff, 0, n);
			}
			out.close();
			in.close();
			syvitro_DownloadedTabFrag.downloadcomplete();
		} catch (Exception e) {
			Log.e("download", "" + e);
		}
		return params[1];
	}
}
