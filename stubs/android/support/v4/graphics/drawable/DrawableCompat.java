/*
 * Stand-in for the support library's DrawableCompat: the framework does the work.
 */
package android.support.v4.graphics.drawable;

import android.graphics.drawable.Drawable;

public final class DrawableCompat {
    /** The drawable's layout direction: 0 left to right, 1 right to left. */
    public static int getLayoutDirection(Drawable drawable) {
        return drawable.getLayoutDirection();
    }
}
