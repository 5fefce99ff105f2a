/*
 * Collects share fields through setters, and show() turns them into a plain-text ACTION_SEND
 * intent inside the system chooser, so the user picks the app.
 */
package com.alrovio.showtime.onekeyshare;

import android.content.Context;
import android.content.Intent;

/**
 * Shares a title, text and link through Android's share chooser.
 */
public class OnekeyShare {
	private String title, text, url, imageUrl;

	public void setNotification(int icon, String title) {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void show(Context context) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		// The link is appended after a space unless it is null or already inside the text; e.g.
		// text "Watch" with url "u" sends "Watch u".
		send.putExtra(Intent.EXTRA_TEXT, url == null || (text != null && text.contains(url)) ? text : text + " " + url);
		Intent chooser = Intent.createChooser(send, title);
		// NEW_TASK lets show() start the chooser from a context that is not an activity.
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}
}
