// Stand-in for the FastVideoView library, which no registry serves: it hands all the work on to the
// platform's VideoView.
package com.warnyul.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FastVideoView extends VideoView {

    public FastVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
