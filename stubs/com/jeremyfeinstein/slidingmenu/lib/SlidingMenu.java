/*
 * Stand-in for the SlidingMenu library, which no reachable registry serves. Written from this
 * app's callers only: a layer over the activity's content that holds the menu layout, hidden
 * until toggle() shows it.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public SlidingMenu(Context context) {
        super(context);
        setVisibility(GONE);
    }

    /** Inflates the menu's layout into this layer. */
    public void setMenu(int layoutRes) {
        LayoutInflater.from(getContext()).inflate(layoutRes, this, true);
    }

    /** Lays this layer over the activity's content view. */
    public void attachToActivity(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the menu when hidden and hides it when shown. */
    public void toggle() {
        setVisibility(getVisibility() == VISIBLE ? GONE : VISIBLE);
    }
}
