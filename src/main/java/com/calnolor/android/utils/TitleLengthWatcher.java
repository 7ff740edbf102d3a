/*
 * TextWatcher that trims an EditText back to maxLength once an edit pushes it over the limit. It
 * cuts the excess from the end of the newly entered text, puts the cursor there and shows a
 * centered toast. beforeTextChanged records the previous length and onTextChanged the start offset
 * of the edit. afterTextChanged runs after both and combines the two values.
 */
package com.calnolor.android.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.Toast;

public class TitleLengthWatcher implements TextWatcher {

    private int maxLength;

    private EditText editText;

    private Context context;

    int changeStart;

    public TitleLengthWatcher(EditText editText, int maxLength, Context context) {
        changeStart = 0;
        this.maxLength = maxLength;
        this.editText = editText;
        this.context = context;
    }

    int previousLength;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousLength = s.length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        changeStart = start;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int originalLength = s.length();
        if (originalLength > maxLength) {
            // Example: with maxLength 20 and a previous length of 18, pasting five characters at
            // offset 3 gives length 23, overLength 3 and futureLength 5 (the net growth).
            // selectedPos is then 5, and delete(5, 8) drops the last three pasted characters.
            int overLength = originalLength - maxLength;
            int futureLength = originalLength - previousLength;
            int selectedPos = futureLength - overLength + changeStart;
            Editable newEdit = s.delete(selectedPos, futureLength + changeStart);
            // setText fires this watcher again, but the text is now exactly maxLength long, so no
            // second trim happens.
            editText.setText(newEdit.toString());
            editText.setSelection(selectedPos);
            Toast toast = Toast.makeText(context, "标题不能超过20字", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

}
