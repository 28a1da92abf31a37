/*
 * Lets request subclasses flatten themselves into a RequestModel that holds one key/value pair per
 * serialized field.
 */
package com.zenlelor.android.data.model;

import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.data.model.request.RequestModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseModel {
    public RequestModel toRemoteParams() {
        com.zenlelor.android.data.model.request.RequestModel model = new com.zenlelor.android.data.model.request.RequestModel();
        List<KVObject> paramsList = new ArrayList<>();
        Gson gson = new Gson();
        // Serializes the runtime subclass, so its fields and SerializedName keys become the
        // parameter names; Gson leaves null fields out by default, so unset fields produce no
        // pair.
        String get = gson.toJson(this);
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();

        // The JSON is read back as a flat string map; for example, a MarksRequest with markID "3"
        // yields one pair, k=ti and v=3.
        Map<String, String> fromJson = new Gson().fromJson(get, type);

        for (String key : fromJson.keySet()) {
            KVObject object = new KVObject();
            object.setK(key);
            object.setV(fromJson.get(key));
            paramsList.add(object);
        }

        model.setParameters(paramsList);
        return model;
    }
}
