/*
 * Volley string request that posts a messaging registration token as RegID, together with the
 * session's GUID, as form parameters.
 */
package app.followapp.answer;

import com.lanmedex.followapp_core.activity.StartActivity;

import java.util.HashMap;
import java.util.Map;

public class RegistrationRequest extends com.android.volley.toolbox.StringRequest {
        public final StartActivity activity;
        public final String regId;




    public RegistrationRequest(StartActivity activity,int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, String regId) {
            super(method, url, listener, errorListener);
            this.activity=activity;
            this.regId = regId;
        }

        @Override
        public Map<String, String> getParams() {
            // The GUID is read from the session when Volley builds the body, not at construction,
            // so it reflects the session at send time.
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("RegID", this.regId);
            hashMap.put("GUID", this.activity.session.getGuid());
            return hashMap;
        }
    }
