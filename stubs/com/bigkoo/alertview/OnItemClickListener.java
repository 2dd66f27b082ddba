package com.bigkoo.alertview;

/**
 * Stand-in for AlertView's OnItemClickListener (the library is not served here): o is the AlertView,
 * position counts the destructive then the other buttons from 0; the cancel button is -1.
 */
public interface OnItemClickListener {

    void onItemClick(Object o, int position);
}
