/*
 * Lets an ExpandableListView show group titles from a list and, under each one, the menu entries
 * the map keeps for that title. Children are looked up in the map by the title string, so two
 * equal titles share one child list. Rows use the platform's simple list layouts and are reused
 * when the list offers a convertView.
 */
package com.zenlelor.android.scenes.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zenlelor.android.data.model.MenuModel;

import java.util.List;
import java.util.Map;

/** A home category's sub categories: the group titles, each with its menu entries as rows (by name). */
public class HomePageSubCategoryExpandableAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<String> titles;
    private final Map<String, List<MenuModel>> detailMap;

    public HomePageSubCategoryExpandableAdapter(Context context, List<String> titles, Map<String, List<MenuModel>> detailMap) {
        this.context = context;
        this.titles = titles;
        this.detailMap = detailMap;
    }

    @Override
    public int getGroupCount() {
        return titles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<MenuModel> children = detailMap.get(titles.get(groupPosition));
        // A title absent from the map yields 0 children, so its group expands to nothing.
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return titles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // This relies on the title being mapped; because getChildrenCount reports 0 for unmapped
        // titles, the list does not ask for their children.
        return detailMap.get(titles.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they change when titles or children move; false tells the list not
        // to rely on them.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(titles.get(groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        MenuModel child = (MenuModel) getChild(groupPosition, childPosition);
        ((TextView) view.findViewById(android.R.id.text1)).setText(child.getName() != null ? child.getName() : child.getWebName());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable for a child click listener on the list to fire.
        return true;
    }
}
