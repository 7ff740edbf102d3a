/*
 * Root container for a slide-to-dismiss page built on SlipView. As the slide offset changes, it
 * shifts the previous activity's window along with it. When the page finishes, it closes the
 * hosting activity without a transition. The previous activity comes from the previousActivity
 * lambda, with a weak reference saved in finishActivity as fallback. When eatBack is set, the back
 * key starts the same finish path.
 */
package ldk.util.slipview

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.support.v4.view.ViewCompat
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import com.calnolor.android.R
import java.lang.ref.WeakReference

class SlipRootView(context: Context?, attrs: AttributeSet? = null): SlipView(context, attrs){
    companion object {
        val TAG = "SlipRootView"

        /**
         * Slides the activity's window left by a fifth of its width over 250 ms, for example -216
         * px for a 1080 px wide window.
         */
        fun preActivityCloseExistAnimation(activity: Activity){
            val view = activity.window.decorView
            val compat = ViewCompat.animate(view)
            compat.translationX(-view.width / 5f)
            compat.setDuration(250)
            compat.start()
        }
    }
    var eatBack: Boolean = true
    /**
     * Supplies the activity underneath; with the default null, onOffsetChanged moves nothing until
     * finishActivity has stored a fallback.
     */
    var previousActivity: ()-> Activity? = { null }


    // keeps the previous activity reachable after finishActivity() for later offset changes
    private var tmpPreviousActivity: WeakReference<Activity>? = null

    init {
        val typedArray = context!!.obtainStyledAttributes(attrs, R.styleable.SlipRootView)
        // Defaults to true when the XML attribute is absent.
        eatBack = typedArray.getBoolean(R.styleable.SlipRootView_eatBack, true)
        typedArray.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // 500ms 后自动还原 previous activity
        postDelayed(Runnable {
            previousActivity()?.run {
                val view = window?.decorView
                view?.run { translationX = 0f }

            }


            if(SlipView.debug)
                Log.v(TAG, "close previous activity")

        }, 500L)
    }

    /**
     * Walks the ContextWrapper chain to the hosting Activity; throws if the chain has none.
     */
    private fun getActivity(): Activity{
        var context: Context = context
        while (context is ContextWrapper){
            if(context is Activity) return context
            context = context.baseContext
        }
        throw IllegalStateException("Your View must attached on activity")
    }

    fun getStatusBarHeight(): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height",
                "dimen", "android")
        var height = 0
        if (resourceId > 0) {
            height = context.resources.getDimensionPixelSize(resourceId)
        }
        return height
    }

    override fun finishActivity() {
        super.finishActivity()
        // Held weakly, so that continued offset changes can still reach the previous window
        // without keeping that activity alive.
        tmpPreviousActivity = WeakReference(previousActivity())
    }

    override fun onOffsetChanged(offset: Float) {
        super.onOffsetChanged(offset)

        val activity = previousActivity() ?: tmpPreviousActivity?.get()

        activity?.run {
            window?.decorView?.run {

                // Normally (offset - 1) * 0.5, so offset 0 moves the previous window by -0.5 of
                // this view's size and offset 1 by 0. When reversed, one more is subtracted, so
                // offset 1 gives -0.5.
                var offset = offset
                if(isReverse()) offset -= 1

                offset -= 1

                val realOffset = offset * 0.5f

                if(isHorizontal()){
                    translationX = this@SlipRootView.width * realOffset
                }else {
                    translationY = this@SlipRootView.height * realOffset
                }
            }
        }
    }


    override fun onPageFinished() {
        super.onPageFinished()
        finishPageWithAnimation()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // When eatBack is set, back is consumed and routed to finishActivity; other keys go to
        // SlipView.
        return if(keyCode == KeyEvent.KEYCODE_BACK && eatBack){
            finishActivity()
            true
        }else super.onKeyDown(keyCode, event)
    }

    private fun finishPageWithAnimation(){
        with(getActivity()) {
            finish()
            overridePendingTransition(0, 0)
        }
    }
}
