/*
 * Plays a live video stream inside a screen that also carries the app's navigation drawer.
 * onCreate first checks that Wi-Fi or mobile data is connected. If so, it builds a six-entry
 * drawer and, when the Vitamio libraries pass their check, shows a buffering dialog, points the
 * VideoView at SrcPath and starts playback once the player reports it is prepared. Drawer taps go
 * through DrawerItemClickListener to selectItem, which checks connectivity again before opening
 * the screen for that position. Opening or closing the drawer swaps the action bar title and
 * invalidates the menu, so onPrepareOptionsMenu hides the action items while the drawer is open.
 */
package com.seltetra;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

public class TVActivity extends ActionBarActivity {
	/**
	 * Title shown while the drawer is closed; setTitle updates it and onDrawerClosed restores it.
	 */
	private CharSequence mTitle;
	/**
	 * Title shown while the drawer is open.
	 */
	private CharSequence drawerTitle;
	/**
	 * Created only when the Vitamio check in onCreate passes, so otherwise it stays null;
	 * onPostCreate and onConfigurationChanged check for that.
	 */
	private ActionBarDrawerToggle drawerToggle;
	private DrawerLayout drawerLayout;
	private ListView drawerList;
	private List<DrawerItem> dataList;
	private ActionBar actionBar;
	/**
	 * Set to this in onCreate and used as the context for drawer navigation intents and the popup
	 * dialog builder.
	 */
	private TVActivity local;

	/**
	 * Assigned only when the Vitamio check passes; startPlay and openVideo need it to be non-null.
	 */
	VideoView myVideoView;
	/**
	 * Shown before the stream path is set and dismissed from onPrepared, so it covers the time the
	 * player spends loading the stream.
	 */
	ProgressDialog pDialog;
	/**
	 * Stream address given to the VideoView in onCreate, startPlay and openVideo.
	 */
	String SrcPath = "rtmp://203.0.113.42/live/livestream";

	@SuppressLint({ "NewApi", "CutPasteId" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo Wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (mobile == null) mobile = Wifi; // a device without a mobile radio has no mobile info: only Wi-Fi counts

		// Either network counts as online. When neither is connected, setContentView never runs
		// and every view field stays null. The user is sent to the home screen, and this activity
		// finishes.
		if (Wifi.isConnected() || mobile.isConnected()) {
			setContentView(R.layout.stream_activity);
			mTitle = "Live TV";
			drawerTitle = "Dashboard";
			local = this;

			drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			drawerList = (ListView) findViewById(R.id.left_drawer);

			drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

			// Order matters: selectItem maps list positions 0 to 5 to screens in exactly this
			// order, so adding or moving an entry means changing its switch too.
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
			// Up and home are enabled so a tap on the app icon reaches onOptionsItemSelected,
			// where drawerToggle handles it.
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
			
			// Everything in this block, including the drawer toggle, runs only when
			// checkVitamioLibs returns true. If it returns false, the layout and drawer list still
			// appear, but no video is loaded and drawerToggle stays null.
			if (LibsChecker.checkVitamioLibs(this)) {
	            myVideoView = (VideoView) findViewById(R.id.surface_view);

	            pDialog = new ProgressDialog(TVActivity.this);
	            pDialog.setTitle("Example Channel ");
	            pDialog.setMessage("Buffering...");
	            pDialog.setIndeterminate(false);
	            // Cancelable, so Back closes the dialog; nothing here ties that to the player,
	            // which keeps preparing.
	            pDialog.setCancelable(true);
	            pDialog.show();

	            // Playback does not start here; it begins in onPrepared below, once the player has
	            // loaded the stream.
	            myVideoView.setVideoPath(SrcPath);
	            myVideoView.setMediaController(new MediaController(TVActivity.this));
	            myVideoView.requestFocus();
	            
	            myVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
	                    @Override
	                    public void onPrepared(MediaPlayer mediaPlayer) {
	                            // Runs when the player reports prepared: it sets normal speed,
	                            // closes the buffering dialog, then starts the video.
	                            mediaPlayer.setPlaybackSpeed(1.0f);
	                            pDialog.dismiss();
	                            myVideoView.start();
	                    }
	            });

				// ActionBarDrawerToggle ties together the the proper interactions
				// between the sliding drawer and the action bar app icon
				drawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
				drawerLayout, /* DrawerLayout object */
				R.drawable.ic_drawer, /* nav drawer image to replace 'Up' caret */
				R.string.drawer_open, /* "open drawer" description for accessibility */
				R.string.drawer_close /* "close drawer" description for accessibility */
				) {
					public void onDrawerClosed(View view) {
						// Restores the screen title saved in mTitle; the menu refresh lets
						// onPrepareOptionsMenu show the action items again.
						actionBar.setTitle(mTitle);
						supportInvalidateOptionsMenu(); // creates call to
														// onPrepareOptionsMenu()
					}

					public void onDrawerOpened(View drawerView) {
						// Shows drawerTitle; the menu refresh hides the action items while the
						// drawer is open.
						actionBar.setTitle(drawerTitle);
						supportInvalidateOptionsMenu(); // creates call to
														// onPrepareOptionsMenu()
					}
				};

				drawerLayout.setDrawerListener(drawerToggle);
			}
		} else {
			Toast.makeText(getApplicationContext(), "You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ",
					Toast.LENGTH_LONG).show();
			Intent intent = new Intent(Intent.ACTION_MAIN);
		    intent.addCategory(Intent.CATEGORY_HOME);
		    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    startActivity(intent);
		    finish();
		}
	}
	
	/**
	 * Reloads the stream; its public void(View) shape matches what a layout's android:onClick
	 * attribute needs. It needs myVideoView, so it works only after the Vitamio check passed; an
	 * empty SrcPath leaves the current path unchanged.
	 */
	public void startPlay(View view) {
        if (!TextUtils.isEmpty(SrcPath))
                myVideoView.setVideoPath(SrcPath);
}

