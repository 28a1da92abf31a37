/*
 * Feeds a spinner with KVObject entries, showing each entry's value as text in the item_spinner
 * layout. The list is used as given, so index 0 holds whatever entry the caller put there.
 */
package com.zenlelor.android.scenes.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.request.KVObject;

import java.util.List;

public class ContactReasonAdapter extends BaseAdapter{

    Context context;
    List<KVObject> reasonsList;

    public ContactReasonAdapter(Context context, List<KVObject> reasonsList){
        this.context = context;
        this.reasonsList = reasonsList;
    }

    @Override
    public int getCount() {
        return reasonsList.size();
    }

    @Override
    public Object getItem(int position) {
        return reasonsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates only when the spinner offers no recycled view; a reused view just gets new
        // text.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_spinner, null);
        }

        ApTextView apTextView = convertView.findViewById(R.id.atvSpinnerText);
        // The value is cast to String, so each entry's value must be a String or null.
        apTextView.setText((String) reasonsList.get(position).getV());

        return convertView;
    }
}
