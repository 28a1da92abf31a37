/*
 * Contract for an adapter over ViewEntity items: getItems returns the current list, and setItems
 * and updateItems each accept a non-null list.
 */
package com.brirorel.brirorel.core.ui.adapter;

import com.brirorel.brirorel.core.ui.entity.ViewEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ItemAdapter<T extends ViewEntity> {
    @NotNull
    List<T> getItems();

    void setItems(@NotNull List<? extends T> items);

    void updateItems(@NotNull List<? extends T> list);
}
