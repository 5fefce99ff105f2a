/*
 * Shows a dialog without a title bar that holds a title, a message and one OK button. It is built
 * from the two-button layout by hiding that layout's left and right buttons. Every constructor
 * runs preInitialize, which inflates the layout, sizes it and caches its views. Callers then set
 * the text and attach click listeners through the getters.
 */
package com.alrovio.showtime.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovio.rainbocam.R;

/**
 * 单个按钮弹出框
 */
public class SingleButtonDialog extends Dialog {

    private LinearLayout layContainer;
    private TextView txtTitle;
    private TextView txtMessage;
    private Button btnLeft;
    private Button btnRight;
    private Button btnOK;

    public SingleButtonDialog(Context context) {
        super(context);
        preInitialize(context,false);
    }

    public SingleButtonDialog(Context context, int theme) {
        super(context, theme);
        preInitialize(context,false);
    }

    public SingleButtonDialog(Context context, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {
        // The first two constructors make the dialog non-cancelable; this one passes the caller's
        // flag through instead.
        super(context, cancelable, cancelListener);
        preInitialize(context,cancelable);
    }
    
    private void preInitialize(Context context,boolean cancelable){
        setCancelable(cancelable);
        // Android requires window features to be requested before any content is set, so this must
        // come before setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        layContainer = (LinearLayout) inflater.inflate(
                R.layout.dialog_two_button, null);
        setContentView(layContainer,new ViewGroup.LayoutParams(
                context.getResources().getDimensionPixelSize(R.dimen.default_dialog_width),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        txtTitle = (TextView) layContainer.findViewById(R.id.title);
        txtMessage = (TextView) layContainer.findViewById(R.id.message);
        btnLeft = (Button)layContainer.findViewById(R.id.btn_left);
        btnRight = (Button)layContainer.findViewById(R.id.btn_right);
        btnOK = (Button)layContainer.findViewById(R.id.btn_ok);
        btnOK.setVisibility(View.VISIBLE);
        btnLeft.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);
        
        // Colour 0 is fully transparent ARGB, so only the inflated layout's own background shows
        // around the content.
        layContainer.getRootView().setBackgroundColor(0);
        
    }
    
    public void setSize(int width,int height){
        // Reuses the params that setContentView attached; width and height take pixel values or
        // ViewGroup.LayoutParams constants such as WRAP_CONTENT.
        ViewGroup.LayoutParams params = layContainer.getLayoutParams();
        params.width = width;
        params.height = height;
        layContainer.setLayoutParams(params);
    }
    
    public TextView getTitleView(){
        return txtTitle;
    }

    public TextView getMessageView(){
        return txtMessage;
    }
    
    /**
     * This button and the right one start as GONE, so a caller must make them visible before they
     * appear.
     */
    public Button getLeftButton(){
        return btnLeft;
    }
    
    public Button getRightButton(){
        return btnRight;
    }
    
    public Button getOKButton(){
        return btnOK;
    }
}
