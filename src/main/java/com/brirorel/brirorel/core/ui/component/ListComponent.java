/*
 * Contract for a component that receives its non-null list of ViewEntity items through setup.
 */
package com.brirorel.brirorel.core.ui.component;

import com.brirorel.brirorel.core.ui.entity.ViewEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ListComponent<T extends ViewEntity> {
    void setup(@NotNull List<? extends T> items);
}
