/*
 * Stand-in for the BottomBar library, which no registry here serves: only what the app calls.
 * Its tabs are the child views declared inside it in the layout, each under its tab id.
 */
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BottomBar extends LinearLayout {

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Tapping a tab calls the listener with that tab's id; setting the listener selects the first
     * tab at once, as the library does for its default tab.
     */
    public void setOnTabSelectListener(final OnTabSelectListener listener) {
        for (int i = 0; i < getChildCount(); i++) {
            final View tab = getChildAt(i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTabSelected(tab.getId());
                }
            });
        }
        if (getChildCount() > 0) {
            listener.onTabSelected(getChildAt(0).getId());
        }
    }
}
