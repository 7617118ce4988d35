/*
 * Plain holder of one list item's id, title, date, content and image strings, with public fields
 * also reachable through getters and setters.
 */
package model;

/** A news, advice, note or message item of the lists. */
public class Advice {
    /**
     * All fields start null until set.
     */
    public String id;
    public String title;
    public String date;
    public String content;
    public String image;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
}
