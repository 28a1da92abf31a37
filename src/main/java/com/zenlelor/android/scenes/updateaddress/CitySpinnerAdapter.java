/*
 * Feeds a spinner one row per city, each showing the city name in the shared item_spinner layout.
 * The constructor keeps the caller's list by reference, so getCount and getView always read its
 * current contents.
 */
package com.zenlelor.android.scenes.updateaddress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.address.CityModel;

import java.util.List;

/** Spinner rows of the cities, by name. */
public class CitySpinnerAdapter extends BaseAdapter {

    private Context context;
    private List<CityModel> items;

    public CitySpinnerAdapter(Context context, List<CityModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when entries before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused and only its text is reset. A row is inflated only when none is
        // passed in.
        View row = view;
        if (row == null)
            row = LayoutInflater.from(context).inflate(R.layout.item_spinner, parent, false);
        ApTextView atvSpinnerText = row.findViewById(R.id.atvSpinnerText);
        atvSpinnerText.setText(items.get(position).getCityName());
        return row;
    }
}
