/*
 * Builds and shows two-button and single-button dialogs from caller text and listeners. The most
 * recent dialog of each kind is kept in a static field so dismissDialog and dismissSingleDialog
 * can close it later. Each show call replaces that reference, so an earlier dialog still on screen
 * is no longer reachable through these fields.
 */
package com.alrovio.showtime.utils;

import android.content.Context;
import android.view.View;

import com.alrovio.showtime.view.TwoButtonDialog;

public class DialogUtil {
	
	static TwoButtonDialog tip;
	static SingleButtonDialog singleTip;
	
	/**
	 * The left button closes the dialog. The right button only runs the caller's listener, which
	 * must dismiss the dialog itself if needed.
	 */
	public static void showTowButtonDialog(Context context,String title,String message,String rightButton,String leftButton,
			View.OnClickListener onclickListener){
		tip=new TwoButtonDialog(context);
		tip.getTitleView().setText(title);
		tip.getMessageView().setText(message);
		tip.getRightButton().setText(rightButton);
		tip.getRightButton().setOnClickListener(onclickListener);
		tip.getLeftButton().setText(leftButton);
		// Copied to a local because tip is static and reassigned by every later show call.
		final TwoButtonDialog shown = tip;
		tip.getLeftButton().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Dismisses this dialog, even when a newer one was shown since.
				shown.dismiss();
			}
		});
		tip.show();
	}
	
	/**
	 * Neither button dismisses on its own; both listeners come from the caller.
	 */
	public static void showTowButtonDialog(Context context,String title,String message,String rightButton,String leftButton,
			View.OnClickListener onRightClickListener,View.OnClickListener onLeftClickListener){
		tip=new TwoButtonDialog(context);
		tip.getTitleView().setText(title);
		tip.getMessageView().setText(message);
		tip.getRightButton().setText(rightButton);
		tip.getRightButton().setOnClickListener(onRightClickListener);
		tip.getLeftButton().setText(leftButton);
		tip.getLeftButton().setOnClickListener(onLeftClickListener);
		tip.show();
	}
	public static void showSingleButtonDialog(Context context,String title,String message,String okButton,
			View.OnClickListener onclickListener){
		singleTip=new SingleButtonDialog(context);
		singleTip.getTitleView().setText(title);
		singleTip.getMessageView().setText(message);
		singleTip.getOKButton().setText(okButton);
		singleTip.getOKButton().setOnClickListener(onclickListener);
		singleTip.show();
	}
	
	/**
	 * Affects only the latest two-button dialog, and does nothing if it is absent or already
	 * hidden.
	 */
	public static void dismissDialog(){
		if(tip!=null&&tip.isShowing()){
			tip.dismiss();
		}
	}
	public static void dismissSingleDialog(){
		if(singleTip!=null&&singleTip.isShowing()){
			singleTip.dismiss();
		}
	}
}
