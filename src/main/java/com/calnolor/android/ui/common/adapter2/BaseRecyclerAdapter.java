package com.calnolor.android.ui.common.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * {@link RecyclerView} 的基础类, 实现了 ViewHolder 的复用
 *
 * @param <T> 该 Adapter 所绑定的数据类型
 */

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;

    /**
     * 该 Adapter 中所有的数据
     */
    protected List<T> items;

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.context = context;
        // The list is kept by reference, so changes to it appear after a notify call.
        this.items = items;
    }

    /**
     * 从 XML 文件中生成 {@link RecyclerView.ViewHolder#itemView}
     */
    protected abstract View inflateView(ViewGroup parent);

    /**
     * 创建一个 {@code ViewHolder<T>}, 参数为
     * <p>解释:
     * <p>
     * - RecyclerView 的 ViewHolder 通俗的来说就是一种条目的缓存
     * 本类默认将本类中 inflateView 来生成的 View 作为这一条目的缓存
     * </p>
     */
    protected abstract BaseViewHolder<T> createHolder(View v);

    /**
     * 本方法中可以自定义不同类型的 ViewHolder, 用于复用
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every viewType gets the same inflated layout and holder type.
        return createHolder(inflateView(parent));
    }

    /**
     * 将数据同ViewHolder绑定
     * <p>
     * - {@code ((BaseViewHolder<T>) holder).bind(items.get(position), position);} 这里即将含有 {@code position} 的 position 角标加入到了 {@link BaseViewHolder}
     * <p/>
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders that are not a BaseViewHolder are left unbound.
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder<T>) holder).bind(items.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked to read from a null
        // list.
        return items == null ? 0 : items.size();
    }

}
