/*
 * Stand-in for the support library's CardView: a frame with a rounded, raised background. Its
 * look is read through the card view's resource ids in android.support.v7.b.a; what the layout
 * does not set comes from that class's colour and dimen resources.
 */
package android.support.v7.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.b.a;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = getResources();
        TypedArray values = context.obtainStyledAttributes(attrs, a.d.CardView, 0, a.c.CardView);
        GradientDrawable card = new GradientDrawable();
        card.setColor(values.getColor(a.d.CardView_cardBackgroundColor, res.getColor(a.a_2.cardview_light_background, null)));
        card.setCornerRadius(values.getDimension(a.d.CardView_cardCornerRadius, res.getDimension(a.b.cardview_default_radius)));
        setBackground(card);
        setElevation(values.getDimension(a.d.CardView_cardElevation, res.getDimension(a.b.cardview_default_elevation)));
        int padding = values.getDimensionPixelSize(a.d.CardView_contentPadding,
                res.getDimensionPixelSize(a.b.cardview_compat_inset_shadow));
        setPadding(values.getDimensionPixelSize(a.d.CardView_contentPaddingLeft, padding),
                values.getDimensionPixelSize(a.d.CardView_contentPaddingTop, padding),
                values.getDimensionPixelSize(a.d.CardView_contentPaddingRight, padding),
                values.getDimensionPixelSize(a.d.CardView_contentPaddingBottom, padding));
        setMinimumWidth(values.getDimensionPixelSize(a.d.CardView_android_minWidth, 0));
        setMinimumHeight(values.getDimensionPixelSize(a.d.CardView_android_minHeight, 0));
        values.recycle();
    }
}
