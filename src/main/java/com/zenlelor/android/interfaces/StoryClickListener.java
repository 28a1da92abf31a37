/*
 * Story click callback passing a Gson LinkedTreeMap outfit, a type string and a position.
 */
package com.zenlelor.android.interfaces;

import com.google.gson.internal.LinkedTreeMap;

public interface StoryClickListener {
    public void onStoryClicked(LinkedTreeMap<Object, Object> outfit, String type, int position);
}
