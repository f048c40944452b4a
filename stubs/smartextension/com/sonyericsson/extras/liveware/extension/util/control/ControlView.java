/*
 * Stand-in for Sony's SmartExtension library (not served by any registry): a view of a parsed
 * layout that a tap on the watch reaches.
 */
package com.sonyericsson.extras.liveware.extension.util.control;

public class ControlView {
    public interface OnClickListener {
        void onClick();
    }

    private final int mId;
    private OnClickListener mOnClickListener;

    public ControlView(final int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }

    public void setOnClickListener(final OnClickListener listener) {
        mOnClickListener = listener;
    }

    void onClick() {
        if (mOnClickListener != null) {
            mOnClickListener.onClick();
        }
    }
}
