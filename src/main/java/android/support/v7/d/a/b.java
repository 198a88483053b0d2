package android.support.v7.d.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Drawable that can draw a "Drawer hamburger" or an arrow. The shape is defined by a value
 * between 0 and 1 such that when 0, the hamburger will be drawn and 1 when the arrow is
 * fully visible.
 */
public class b extends Drawable {

    // Angle of the arrow head bars, in radians
    private static final float b = (float) Math.toRadians(45);

    // Paint used for the bars
    private final Paint a_4 = new Paint();
    // Path holding the three bars
    private final Path h = new Path();

    // Progress between 0 (hamburger) and 1 (arrow)
    private float k;
    // Mirrors the spin rotation
    private boolean j_3 = false;
    // Cut applied to the bar ends so the stroke stays inside the arrow shape
    private float l;
    // Length of the arrow head bars
    private float c;
    // Gap between the bars
    private float f;
    // Length of the bars
    private float d;
    // Length of the arrow shaft
    private float e;
    // Intrinsic width and height
    private final int i_2;
    // Whether the bars spin while morphing
    private boolean g;

    // Arrow direction: 0 and 1 are fixed, 2 follows the layout direction, 3 opposes it
    private int m = 2;

    /**
     * @param themedContext The themed context to obtain the drawable parameters from.
     */
    public b(Context themedContext) {
        // Bars are drawn as stroked path segments, so the stroke width sets the bar thickness.
        // Butt caps keep the bar ends flat at the path endpoints.
        a_4.setStyle(Paint.Style.STROKE);
        a_4.setStrokeJoin(Paint.Join.MITER);
        a_4.setStrokeCap(Paint.Cap.BUTT);
        a_4.setAntiAlias(true);

        // Values come from the theme's drawerArrowStyle, or from the base style when the theme
        // sets none. A missing attribute falls back to 0, except spinBars, which defaults to true.
        TypedArray ta = themedContext.getTheme().obtainStyledAttributes(
        		null, android.support.v7.a.a.j.DrawerArrowToggle, android.support.v7.a.a.a_2.drawerArrowStyle,
        		android.support.v7.a.a.i.Base_Widget_AppCompat_DrawerArrowToggle);
        a(ta.getColor(android.support.v7.a.a.j.DrawerArrowToggle_color, 0));
        a(ta.getDimension(android.support.v7.a.a.j.DrawerArrowToggle_thickness, 0));
        a(ta.getBoolean(android.support.v7.a.a.j.DrawerArrowToggle_spinBars, true));
        b(Math.round(ta.getDimension(android.support.v7.a.a.j.DrawerArrowToggle_gapBetweenBars, 0)));
        // One size serves as both intrinsic width and height.
        i_2 = ta.getDimensionPixelSize(android.support.v7.a.a.j.DrawerArrowToggle_drawableSize, 0);
        d = Math.round(ta.getDimension(android.support.v7.a.a.j.DrawerArrowToggle_barLength, 0));
        c = Math.round(ta.getDimension(android.support.v7.a.a.j.DrawerArrowToggle_arrowHeadLength, 0));
        e = ta.getDimension(android.support.v7.a.a.j.DrawerArrowToggle_arrowShaftLength, 0);
        ta.recycle();
    }

    /**
     * Linear interpolation from a to b. For a=10, b=20, t=0.25 the result is 12.5. A t outside
     * 0..1 extrapolates.
     */
    private static float a(float a, float b, float t) {
        return a + t * (b - a);
    }

    /**
     * Set the stroke width of the drawable.
     */
    public void a(float barThickness) {
        // Setters invalidate only on a real change, to avoid redundant redraws.
        if (a_4.getStrokeWidth() != barThickness) {
            a_4.setStrokeWidth(barThickness);
            // This is half the thickness projected at 45 degrees. A thickness of 4 gives 2 *
            // 0.7071 ≈ 1.41.
            l = (float) (barThickness / 2 * Math.cos(b));
            invalidateSelf();
        }
    }

    /**
     * Sets the drawing color for this drawable.
     */
    public void a(int color) {
        if (color != a_4.getColor()) {
            a_4.setColor(color);
            invalidateSelf();
        }
    }

    /**
     * Set whether the bars spin while morphing.
     */
    public void a(boolean bendBarsOnAnimation) {
        if (g != bendBarsOnAnimation) {
            g = bendBarsOnAnimation;
            invalidateSelf();
        }
    }

    /**
     * Sets the size of the gap between the bars when they are parallel.
     *
     * @param barGap The gap between the bars.
     */
    public void b(float barGap) {
        if (barGap != this.f) {
            this.f = barGap;
            invalidateSelf();
        }
    }

