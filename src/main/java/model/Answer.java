/*
 * Holds one voting answer's id, text and a checked flag that starts false.
 */
package model;

/** A voting answer: its id (A_ID), its text and whether it is the chosen one. */
public class Answer {
    public String id;
    public String content;
    public boolean checked;
}
