/*
 * Groups fixed int resource ids by resource kind so LoadMoreViewHolder can refer to them through
 * this class. The values are literals, so findViewById and inflate only work if they match the ids
 * the app's build assigns to those resources.
 */
package app.util.loadmore;

/**
 * 此类是供LoadMoreViewHolder使用的
 * 如果LoadMoreViewHolder 被移出不需要使用
 */
public final class ResourceIds {

    public static final class Dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0900a5;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0900a6;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0900a7;
    }

    public static final class Attr {
        public static final int layoutManager = 0x7f010180;
        public static final int reverseLayout = 0x7f010182;
        public static final int spanCount = 0x7f010181;
        public static final int stackFromEnd = 0x7f010183;
    }

    /**
     * layout_load_more is inflated by LoadMoreViewHolder's ViewGroup constructor.
     */
    public static final class Layout2 {
        public static final int layout_load_more = 0x7f0400e7;
    }

    /**
     * rl_state_loading, tv_no_more and fl_root_view are the views LoadMoreViewHolder looks up.
     */
    public static final class Id {
        public static final int fl_root_view = 0x7f0f00ae;
        public static final int item_touch_helper_previous_elevation = 0x7f0f0005;
        public static final int rl_state_loading = 0x7f0f030f;
        public static final int tv_load_more = 0x7f0f0310;
        public static final int tv_no_more = 0x7f0f0311;
    }

    public static final class StringRes2 {
        public static final int app_name = 0x7f08003c;
    }

    /**
     * Each index constant is a position in the RecyclerView array below. For example,
     * RecyclerView_layoutManager is 2, which picks the array's third entry, the same value as
     * Attr.layoutManager.
     */
    public static final class Styleable {
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int[] RecyclerView = {
                16842948, 16842993, 0x7f010180, 0x7f010181,
                0x7f010182, 0x7f010183
        };
    }
}
