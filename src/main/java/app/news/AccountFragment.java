/*
 * Shows the account screen: a sign-in form above a list of the users stored in Room, each with a
 * count of their notifications. onCreate creates the local std_mng.db file if absent and takes the
 * session singleton. onCreateView only inflates the layout, and onViewCreated wires the views,
 * builds the loading dialog, attaches the sign-in click listener and subscribes the list to the
 * user query. The fields are public so the callback objects can reach them;
 * AccountFragmentCallbacks dismisses progressDialog, stores the signed-in user in session and sets
 * recyclerView's adapter.
 */
package app.news;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.adapter.AppDatabase;

import app.followapp.data.NetworkDialogHelper;
import app.followapp.data.UserDaoImpl;
import app.followapp.data.UserQuery;
import dialog.LoadingDialog;
import listener.SignInClickListener;
import session.SessionManager;

public class AccountFragment extends Fragment {
	public Button signInButton;
	public EditText passwordField, usernameField;
	public RecyclerView recyclerView;
	public SessionManager session;
	public static final int DEFAULT_INDEX = 0;

	public LoadingDialog progressDialog;
	public NetworkDialogHelper networkUtils;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_account, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
		// A fixed size lets RecyclerView skip re-measuring itself each time the adapter's contents
		// change, which happens on every query emission below.
		recyclerView.setHasFixedSize(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);

		signInButton = (Button) view.findViewById(R.id.sign_in_button);
		passwordField = (EditText) view.findViewById(R.id.password);
		usernameField = (EditText) view.findViewById(R.id.username);

		FrameLayout sign_in_reset_layout = (FrameLayout) view.findViewById(R.id.frameLayout);
		networkUtils = NetworkDialogHelper.getInstance(getActivity());
		progressDialog = new LoadingDialog(getActivity(), getString(R.string.please_wait));

		// Not cancelable, so back or an outside touch cannot close it while a request is pending;
		// only the response callbacks dismiss it.
		progressDialog.setCancelable(false);

		signInButton.setOnClickListener(new SignInClickListener(this));
		try {
			// The cast to UserDaoImpl is needed to reach its __db field, whose invalidation
			// tracker drives the LiveData built on the next line.
			UserDaoImpl userDao = (UserDaoImpl) AppDatabase.provider.getDatabase(getContext()).userDao();
			// The query reruns whenever the User or UserNotification table changes. The LEFT JOIN
			// keeps users with no notifications, so they appear with NotifyCount 0 rather than
			// being dropped. Each result goes to AccountFragmentCallbacks.onChanged while this
			// fragment's lifecycle is active.
			userDao.__db.getInvalidationTracker().createLiveData(new String[]{"User", "UserNotification"}, false,
					new UserQuery(userDao, RoomSQLiteQuery.acquire("SELECT u.Id, u.GUID,u.isSignIn,u.FullName,u.Gender,u.Section,COUNT(un.NotificationType) AS NotifyCount FROM User u LEFT JOIN UserNotification un ON u.GUID = un.UserId GROUP BY u.Id, u.GUID,u.isSignIn,u.FullName,u.Gender,u.Section", 0)))
					.observe(this, new AccountFragmentCallbacks(this, DEFAULT_INDEX));
		} catch (Exception ignored) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Opening and at once closing the database creates the file on first run without keeping a
		// handle open for the fragment's lifetime.
		getActivity().openOrCreateDatabase("std_mng.db", Context.MODE_PRIVATE, null).close();
		session = SessionManager.getInstance(getActivity());
	}
}
