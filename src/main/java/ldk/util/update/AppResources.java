/*
 * Holds the resource id constant used for the application name string.
 */
package ldk.util.update;

// 资源 ID 常量
public final class AppResources {
    public static final class StringIds {
        public static final int app_name = 0x7f08003c;
    }
}
