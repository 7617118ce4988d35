/*
 * Holds a voting question's id, text and date as strings.
 */
package model;

/** A voting question. */
public class Question {
    public String id;
    public String content;
    public String date;
}
