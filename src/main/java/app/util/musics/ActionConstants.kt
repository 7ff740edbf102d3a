/*
 * Holds the action strings for music playback controls and a root-view click, as plain string
 * values shared across the package.
 */
package app.util.musics

object ActionConstants {

    val ACTION_NEXT = "ldk.utl.music.action_next"
    val ACTION_PREVIOUS = "ldk.util.music.action_previous"
    val ACTION_PAUSE = "ldk.util.music.action_pause"
    val ACTION_RESUME = "ldk.util.music.action_resume"
    val ACTION_CLOSE = "ldk.util.music.action_close"
    val ACTION_CLICK_ROOT = "ldk.util.music.action_root_view"

}
