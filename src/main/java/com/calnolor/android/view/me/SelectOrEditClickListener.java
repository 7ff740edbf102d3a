/*
 * Click listener that forwards taps on the select text of a SelectOrEdit to its package-level
 * onSelectClick method, holding a final reference to that view.
 */
package com.calnolor.android.view.me;

import android.view.View;

final class SelectOrEditClickListener implements View.OnClickListener {

    private final SelectOrEdit selectOrEdit;

    private SelectOrEditClickListener(SelectOrEdit selectOrEdit) {
        this.selectOrEdit = selectOrEdit;
    }

    public static View.OnClickListener create(SelectOrEdit selectOrEdit) {
        return new SelectOrEditClickListener(selectOrEdit);
    }

    @Override
    public void onClick(View view) {
        selectOrEdit.onSelectClick(view);
    }
}
