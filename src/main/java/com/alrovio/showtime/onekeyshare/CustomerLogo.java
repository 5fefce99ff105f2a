/*
 * Public data holder pairing a text label and bitmap with a click listener.
 */
package com.alrovio.showtime.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

public class CustomerLogo {
	public String label;
	public Bitmap logo;
	public View.OnClickListener listener;
}
