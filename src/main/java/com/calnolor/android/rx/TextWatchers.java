/*
 * Builds TextWatcher instances from lambdas so callers implement only the callbacks they need. The
 * three overloads chain: the Runnable form wraps the action in a RunnableConsumer, the Consumer
 * form passes null for both earlier callbacks, and the full form builds the watcher.
 */
package com.calnolor.android.rx;

import android.text.Editable;
import android.text.TextWatcher;

import java8.util.function.Consumer;

public class TextWatchers {

    /**
     * Functional shape for a callback with three arguments, for callers that need it.
     */
    public interface ThreeArgListener<A, B, C> {
        void accept(A a, B b, C c);
    }

    /**
     * Matches the three int arguments that TextWatcher passes alongside the text, so method
     * references fit directly.
     */
    public interface FourArgListener<A, B, C, D> {
        void accept(A a, B b, C c, D d);
    }

    public static TextWatcher createTextWatcher(
            FourArgListener<CharSequence, Integer, Integer, Integer> beforeTextChanged,
            FourArgListener<CharSequence, Integer, Integer, Integer> onTextChanged,
            Consumer<Editable> afterTextChanged) {

        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The before and on callbacks may be null and are then skipped; afterTextChanged
                // has no such check and is called on every change.
                if (beforeTextChanged != null) {
                    beforeTextChanged.accept(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onTextChanged != null) {
                    onTextChanged.accept(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                afterTextChanged.accept(editable);
            }
        };
    }


    public static TextWatcher createTextWatcher(Consumer<Editable> afterTextChanged) {
        return createTextWatcher(null, null, afterTextChanged);
    }

    /**
     * Useful when a field only needs to trigger a refresh, since the Editable passed after each
     * change is discarded.
     */
    public static TextWatcher createTextWatcher(Runnable runnable) {
        return createTextWatcher(RunnableConsumer.create(runnable));
    }
}
