/*
 * Shows a grid of programs downloaded from a fixed web address, together with the same navigation
 * drawer and action-bar menu that the news screen uses. onCreate first checks connectivity. When
 * online, it builds the drawer, resets the shared downloadedPrograms list and starts
 * NetworkOperation; when offline, it shows a toast, opens the home screen and finishes.
 * NetworkOperation shows a spinner, fetches and parses the list on a background thread through
 * ProgramParsing, then on the main thread fills the grid and adds a tap handler that shows one
 * program's details in a popup. Drawer taps go through selectItem, which checks connectivity again
 * before starting the chosen screen.
 */
package com.seltetra;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ProgramsActivity extends ActionBarActivity {

	/**
	 * Holds this activity, so the AsyncTask callbacks and listeners, where this means the inner
	 * object, can use it as a context.
	 */
	private ProgramsActivity local;
	/**
	 * Created in onPreExecute and checked in onPostExecute; whether it is still showing decides
	 * whether the download result is applied.
	 */
	private ProgressDialog progressDialog;
	private CharSequence mTitle;
	private CharSequence drawerTitle;
	private List<DrawerItem> dataList;
	private DrawerLayout drawerLayout;
	private ListView drawerList;
	private ActionBarDrawerToggle drawerToggle;
	private ActionBar actionBar;
	/**
	 * This list is shared by every instance. Each online onCreate replaces it, and a finished
	 * download replaces it again, with an empty list if the download failed.
	 */
	public static ArrayList<Program> downloadedPrograms;
	/**
	 * Set only in the online branch of onCreate; it gets its adapter and click listener when the
	 * download finishes.
	 */
	private GridView gridview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo Wifi = conMan
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (mobile == null) mobile = Wifi; // a device without a mobile radio has no mobile info: only Wi-Fi counts
		// Online means either Wi-Fi or mobile is connected. Example: on a device with no mobile
		// radio and Wi-Fi connected, mobile was replaced by Wifi, so both checks read Wi-Fi and
		// the result is true.
		if (Wifi.isConnected() || mobile.isConnected()) {
			setContentView(R.layout.programs_activity);
			mTitle = "Programs";
			drawerTitle = "Dashboard";
			local = this;
			drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			drawerList = (ListView) findViewById(R.id.left_drawer);
			drawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
					GravityCompat.START);
			// The grid stays empty until onPostExecute gives it an adapter.
			gridview = (GridView) findViewById(R.id.gridview);
			// Set the adapter for the list view
			dataList = new ArrayList<DrawerItem>();
			// Each entry's index is the position selectItem switches on, from News at 0 to About
			// at 5, so the two must change together.
			dataList.add(new DrawerItem("News", R.drawable.ic_news));
			dataList.add(new DrawerItem("Programs", R.drawable.ic_ent));
			dataList.add(new DrawerItem("Reporter", R.drawable.ic_rep));
			dataList.add(new DrawerItem("Schedule", R.drawable.ic_sch));
			dataList.add(new DrawerItem("Live TV", R.drawable.ic_liv));
			dataList.add(new DrawerItem("About", R.drawable.ic_abt));
			drawerList.setAdapter(new CustomDrawerAdapter(this,
					R.layout.drawer_list_item, dataList));
			// Set the list's click listener
			drawerList.setOnItemClickListener(new DrawerItemClickListener());
			actionBar = getSupportActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
			// Emptied before the download starts, so readers of the shared list see no programs
			// from an earlier instance while this one loads.
			downloadedPrograms = new ArrayList<Program>();
			// execute() runs onPreExecute at once on this thread, so the spinner is already
			// showing before the drawer toggle below is created.
			new NetworkOperation().execute();
			drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
					R.drawable.ic_drawer, R.string.drawer_open,
					R.string.drawer_close) {

				/** Called when a drawer has settled in a completely closed state. */
				public void onDrawerClosed(View view) {
					actionBar.setTitle(mTitle);
					supportInvalidateOptionsMenu(); // creates call to
													// onPrepareOptionsMenu()
				}

				/** Called when a drawer has settled in a completely open state. */
				public void onDrawerOpened(View drawerView) {
					actionBar.setTitle(drawerTitle);
					supportInvalidateOptionsMenu(); // creates call to
													// onPrepareOptionsMenu()
				}
			};
			// Registering the toggle as the drawer listener is what makes its open and close
			// callbacks run.
			drawerLayout.setDrawerListener(drawerToggle);
		} else {
			Toast.makeText(
					getApplicationContext(),
					"You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ",
					Toast.LENGTH_LONG).show();
			// A home-screen intent; starting it sends the user out of the app instead of showing
			// an empty screen.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			// The drawer was never set up, so this screen must not stay alive
			finish();
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Runs again after each supportInvalidateOptionsMenu from the toggle callbacks, hiding
		// every item while the drawer is open.
		boolean drawerOpen = drawerLayout.isDrawerOpen(drawerList);
		setMenuItemsVisible(menu, !drawerOpen);
		return super.onPrepareOptionsMenu(menu);
	}

	private void setMenuItemsVisible(Menu menu, boolean visible) {
		// Gives every item in the menu the same visibility; an empty menu is left as it is.
		for (int i = 0; i < menu.size(); i++) {
			menu.getItem(i).setVisible(visible);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Activate the navigation drawer toggle
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		// Handle action bar actions click
		switch (item.getItemId()) {
		case R.id.action_search:
			// The search action shows a cancelable information popup with fixed text instead of
			// searching.
			AlertDialog.Builder builder = new AlertDialog.Builder(local);
			final View dialog_layout = getLayoutInflater().inflate(
					R.layout.popup, null);
			builder.setView(dialog_layout);
			TextView title = (TextView) dialog_layout
					.findViewById(R.id.popupTitle);
			TextView desc = (TextView) dialog_layout
					.findViewById(R.id.popupDesc);
			title.setText("Example Media Company");
			desc.setText("For Details Visit : www.studio.example\n\nEmail Us : "
					+ "developer@studio.example");
			builder.setCancelable(true);
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
			return true;
		// Refresh and check-updates only show fixed toasts; the program list is not downloaded
		// again.
		case R.id.action_refresh:
			Toast.makeText(this, "Application Already UptoDate.",
					Toast.LENGTH_LONG).show();
			return true;
		case R.id.action_check_updates:
			Toast.makeText(this, "Currently No Updates Available.",
					Toast.LENGTH_LONG).show();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		// Stored as well as shown, so the closed-drawer callback can restore this title after the
		// drawer title has replaced it.
		mTitle = title;
		actionBar.setTitle(mTitle);
	}

	/**
	 * When using the ActionBarDrawerToggle, you must call it during
	 * onPostCreate() and onConfigurationChanged()...
	 */

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Passes the new configuration on so the toggle can update its indicator.
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the action items handled in onOptionsItemSelected and hidden by
		// onPrepareOptionsMenu while the drawer is open.
		getMenuInflater().inflate(R.menu.activity_main_actions, menu);
		return super.onCreateOptionsMenu(menu);
	}

	private class DrawerItemClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// position is the drawer row index, matching the order of dataList.
			selectItem(position);
		}
	}

	/** Opens the screen for the chosen drawer entry, or goes home when offline */
	private void selectItem(int position) {
		// Connectivity is checked again at tap time, because the connection may have dropped since
		// onCreate.
		ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo Wifi = conMan
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (mobile == null) mobile = Wifi;
		Intent msg_intent = new Intent(Intent.ACTION_MAIN);
		msg_intent.addCategory(Intent.CATEGORY_HOME);
		msg_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The cases differ only in the activity they start, and any position outside 0 to 5 does
		// nothing; when offline, every case shows the toast and opens the home screen without
		// finishing this activity.
		switch (position) {
		case 0:
			if (Wifi.isConnected() || mobile.isConnected()) {
				Intent intent2 = new Intent(local, MainActivity.class);
				local.startActivity(intent2);
			} else {
				Toast.makeText(
						getApplicationContext(),
						"You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ",
						Toast.LENGTH_LONG).show();
				startActivity(msg_intent);
			}
			break;
		case 1:
			if (Wifi.isConnected() || mobile.isConnected()) {
				Intent intent2 = new Intent(local, ProgramsActivity.class);
				local.startActivity(intent2);
			} else {
				Toast.makeText(
						getApplicationContext(),
						"You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ",
						Toast.LENGTH_LONG).show();
				startActivity(msg_intent);
			}
			break;
		case 2:
			if (Wifi.isConnected() || mobile.isConnected()) {
				Intent intent2 = new Intent(local, ReporterActivity.class);
				local.startActivity(intent2);
			} else {
				Toast.makeText(
						getApplicationContext(),
						"You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ",
						Toast.LENGTH_LONG).show();
				startActivity(msg_intent);
			}
			break;
		case 3:
			if (Wifi.isConnected() || mobile.isConnected()) {
				Intent intent2 = new Intent(local, ScheduleActivity.class);
				local.startActivity(intent2);
			} else {
				Toast.makeText(
						getApplicationContext(),
						"You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ",
						Toast.LENGTH_LONG).show();
				startActivity(msg_intent);
			}
			break;
		case 4:
			if (Wifi.isConnected() || mobile.isConnected()) {
				Intent intent2 = new Intent(local, TempTVActivity.class);
				local.startActivity(intent2);
			} else {
				Toast.makeText(
						getApplicationContext(),
						"You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ",
						Toast.LENGTH_LONG).show();
				startActivity(msg_intent);
			}
			break;
		case 5:
			if (Wifi.isConnected() || mobile.isConnected()) {
				Intent intent2 = new Intent(local, AboutActivity.class);
				local.startActivity(intent2);
			} else {
				Toast.makeText(
						getApplicationContext(),
						"You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ",
						Toast.LENGTH_LONG).show();
				startActivity(msg_intent);
			}
			break;
		}
	}

	private class NetworkOperation extends
			AsyncTask<Void, Void, ArrayList<Program>> {
		@Override
		protected void onPreExecute() {
			// The spinner cannot be cancelled, so it stays up until onPostExecute dismisses it
			// after filling the grid.
			progressDialog = new ProgressDialog(local, R.style.MyTheme);
			progressDialog.setCancelable(false);
			progressDialog
					.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("Loading ... ");
			progressDialog.show();
		}

		@Override
		protected ArrayList<Program> doInBackground(Void... arg0) {
			// Runs on a background thread in three ordered steps, each using the previous step's
			// result: post the request, read the response stream into a string, then parse that
			// string into Program objects.
			try {
				ProgramParsing np = new ProgramParsing();
				// This is Url
				String url = "http://channel.example/android_app/get_programs.php";
				InputStream is = np.postRequest(url);
				// convert response to string
				String result = np.getStringResponse(is);
				// convert string to array of objects
				ArrayList<Program> parsedData = np.getParsedResult(result);
				return parsedData;
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception in the three steps ends in null, which onPostExecute turns into an
				// empty list.
				return null;
			}
		}

		@Override
		protected void onPostExecute(ArrayList<Program> ParsedArrayList) {
			// The result is applied only while the spinner is still showing; if it is no longer
			// showing, the shared list, the grid and the dialog are left as they are.
			if (progressDialog.isShowing()) {
				// A failed download yields no result; show an empty grid instead
				downloadedPrograms = ParsedArrayList != null ? ParsedArrayList : new ArrayList<Program>();
				// The adapter gets the same list object that downloadedPrograms now refers to.
				gridview.setAdapter(new GridAdapter(local,
						downloadedPrograms));
				// A cell's position is its index in the list this grid's adapter was given.
				gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {
						// Each tap builds a new cancelable popup from the popup layout.
						AlertDialog.Builder builder = new AlertDialog.Builder(
								local);
						final View dialog_layout = getLayoutInflater()
								.inflate(R.layout.popup, null);
						builder.setView(dialog_layout);
						TextView title = (TextView) dialog_layout
								.findViewById(R.id.popupTitle);
						TextView desc = (TextView) dialog_layout
								.findViewById(R.id.popupDesc);
						// Read through this grid's adapter: another instance may have replaced
						// the static list meanwhile.
						title.setText(((Program) parent.getItemAtPosition(position))
								.getTitle());
						desc.setText(((Program) parent.getItemAtPosition(position))
								.getDescription());
						builder.setCancelable(true);
						AlertDialog alertDialog = builder.create();
						alertDialog.show();
					}
				});
				super.onPostExecute(ParsedArrayList);
				// Dismissed only after the grid has its adapter and listener, so the spinner
				// covers the screen until the programs are in place.
				progressDialog.dismiss();
			}
		}
	}

}
