package com.syvitro.tubevideodownloader.pro;

/** A file offered in the Select dialog: its address, its type (the file's extension) and ratio */
public class syvitro_StreamVideo {
	public String mUrl;
	public String type;
	public int ratio;

	public syvitro_StreamVideo(String mUrl, String type, int ratio) {
		this.mUrl = mUrl;
		this.type = type;
		this.ratio = ratio;
	}
}
