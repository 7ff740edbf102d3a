/*
 * Fills a question's detail header: an image pager with a "current/total" counter when images
 * exist, the title with prefix drawables, a gender-and-age line, and a flow of tags. The
 * constructor binds the views and must run before bind. bind stores the click listener that the
 * nested ImagePagerAdapter reads when an image is tapped, so each page reports its index to the
 * listener supplied by the latest bind.
 */
package com.calnolor.android.ui.common.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.utils.ImageLoader;
import com.calnolor.android.utils.TextViewUtils;
import com.calnolor.android.ryapi.RYApiUti;
import com.calnolor.android.ryapi.bean.PostCommon;
import com.calnolor.android.view.flowlayout.FlowLayout;
import com.calnolor.android.view.flowlayout.TagAdapter;
import com.calnolor.android.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class QuestionInfoDetailsHolder {
    @BindView(R.id.pager_post_common)
    ViewPager pagerPostCommon;
    @BindView(R.id.tv_post_common_image_count)
    TextView tvPostCommonImageCount;
    @BindView(R.id.fl_post_common_image)
    FrameLayout flPostCommonImage;
    @BindView(R.id.tv_post_text_content)
    TextView tvPostTextContent;
    @BindView(R.id.flowlayout_post)
    TagFlowLayout flowlayoutPost;
    @BindView(R.id.tv_post_title)
    TextView tvPostTitle;
    private OnImageClickListener imageClickListener;

    public QuestionInfoDetailsHolder(View view) {
        ButterKnife.bind(this, view);
    }
    public void bind(PostCommon.Question question, OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
        // A null or empty image list leaves the pager and its frame at whatever visibility they
        // already had.
        if (question.image_list != null && question.image_list.size() > 0) {
            pagerPostCommon.setVisibility(View.VISIBLE);
            flPostCommonImage.setVisibility(View.VISIBLE);
            // The counter starts on the first page: three images show "1/3".
            tvPostCommonImageCount.setText("1/" + question.image_list.size());
            pagerPostCommon.setAdapter(new ImagePagerAdapter(question.image_list));
            pagerPostCommon.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }
                @Override
                public void onPageSelected(int position) {
                    // position is zero-based; position + 1 is summed as an int before joining the
                    // string, so page 2 of 3 shows "3/3".
                    tvPostCommonImageCount.setText(position + 1 + "/" + question.image_list.size());
                }
                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        Resources resources = tvPostTitle.getResources();
        // The fine-flag drawable is present only when RYApiUti.isTrue accepts fine_flag; otherwise
        // null is passed alongside the question drawable.
        Drawable drawableJing = RYApiUti.isTrue(question.fine_flag) ? getDrawable(resources, R.drawable.xiangqing_jing) : null;
        Drawable drawableQuestionBg = getDrawable(resources, R.drawable.xiangqing_wen);
        // A null title leaves the view's existing text.
        if (question.title != null) {
            tvPostTitle.setText(TextViewUtils.buildTextWithImages(drawableJing, drawableQuestionBg, question.title));
        }
        tvPostTextContent.setText(question.getGenderAgeTextContent());
        flowlayoutPost.setAdapter(new TagAdapter<String>(buildTags(question)) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                // Inflated against the flow layout for its layout params but not attached; the
                // returned view is handed back to the TagAdapter.
                TextView tv = (TextView) LayoutInflater.from(flowlayoutPost.getContext()).inflate(R.layout.item_flow_tag, flowlayoutPost, false);
                tv.setText(tag);
                return tv;
            }
        });
    }
    /**
     * Loads a drawable with no theme applied.
     */
    public Drawable getDrawable(Resources resources, int id) {
        return ResourcesCompat.getDrawable(resources, id, null);
    }
    /**
     * Builds tags in a fixed order: type label, categories, brand, models, body parts; null lists
     * and a null brand are skipped. Example: a consultation question with a brand, one body part
     * and null other lists gives three tags: the consultation label, the brand, and the part.
     */
    private List<String> buildTags(PostCommon.Question question) {
        List<String> tags = new ArrayList<>();
        tags.add(question.isConsultation() ? "诊断" : "技术");
        if (question.device_category_list != null) { // Category
            tags.addAll(question.device_category_list);
        }
        if (question.brand != null) { // Brand
            tags.add(question.brand);
        }
        if (question.device_model_list != null) { // Model
            tags.addAll(question.device_model_list);
        }
        if (question.body_part_list != null) { // Part
            tags.addAll(question.body_part_list);
        }
        return tags;
    }
    public interface OnImageClickListener {
        void onImageClick(int position);
    }
    /**
     * Creates one ImageView per page on request and removes it when destroyed. Since
     * instantiateItem returns the view itself, isViewFromObject is an identity check.
     */
    class ImagePagerAdapter extends PagerAdapter {
        private List<String> imageUrls;

        public ImagePagerAdapter(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(tvPostTitle.getContext());
            // A fixed processing query is appended to each image URL before loading.
            ImageLoader.loadBackground(imageView, imageUrls.get(position) + "?x-oss-process=image/resize,h_500");
            container.addView(imageView);
            // The lambda captures this page's position, which is what the listener receives.
            imageView.setOnClickListener(v -> notifyImageClick(position, v));
            return imageView;
        }

        void notifyImageClick(int position, View view) {
            // Reads the listener stored by the holder's most recent bind.
            imageClickListener.onImageClick(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object objImage) {
            container.removeView((View) objImage);
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
