/*
 * Keeps a most-recent-first search history of up to ten entries. It is saved to the client
 * preferences after every call and read back by getHistory.
 */
package com.zenlelor.android.helper;

import com.zenlelor.android.application.DefactoApplication;

import java.util.ArrayList;
import java.util.List;

public class SearchHelper {

    private static final SearchHelper ourInstance = new SearchHelper();

    public static SearchHelper getInstance() {
        return ourInstance;
    }

    private SearchHelper() {
    }

    /**
     * A repeated key moves to the front instead of being added again, so [x,y,z] plus z gives
     * [z,x,y]. A new key is inserted first, and if ten are already held the last one is dropped.
     * The passed list is mutated.
     */
    public void addToHistory(String key, List<String> history) {
        if (history == null)
            history = new ArrayList<>();

        if (!history.contains(key)) {
            if (history.size() < 10)
                history.add(0, key);
            else {
                history.remove(history.size() - 1);
                history.add(0, key);
            }
        } else {
            int index = history.indexOf(key);
            String keyword = history.get(index);
            history.remove(index);
            history.add(0, keyword);
        }

        DefactoApplication.getClientPreferencesFile().setSearchHistory(history);
    }


    public List<String> getHistory() {
        return DefactoApplication.getClientPreferencesFile().getSearchHistory();
    }
}
