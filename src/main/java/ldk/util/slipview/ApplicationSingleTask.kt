/*
 * Tracks the app's activities through lifecycle callbacks in a sparse map from an increasing
 * integer index to each Activity, so callers can ask for the current or previous activity.
 * onActivityCreated gives each new activity the next index, or the index it saved before.
 * onActivitySaveInstanceState writes that index into the bundle and flags it as saved.
 * onActivityDestroyed then either swaps a saved entry for a shared placeholder or removes it.
 * Resume and stop keep track of the visible activity, and previousActivity walks downward from its
 * index.
 */
package ldk.util.slipview

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.SparseArray
import android.util.SparseBooleanArray

/**
 * 记录每个Activity
 *
 */
open class ApplicationSingleTask : Application.ActivityLifecycleCallbacks {

    val TAG: String = "ApplicationSingleTask"

    // 保存到Bundle中的索引键，重建时恢复索引
    val INDEX = "SingleTask_Index"

    // 当前正在显示的Activity
    private var mCurrentVisibleActivity: Activity? = null

    // 记录是否已SaveInstanceState，onDestroyed时据此决定是否删除该Activity
    private val mIndex2HasSaveState = SparseBooleanArray()

    // 用于查询与回退，插入，删除
    protected val mIndex2Activities = SparseArray<Activity>()

    /**
     * 当前的最大的值
     */
    private var mLargestIndex = -1

    /**
     * 系统销毁但已保存状态的Activity的占位
     */
    private val mDestroyedActivity = Activity()

    /**
     * 清空信息
     */
    fun clearTask(excludeCurrentActivity: Boolean = false) {
        // Resets all tracking. If the visible activity is kept, it becomes the only entry at key
        // 0, so the next created activity gets 1.
        mIndex2HasSaveState.clear()
        mIndex2Activities.clear()
        mLargestIndex = -1

        val currentActivity = mCurrentVisibleActivity
        if (excludeCurrentActivity && currentActivity != null) {
            mLargestIndex = 0
            mIndex2Activities.put(mLargestIndex, currentActivity)
        } else {
            mCurrentVisibleActivity = null
        }
    }

    /**
     * 当前的Activity，没有正在显示的时取最大索引的Activity
     */
    fun currentActivity(): Activity? {
        // When nothing is visible, this falls back to the entry at mLargestIndex, which can be the
        // destroyed placeholder or null if that key was removed.
        return mCurrentVisibleActivity ?: mIndex2Activities.get(mLargestIndex)
    }

    /**
     * 是否有正在显示的Activity
     */
    fun isInFront() = mCurrentVisibleActivity != null

    /**
     * previousActivity。
     * containDestroyed为true时，遇到被系统销毁的Activity返回null，否则继续向前查找
     */
    fun previousActivity(containDestroyed: Boolean): Activity? {
        val min = 0
        // With a largest index below 1 there is at most one slot, so no predecessor can exist.
        if (mLargestIndex < (min + 1)) {
            return null
        }

        // 找到当前正在显示的Activity的index值
        val currentActivtyIndex = if (mCurrentVisibleActivity != null) {
            val currentX = mIndex2Activities.indexOfValue(mCurrentVisibleActivity)
            if (currentX == -1) {
                return null
            }
            val index = mIndex2Activities.keyAt(currentX)
            // Syncs mLargestIndex to the visible activity's key. For example, if the visible
            // activity sits at 2 while the largest is 4, the search starts at 1.
            mLargestIndex = index
            index
        } else {
            mLargestIndex
        }
        var index = currentActivtyIndex - 1
        if (index < min) {
            return null
        }
        //  之前显示的Activity的index值
        do {
            val activity = mIndex2Activities.get(index)
            if (activity != null) {
                // The placeholder marks an activity the system destroyed after saving its state.
                if (activity == mDestroyedActivity) {
                    // 如果Activity被系统销毁，根据containDestroyed返回null或继续查找
                    val msg = "previous was destroyed by system, and not restored"
                    android.util.Log.e(TAG, msg)
                    if (containDestroyed) {
                        return null
                    }
                } else {
                    return activity
                }
            }

            // Stops at key 0 so the search never reaches negative keys. From index 3 it checks 2,
            // 1 and 0 and skips keys with no entry.
            if (index == 0) {
                break
            }
            index -= 1
        } while (index >= min)

        return null
    }

