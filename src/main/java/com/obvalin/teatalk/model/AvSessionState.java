/*
 * Tracks an integer session state and the value it held before the last setState call; both start
 * at -1, so a fresh object reports -1 for each.
 */
package com.obvalin.teatalk.model;

public class AvSessionState {
    private int state = -1;
    private int previousState = -1;

    public void setState(int state) {
        previousState = this.state;
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public int getPreviousState() {
        return previousState;
    }

    public boolean isConnected() {
        // states 3 and 4 count as connected
        return state == 3 || state == 4;
    }
}
