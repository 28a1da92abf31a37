/*
 * Converts a Gson-parsed untyped map into a LinkModel. "lt" becomes the link type, each map in the
 * "p" list becomes a KVObject from its "k" and "v" entries, and "ite" sets whether a token is
 * needed. Every read is a cast, so a missing "lt" or "p", or one of another type, throws; a null
 * map returns null.
 */
package com.zenlelor.android.helper;

import com.zenlelor.android.data.model.LinkModel;
import com.zenlelor.android.data.model.request.KVObject;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

public class LinkModelCreator {

    private static final LinkModelCreator ourInstance = new LinkModelCreator();

    public static LinkModelCreator getInstance() {
        return ourInstance;
    }

    private LinkModelCreator() {
    }

    public LinkModel getLinkModel(LinkedTreeMap<?, ?> data){

        if (data == null) return null;

        LinkModel linkModel = new LinkModel();
        // Gson parses numbers in untyped maps as Double, so the value is cast to Double and
        // truncated, for example 3.0 to 3.
        linkModel.setLinkType(((Double) data.get("lt")).intValue());

        ArrayList<LinkedTreeMap<String, String>> paramsList = (ArrayList<LinkedTreeMap<String, String>>) data.get("p");
        List<KVObject> parsedLinks = new ArrayList<>();

        for (int x=0; x<paramsList.size(); x++) {
            KVObject kvObject = new KVObject();
            // Keys match case-insensitively and any other keys are ignored. An entry lacking "k"
            // or "v" still adds a KVObject with that field left unset.
            for (String key : paramsList.get(x).keySet() ) {
                if (key.equalsIgnoreCase("k")) {
                    kvObject.setK(paramsList.get(x).get(key));
                } else if (key.equalsIgnoreCase("v")) {
                    kvObject.setV(paramsList.get(x).get(key));
                }

            }

            parsedLinks.add(kvObject);
        }

        linkModel.setParamList(parsedLinks);
        // The value is cast to Boolean, so a missing "ite" passes null to setTokenNeeded.
        linkModel.setTokenNeeded((Boolean) data.get("ite"));

        return linkModel;
    }
}
