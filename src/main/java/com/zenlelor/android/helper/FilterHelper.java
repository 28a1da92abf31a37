/*
 * Merges filter key-value pairs that share a key into one pair whose value joins the distinct
 * values with "-". Duplicates are compared case-insensitively. The output order follows HashMap
 * iteration, not the input order.
 */
package com.zenlelor.android.helper;

import com.zenlelor.android.data.model.request.KVObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterHelper {

    public static List<KVObject> mergeFilters(List<KVObject>  filterList){

    HashMap<String,String> map=new HashMap<>();
    List<KVObject> newFilterList=new ArrayList<>();

        // Values are cast to String, so a non-String V throws ClassCastException. Example:
        // (color,red), (size,M), (color,Red), (color,blue) yields color "red-blue" and size "M",
        // with "Red" dropped as a match for "red".
        for(KVObject filterItem:filterList){

        String filterKey=filterItem.getK();
        String filterValue=(String) filterItem.getV();

        String includedFilter = map.get(filterKey);

        if(null == includedFilter){
            map.put(filterKey,(String) filterItem.getV());
        }else{

            // Stored values are split on "-", so a single value that itself contains a dash is
            // checked as its separate parts. split returns an empty array only when the stored
            // value is all dashes, such as "-"; the else branch then compares the whole string.
            String[] filterValues=includedFilter.split("-");

            if(filterValues.length>0){

                boolean containsOnList = false;
                for(String filterVal:filterValues){
                    if(filterValue.equalsIgnoreCase(filterVal)){
                        containsOnList=true;
                    }
                }

                if(!containsOnList){
                    includedFilter =includedFilter + "-" +filterItem.getV();
                    map.put(filterKey, includedFilter);
                }

            }else{

                if(!includedFilter.equalsIgnoreCase((String) filterItem.getV())){
                    includedFilter =includedFilter + "-" +filterItem.getV();
                    map.put(filterKey, includedFilter);
                }
            }
        }
    }

        for (Map.Entry<String, String> pair : map.entrySet()) {
        KVObject filterItem=new KVObject();
        filterItem.setK(pair.getKey());
        filterItem.setV(pair.getValue());
        newFilterList.add(filterItem);
    }
        return newFilterList;
}
}
