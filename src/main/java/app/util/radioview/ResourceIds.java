/*
 * Integer resource ids held as constants; StyleableIds.RadioView is the attribute array given to
 * obtainStyledAttributes, and RadioView_widthHeightRadio is the index into it.
 */
package app.util.radioview;

/**
 * Declaration of resource ids
 */
public final class ResourceIds {
	public static final class AttrIds {
		public static final int widthHeightRadio = 2130772349;
	}
	public static final class StringIds {
		public static final int app_name = 2131230780;
	}
	public static final class StyleableIds {
		public static final int RadioView_widthHeightRadio = 0;
		public static final int[] RadioView = {
				2130772349
		};
	}
}
