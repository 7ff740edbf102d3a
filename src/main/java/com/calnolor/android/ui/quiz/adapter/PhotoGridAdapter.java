/*
 * Grid adapter that shows the selected media items as thumbnails, followed by one extra cell that
 * shows a plus image and asks the listener to add more, unless hideAddButton is set. Each photo
 * cell loads its path with Glide, center-cropped, shows a play icon for videos and sends taps on
 * its delete icon to the listener with the cell's position. View holders are kept in the view tag,
 * so recycled cells skip the view lookups.
 */
package com.calnolor.android.ui.quiz.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calnolor.android.R;
import com.mivolia.media.bean.MediaItem;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class PhotoGridAdapter extends BaseAdapter {

  private Activity activity;
  private ArrayList<MediaItem> photos;
  private PhotoActionListener listener;
  /**
   * When true, the grid shows only the photos and no add cell; getCount, getView and onAddClicked
   * all read it.
   */
  public boolean hideAddButton;

  public PhotoGridAdapter(Context context, ArrayList<MediaItem> photos,
      PhotoActionListener listener) {
    // The context must be an Activity; any other Context fails this cast.
    this.activity = (Activity) context;
    this.photos = photos;
    this.listener = listener;
  }

  public void setPhotos(ArrayList<MediaItem> photos) {
    this.photos = photos;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    // With 3 photos and the add cell shown, the count is 4 and position 3 is the add cell.
    return hideAddButton ? photos.size() : photos.size() + 1;
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    PhotoViewHolder photoViewHolder;

    if (convertView == null) {
      photoViewHolder = new PhotoViewHolder();

      convertView = View.inflate(activity, R.layout.item_grid_photo, null);

      photoViewHolder.photoView = (ImageView) convertView
          .findViewById(R.id.iv_itemgrid_photo);
      photoViewHolder.deleteView = (ImageView) convertView
          .findViewById(R.id.iv_photo_del);
      photoViewHolder.playView = (ImageView) convertView
          .findViewById(R.id.ivPlayPic);

      convertView.setTag(photoViewHolder);
    } else {
      photoViewHolder = (PhotoViewHolder) convertView.getTag();
    }

    // The add cell hides the delete icon, and photo cells show it.
    photoViewHolder.deleteView.setVisibility(
        position == photos.size() && !hideAddButton ? View.GONE
            : View.VISIBLE);
    RequestOptions options = new RequestOptions().centerCrop();
    if (position == photos.size() && !hideAddButton) {
      // 加载一张加号
      Glide.with(activity).load(R.mipmap.tianjia)
          .apply(options).into(photoViewHolder.photoView);
      photoViewHolder.playView.setVisibility(View.INVISIBLE);
      photoViewHolder.photoView
          .setOnClickListener(v -> onAddClicked(position, v));
    } else {
      photoViewHolder.deleteView
          .setOnClickListener(v -> onDeleteClicked(position, v));
      Glide.with(activity)
          .load(photos.get(position).getPath()).apply(options)
          .into(photoViewHolder.photoView);
      photoViewHolder.playView.setVisibility(photos.get(position).isVideo()
          ? View.VISIBLE : View.INVISIBLE);
    }

    return convertView;
  }

  void onAddClicked(int position, View v) {
    MobclickAgent.onEvent(activity, "ryb_qa_ask_pic");
    // The event is logged on every tap, but the listener is called only when the add cell is shown
    // and the tapped position is the last one.
    if (!hideAddButton && position == getCount() - 1) {
      listener.onAddClick();
    }
  }

  void onDeleteClicked(int position, View v) {
    listener.onDeleteClick(position);
  }

  class PhotoViewHolder {

    ImageView photoView;
    ImageView deleteView;
    ImageView playView;
  }

  public interface PhotoActionListener {

    void onAddClick();

    void onDeleteClick(int position);
  }
}
