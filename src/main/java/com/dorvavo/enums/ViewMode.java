/*
 * Provider display modes; the adapter uses the ordinal as view type.
 */
package com.dorvavo.enums;

public enum ViewMode {
    GRID_VIEW,
    LIST_VIEW
}
