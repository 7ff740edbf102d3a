/*
 * Feeds a home list whose positions cover two lists, feeds first and then extraFeeds, with getFeed
 * turning an adapter position into an entry of one of them. Each HomeFeed is parsed with
 * getResult(gson) into an Answer or a PostDetails. getItemViewType uses that result to pick a
 * layout by media, and openItem uses it to start the matching detail screen. onBindViewHolder only
 * wires the row click to the optional listener, so subclasses must create and fill the views
 * themselves.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.bean.HomeFeed;
import com.calnolor.android.ryapi.bean.PostCommon;
import com.calnolor.android.ryapi.bean.PostDetails;
import com.calnolor.android.ui.main.home.PostDetailActivity;
import com.calnolor.android.ui.quiz.QuestionDetailsActivity;
import com.calnolor.android.utils.ListUtils;
import com.calnolor.android.utils.ViewUtils;

import java.util.List;

import app.util.placeholder.AdapterManager;
import ldk.util.logger.Logger;

public abstract class BaseHomeAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter {
  private static final String TAG = "HomeAdapter";
  protected List<HomeFeed> feeds;
  protected List<HomeFeed> extraFeeds;
  protected final Gson gson;

  protected HomeAdapterListener listener;

  private AdapterManager loadCallback;

  public BaseHomeAdapter(List<HomeFeed> feeds, List<HomeFeed> extraFeeds, Gson gson) {
      this.gson = gson;
    this.feeds = feeds;
    this.extraFeeds = extraFeeds;
  }

  public void setLoadCallback(AdapterManager callback) {
    this.loadCallback = callback;
  }

  @Override
  public int getItemCount() {
    // The count is the sum of both list sizes, so positions from 0 to size(feeds)-1 map to feeds
    // and the rest map to extraFeeds.
    return ListUtils.size(this.feeds) + ListUtils.size(this.extraFeeds);
  }

  public void setListener(@Nullable HomeAdapterListener listener) {
    this.listener = listener;
  }


  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener != null) {
          listener.onItemClick(holder);
        }
        // Runs after the listener has been told, so the listener still gets this click before the
        // row view is passed to disableForDelay with 1000 ms.
        ViewUtils.disableForDelay(holder.itemView, 1000L);
      }
    });
  }

  public void openItem(Fragment fragment, int position) {
    HomeFeed feed;
    try {
      // An out-of-range position is logged and ignored here, while getItemViewType calls getFeed
      // without a guard.
      feed = getFeed(position);
    } catch (IndexOutOfBoundsException e) {
      Logger.error(TAG, e.getMessage(), e);
      return;
    }
    Object result = feed.getResult(gson);
    Intent intent = null;
    PostCommon post = null;

    FragmentActivity activity = fragment.getActivity();
    Logger.debug(TAG, "HomeFeed onItemClick: " + result);
    // An Answer opens the question screen keyed by its question's id, and a PostDetails opens the
    // post screen by post id. Any other result only shows a toast and leaves intent null, so the
    // block below is skipped.
    if (result instanceof Answer) {
      intent = new Intent();
      post = ((Answer) result).question;
      intent.setClass(activity, QuestionDetailsActivity.class);
      intent.putExtra("question_id", ((Answer) result).question.id);
    } else if (result instanceof PostDetails) {
      intent = new Intent();
      post = ((PostDetails) result).post;
      intent.setClass(activity, PostDetailActivity.class);
      intent.putExtra("post-id", ((PostDetails) result).post.id);
    } else {
      Toast.makeText(activity, "服务器数据错误", Toast.LENGTH_SHORT).show();
    }

    if (intent != null) {
      // The new-answer and new-supplementary flags are cleared on the parsed object, and the row
      // is redrawn before the detail screen starts.
      if (post.has_new_answer || post.has_new_supplementary) {
        post.has_new_supplementary = false;
        post.has_new_answer = false;
        notifyItemChanged(position);
      }
      fragment.startActivity(intent);
    }
  }


  @Override
  public int getItemViewType(int position) {
    HomeFeed feed = getFeed(position);
    Object result = feed.getResult(gson);
    boolean has_image, has_video;
    if (result instanceof Answer) {
      ((Answer) result).dealWithAllImageVideo();
      has_image = !ListUtils.isNullOrEmpty(((Answer) result).question.image_list);
      has_video = !ListUtils.isNullOrEmpty(((Answer) result).question.video_list);
    }else if(result instanceof PostDetails){
      ((PostDetails) result).dealWithAllImageVideo();
      has_image = !ListUtils.isNullOrEmpty(((PostDetails) result).post.image_list);
      has_video = !ListUtils.isNullOrEmpty(((PostDetails) result).post.video_list);
    } else {
      Logger.error("Home", "不支持的类型: " + result + ": " + position);
      has_image = false;
      has_video = false;
    }
    // Video wins over images. Any video gives 2, images alone give 0, and neither gives 1, which
    // also covers unsupported results; a post with 3 images and 1 video gets 2.
    return has_video ? 2 : has_image ? 0 : 1;
  }

  public HomeFeed getFeed(int position) {
    int size = ListUtils.size(feeds);
    // With 5 feeds, position 3 reads feeds.get(3) and position 7 reads extraFeeds.get(2). A
    // position past both lists throws IndexOutOfBoundsException.
    return position >= size ? extraFeeds.get(position - size) : feeds.get(position);
  }

  /**
   * Row event callbacks; of these, only onItemClick is called in this class.
   */
  public interface HomeAdapterListener {

    void onItemClick(RecyclerView.ViewHolder holder);

    void onItemVisible(RecyclerView.ViewHolder holder);

    void onItemSwipe(RecyclerView.ViewHolder holder);

  }
}
