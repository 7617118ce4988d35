/*
 * Returns fixed parameterized INSERT statements for the note, news, _answer and ___mark tables;
 * callers bind values in the column order each statement lists.
 */
package helper;

/**
 * INSERT statements of the local cache (std_mng.db) that take their values as parameters, in the
 * order the placeholders name the columns.
 */
public class NoteSqlBuilder {

    /** note: RID, Title, Date, IMG. */
    public static String buildNoteSql() {
        // Each statement names its columns, so a table's other columns keep their defaults.
        return "INSERT INTO note (RID,Title,Date,IMG) VALUES (?,?,?,?);";
    }

    /** news: RID, Title, Date, Content, IMG. */
    public static String buildNewsInsert() {
        return "INSERT INTO news (RID,Title,Date,Content,IMG) VALUES (?,?,?,?,?);";
    }

    /** _answer of a child: Content, Q_ID, A_ID, User_ID, isAns. */
    public static String buildAnswerSql() {
        return "INSERT INTO _answer (Content,Q_ID,A_ID,User_ID,isAns) VALUES (?,?,?,?,?);";
    }

    /** ___mark of a child: RID, Name, HMark, Mark, Type, User_ID. */
    public static String buildMarkSql() {
        return "INSERT INTO ___mark (RID,Name,HMark,Mark,Type,User_ID) VALUES (?,?,?,?,?,?);";
    }
}
