/*
 * Declares an empty model class with no fields or methods.
 */
package com.belvarel.skinmaster.database;

public class BookmarkModel {
}
