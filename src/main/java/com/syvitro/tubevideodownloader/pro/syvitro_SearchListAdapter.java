/*
 * Feeds the search results list from a shared list of syvitro_VideoDetail, which the search
 * fragment fills before calling notifyDataSetChanged.
 */
package com.syvitro.tubevideodownloader.pro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/** The search results: a row per syvitro_VideoDetail, with its title, time and thumbnail */
public class syvitro_SearchListAdapter extends BaseAdapter {
	Context con;
	/**
	 * Kept by reference, so items added to syvitro_Constant.searchresults appear after a notify.
	 */
	ArrayList list;

	public syvitro_SearchListAdapter(Context con, ArrayList list) {
		this.con = con;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift whenever the list is cleared.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused; the title, time and image are all set again below.
		if (convertView == null) {
			convertView = LayoutInflater.from(con).inflate(R.layout.syvitro_rowvideo, parent, false);
		}
		syvitro_VideoDetail video = (syvitro_VideoDetail) list.get(position);
		((TextView) convertView.findViewById(R.id.syvitro_txttitle)).setText(video.title);
		((TextView) convertView.findViewById(R.id.syvitro_txttime)).setText(video.time);
		// ImageLoader must already be initialised, which the search fragment does before the list
		// is given this adapter.
		ImageLoader.getInstance().displayImage(video.imageurl,
				(ImageView) convertView.findViewById(R.id.syvitro_imgthumb));
		return convertView;
	}
}
