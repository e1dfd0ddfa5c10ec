// Stand-in for the AlertView library (com.bigkoo.alertview): told which button was tapped.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    /** position: index among the destructive then other items; -1 for the cancel button. */
    void onItemClick(Object o, int position);
}
