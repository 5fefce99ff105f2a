/*
 * Wraps a shared header bar (back button, title and an optional right-hand text) so that any
 * screen can place it as a single view and set its text and colour. Either init overload inflates
 * the header layout, installs it as this frame's only child, and then looks up the three child
 * views. The back button calls finish on the stored activity, and only init(Activity) stores that
 * activity.
 */
package com.alrovio.showtime.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrovio.rainbocam.R;

public class HeaderLayout extends FrameLayout {
    private ImageView backBtn;
    private TextView titleTv;
    private TextView rightTv;

    private View mHeader;
    private LayoutInflater mInflater;
    private Activity act;

    /**
     * Both constructors pass their argument typed as Context, so init(Context) runs even when the
     * context is an Activity; init(Activity) has to be called separately to give the back button
     * its activity.
     */
    public HeaderLayout(Context paramContext) {
        super(paramContext);
        init(paramContext);
    }

    public HeaderLayout(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        init(paramContext);
    }

    public void init(Activity act) {
        this.act = act;
        mInflater = LayoutInflater.from(act);
        mHeader = mInflater.inflate(R.layout.common_headerbar, null);
        // Clearing the children first means a second init call replaces the header instead of
        // stacking a second copy inside the frame.
        removeAllViews();
        addView(mHeader);
        initViews();
    }

    public void init(Context paramContext) {
        mInflater = LayoutInflater.from(paramContext);
        mHeader = mInflater.inflate(R.layout.common_headerbar, null);
        removeAllViews();
        addView(mHeader);
        initViews();
    }

    private void initViews() {
        backBtn = (ImageView) findViewByHeaderId(R.id.header_btn_back);
        titleTv = (TextView) findViewByHeaderId(R.id.header_tv_title);
        rightTv = (TextView) findViewByHeaderId(R.id.submit_button);
        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                act.finish();
            }
        });
    }

    public View findViewByHeaderId(int id) {
        return mHeader.findViewById(id);
    }

    public void setDefaultTitle(CharSequence paramCharSequence) {
        if(null != paramCharSequence) {
            titleTv.setText(paramCharSequence);
        }
    }
    /**
     * The right-hand view is made visible only when right text is given, so passing null leaves
     * its visibility as the layout set it.
     */
    public void setTitleRightText(CharSequence paramCharSequence, CharSequence rightTxt) {
        if (paramCharSequence != null) {
            titleTv.setText(paramCharSequence);
        }
        if (rightTv != null && rightTxt != null) {
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setText(rightTxt);
        }
    }

    public void setDefaultTextColor(String color) {
        if (color != null) {
            // Color.parseColor takes forms such as "#FF0000" (opaque red) or "#80FF0000" (the same
            // red with alpha 0x80), and throws IllegalArgumentException on text it cannot parse.
            titleTv.setTextColor(Color.parseColor(color));
        }
    }

}
