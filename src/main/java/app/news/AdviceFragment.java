/*
 * Lists advice items on a swipe-to-refresh screen. They are fetched from the server when a network
 * is available, or else read from the copy cached in the advice table of std_mng.db.
 * fetchAdviceFromServer posts a request whose replies go to AdviceRefreshCallbacks, which parses
 * the list, clears the table, shows the items and hands the raw array to SaveAdviceTask for
 * storage. loadAdviceFromDatabase is the fallback for no network, failed requests and bad replies.
 * The database handle opened in onCreate is closed after each load or reply, so every reader calls
 * openDatabaseIfClosed first.
 */
package app.news;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.activity.ContentImageActivity;
import com.lanmedex.followapp_core.adapter.AppController;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.adapter.ItemClickListener;
import ui.adapter.ListDividerDecoration;
import ui.adapter.RecyclerTouchListener;
import ui.adapter.SummaryCardAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import app.followapp.data.ApiUrls;
import app.followapp.data.NetworkDialogHelper;
import dialog.LoadingDialog;
import model.Advice;
import session.SessionManager;

public class AdviceFragment extends Fragment {
	public static final int DEFAULT_INDEX = 0;
	public View rootView;
	public ArrayList<Advice> adviceItems;
	public ImageView backgroundImage;
	public Advice currentAdvice;
	public LoadingDialog progressDialog;
	public Context context;
	public SwipeRefreshLayout swipeRefresh;
	public View adviceFragmentView;
	public SQLiteDatabase database;
	public RecyclerView adviceList;
	public SessionManager session;
	public RecyclerTouchListener touchListener;
	public SummaryCardAdapter adapter;
	public String selectQuery, clearQuery, insertQuery;
	public Cursor cursor;
	public NetworkDialogHelper netMonitor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application context is kept because it outlives the activity; SaveAdviceTask uses it
		// to open its own database handle after this fragment's one is closed.
		context = this.getActivity().getApplicationContext();
		netMonitor = NetworkDialogHelper.getInstance(getActivity());
		session = SessionManager.getInstance(context);
		progressDialog = new LoadingDialog(getActivity(), getString(R.string.please_wait));

