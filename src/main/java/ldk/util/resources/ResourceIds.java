/*
 * Constant integer ids for attributes, a dimension, integers, a string and styleable indices used
 * to configure RecyclerView.
 */
package ldk.util.resources;

public final class ResourceIds {
    public static final class AttrIds {
        public static final int layoutManager = 2130772352;
        public static final int reverseLayout = 2130772354;
        public static final int spanCount = 2130772353;
        public static final int stackFromEnd = 2130772355;
    }
    public static final class DimenIds {
        public static final int item_touch_helper_previous_elevation = 2131689477;
    }
    public static final class IntegerIds {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296421;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131296422;
        public static final int item_touch_helper_swipe_escape_velocity = 2131296423;
    }
    public static final class StringIds {
        public static final int app_name = 2131230780;
    }
    /**
     * Each RecyclerView_ constant is an index into the RecyclerView array below:
     * RecyclerView_spanCount is 3, and the fourth array entry equals AttrIds.spanCount, so both
     * must change together.
     */
    public static final class StyleableIds {
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        /**
         * Entries are in ascending order and match the index constants above, so reordering them
         * breaks those indices.
         */
        public static final int[] RecyclerView = {
                16842948, 16842993, 2130772352,
                2130772353, 2130772354, 2130772355
        };
    }

}
