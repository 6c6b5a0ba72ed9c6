/*
 * Holds fixed integer resource identifiers as named constants in two nested holders, one for
 * drawables and one for views, with no logic. Being compile-time constants, they are inlined
 * wherever they are read, so code using them must be recompiled whenever a value changes.
 */
package cn.calrenor.day.res;

public final class ResourceIds {

    public static final class DrawableIds {

        public static final int icon_dk_line_topprofit = 2130837708;
        public static final int icon_dk_line_topcheck = 2130837707;
        public static final int icon_dk_bottomlaste = 2130837701;
        public static final int icon_dk_bottomnor = 2130837702;
        public static final int icon_dk_default = 2130837703;
        public static final int icon_dk_line = 2130837706;

        public static final int icon_dk_path = 2130837709;
        public static final int icon_dk_press = 2130837710;
        public static final int icon_dk_toplaste = 2130837711;
        public static final int icon_dk_topnor = 2130837712;
    }

    public static final class ViewIds {

        public static final int icon_dk_box = 2131296404;

        public static final int icon_dk_box_topcheck = 2131296405;
        public static final int icon_dk_box_topprofit = 2131296406;
    }
}
