/*
 * Holds a subject name with its mark and maximum mark, both as strings.
 */
package model;

/** One subject's mark in an exam. */
public class Exam {
    public String subject;
    public String mark;
    public String maxMark;
}
