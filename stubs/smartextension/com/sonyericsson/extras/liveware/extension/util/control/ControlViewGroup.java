/*
 * Stand-in for Sony's SmartExtension library (not served by any registry): the views of a parsed
 * layout, found by id.
 */
package com.sonyericsson.extras.liveware.extension.util.control;

import java.util.ArrayList;
import java.util.List;

public class ControlViewGroup {
    private final List<ControlView> mViews = new ArrayList<ControlView>();

    void addView(final ControlView view) {
        mViews.add(view);
    }

    public ControlView findViewById(final int id) {
        for (ControlView view : mViews) {
            if (view.getId() == id) {
                return view;
            }
        }
        return null;
    }

    /**
     * Calls the listener of the view with this id, if there is one.
     */
    public void onClick(final int id) {
        ControlView view = findViewById(id);
        if (view != null) {
            view.onClick();
        }
    }
}
