/*
 * One mutable on/off switch; the shared instance starts off.
 */
package ldk.util.slipview

/**
 * Switch for the verbose logs of this package (ApplicationSingleTask, SlipView).
 */
class DebugFlag(var isEnabled: Boolean) {

    companion object {
        @JvmField
        val debug = DebugFlag(false)
    }
}
