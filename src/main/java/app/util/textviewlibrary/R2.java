/*
 * Holds resource ids for the PlaceHolderTextView styleable. Each Styleable index points into the
 * PlaceHolderTextView array, whose entries in order match Attr.holder_lines, holder_line_bg and
 * holder_line_height, so readAttributes can look up each attribute by index.
 */
package app.util.textviewlibrary;

public final class R2 {

    public static final class String {
        public static final int app_name=0x7f08003c;
    }

    public static final class Styleable {
        public static final int[] PlaceHolderTextView={
                0x7f010178, 0x7f010179, 0x7f01017a
        };

        public static final int PlaceHolderTextView_holder_line_bg=1;
        public static final int PlaceHolderTextView_holder_line_height=2;
        public static final int PlaceHolderTextView_holder_lines=0;

    }
    public static final class Attr {
        public static final int holder_line_bg=0x7f010179;
        public static final int holder_line_height=0x7f01017a;
        public static final int holder_lines=0x7f010178;
    }

}
