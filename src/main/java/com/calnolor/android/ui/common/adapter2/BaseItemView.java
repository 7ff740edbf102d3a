package com.calnolor.android.ui.common.adapter2;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Adapter 中的 Item, 在其 Adapter 的 #getView 中使用
 * <p>
 * 使用方法为:
 * </p>
 * - 创建一个内部类继承自本类
 * - 实现 {@link #createView()} 方法, 本类会用 {@link ButterKnife} 执行 <code>ButterKnife.bind(this, view)</code>
 * - 重写 {@link #onBindPosition(int)}, 绑定从 {@link #getData() }中读取的数据
 * </p>
 *
 * @param <T> 该  Item 所对应的数据
 */

public abstract class BaseItemView<T> {

    private T data;

    private View view;

    /**
     * createView() is called from this constructor, before the subclass's own field initializers
     * run, so it must not depend on them. BaseListAdapter reads the tag set here to reuse this
     * item.
     */
    public BaseItemView() {
        view = createView();
        view.setTag(this);
        ButterKnife.bind(this, view);
    }

    /**
     * 从 layout 文件中创建该 View
     */
    public abstract View createView();


    public View getItemView() {
        return view;
    }

    public T getData() {
        return data;
    }

    public void bind(T data, int position) {
        // The data is stored first so that getData() returns the new item inside onBindPosition.
        this.data = data;
        onBindPosition(position);
    }

    protected abstract void onBindPosition(int position);

}
