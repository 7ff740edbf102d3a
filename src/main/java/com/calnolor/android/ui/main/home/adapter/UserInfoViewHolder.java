/*
 * Fills the user-info area of a row (avatar, name, title, hospital, badges and time) from a
 * UserInfo. Layouts include different subsets of these views, so the optional ones are
 * null-checked. bind chooses between one combined name-and-title view and separate name and title
 * views. mediumStyle, set only by the two-argument constructor, picks the medium icons and makes a
 * header tap open the avatar in an image viewer instead of the doctor details screen.
 * showAnonymous replaces the shown identity and removes the click handling.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.bean.UserInfo;
import com.calnolor.android.ui.common.doctordetails.DoctorDetailsActivity;
import com.calnolor.android.utils.DateUtils;
import com.calnolor.android.utils.ImageLoader;
import com.calnolor.android.utils.ListUtils;
import com.calnolor.android.utils.TextViewUtils;
import com.calnolor.android.view.ImageViewer;

/**
 * 与用户信息相关的View的持有者
 */
public class UserInfoViewHolder {

  @BindView(R.id.iv_header)
  public ImageView ivHeader;

  @BindView(R.id.tv_user_info_hospital)
  public TextView tvUserInfoHospital;

  //大V图标
  @BindView(R.id.iv_user_role)
  @Nullable
  ImageView ivUserRole;

  //用户名称
  @BindView(R.id.tv_user_info_name)
  @Nullable
  public TextView tvUserInfoName;

  //用户职位
  @BindView(R.id.tv_user_info_job)
  @Nullable
  public TextView tvUserInfoJob;

  //显示用户名加职位
  @BindView(R.id.tv_name_job)
  @Nullable
  TextView tvNameJob;

  @Nullable
  @BindView(R.id.ll_user_info)
  View userInfoView;//这个view包含ivHeader

  @Nullable
  @BindView(R.id.tv_time)
  TextView tvTime;
  //身份标签图标
  @Nullable
  @BindView(R.id.iv_type_icon)
  public ImageView typeIcon;
  /**
   * Stays false when the one-argument constructor is used.
   */
  private boolean mediumStyle;

  public UserInfoViewHolder(View itemView) {
    ButterKnife.bind(this, itemView);
  }

  public UserInfoViewHolder(View itemView, boolean mediumStyle) {
    ButterKnife.bind(this, itemView);
    this.mediumStyle = mediumStyle;
  }

  public UserInfoViewHolder bind(final UserInfo info) {
    tvUserInfoHospital.setVisibility(View.VISIBLE);
    tvUserInfoHospital.setVisibility(View.VISIBLE);

    ImageLoader.loadAvatar(ivHeader, info.avatar);
    // An empty department_level2 leaves just the hospital name and a trailing space; for example,
    // "H" becomes "H ".
    tvUserInfoHospital.setText(info.hospital_name + " " + (TextUtils.isEmpty(info.department_level2) ? "" : info.department_level2));

    // The expert check comes first, so a user who is both an expert and a brand user gets the blue
    // badge.
    if (ivUserRole != null) {
      if (info.isExpert()) {//显示大V
        ivUserRole.setVisibility(View.VISIBLE);
        ivUserRole.setImageResource(mediumStyle ? R.drawable.v_blue_medium : R.drawable.v_blue_regular);
      } else if (info.isBrandUser()) {//显示部门V
        ivUserRole.setVisibility(View.VISIBLE);
        ivUserRole.setImageResource(mediumStyle ? R.drawable.v_red_medium : R.drawable.v_red_regular);

      } else { //隐藏
        ivUserRole.setVisibility(View.GONE);
      }
    }
    // With tvNameJob, name and title share one line; without it, they go to tvUserInfoName and
    // tvUserInfoJob separately.
    if (tvNameJob != null) {
      if (info.isSuperExpert()) {
        // For super experts the drawable is combined with the text through
        // TextViewUtils.buildTextWithImages; medium style uses the star drawable.
        Drawable d = tvNameJob.getContext().getResources().getDrawable(mediumStyle ? R.drawable.star : R.drawable.cosmopolitans2);
        tvNameJob.setText(TextViewUtils.buildTextWithImages(d, null, info.name + " " + info.title_name));
      } else {
        tvNameJob.setText(info.name + " " + info.title_name);
      }
    } else {
      if (info.isSuperExpert()) {
        Drawable d = tvUserInfoName.getContext().getResources().getDrawable(R.drawable.cosmopolitans2);
        tvUserInfoName.setText(TextViewUtils.buildTextWithImages(d, null, info.name));
      } else {
        tvUserInfoName.setText(info.name);
      }
      tvUserInfoJob.setText(info.title_name);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // In medium style a tap opens a one-picture viewer anchored at the header, and only when
        // an avatar is set. Otherwise it opens the doctor details screen for info.id.
        if (mediumStyle) {
          if (info.avatar != null) {
            new ImageViewer(view.getContext())
              .showPictures(ListUtils.singletonList(info.avatar), 0)
              .showAt(ivHeader);
          }
        } else {
          DoctorDetailsActivity.start(view.getContext(), info.id);
        }

      }
    };

    // The listener goes on the container when the layout has one, since it holds the header;
    // otherwise it goes on the header alone.
    if (userInfoView != null) {
      userInfoView.setOnClickListener(clickListener);
    } else {
      ivHeader.setOnClickListener(clickListener);
    }
    return this;
  }

  /**
   * 用户匿名问答时调用
   */
  public void showAnonymous(UserInfo info) {
    // Overwrites what bind set: default avatar, hidden hospital and badge, and the anonymous name.
    // Clearing the listeners below means tapping does nothing.
    ivHeader.setImageResource(R.mipmap.default_avatar);
    tvUserInfoHospital.setVisibility(View.GONE);


    if (ivUserRole != null) {
      ivUserRole.setVisibility(View.GONE);//隐藏大Ｖ
    }
    if (tvUserInfoJob != null) {
      // Sets empty text with no images, so any earlier title and super-expert icon are removed.
      tvUserInfoJob.setText(TextViewUtils.buildTextWithImages(null, null, ""));//隐藏图标和职位
    }
    if (tvUserInfoName != null) {
      String name = ivHeader.getContext().getString(R.string.anonymous);
      tvUserInfoName.setText(TextViewUtils.buildTextWithImages(null, null, name));
    }
    if (tvNameJob != null) {
      tvNameJob.setText(R.string.anonymous);
    }
    tvUserInfoHospital.setVisibility(View.GONE);

    if (userInfoView != null) {
      userInfoView.setOnClickListener(null);
      ivHeader.setOnClickListener(null);
    }
    ivHeader.setOnClickListener(null);
  }


  /**
   * Only for layouts that contain iv_type_icon.
   */
  public void setTypeIconVisible(boolean visible) {
    typeIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void setTime(String time) {
    // tvTime is optional, so this needs a layout that contains tv_time.
    tvTime.setText(DateUtils.formatRelativeTime(time));
  }
}