/**
 * Same reload without the empty-path check, so it always passes SrcPath to the player.
 */
public void openVideo(View view){
	 
    //open video
    myVideoView.setVideoPath(SrcPath);
 
}
	
	/**
	 * Forwards only the tapped position; selectItem decides what to open.
	 */
	private class DrawerItemClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			selectItem(position);
		}
	}

	/**
	 * Reads connectivity again at tap time, since the network may have dropped since onCreate.
	 * Position follows dataList order: for example, a tap on Schedule is position 3 and opens
	 * ScheduleActivity. Offline, any entry shows a toast and opens the home screen but, unlike
	 * onCreate, does not finish this activity. Positions outside 0 to 5 match no case and do
	 * nothing.
	 */
	private void selectItem(int position) {
		ConnectivityManager conMan = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo Wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (mobile == null) mobile = Wifi;
		Intent intent;
		// Built once up front because every offline branch sends it.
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
				// The Live TV entry starts TVActivity again, from within TVActivity.
				intent = new Intent(local, TVActivity.class);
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
		// Runs on every menu invalidation, including those from the drawer callbacks: with the
		// drawer open every item is hidden, and with it closed every item is shown.
		boolean drawerOpen = drawerLayout.isDrawerOpen(drawerList);
		setMenuItemsVisible(menu, !drawerOpen);
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Passing true makes every item visible; the flag applies to all items alike.
	 */
	private void setMenuItemsVisible(Menu menu, boolean visible) {
		for (int i = 0; i < menu.size(); i++)
			menu.getItem(i).setVisible(visible);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle gets first chance, so a tap on the app icon opens or closes the drawer; only
		// other items fall through to the switch.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		} else {
			switch (item.getItemId()) {
			case R.id.action_search:
				// Builds an info popup from R.layout.popup and fills its title and description
				// views with fixed text; cancelable, so Back closes it.
				AlertDialog.Builder builder = new AlertDialog.Builder(local);
				LayoutInflater inflater = local.getLayoutInflater();
				View dialog_layout = inflater.inflate(R.layout.popup, null);
				builder.setView(dialog_layout);
				TextView title = (TextView) dialog_layout.findViewById(R.id.popupTitle);
				TextView desc = (TextView) dialog_layout.findViewById(R.id.popupDesc);
				title.setText("Example Media Company, Sample City");
				desc.setText("For Details Visit : www.media.example\n\nEmail Us : developer@media.example");
				builder.setCancelable(true);
				AlertDialog alertDialog = builder.create();
				alertDialog.show();
				return true;
			case R.id.action_refresh:
				// Only shows a fixed message; no update check runs here.
				Toast.makeText(this, "Application Already UptoDate.", Toast.LENGTH_LONG).show();
				return true;
			case R.id.action_check_updates:
				Toast.makeText(this, "Currently No Updates Available.", Toast.LENGTH_LONG).show();
				return true;
			default:
				return super.onOptionsItemSelected(item);
			}
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		// Saving into mTitle lets onDrawerClosed put this title back later. actionBar is assigned
		// only in the online branch of onCreate, so this needs that branch to have run.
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