		progressDialog.setCancelable(false);
		// This handle is reused across loads. It is closed after each load or reply and reopened
		// through openDatabaseIfClosed.
		database = getActivity().openOrCreateDatabase("std_mng.db", Context.MODE_PRIVATE, null);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_family, container, false);
		((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(10.0f);

		backgroundImage = (ImageView) rootView.findViewById(R.id.imgBG);
		adviceFragmentView = rootView.findViewById(R.id.AdviceFragment);
		adviceList = (RecyclerView) rootView.findViewById(R.id.rv);
		adviceList.setHasFixedSize(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		adviceList.setLayoutManager(layoutManager);
		adviceList.addItemDecoration(new ListDividerDecoration(context, LinearLayoutManager.VERTICAL));
		swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
		swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_dark,
				android.R.color.holo_blue_light,
				android.R.color.holo_blue_bright);
		try {
			// The same callbacks type serves as the refresh listener here and as the response and
			// error listener in fetchAdviceFromServer. A pull checks the network again and then
			// either fetches or reloads the cache.
			swipeRefresh.setOnRefreshListener(new AdviceRefreshCallbacks(this, DEFAULT_INDEX));
		} catch (Exception ex) {
		}

		// if network is available then get data from the server
		if (netMonitor.isNetworkAvailable()) {
			fetchAdviceFromServer();

		} else {
			// show the old data
			loadAdviceFromDatabase();
			// The cached list is shown before the toast, so offline the screen keeps the last
			// downloaded items unless the table is empty.
			Toast.makeText(getActivity().getApplicationContext(), R.string.no_net, Toast.LENGTH_SHORT).show();
		}
		return rootView;
	}

	public final void showAdvice(List<Advice> adviceItems) {

		// The adapter gets the list passed in, but the click handler below reads the adviceItems
		// field by position. Both callers pass that same field, so positions line up.
		adapter = new SummaryCardAdapter(getActivity(), adviceItems);
		ScaleInAnimationAdapter animationAdapter = new ScaleInAnimationAdapter(adapter);
		adviceList.setAdapter(animationAdapter);
		// The previous touch listener is removed before adding a new one; without this each reload
		// would stack another listener, and one tap would open the detail screen several times.
		adviceList.removeOnItemTouchListener(touchListener);
		adviceList.addOnItemTouchListener(touchListener = new RecyclerTouchListener(context, adviceList, new ItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				Advice currentItem = AdviceFragment.this.adviceItems.get(position);
				Intent intent = new Intent(AdviceFragment.this.getContext(), ContentImageActivity.class);
				// The detail activity gets the full image URL (upload base plus stored file name)
				// and the item's fields as extras.
				intent.putExtra("img_url", ApiUrls.adviceUploadUrl + currentItem.image);
				intent.putExtra("img_name", currentItem.image);
				intent.putExtra("news", currentItem.content);// content
				intent.putExtra("date", currentItem.date);// date
				intent.putExtra("title", currentItem.title);// title
				intent.putExtra("id", currentItem.id);// id
				intent.putExtra("type", 2);

				AdviceFragment.this.startActivity(intent);
				getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
			}

			@Override
			public void onItemLongClick(View view, int position) {
			}
		}));
		// The background image is hidden once there is at least one item. It is never made visible
		// again here, so it stays hidden after a later empty load.
		if (adapter.getItemCount() != 0) {
			backgroundImage.setVisibility(View.INVISIBLE);
		}
	}

	public final void fetchAdviceFromServer() {

		// During a pull-to-refresh the swipe spinner is the progress indicator, so any dialog is
		// dismissed rather than shown. Otherwise the blocking dialog is shown, once.
		if (swipeRefresh.isRefreshing()) {

			dismissProgress();

		} else if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
		String url = "" + ApiUrls.getRequestUrl;
		AdviceRefreshCallbacks listener = new AdviceRefreshCallbacks(this, 1);
		AdviceRefreshCallbacks errorListener = new AdviceRefreshCallbacks(this, 2);

		StringRequest stringRequest = new StringRequest(Request.Method.POST, url, listener, errorListener) {
			@Override
			public Map<String, String> getParams() {
				Map<String, String> parameters = new HashMap<String, String>();
				// Volley calls getParams when it builds the POST body, so the GUID is read from
				// the session at send time, not when the request is created.
				parameters.put("GUID", session.getGuid());
				parameters.put("Req_ID", "5");
				return parameters;
			}
		};
		AppController.getInstance().addToRequestQueue(stringRequest, "advice");

	}

	public final void loadAdviceFromDatabase() {
		try {
			// Columns are read by position: 1 id, 2 title, 3 content, 4 date, 5 image, while
			// column 0 is skipped. The table's column order must therefore stay as it is.
			selectQuery = "SELECT * FROM advice ;";
			openDatabaseIfClosed();
			cursor = database.rawQuery(selectQuery, null);
			// A fresh list replaces the shared field, so items from an earlier load or reply are
			// not mixed in.
			adviceItems = new ArrayList<>();
			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					currentAdvice = new Advice();
					currentAdvice.id = cursor.getString(1);
					currentAdvice.title = cursor.getString(2);
					currentAdvice.date = cursor.getString(4);
					currentAdvice.image = cursor.getString(5);
					currentAdvice.content = cursor.getString(3);
					adviceItems.add(currentAdvice);
				} while (cursor.moveToNext());
			}
			cursor.close();
			// The pull spinner is stopped on both the success and failure paths.
			swipeRefresh.setRefreshing(false);
			closeDatabase();
			showAdvice(adviceItems);

		} catch (Exception ex) {
			swipeRefresh.setRefreshing(false);
			closeDatabase();
		}
	}

	/*
	Verifies if the database is open. If it is closed, open it again
	*/
	public final void openDatabaseIfClosed() {
		if (!database.isOpen()) {
			// The field may hold a handle already closed by closeDatabase, so a new one replaces
			// it.
			database = getActivity().openOrCreateDatabase("std_mng.db", Context.MODE_PRIVATE, null);
		}
	}

	/*
   Closes the database if it is open
	*/
	public final void closeDatabase() {
		if (database.isOpen()) {
			database.close();
		}
	}

	public final void dismissProgress() {
		// The isShowing check lets every path call this without knowing whether the dialog was
		// shown.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

	}

}
