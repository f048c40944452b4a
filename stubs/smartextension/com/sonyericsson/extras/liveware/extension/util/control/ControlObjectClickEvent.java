/*
 * Stand-in for Sony's SmartExtension library (not served by any registry): a tap on a view of
 * the layout shown.
 */
package com.sonyericsson.extras.liveware.extension.util.control;

public class ControlObjectClickEvent {
    private final int mLayoutReference;

    public ControlObjectClickEvent(final int layoutReference) {
        mLayoutReference = layoutReference;
    }

    public int getLayoutReference() {
        return mLayoutReference;
    }
}
