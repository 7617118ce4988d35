/*
 * Returns the SQL text that selects a child's cached marks for one exam; the caller binds the two
 * placeholders.
 */
package query;

/** SQL for the cached marks (table ___mark). */
public final class QueryBuilder {

    /** The marks of one exam (RID) for one child; examId and userId are bound in that order. */
    public static String buildQuery(String examId, String userId) {
        return "SELECT * FROM ___mark WHERE RID = ? AND User_ID = ?";
    }
}
