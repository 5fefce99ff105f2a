/*
 * A Dialog whose content is the dialog_two_button layout with a title, a message and two buttons.
 * Every constructor runs preInitialize, which builds the content; callers then fill and wire the
 * views through the getters and may resize the container with setSize.
 */
package com.alrovio.showtime.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovio.rainbocam.R;

public class TwoButtonDialog extends Dialog {
	private LinearLayout layContainer;
	private TextView txtTitle;
	private TextView txtMessage;
	private Button btnLeft;
	private Button btnRight;
	
	/**
	 * Dialogs from this constructor and the theme constructor are never cancelable; only the third
	 * constructor passes its flag on.
	 */
	public TwoButtonDialog(Context context) {
		super(context);
		preInitialize(context,false);
	}
	public TwoButtonDialog(Context context, int theme) {
		super(context, theme);
		preInitialize(context,false);
	}
	public TwoButtonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		preInitialize(context,cancelable);
	}
	private void preInitialize(Context context,boolean cancelable)
	  {
	    setCancelable(cancelable);
	    // The no-title feature must be requested before setContentView, because Window rejects
	    // feature requests once content has been added.
	    getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	    
	    layContainer = (LinearLayout)((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_two_button, null);
	    
	    
	
	    txtTitle = (TextView)layContainer.findViewById(R.id.title);
	    txtMessage = (TextView)layContainer.findViewById(R.id.message);
	    btnLeft = (Button)layContainer.findViewById(R.id.btn_left);
	    btnRight = (Button)layContainer.findViewById(R.id.btn_right);
	    
	    // The container has no parent yet, so getRootView returns the container itself, and the
	    // transparent background is applied to it.
	    layContainer.getRootView().setBackgroundColor(Color.TRANSPARENT);
	    setContentView(layContainer);
	}
	/**
	 * Overwrites width and height on the container's existing layout params, in pixels or
	 * LayoutParams constants such as MATCH_PARENT, and re-applies them so the layout re-measures.
	 */
	public void setSize(int width,int height){
		ViewGroup.LayoutParams params = layContainer.getLayoutParams();
	    params.width = width;
	    params.height = height;
	    layContainer.setLayoutParams(params);
	}
	/**
	 * The getters hand out the inflated views so callers set text and click listeners themselves;
	 * the dialog attaches no button handlers of its own.
	 */
	public TextView getTitleView(){
		return txtTitle;
	}
	
	public TextView getMessageView(){
		return txtMessage;
	}
	public Button getLeftButton(){
		return btnLeft;
	}
	public Button getRightButton(){
		return btnRight;
	}
}
