/*
 * Gson target for the reply of PersonalizationFactory.getRecos; Gson fills the package-private
 * widgets list by reflection and leaves it null when the JSON has no such field.
 */
package com.zenlelor.android.data.model.personalization;

import java.util.List;

public class PersonalizationRecoContainerModel {
    List<PersonalizationWidget> widgets;

    public List<PersonalizationWidget> getWidgets() {
        return widgets;
    }

    public void setWidgets(List<PersonalizationWidget> widgets) {
        this.widgets = widgets;
    }

}
