/*
 * Every getHistory call reads and parses the stored JSON again, and addHistory rewrites the whole
 * list. Instances on the same key therefore see each other's writes.
 */
package com.calnolor.android.ui.main.video;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history of one search mode, kept in SharedPreferences under the given key. The most
 * recent query comes first, and a repeated query moves to the front instead of being stored twice.
 */
public class SearchHistory {
    private static final String PREFS_NAME = "search_history";

    private final SharedPreferences prefs;
    private final String key;
    private final Gson gson = new Gson();

    public SearchHistory(Context context, String key) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.key = key;
    }

    public List<String> getHistory() {
        List<String> history = gson.fromJson(prefs.getString(key, null), new TypeToken<List<String>>() {
        }.getType());
        // With nothing stored, the value is null and Gson parses it to null, so an empty list is
        // returned.
        return history == null ? new ArrayList<String>() : history;
    }

    public void addHistory(String query) {
        List<String> history = getHistory();
        // remove drops the first equal entry, compared case-sensitively: adding "cat" to
        // ["dog","cat"] gives ["cat","dog"].
        history.remove(query);
        history.add(0, query);
        prefs.edit().putString(key, gson.toJson(history)).apply();
    }

    public void clearHistory() {
        // Removes only this key; other search modes in the same file keep their history.
        prefs.edit().remove(key).apply();
    }
}
