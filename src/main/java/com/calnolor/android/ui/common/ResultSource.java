/*
 * One-method interface whose createSource returns a CallableObservable of T.
 */
package com.calnolor.android.ui.common;

import com.calnolor.android.utils.CallableObservable;

/**
 * 宿主 Activity 实现本接口, 把加载到的数据以可观察的形式交给其中的 Fragment
 */
public interface ResultSource<T> {
    CallableObservable<T> createSource();
}