    /**
     * 前一个，默认为true
     */
    fun previousActivity(): Activity? {
        return previousActivity(true)
    }

    override fun onActivityPaused(activity: Activity?) {
        if (DebugFlag.debug.isEnabled) {
            android.util.Log.v(TAG, "onActivityPaused, ${activity?.componentName}")
        }
    }

    override fun onActivityResumed(activity: Activity?) {
        if (DebugFlag.debug.isEnabled) {
            android.util.Log.v(TAG, "onActivityResumed, ${activity?.componentName}")
        }
        mCurrentVisibleActivity = activity
        // A resumed activity has live state again, so its saved flag is cleared and its key
        // becomes the largest index.
        val index = keyOfValue(activity!!)
        if (index != -1) {
            mIndex2HasSaveState.delete(index)
            mLargestIndex = index
        }
    }

    override fun onActivityStarted(activity: Activity?) {
        if (DebugFlag.debug.isEnabled) {
            android.util.Log.v(TAG, "onActivityStarted, ${activity?.componentName}")
        }
    }

    override fun onActivityDestroyed(activity: Activity?) {
        val index = keyOfValue(activity!!)
        if (index == -1) {
            val msg = "onActivityDestroyed, and index is -1"
            android.util.Log.v(TAG, msg)
            return
        }
        val hasSavedState = mIndex2HasSaveState.get(index)
        if (DebugFlag.debug.isEnabled) {
            android.util.Log.v(TAG, "onActivityDestroyed, ${activity.componentName}, and hasSavedState $hasSavedState")
        }
        // A saved entry keeps its key, so a recreated activity that reads the index back from its
        // bundle reclaims the same slot.
        if (hasSavedState) {
            // previousActivity时使用，而不是使用largestIndex，再次启动时索引可以恢复
            mIndex2Activities.put(index, mDestroyedActivity)
        } else {
            // An unsaved destroy drops the entry. The largest index moves down by one only when
            // the removed key was the top one.
            if (index == mLargestIndex) {
                --mLargestIndex
            }
            mIndex2HasSaveState.delete(index)
            mIndex2Activities.delete(index)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
        if (DebugFlag.debug.isEnabled) {
            android.util.Log.v(TAG, "onActivitySaveInstanceState, ${activity?.componentName}")
        }
        val index = keyOfValue(activity!!)
        if (index != -1) {
            // This index is read back in onActivityCreated when the system recreates the activity.
            outState!!.putInt(INDEX, index)
            mIndex2HasSaveState.put(index, true)
        }
    }

    private fun keyOfValue(activity: Activity): Int {
        // indexOfValue scans the values linearly, so each lookup costs time in proportion to the
        // number of tracked activities.
        val activityIndex = mIndex2Activities.indexOfValue(activity)
        return if (activityIndex == -1) {
            val msg = "currentList: $mIndex2Activities"
            android.util.Log.d(TAG, msg)
            -1
        } else {
            mIndex2Activities.keyAt(activityIndex)
        }
    }


    override fun onActivityStopped(activity: Activity?) {
        if (DebugFlag.debug.isEnabled) {
            android.util.Log.v(TAG, "onActivityStopped, ${activity?.componentName}")
        }

        // The visible activity is cleared only when it is the one stopping, because the next
        // activity resumes before the previous one stops.
        if (activity == mCurrentVisibleActivity) {
            mCurrentVisibleActivity = null
        }
    }

    override fun onActivityCreated(activity: Activity?, bundle: Bundle?) {
        if (DebugFlag.debug.isEnabled) {
            android.util.Log.v(TAG, "onActivityCreated, ${activity?.componentName}\uff0c $bundle")
        }
        val index: Int
        if (bundle != null) {
            // Restores the saved key. Bundle.getInt returns 0 when the key is absent.
            index = bundle.getInt(INDEX)
        } else {
            // A fresh activity takes largest + 1. On the first launch this is -1 + 1 = 0.
            val next = mLargestIndex + 1
            mLargestIndex = next
            index = next
        }
        // Overwrites the placeholder when an activity is restored into its old key.
        mIndex2Activities.put(index, activity)
    }

}
