/*
 * Maps each AppBarLayout offset to EXPANDED at 0, COLLAPSED once its size reaches the total scroll
 * range, and IDLE in between, then calls the subclass's onStateChanged only when that state
 * differs from the last one reported.
 */
package com.prinovik.guangguang.widget.tablayout;

import android.support.design.widget.AppBarLayout;

/**
 * Turns AppBarLayout offsets into three states and reports each change of state once.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starting at IDLE means a first offset between the two ends reports nothing.
     */
    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        State state = State.IDLE;
        // Offsets are 0 or negative; with a range of 300, -300 is COLLAPSED and -120 is IDLE.
        if (offset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
