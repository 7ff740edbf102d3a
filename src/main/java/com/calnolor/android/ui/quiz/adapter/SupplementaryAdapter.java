/*
 * Lists supplementaries in a RecyclerView, binding each through SupplementaryViewHolder and
 * opening a picture popup when one of its media items is tapped. Each holder receives the shared
 * video holder when it is created. A tap resolves the row through the optional position mapper
 * before reaching the bottom sheet.
 */
package com.calnolor.android.ui.quiz.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.calnolor.android.ryapi.bean.Supplementary;
import com.calnolor.android.ui.common.viewholders.VideoLayoutViewHolder;
import com.calnolor.android.ui.message.BaseListAdapter;
import com.calnolor.android.ui.quiz.viewholders.SupplementaryViewHolder;
import com.calnolor.android.utils.ListUtils;
import com.calnolor.android.view.SupplementaryPicturePopup;

import java.util.List;

import app.util.placeholder.AdapterManager;

public class SupplementaryAdapter extends BaseListAdapter<RecyclerView.ViewHolder, Supplementary> {

  private SupplementaryPicturePopup bottomSheet;

  private VideoLayoutViewHolder videoHolder;

  private AdapterManager positionMapper;

  public SupplementaryAdapter(List<Supplementary> supplementaries, AdapterManager positionMapper) {
    super(supplementaries);
    this.positionMapper = positionMapper;
  }

  /**
   * Returns this for chaining. The bottom sheet must be set before any media tap, since both tap
   * handlers call it without a null check.
   */
  public SupplementaryAdapter setBottomSheet(SupplementaryPicturePopup bottomSheet) {
    this.bottomSheet = bottomSheet;
    return this;
  }

  /**
   * Only holders created after this call receive the video holder; existing holders keep what they
   * had.
   */
  public void setVideoHolder(VideoLayoutViewHolder videoHolder) {
    this.videoHolder = videoHolder;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createSupplementaryViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindSupplementary((SupplementaryViewHolder) holder, position);
  }

  public SupplementaryViewHolder createSupplementaryViewHolder(ViewGroup parent, int viewType) {
    SupplementaryViewHolder viewHolder = new SupplementaryViewHolder(parent);
    viewHolder.setVideoHolder(videoHolder);
    return viewHolder;
  }

  public void bindSupplementary(final SupplementaryViewHolder viewHolder, int position) {
    // The base class binding runs first, and then the supplementary at this position is bound.
    super.onBindViewHolder(viewHolder, position);
    final Supplementary supplementary = getItemAt(position);
    viewHolder.bind(supplementary, new OnItemClickListener() {
      @Override
      public void onItemClick(RecyclerView.ViewHolder holder) {
        // The first handler passes the row position plus one and the inner holder's adapter
        // position unchanged.
        bottomSheet.showPicture(viewHolder.divider, mapPosition(viewHolder) + 1, holder
            .getAdapterPosition());
      }
    }, new OnItemClickListener() {
      @Override
      public void onItemClick(RecyclerView.ViewHolder holder) {
        // The second handler offsets its index by the number of videos, so with two videos the
        // item at inner position 1 becomes index 3.
        bottomSheet.showPicture(viewHolder.divider, mapPosition(viewHolder) + 1,
            ListUtils.size(supplementary.video_list) + holder.getAdapterPosition());
      }
    });
  }

  /**
   * Uses the mapper when one is present, otherwise the holder's adapter position.
   */
  private int mapPosition(SupplementaryViewHolder holder) {
    return positionMapper == null
        ? holder.getAdapterPosition() : positionMapper.getPosition(holder);
  }
}
