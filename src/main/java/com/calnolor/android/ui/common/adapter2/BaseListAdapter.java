package com.calnolor.android.ui.common.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 基础 Adapter, 并复用了 {@code ItemView}
 * <p>
 * 使用方法为:
 * </p>
 * - 创建 Adapter 并继承本类
 * - 返回你自己定义的 {@link BaseItemView} 实现类
 * <p>
 * 例如:
 * </p>
 * 先创建 {@link BaseItemView} 的实现类
 * <pre>
 *      private class BannerItemView extends BaseItemView<BannerInfo> {
 * <p>
 *          ButterKnife.bind(this, view);
 * <p>
 *          @Override
 *          public View createView() {
 *              return LayoutInflater.from(context).inflate(R.layout.fragment_projectlist_banner_item, null);
 *          }
 * <p>
 *          @Override
 *          protected void onBindPosition(int position) {
 *              ImageLoader.create(context)
 *                      .url(getData().getImg())
 *                      .target(imageView)
 *                      .load();
 *          }
 *      }
 * </pre>
 * <p>再返回自己定义的 {@link BaseItemView} 实现类
 * <pre>
 *  {@code
 * @Override
 * protected BaseItemView createItemView() {
 * return new BannerItemView();
 * }
 * }
 * </pre>
 *
 * @param <T> 该 Adapter 绑定的数据
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    public List<T> items;

    /**
     * context 只在 {@code getView} 的时候在传递给 {@code BaseItemView}
     */
    public Context context;

    public BaseListAdapter(List<T> items) {
        this.items = items;
    }


    public BaseListAdapter(List<T> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list shows zero rows, so getItem and getView are not called on a null list.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids do not stay with an item when the list changes.
        return position;
    }


    /**
     * 本方法返回一个 {@link BaseItemView}, 因为在其中设置过 {@code setTag} 所以能实现复用 {@link BaseItemView}
     */
    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseItemView view;

        // A new row is built by createItemView(), whose constructor tags the view. A recycled row
        // must carry a BaseItemView tag, so only views from getItemView() may be returned.
        if (convertView == null) {
            view = createItemView();
        } else {
            view = (BaseItemView) convertView.getTag();
        }

        // Rebinding replaces the data held by a recycled item.
        view.bind(items.get(position), position);
        return view.getItemView();
    }


    /**
     * 返回你自己定义的 {@link BaseItemView} 实现类
     */
    protected abstract BaseItemView createItemView();

    /**
     * 设置新值, 并 notifyDataSetChanged
     *
     * @param items 新值
     */
    public void setItems(List<T> items) {
        // Swaps the list reference and redraws. A null list shows as empty.
        this.items = items;
        notifyDataSetChanged();
    }
}
