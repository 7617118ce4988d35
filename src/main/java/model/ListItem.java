/*
 * Holds one row's id, title and date, all strings left null until set.
 */
package model;

/** A row of the attendance and tests lists. */
public class ListItem {
    public String id;
    public String title;
    public String date;
}
