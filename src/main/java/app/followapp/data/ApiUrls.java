/*
 * Builds the server endpoints from the followapp.server system property, read once when the class
 * loads, with a fixed default used when it is unset. Script URLs sit under the server plus /API,
 * while upload folders sit directly under the server. For example, loginUrl becomes
 * <server>/API/Login.php and newsUploadUrl becomes <server>/Uploads/News/.
 */
package app.followapp.data;

public final class ApiUrls {
    private static final String url_prefix = System.getProperty("followapp.server", "https://service.example") + "/API";

    public static final String url_prefix_img = System.getProperty("followapp.server", "https://service.example") + "/";

    public static String loginUrl = url_prefix + "/Login.php";
    public static String setRegIdUrl = url_prefix + "/SetRegID.php";
    public static String votingUrl = url_prefix + "/Voting.php";
    public static String chatUrl = url_prefix + "/Chat.php";
    public static String seenUrl = url_prefix + "/Seen.php";
    /**
     * Relative folder with no server part; privateMsgUploadUrl is the same folder prefixed with
     * url_prefix_img.
     */
    public static String privateMsgPath = "Uploads/Private_MSG/";
    public static String getRequestUrl = url_prefix + "/GetRequest.php";

    public static String privateMsgUploadUrl = url_prefix_img + "Uploads/Private_MSG/";

    public static String adviceUploadUrl = url_prefix_img + "Uploads/Advice/";

    public static String newsUploadUrl = url_prefix_img + "Uploads/News/";

    public static String noteUploadUrl = url_prefix_img + "Uploads/Note/";

}
