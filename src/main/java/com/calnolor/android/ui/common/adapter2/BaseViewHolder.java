package com.calnolor.android.ui.common.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 一个在构构造函数中加入了{@code ButterKnife}的 View Holder
 *
 * @param <T> 需要绑定的数据类型
 */

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    private T data;

    /**
     * ButterKnife 绑定
     */
    public BaseViewHolder(View v) {
        super(v);
        // Runs after super(v), so the subclass's annotated fields are bound against the item view.
        ButterKnife.bind(this, v);
    }

    /**
     * 根据{@code BaseRecyclerAdapter }中 {@code onBindViewHolder } 中返回的<code>bind(items.get(position), position)</code>的position, 本方法将根据 position 已经 T(data) 在重写的 {@link #onBindPosition(int)} 进行绑定
     *
     * @param t        T,需要绑定的数据类型
     * @param position 要走位置
     */
    public void bind(T t, int position) {
        // The data is set first so that getData() returns this item inside onBindPosition.
        this.data = t;
        onBindPosition(position);
    }

    /**
     * 多用与显示数据
     *
     * @param position 总是为 {@code #getAdapterPositon}
     */
    protected abstract void onBindPosition(int position);

    /**
     * 取得所绑定数据
     */
    protected T getData() {
        return data;
    }

}
