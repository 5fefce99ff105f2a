/*
 * Shows a long, centred toast whose view is the dialog_toast layout with msg placed in its message
 * text view.
 */
package com.alrovio.showtime.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alrovio.rainbocam.R;
import com.alrovio.showtime.utils.Util;

public class ToastDialog {
	public static void showToast(Context context,String msg){
		LinearLayout layRoot = new LinearLayout(context);
		LinearLayout layContainer = (LinearLayout)((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_toast, null);
		
		// The inflated layout sits inside a plain LinearLayout so it can take the width from
		// Util.convertDpToPx(270) and a wrapped height. findViewById on the wrapper then searches
		// down into it.
		layRoot.addView(layContainer, new LinearLayout.LayoutParams(Util.convertDpToPx(270), ViewGroup.LayoutParams.WRAP_CONTENT));
	      
		TextView txtTitle;
		txtTitle = (TextView)layRoot.findViewById(R.id.message);
		txtTitle.setText(msg);
		 
		Toast toast = new Toast(context);  
		toast.setGravity(Gravity.CENTER, 0, 0);  
		toast.setDuration(Toast.LENGTH_LONG);  
		toast.setView(layRoot);  
		toast.show();
	}
}
