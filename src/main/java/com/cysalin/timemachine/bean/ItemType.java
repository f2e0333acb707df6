/*
 * Two int constants that tag item kinds: an add item and a book item.
 */
package com.cysalin.timemachine.bean;

public class ItemType {
    public final static int ITEM_TYPE_ADD = 1;
    public final static int ITEM_TYPE_BOOK = 2;
}
