/*
 * Account holder with boxed fields, so each one, including isSignIn, may be null; the constructor
 * copies all six values as given.
 */
package model;

/** A signed-in child's account: Room table `User`. */
public class User {
    public Integer id;
    public String fullName;
    public String guid;
    public String gender;
    public String section;
    public Boolean isSignIn;

    public User(Integer id, String fullName, String guid, String gender, String section, Boolean isSignIn) {
        this.id = id;
        this.fullName = fullName;
        this.guid = guid;
        this.gender = gender;
        this.section = section;
        this.isSignIn = isSignIn;
    }
}
