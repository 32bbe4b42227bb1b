/*
 * A ProgressDialog preset with a title and message; callers still set cancelability and call
 * show().
 */
package com.syvitro.tubevideodownloader.pro;

import android.app.ProgressDialog;
import android.content.Context;

public class syvitro_CustomProgressDialog extends ProgressDialog {
	public syvitro_CustomProgressDialog(Context context, String title, String message) {
		super(context);
		setTitle(title);
		setMessage(message);
	}
}
