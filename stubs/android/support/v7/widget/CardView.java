/*
 * Stand-in for the support library's CardView: a frame with a rounded, raised background. Its
 * look is read through the card view's resource ids in android.support.v7.cardview.R; what the
 * layout does not set comes from that class's colour and dimen resources.
 */
package android.support.v7.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.cardview.R;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = getResources();
        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.CardView, 0, R.style.CardView);
        GradientDrawable card = new GradientDrawable();
        card.setColor(values.getColor(R.styleable.CardView_cardBackgroundColor, res.getColor(R.color.cardview_light_background, null)));
        card.setCornerRadius(values.getDimension(R.styleable.CardView_cardCornerRadius, res.getDimension(R.dimen.cardview_default_radius)));
        setBackground(card);
        setElevation(values.getDimension(R.styleable.CardView_cardElevation, res.getDimension(R.dimen.cardview_default_elevation)));
        int padding = values.getDimensionPixelSize(R.styleable.CardView_contentPadding,
                res.getDimensionPixelSize(R.dimen.cardview_compat_inset_shadow));
        setPadding(values.getDimensionPixelSize(R.styleable.CardView_contentPaddingLeft, padding),
                values.getDimensionPixelSize(R.styleable.CardView_contentPaddingTop, padding),
                values.getDimensionPixelSize(R.styleable.CardView_contentPaddingRight, padding),
                values.getDimensionPixelSize(R.styleable.CardView_contentPaddingBottom, padding));
        setMinimumWidth(values.getDimensionPixelSize(R.styleable.CardView_android_minWidth, 0));
        setMinimumHeight(values.getDimensionPixelSize(R.styleable.CardView_android_minHeight, 0));
        values.recycle();
    }
}
