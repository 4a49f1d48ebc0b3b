/*
 * Stand-in for the BottomBar library, which no registry here serves: only what the app calls.
 */
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
