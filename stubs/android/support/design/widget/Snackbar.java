/*
 * Stand-in for the design library's Snackbar: shows a message at the bottom of the window for a
 * while.
 */
package android.support.design.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows a text bar at the content's bottom for a fixed 2750 ms; make ignores the duration, which
 * the library's Snackbar honours.
 */
public final class Snackbar {
    public static final int LENGTH_LONG = 0;

    private final View view;
    private final CharSequence text;

    private Snackbar(View view, CharSequence text) {
        this.view = view;
        this.text = text;
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(view, text);
    }

    /** Shows the message. */
    public void show() {
        final FrameLayout content = view.getRootView().findViewById(android.R.id.content);
        final TextView bar = new TextView(view.getContext());
        int padding = (int) (14 * view.getResources().getDisplayMetrics().density);
        bar.setText(text);
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(0xFF323232);
        bar.setPadding(padding, padding, padding, padding);
        content.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bar.postDelayed(() -> content.removeView(bar), 2750);
    }
}
