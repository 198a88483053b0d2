package android.support.v7.graphics.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.appcompat.R;
import android.view.View;

/**
 * Drawable that can draw a "Drawer hamburger" or an arrow. The shape is defined by a value
 * between 0 and 1 such that when 0, the hamburger will be drawn and 1 when the arrow is
 * fully visible.
 */
public class DrawerArrowDrawable extends Drawable {

    // Angle of the arrow head bars, in radians
    private static final float ARROW_HEAD_ANGLE = (float) Math.toRadians(45);

    // Paint used for the bars
    private final Paint paint = new Paint();
    // Path holding the three bars
    private final Path path = new Path();

    // Progress between 0 (hamburger) and 1 (arrow)
    private float progress;
    // Mirrors the spin rotation
    private boolean verticalMirror = false;
    // Cut applied to the bar ends so the stroke stays inside the arrow shape
    private float maxCutForBarSize;
    // Length of the arrow head bars
    private float arrowHeadLength;
    // Gap between the bars
    private float barGap;
    // Length of the bars
    private float barLength;
    // Length of the arrow shaft
    private float arrowShaftLength;
    // Intrinsic width and height
    private final int size;
    // Whether the bars spin while morphing
    private boolean spin;

    // Arrow direction: 0 and 1 are fixed, 2 follows the layout direction, 3 opposes it
    private int direction = 2;

    /**
     * @param themedContext The themed context to obtain the drawable parameters from.
     */
    public DrawerArrowDrawable(Context themedContext) {
        // Bars are drawn as stroked path segments, so the stroke width sets the bar thickness.
        // Butt caps keep the bar ends flat at the path endpoints.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);

        // Values come from the theme's drawerArrowStyle, or from the base style when the theme
        // sets none. A missing attribute falls back to 0, except spinBars, which defaults to true.
        TypedArray ta = themedContext.getTheme().obtainStyledAttributes(
        		null, R.styleable.DrawerArrowToggle, R.attr.drawerArrowStyle,
        		R.style.Base_Widget_AppCompat_DrawerArrowToggle);
        setColor(ta.getColor(R.styleable.DrawerArrowToggle_color, 0));
        setBarThickness(ta.getDimension(R.styleable.DrawerArrowToggle_thickness, 0));
        setSpinEnabled(ta.getBoolean(R.styleable.DrawerArrowToggle_spinBars, true));
        setGapSize(Math.round(ta.getDimension(R.styleable.DrawerArrowToggle_gapBetweenBars, 0)));
        // One size serves as both intrinsic width and height.
        size = ta.getDimensionPixelSize(R.styleable.DrawerArrowToggle_drawableSize, 0);
        barLength = Math.round(ta.getDimension(R.styleable.DrawerArrowToggle_barLength, 0));
        arrowHeadLength = Math.round(ta.getDimension(R.styleable.DrawerArrowToggle_arrowHeadLength, 0));
        arrowShaftLength = ta.getDimension(R.styleable.DrawerArrowToggle_arrowShaftLength, 0);
        ta.recycle();
    }

    /**
     * Linear interpolation from a to b. For a=10, b=20, t=0.25 the result is 12.5. A t outside
     * 0..1 extrapolates.
     */
    private static float lerp(float a, float b, float t) {
        return a + t * (b - a);
    }

    /**
     * Set the stroke width of the drawable.
     */
    public void setBarThickness(float barThickness) {
        // Setters invalidate only on a real change, to avoid redundant redraws.
        if (paint.getStrokeWidth() != barThickness) {
            paint.setStrokeWidth(barThickness);
            // This is half the thickness projected at 45 degrees. A thickness of 4 gives 2 *
            // 0.7071 ≈ 1.41.
            maxCutForBarSize = (float) (barThickness / 2 * Math.cos(ARROW_HEAD_ANGLE));
            invalidateSelf();
        }
    }

    /**
     * Sets the drawing color for this drawable.
     */
    public void setColor(int color) {
        if (color != paint.getColor()) {
            paint.setColor(color);
            invalidateSelf();
        }
    }

    /**
     * Set whether the bars spin while morphing.
     */
    public void setSpinEnabled(boolean bendBarsOnAnimation) {
        if (spin != bendBarsOnAnimation) {
            spin = bendBarsOnAnimation;
            invalidateSelf();
        }
    }

    /**
     * Sets the size of the gap between the bars when they are parallel.
     *
     * @param barGap The gap between the bars.
     */
    public void setGapSize(float barGap) {
        if (barGap != this.barGap) {
            this.barGap = barGap;
            invalidateSelf();
        }
    }

