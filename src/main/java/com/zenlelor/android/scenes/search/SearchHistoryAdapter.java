package com.zenlelor.android.scenes.search;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zenlelor.android.R;

import java.util.List;

/** Rows of the earlier search texts; the list is shared with the screen, which updates it in place. */
public class SearchHistoryAdapter extends ArrayAdapter<String> {

    public SearchHistoryAdapter(Context context, List<String> historyList) {
        super(context, R.layout.item_spinner, R.id.atvSpinnerText, historyList);
    }
}
