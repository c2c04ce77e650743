package com.valtadex.valtadex;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The menu's button view, inflated from activity_main. It behaves as a plain button.
 */
public class PushButton extends Button {

    public PushButton(Context context) {
        super(context);
    }

    public PushButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
