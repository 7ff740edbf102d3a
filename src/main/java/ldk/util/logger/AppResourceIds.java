/*
 * Fixed integer resource ids for two string resources.
 */
package ldk.util.logger;

public final class AppResourceIds {
    public static final class StringIds {
        public static final int app_name = 2131230780;
        public static final int hello_word = 2131230825;
    }
}