    /**
     * If set to true, the spin rotation is mirrored.
     */
    public void setVerticalMirror(boolean verticalMirror) {
        if (this.verticalMirror != verticalMirror) {
            this.verticalMirror = verticalMirror;
            invalidateSelf();
        }
    }

    /**
     * Set the progress at which the Drawable should be drawn.
     *
     * @param progress Value between 0 and 1 where 0 will cause the drawable to be drawn like a
     *                 hamburger and 1 will cause the drawable to be drawn like an arrow.
     */
    public void setProgress(float progress) {
        if (this.progress != progress) {
            this.progress = progress;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();

        final boolean isRtl;
        switch (direction) {
            case 0:
                isRtl = false;
                break;
            case 1:
                isRtl = true;
                break;
            case 3:
                // layout direction 0 is left-to-right
                isRtl = DrawableCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_LTR;
                break;
            default:
                // layout direction 1 is right-to-left
                isRtl = DrawableCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL;
                break;
        }

        // The arrow head bar is the hypotenuse of a square with side arrowHeadLength. For
        // arrowHeadLength=10 it is sqrt(200) ≈ 14.14.
        float arrowSize =
                (float) Math.sqrt(2 * (arrowHeadLength * arrowHeadLength));

        // At progress=0 every bar has length barLength. At progress=1 the head bars take arrowSize
        // and the middle bar takes the shaft length arrowShaftLength.
        arrowSize = lerp(barLength, arrowSize, progress);
        float middleBarSize = lerp(barLength, arrowShaftLength, progress);
        float middleBarCut = Math.round(lerp(0, maxCutForBarSize, progress));
        // The head bars tilt from 0 to 45 degrees as progress goes from 0 to 1.
        final float topBottomBarOffset = lerp(0, ARROW_HEAD_ANGLE, progress);
        // Left-to-right sweeps from -180 to 0, and right-to-left sweeps from 0 to 180, so both end
        // pointing the right way.
        final float arrowRotate = lerp(
                isRtl ? 0 : -180,
                isRtl ? 180 : 0, progress);

        // Rounded to whole pixels. At progress=1 with arrowSize 14.14, both width and height are
        // round(10) = 10.
        final float arrowWidth = Math.round(arrowSize * Math.cos(topBottomBarOffset));
        final float arrowHeight = Math.round(arrowSize * Math.sin(topBottomBarOffset));

        // The path is rebuilt on every draw. Rewind clears it but keeps its storage for reuse.
        path.rewind();
        final float strokeWidth = paint.getStrokeWidth();

        // At progress=0 the outer bars sit strokeWidth + gap from the middle, for example
        // 2 + 3 = 5. At progress=1 they sit at -maxCutForBarSize, so their ends overlap the shaft.
        final float topBottomCutFraction = lerp(strokeWidth + barGap, -maxCutForBarSize, progress);
        // The path is centred on the origin, and the canvas is moved to the drawable's position
        // afterwards.
        final float arrowEdge = -middleBarSize / 2f;

        // draw middle bar
        path.moveTo(arrowEdge + middleBarCut, 0f);
        path.rLineTo(middleBarSize - middleBarCut * 2, 0);

        // bottom bar
        path.moveTo(arrowEdge, topBottomCutFraction);
        path.rLineTo(arrowWidth, arrowHeight);

        // top bar
        path.moveTo(arrowEdge, -topBottomCutFraction);
        path.rLineTo(arrowWidth, -arrowHeight);
        path.close();

        // Save and restore keep the translate and rotate from leaking into the caller's canvas.
        // The middle bar's y uses integer division. With height 24, stroke 2 and gap 3: (24-6-6)/4
        // = 3, times 2 = 6, plus 6 gives 12.
        canvas.save();
        // Vertical position of the middle bar, snapped to whole pixels
        float bounded = (int) (bounds.height() - 3 * strokeWidth - barGap * 2) / 4 * 2 + (strokeWidth * 1.5f + barGap);
        final float cx = bounds.centerX();
        // Translate to center
        canvas.translate(cx, bounded);

        // With spinning on, the sweep reverses when exactly one of mirror and right-to-left is
        // set. Without spinning, right-to-left just flips the shape.
        if (spin) {
            // Rotate for spin
            canvas.rotate(arrowRotate * ((verticalMirror ^ isRtl) ? -1 : 1));
        } else if (isRtl) {
            canvas.rotate(180);
        }

        // Draw the path
        canvas.drawPath(path, paint);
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
        if (alpha != paint.getAlpha()) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Unlike the other setters, this always invalidates, even when the filter is unchanged.
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

	@Override
	public int getIntrinsicWidth() {
		return size;
	}

	@Override
	public int getIntrinsicHeight() {
		return size;
	}
}
