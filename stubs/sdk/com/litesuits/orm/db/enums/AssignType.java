// Stands in for the LiteOrm library (com.litesuits.orm), written from the app's calls.
package com.litesuits.orm.db.enums;

/**
 * Who gives a primary key its value.
 */
public enum AssignType {
    /** The object carries its own key; it must be set before saving. */
    BY_MYSELF,
    /** SQLite numbers new rows; a key of 0 is filled in with the new row id on save. */
    AUTO_INCREMENT
}
