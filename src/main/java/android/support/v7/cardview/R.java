package android.support.v7.cardview;

/**
 * Resource id constants for the card view, grouped by kind in the nested classes. Code refers to
 * resources through these ints, so each value must match the packaged resources.
 */
public final class R {
	
    public static final class color {
        public static final int cardview_dark_background = 2131099686;
        public static final int cardview_light_background = 2131099687;
        public static final int cardview_shadow_end_color = 2131099688;
        public static final int cardview_shadow_start_color = 2131099689;
    }
    
    public static final class dimen {
        public static final int cardview_compat_inset_shadow = 2131165260;
        public static final int cardview_default_elevation = 2131165261;
        public static final int cardview_default_radius = 2131165262;
    }
    
    public static final class style {
        public static final int Base_CardView = 2131755023;
        public static final int CardView = 2131755182;
        public static final int CardView_Dark = 2131755183;
        public static final int CardView_Light = 2131755184;
    }
    
    /**
     * The array lists attribute ids in the order a TypedArray is indexed. Each constant below is a
     * position in this array, so the array and the indices must change together.
     */
    public static final class styleable {
        public static final int[] CardView = {16843071, 16843072, 2130968655, 2130968656, 2130968657, 2130968658, 2130968659, 2130968660, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694};
        /**
         * Indices follow array positions, not declaration order. minWidth is at 0 and minHeight is
         * at 1.
         */
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 6;
        public static final int CardView_cardUseCompatPadding = 7;
        /**
         * The shared padding is at 8, and the per-side paddings follow at 9 to 12.
         */
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingBottom = 9;
        public static final int CardView_contentPaddingLeft = 10;
        public static final int CardView_contentPaddingRight = 11;
        public static final int CardView_contentPaddingTop = 12;
    }
}
