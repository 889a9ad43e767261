package com.micros.xstore.config.listview;

/**
 * The configuration of a column of a list view, handed to its cell data handler.
 */
public class ListViewColumnType {
}
