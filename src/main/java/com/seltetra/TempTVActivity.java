/*
 * Holds the Live TV slot of the navigation drawer without a player. When Wi-Fi or mobile data is
 * connected, it reuses the about-us layout, writes a notice that streaming is not yet available
 * into one text view, and builds the same six-entry drawer and toggle as the streaming screen.
 * Drawer taps go through DrawerItemClickListener to selectItem, which checks the network again and
 * opens the screen for that position, with Live TV leading back to this class. The toggle's open
 * and close callbacks swap the action bar title and invalidate the menu, so onPrepareOptionsMenu
 * can hide the action items while the drawer is open.
 */
package com.seltetra;

import android.annotation.SuppressLint;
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class TempTVActivity extends ActionBarActivity {
	/**
	 * Title for the closed drawer, kept by setTitle and restored by onDrawerClosed.
	 */
	private CharSequence mTitle;
	/**
	 * Title shown while the drawer is open.
	 */
	private CharSequence drawerTitle;
	/**
	 * Unlike in TVActivity, always created in the online branch of onCreate; it stays null only
	 * when onCreate took the offline path, which onPostCreate and onConfigurationChanged check
	 * for.
	 */
	private ActionBarDrawerToggle drawerToggle;
	private DrawerLayout drawerLayout;
	private ListView drawerList;
	private List<DrawerItem> dataList;
	private ActionBar actionBar;
	/**
	 * Set to this in onCreate and used as the context for navigation intents and the popup
	 * builder.
	 */
	private TempTVActivity local;

	/**
	 * Selected News From List
	 */
	public static News selectedNews;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ConnectivityManager conMan = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo Wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (mobile == null) mobile = Wifi; // a device without a mobile radio has no mobile info: only Wi-Fi counts
		
		// Same rule as the other screens: either network counts as online. Offline, no layout is
		// set, the fields stay null, the home screen is opened and this activity finishes.
		if(Wifi.isConnected() || mobile.isConnected()){
			
			// Reuses the about-us layout as a placeholder; the notice overwrites whatever
			// textView2 holds in that layout.
			setContentView(R.layout.aboutus_activity);
			
			TextView policy = (TextView)findViewById(R.id.textView2);
			policy.setText("Live Stream Will Be Available In Updated Version. Soon.!");
			
			mTitle = "Live TV Stream";
			drawerTitle = "Dashboard";
			local = this;
	
			drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			drawerList = (ListView) findViewById(R.id.left_drawer);
	
			drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
	
			// Order matters: selectItem maps positions 0 to 5 to screens in this order, so the
			// Live TV entry at index 4 opens this activity.
			dataList = new ArrayList<DrawerItem>();
			dataList.add(new DrawerItem("News", R.drawable.ic_news));
			dataList.add(new DrawerItem("Programs", R.drawable.ic_ent));
			dataList.add(new DrawerItem("Reporter", R.drawable.ic_rep));
			dataList.add(new DrawerItem("Schedule", R.drawable.ic_sch));
			dataList.add(new DrawerItem("Live TV", R.drawable.ic_liv));
			dataList.add(new DrawerItem("About", R.drawable.ic_abt));
	
			drawerList.setAdapter(new CustomDrawerAdapter(this, R.layout.drawer_list_item, dataList));
			drawerList.setOnItemClickListener(new DrawerItemClickListener());
	
			actionBar = getSupportActionBar();
			// Up and home are enabled so app icon taps arrive in onOptionsItemSelected and
			// drawerToggle can handle them.
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
	
			// ActionBarDrawerToggle ties together the the proper interactions
			// between the sliding drawer and the action bar app icon
			drawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
			drawerLayout, /* DrawerLayout object */
			R.drawable.ic_drawer, /* nav drawer image to replace 'Up' caret */
			R.string.drawer_open, /* "open drawer" description for accessibility */
			R.string.drawer_close /* "close drawer" description for accessibility */
			) {
				public void onDrawerClosed(View view) {
					// Restores mTitle; the menu refresh reruns onPrepareOptionsMenu so the action
					// items show again.
					actionBar.setTitle(mTitle);
					supportInvalidateOptionsMenu(); // creates call to
													// onPrepareOptionsMenu()
				}
	
				public void onDrawerOpened(View drawerView) {
					// Shows drawerTitle; the refreshed menu hides the action items while the
					// drawer is open.
					actionBar.setTitle(drawerTitle);
					supportInvalidateOptionsMenu(); // creates call to
													// onPrepareOptionsMenu()
				}
			};
	
			drawerLayout.setDrawerListener(drawerToggle);
			
		}
		else{
			Toast.makeText(getApplicationContext(), "You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ", Toast.LENGTH_LONG).show();
			Intent intent = new Intent(Intent.ACTION_MAIN);
		    intent.addCategory(Intent.CATEGORY_HOME);
		    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    startActivity(intent);
		    finish();
		}
	}

	/**
	 * Passes only the tapped position on to selectItem.
	 */
	private class DrawerItemClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			selectItem(position);
		}
	}

	/**
	 * Network state is read again on each tap rather than reused from onCreate. For example, a tap
	 * on Reporter is position 2 and opens ReporterActivity when online; offline it shows a toast
	 * and opens the home screen, leaving this activity unfinished. Positions outside 0 to 5 match
	 * no case and do nothing.
	 */
	private void selectItem(int position) {
		ConnectivityManager conMan = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo Wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (mobile == null) mobile = Wifi;
		Intent intent;
		// Built once because every offline branch sends it.
		Intent msg_intent = new Intent(Intent.ACTION_MAIN);
		msg_intent.addCategory(Intent.CATEGORY_HOME);
		msg_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		switch (position) {
		case 0:
			if (Wifi.isConnected() || mobile.isConnected()) {
				intent = new Intent(local, MainActivity.class);
				local.startActivity(intent);
			} 
			else {
				Toast.makeText(getApplicationContext(), "You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ",
						Toast.LENGTH_LONG).show();
				startActivity(msg_intent);
			}
			break;
		case 1:
			if (Wifi.isConnected() || mobile.isConnected()) {
				intent = new Intent(local, ProgramsActivity.class);
				local.startActivity(intent);
			} 
			else {
				Toast.makeText(getApplicationContext(), "You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ",
						Toast.LENGTH_LONG).show();
				startActivity(msg_intent);
			}
			break;
		case 2:
			if (Wifi.isConnected() || mobile.isConnected()) {
				intent = new Intent(local, ReporterActivity.class);
				local.startActivity(intent);
			} 
			else {
				Toast.makeText(getApplicationContext(), "You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ",
						Toast.LENGTH_LONG).show();
				startActivity(msg_intent);
			}
			break;
		case 3:
			if (Wifi.isConnected() || mobile.isConnected()) {
				intent = new Intent(local, ScheduleActivity.class);
				local.startActivity(intent);
			} 
			else {
				Toast.makeText(getApplicationContext(), "You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ",
						Toast.LENGTH_LONG).show();
				startActivity(msg_intent);
			}
			break;
		case 4:
			if (Wifi.isConnected() || mobile.isConnected()) {
				// Live TV starts this placeholder class again, not the streaming TVActivity.
				intent = new Intent(local, TempTVActivity.class);
				local.startActivity(intent);
			} 
			else {
				Toast.makeText(getApplicationContext(), "You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ",
						Toast.LENGTH_LONG).show();
				startActivity(msg_intent);
			}
			break;
		case 5:
			if (Wifi.isConnected() || mobile.isConnected()) {
				intent = new Intent(local, AboutActivity.class);
				local.startActivity(intent);
			} 
			else {
				Toast.makeText(getApplicationContext(), "You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ",
						Toast.LENGTH_LONG).show();
				startActivity(msg_intent);
			}
			break;
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// On each menu invalidation, an open drawer hides every item and a closed drawer shows
		// every item.
		boolean drawerOpen = drawerLayout.isDrawerOpen(drawerList);
		setMenuItemsVisible(menu, !drawerOpen);
		return super.onPrepareOptionsMenu(menu);
	}

	private void setMenuItemsVisible(Menu menu, boolean visible) {
		for (int i = 0; i < menu.size(); i++)
			menu.getItem(i).setVisible(visible);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle handles the app icon first; other items fall through to the switch.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		} else {
			switch (item.getItemId()) {
			case R.id.action_search:
				// Builds the info popup from R.layout.popup with fixed title and description text;
				// cancelable, so Back closes it.
				AlertDialog.Builder builder = new AlertDialog.Builder(local);
				LayoutInflater inflater = local.getLayoutInflater();
				View dialog_layout = inflater.inflate(R.layout.popup, null);
				builder.setView(dialog_layout);
				TextView title = (TextView) dialog_layout
						.findViewById(R.id.popupTitle);
				TextView desc = (TextView) dialog_layout
						.findViewById(R.id.popupDesc);
				title.setText("Example Media Company, Sample City");
				desc.setText("For Details Visit : www.media.example\n\nEmail Us : developer@media.example");
				builder.setCancelable(true);
				AlertDialog alertDialog = builder.create();
				alertDialog.show();
				return true;
			case R.id.action_refresh:
				// Only shows a fixed message; no update check runs here.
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
	}

	@Override
	public void setTitle(CharSequence title) {
		// Storing mTitle lets onDrawerClosed restore this title. actionBar is set only in the
		// online branch of onCreate, so this needs that branch to have run.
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
		if (drawerToggle != null)
			drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (drawerToggle != null)
			drawerToggle.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggls
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main_actions, menu);
		return super.onCreateOptionsMenu(menu);
	}

}
