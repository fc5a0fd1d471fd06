/*
 * Two ways of entering a keyword: spoken or typed.
 */
package com.dorvavo.enums;

public enum SearchMode {
    VOICE,
    TEXT
}
