/*
 * Lists the drag edges, each with its axis and direction flags, plus a helper that returns the
 * vertical edge.
 */
package ldk.util.slipview

/**
 * The edge a [SlipView] is dragged away from: LEFT slides the page to the right, TOP slides it
 * down.
 */
enum class SlipEdge(val horizontal: Boolean, val reverse: Boolean) {
    LEFT(true, false),
    TOP(false, false);

    object Edges {
        @JvmStatic
        fun verticalEdge(): SlipEdge = TOP
    }
}