    /**
     * If set to true, the spin rotation is mirrored.
     */
    public void b(boolean verticalMirror) {
        if (this.j_3 != verticalMirror) {
            this.j_3 = verticalMirror;
            invalidateSelf();
        }
    }

    /**
     * Set the progress at which the Drawable should be drawn.
     *
     * @param progress Value between 0 and 1 where 0 will cause the drawable to be drawn like a
     *                 hamburger and 1 will cause the drawable to be drawn like an arrow.
     */
    public void c(float progress) {
        if (this.k != progress) {
            this.k = progress;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();

        final boolean isRtl;
        switch (m) {
            case 0:
                isRtl = false;
                break;
            case 1:
                isRtl = true;
                break;
            case 3:
                // layout direction 0 is left-to-right
                isRtl = android.support.v4.b.a.a.h(this) == 0;
                break;
            default:
                // layout direction 1 is right-to-left
                isRtl = android.support.v4.b.a.a.h(this) == 1;
                break;
        }

        // The arrow head bar is the hypotenuse of a square with side c. For c=10 it is sqrt(200) ≈
        // 14.14.
        float arrowSize =
                (float) Math.sqrt(2 * (c * c));

        // At k=0 every bar has length d. At k=1 the head bars take arrowSize and the middle bar
        // takes the shaft length e.
        arrowSize = a(d, arrowSize, k);
        float middleBarSize = a(d, e, k);
        float middleBarCut = Math.round(a(0, l, k));
        // The head bars tilt from 0 to 45 degrees as k goes from 0 to 1.
        final float topBottomBarOffset = a(0, b, k);
        // Left-to-right sweeps from -180 to 0, and right-to-left sweeps from 0 to 180, so both end
        // pointing the right way.
        final float arrowRotate = a(
                isRtl ? 0 : -180,
                isRtl ? 180 : 0, k);

        // Rounded to whole pixels. At k=1 with arrowSize 14.14, both width and height are
        // round(10) = 10.
        final float arrowWidth = Math.round(arrowSize * Math.cos(topBottomBarOffset));
        final float arrowHeight = Math.round(arrowSize * Math.sin(topBottomBarOffset));

        // The path is rebuilt on every draw. Rewind clears it but keeps its storage for reuse.
        h.rewind();
        final float strokeWidth = a_4.getStrokeWidth();

        // At k=0 the outer bars sit strokeWidth + gap from the middle, for example 2 + 3 = 5. At
        // k=1 they sit at -l, so their ends overlap the shaft.
        final float topBottomCutFraction = a(strokeWidth + f, -l, k);
        // The path is centred on the origin, and the canvas is moved to the drawable's position
        // afterwards.
        final float arrowEdge = -middleBarSize / 2f;

        // draw middle bar
        h.moveTo(arrowEdge + middleBarCut, 0f);
        h.rLineTo(middleBarSize - middleBarCut * 2, 0);

        // bottom bar
        h.moveTo(arrowEdge, topBottomCutFraction);
        h.rLineTo(arrowWidth, arrowHeight);

        // top bar
        h.moveTo(arrowEdge, -topBottomCutFraction);
        h.rLineTo(arrowWidth, -arrowHeight);
        h.close();

        // Save and restore keep the translate and rotate from leaking into the caller's canvas.
        // The middle bar's y uses integer division. With height 24, stroke 2 and gap 3: (24-6-6)/4
        // = 3, times 2 = 6, plus 6 gives 12.
        canvas.save();
        // Vertical position of the middle bar, snapped to whole pixels
        float bounded = (int) (bounds.height() - 3 * strokeWidth - f * 2) / 4 * 2 + (strokeWidth * 1.5f + f);
        final float cx = bounds.centerX();
        // Translate to center
        canvas.translate(cx, bounded);

        // With spinning on, the sweep reverses when exactly one of mirror and right-to-left is
        // set. Without spinning, right-to-left just flips the shape.
        if (g) {
            // Rotate for spin
            canvas.rotate(arrowRotate * ((j_3 ^ isRtl) ? -1 : 1));
        } else if (isRtl) {
            canvas.rotate(180);
        }

        // Draw the path
        canvas.drawPath(h, a_4);
        canvas.restore();
    }

    @Override
    public int getOpacity() {
        // Anti-aliased strokes leave partly covered and empty pixels, so the result is never
        // opaque.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        if (alpha != a_4.getAlpha()) {
            a_4.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Unlike the other setters, this always invalidates, even when the filter is unchanged.
        a_4.setColorFilter(colorFilter);
        invalidateSelf();
    }

	@Override
	public int getIntrinsicWidth() {
		return i_2;
	}

	@Override
	public int getIntrinsicHeight() {
		return i_2;
	}
}
