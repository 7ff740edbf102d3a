/*
 * Holds one track's nullable title, avatar and path, plus an untyped data slot; toString shows
 * only the title and path.
 */
package app.util.musics

/**
 * One track of the MusicService play list: [path] is what the player loads, [title] and [avatar]
 * show in the notification, [data] carries the caller's own item.
 */
class MusicModel(var title: String?, var avatar: String?, var path: String?) {

    var data: Any? = null

    override fun toString(): String = "MusicModel(title=$title, path=$path)"
}
