package app.followapp.answer;

import com.lanmedex.followapp_core.activity.StartActivity;

import java.util.HashMap;
import java.util.Map;

public class RegistrationRequest extends m1.j_2 {
        public final StartActivity activity;
        public final String regId;




    public RegistrationRequest(StartActivity activity,int method, String url, l1.p_2.b_2 listener, l1.p_2.a_2 errorListener, String regId) {
            super(method, url, listener, errorListener);
            this.activity=activity;
            this.regId = regId;
        }

        @Override
        public Map<String, String> j() {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("RegID", this.regId);
            hashMap.put("GUID", this.activity.session.getGuid());
            return hashMap;
        }
    }
