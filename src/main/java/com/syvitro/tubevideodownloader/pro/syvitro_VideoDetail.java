package com.syvitro.tubevideodownloader.pro;

/** One search result: the address of its page, its title, time and thumbnail */
public class syvitro_VideoDetail {
	public String videoId;
	public String title;
	public String time;
	public String imageurl;

	public void setvideoId(String videoId) {
		this.videoId = videoId;
	}

	public void settitle(String title) {
		this.title = title;
	}

	public void settime(String time) {
		this.time = time;
	}

	public void setimageurl(String imageurl) {
		this.imageurl = imageurl;
	}
}
