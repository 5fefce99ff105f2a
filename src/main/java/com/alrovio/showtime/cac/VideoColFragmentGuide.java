/*
 * Full-screen dialog fragment that shows the video_col_guide layout and closes on any tap on its
 * root view.
 */
package com.alrovio.showtime.cac;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alrovio.rainbocam.R;

public class VideoColFragmentGuide extends DialogFragment implements View.OnClickListener {
    private View guideView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, for the given theme to apply.
        setStyle(STYLE_NORMAL, R.style.Theme_Trans_NoTitleBar_Fullscreen);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        guideView = inflater.inflate(R.layout.video_col_guide, container, false);
        // The root view is its own click target, so a tap anywhere on the guide dismisses it.
        guideView.setOnClickListener(this);
        return guideView;
    }

    @Override
    public void onClick(View v) {
        dismiss();
       
    }

   
}
