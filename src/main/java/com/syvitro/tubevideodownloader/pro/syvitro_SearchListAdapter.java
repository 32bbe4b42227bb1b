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
	ArrayList asfasfalist;

	public syvitro_SearchListAdapter(Context con, ArrayList asfasfalist) {
		this.con = con;
		this.asfasfalist = asfasfalist;
	}

	@Override
	public int getCount() {
		return asfasfalist.size();
	}

	@Override
	public Object getItem(int position) {
		return asfasfalist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(con).inflate(R.layout.syvitro_rowvideo, parent, false);
		}
		syvitro_VideoDetail ball = (syvitro_VideoDetail) asfasfalist.get(position);
		((TextView) convertView.findViewById(R.id.syvitro_txttitle)).setText(ball.title);
		((TextView) convertView.findViewById(R.id.syvitro_txttime)).setText(ball.time);
		ImageLoader.getInstance().displayImage(ball.imageurl,
				(ImageView) convertView.findViewById(R.id.syvitro_imgthumb));
		return convertView;
	}
}
