/*
 * After a user-status check, opens a two-item bottom menu anchored to the clicked view and starts
 * the media picker with the chosen type. isQuestion selects question or share labels and is passed
 * on to the picker.
 */
package com.calnolor.android.ui.quiz.popup;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.calnolor.android.ui.common.BottomMenuPopup;
import com.calnolor.android.ui.main.home.CommitPostActivity;
import com.calnolor.android.utils.DialogUtils;
import com.mivolia.media.PickerActivity;
import ldk.util.logger.Logger;

import java.util.ArrayList;

/**
 * 帖子类型选择器，包括诊断问题和技术问题
 */

public class PostTypeMenu {
    public static void showPostTypeMenu(final boolean isQuestion, final Activity activity, View clickedView) {
        // Nothing is shown when checkUserStatus returns false.
        if (DialogUtils.checkUserStatus(activity)) {
            Logger.verbose("MyQuestionFragment", isQuestion ? "前往提问页面" : "前往分享頁面");
            ArrayList<String> types = new ArrayList<>();
            types.add(isQuestion ? "诊断问题" : "诊断分享");
            types.add(isQuestion ? "技术问题" : "技术分享");
            BottomMenuPopup menu = new BottomMenuPopup(activity, types, new BottomMenuPopup.ItemSelectListener() {
                @Override
                public void onItemSelected(int position) {
                    Bundle data = new Bundle();
                    data.putBoolean("is_question", isQuestion);
                    // Position 0, the first label added above, sets is_consult true, and position
                    // 1 sets it false; the picker receives CommitPostActivity's class name along
                    // with this bundle.
                    data.putBoolean("is_consult", position == 0);
                    PickerActivity.Companion.start(activity, 6, data, CommitPostActivity.class.getName());
                }
            });
            menu.showAtBottom(clickedView);
        }
    }
}
