package app.followapp.answer;

import com.lanmedex.followapp_core.activity.SignInActivity;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends m1.j_2 {
    public final String username;
    public final String password;


    public LoginRequest(SignInActivity activity, int i, String str, l1.p_2.b_2 listener, l1.p_2.a_2 errorListener, String username, String password) {
        super(i, str, listener, errorListener);
        this.username = username;
        this.password = password;

    }

    @Override
    public Map<String, String> j() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("username", username);
        hashMap.put("password", password);
        return hashMap;
    }
}
