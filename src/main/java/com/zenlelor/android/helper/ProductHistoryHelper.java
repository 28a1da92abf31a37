/*
 * Keeps a most-recent-first list of up to ten product keys and saves it to the client preferences
 * after every call.
 */
package com.zenlelor.android.helper;

import com.zenlelor.android.application.DefactoApplication;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ProductHistoryHelper {

    private static final ProductHistoryHelper ourInstance = new ProductHistoryHelper();

    public static ProductHistoryHelper getInstance() {
        return ourInstance;
    }

    private ProductHistoryHelper() {
    }

    /**
     * Mutates and saves the given list, or a new list if it is null. A new key goes to the front,
     * and the last entry is dropped first when ten are held, so [a..j] plus k gives [k,a..i]. A
     * key that is already present stays where it is.
     */
    public void addToHistory(String key, List<String> history) {
        if (history == null)
            history = new ArrayList<>();

        if (!history.contains(key)) {
            if (history.size() >= 10) {
                history.remove(history.size() - 1);
                history.add(0, key);
            } else {
                history.add(0, key);
            }
        }

        Timber.tag("ProductHistory").d("Size:"+history.size());
        DefactoApplication.getClientPreferencesFile().setLastVisitedProducts(history);
    }

}
