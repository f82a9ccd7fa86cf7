/*
 * Shows one news story, the one held in MainActivity.selectedNews, as an image, a title and a
 * description, alongside the app's navigation drawer and action-bar menu. onCreate fills the views
 * and builds the drawer from six fixed entries. The drawer toggle's open and close callbacks swap
 * the action-bar title and invalidate the menu, which makes onPrepareOptionsMenu hide every menu
 * item while the drawer is open. A drawer tap goes through selectItem, which checks connectivity
 * before starting the matching screen, or opens the home screen when offline.
 */
package com.seltetra;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends ActionBarActivity {
	/**
	 * Holds this same activity, so listeners and switch cases can use it as the context for
	 * dialogs and intents.
	 */
	private NewsActivity local;
	/**
	 * Title shown while the drawer is closed; setTitle replaces it, so the closed-drawer callback
	 * restores the latest title.
	 */
	private CharSequence mTitle;
	/**
	 * Title shown while the drawer is open, in place of mTitle.
	 */
	private CharSequence drawerTitle;
	private List<DrawerItem> dataList;
	private DrawerLayout drawerLayout;
	private ListView drawerList;
	private ActionBarDrawerToggle drawerToggle;
	private ActionBar actionBar;
	/**
	 * Created in onCreate with the application context and used only for the story image.
	 */
	private ImageLoader imgLoader;
	int loader = R.drawable.loading;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news);
		mTitle = "News";
		drawerTitle = "Dashboard";
		local = this;

		// The image load has its own try block, so any exception from creating the loader or
		// displaying the image is only printed, and the title, description and drawer below are
		// still set up.
		try {
			ImageView imageview = (ImageView) findViewById(R.id.imnf);
			imgLoader = new ImageLoader(getApplicationContext());
			imgLoader.DisplayImage(MainActivity.selectedNews.getImage(),
					imageview);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// MainActivity.selectedNews must be set before this screen starts, because the title and
		// description are read from it outside the try block above.
		TextView title = (TextView) findViewById(R.id.textView1);
		title.setText(MainActivity.selectedNews.getTitle());

		TextView desc = (TextView) findViewById(R.id.today);
		desc.setText(MainActivity.selectedNews.getDescription());

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ListView) findViewById(R.id.left_drawer);
		drawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);
		// Set the adapter for the list view
		dataList = new ArrayList<DrawerItem>();
		// Each entry's index in this list is the position selectItem switches on, so News is 0 and
		// About is 5; adding or reordering entries means changing the switch cases to match.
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
		// Enabling the home button lets taps on the app icon reach onOptionsItemSelected, where
		// the drawer toggle handles them.
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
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
		// Registering the toggle as the drawer listener is what makes its open and close callbacks
		// above run.
		drawerLayout.setDrawerListener(drawerToggle);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Runs again after each supportInvalidateOptionsMenu from the toggle callbacks: every item
		// is hidden while the drawer is open and shown again once it closes.
		boolean drawerOpen = drawerLayout.isDrawerOpen(drawerList);
		setMenuItemsVisible(menu, !drawerOpen);
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Gives every item in the menu the same visibility; an empty menu is left as it is.
	 */
	private void setMenuItemsVisible(Menu menu, boolean visible) {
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
			// The search action shows an information popup rather than a search: fixed text goes
			// into the popup layout's two text views, and the cancelable dialog can be dismissed
			// with back.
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
		// Refresh and check-updates only show fixed toasts; nothing is downloaded or checked.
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
		// Stored as well as shown, so the closed-drawer callback can put this title back after the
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
		// Inflates the action items that onOptionsItemSelected handles and onPrepareOptionsMenu
		// hides while the drawer is open.
		getMenuInflater().inflate(R.menu.activity_main_actions, menu);
		return super.onCreateOptionsMenu(menu);
	}

	private class DrawerItemClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// position is the row index in the drawer list, which matches the order of dataList.
			selectItem(position);
		}
	}

	/** Opens the screen for the chosen drawer entry, or goes home when offline */
	private void selectItem(int position) {
		// Connectivity is checked again at tap time, so a connection lost after this screen opened
		// is still caught.
		ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo Wifi = conMan
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (mobile == null) mobile = Wifi; // a device without a mobile radio has no mobile info: only Wi-Fi counts
		// One home-screen intent serves every offline branch below.
		Intent msg_intent = new Intent(Intent.ACTION_MAIN);
		msg_intent.addCategory(Intent.CATEGORY_HOME);
		msg_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The cases differ only in the activity they start; the News entry at 0 opens
		// MainActivity, and any position outside 0 to 5 matches no case and does nothing. Example:
		// with Wi-Fi off and mobile data on, Wifi.isConnected() is false and mobile.isConnected()
		// is true, so the chosen screen opens.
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
				// When offline, the toast is shown and the home screen opened, but this activity
				// is not finished.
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

}
