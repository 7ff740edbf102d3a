/*
 * Small helpers for filling TextViews and building spannable text with inline images. The
 * set-or-hide pair shows the view and sets text when the string is non-empty, and otherwise hides
 * it. The builders place each image as a vertically centred span over a placeholder, followed by a
 * space, before or after the text.
 */
package com.calnolor.android.utils;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.util.textviewlibrary.CenterVerticalImageSpan;

public class TextViewUtils {

  private TextViewUtils() {
  }

  /**
   * Empty or null text gives GONE, which also frees the view's layout space.
   */
  public static void setTextOrGone(TextView textView, @Nullable String text) {
    if (TextUtils.isEmpty(text)) {
      textView.setVisibility(View.GONE);
    } else {
      textView.setVisibility(View.VISIBLE);
      textView.setText(text);
    }
  }

  /**
   * Empty or null text gives INVISIBLE, which keeps the view's space in the layout, unlike
   * setTextOrGone.
   */
  public static void setTextOrInvisible(TextView textView, @Nullable String text) {
    if (TextUtils.isEmpty(text)) {
      textView.setVisibility(View.INVISIBLE);
    } else {
      textView.setVisibility(View.VISIBLE);
      textView.setText(text);
    }
  }

  public static String removeSubstring(@Nullable String string, @NonNull String target) {
    // A null input gives "" rather than null, and every occurrence of target is removed.
    return string == null ? "" : string.replace(target, "");
  }

  /**
   * Images come first, then the text. With two drawables and "abc" the result is 图片 图片 abc, with
   * spans over characters 0–2 and 3–5. A null drawable adds nothing, and null text becomes "".
   */
  public static SpannableStringBuilder buildTextWithImages(@Nullable Drawable drawable1,
                                                           @Nullable Drawable drawable2,
                                                           String text) {
    SpannableStringBuilder string = new SpannableStringBuilder();
    appendImageSpan(string, drawable1);
    appendImageSpan(string, drawable2);
    string.append(text == null ? "" : text);
    return string;
  }

  /**
   * Here the text comes first and the image follows it, the reverse of buildTextWithImages.
   */
  public static SpannableStringBuilder buildTextWithImage(String s, Drawable drawableId) {
    SpannableStringBuilder string = new SpannableStringBuilder();
    string.append(s);
    appendImageSpan(string, drawableId);
    return string;
  }

  /**
   * Adds nothing when drawable is null.
   */
  public static void appendImageSpan(SpannableStringBuilder string, @Nullable Drawable drawable) {
    if (drawable == null) {
      return;
    }
    // 如果当前的 drawable 没有设置大小，就设置大小。 设置大小后，在 textView 上显示的图片大小才会发生变化
    if (drawable.getBounds().width() == 0) {
      drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    CenterVerticalImageSpan span = new CenterVerticalImageSpan(drawable);
    int start = string.length();
    // The placeholder gives the span characters to cover; the span draws in place of them, so
    // their wording never shows.
    string.append("图片");
    // The exclusive-exclusive flag keeps the span from stretching over text appended after it,
    // such as the space on the next line.
    string.setSpan(span, start, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    string.append(" ");
  }
}
