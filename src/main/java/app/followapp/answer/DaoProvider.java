/*
 * Resolves the notification DAO by asking the given provider for the database tied to the
 * activity's application context, not to the activity itself.
 */
package app.followapp.answer;

import com.lanmedex.followapp_core.activity.StartActivity;
import com.lanmedex.followapp_core.adapter.AppDatabase;

import app.followapp.data.UserNotificationDao;

public final class DaoProvider {

    public static UserNotificationDao openDao(StartActivity startActivity, AppDatabase.DatabaseProvider databaseProvider) {
        return databaseProvider.getDatabase(startActivity.getApplicationContext()).notificationDao();
    }

}
