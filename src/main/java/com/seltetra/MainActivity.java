/*
 * Shows a news home screen: it checks connectivity first, then sets up a navigation drawer with
 * six destinations, six category buttons, a banner and a list, and starts a background fetch.
 * NetworkOperation posts to the current URL through NewsParsing on a worker thread. Back on the UI
 * thread it stores the parsed items in the static newsList, shows the first item in the banner and
 * fills the list. Category buttons overwrite URL before starting a fresh task, so URL is the
 * shared state that picks the feed. Tapping a list item moves that item into the banner and into
 * selectedNews. The drawer toggle switches the title and menu visibility as the drawer opens and
 * closes.
 */
package com.seltetra;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends ActionBarActivity {
	
	/**
	 * Item currently shown in the banner. It is set to the first item after each successful load
	 * and replaced on each list tap. Being public static, it can be read from any class without an
	 * instance of this activity.
	 */
	public static News selectedNews;
	private ImageView banner, readMore;
	private TextView bannerTitle, bannerDetail;
	/**
	 * Holds this activity so inner and anonymous classes can pass it where a Context or activity
	 * is needed, since inside them "this" is the inner object.
	 */
	private MainActivity local;
	private ListView list, drawerList;
	/**
	 * Replaced wholesale by each successful load, not appended to. List positions from the item
	 * click listener index into whatever list this field holds at click time.
	 */
	public static ArrayList<News> newsList = new ArrayList<News>();
	private ImageLoader imgLoader;
	private ActionBar actionBar;
	/**
	 * A new dialog is assigned in every onPreExecute and dismissed in the matching onPostExecute.
	 */
	private ProgressDialog progressDialog;
	private ActionBarDrawerToggle drawerToggle;
	private List<DrawerItem> dataList;
	/**
	 * Title shown while the drawer is closed; drawerTitle is shown while it is open.
	 */
	private CharSequence mTitle;
	private CharSequence drawerTitle;
	private DrawerLayout drawerLayout;
	/**
	 * Endpoint of the feed to load. doInBackground reads it when the request is sent, so each
	 * category button assigns it before executing a new task.
	 */
	private String URL = "http://newschannel.example/android_app/get_FeaturedNews.php";

	/**
	 * Does all view, drawer and action bar setup, but only in the online branch. The same online
	 * test, wifi or mobile connected, is repeated in every button handler and drawer case.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		final ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// The user counts as offline only when neither network is connected.
		NetworkInfo mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		final NetworkInfo Wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (mobile == null) mobile = Wifi; // a device without a mobile radio has no mobile info: only Wi-Fi counts
		if (!Wifi.isConnected() && !mobile.isConnected()) {
			Toast.makeText(
					getApplicationContext(),
					"You Are Not Connected To Internet,"
							+ "\nMake Sure Your WiFi Or Data Packet Is On. ",
					Toast.LENGTH_LONG).show();
			// When offline, the user is sent to the home screen. None of the views, the drawer or
			// the action bar below get set up, so this activity finishes.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			// ACTION_MAIN with CATEGORY_HOME resolves to the launcher. NEW_TASK starts it in its
			// own task.
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
		} else {
			mTitle = "News";
			drawerTitle= "Dashboard";
			local = this;
			banner = (ImageView) findViewById(R.id.Banner);
			bannerTitle = (TextView) findViewById(R.id.Banner_Title);
			bannerDetail = (TextView) findViewById(R.id.Banner_Detail);
			readMore = (ImageView) findViewById(R.id.read_more);
			list = (ListView) findViewById(R.id.listView1);
			drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			drawerList = (ListView) findViewById(R.id.left_drawer);
			// The shadow is drawn on the START edge, the side the drawer slides in from.
			drawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
					Gravity.START);
			// The order of these six items fixes the positions 0 to 5 that selectItem switches on.
			// Reordering or inserting an item needs the matching change in selectItem.
			dataList = new ArrayList<DrawerItem>();
			dataList.add(new DrawerItem("News",R.drawable.ic_news));
			dataList.add(new DrawerItem("Programs", R.drawable.ic_ent));
			dataList.add(new DrawerItem("Reporter", R.drawable.ic_rep));
			dataList.add(new DrawerItem("Schedule", R.drawable.ic_sch));
			dataList.add(new DrawerItem("Live TV", R.drawable.ic_liv));
			dataList.add(new DrawerItem("About", R.drawable.ic_abt));
			// The adapter draws each DrawerItem's label and icon using the drawer_list_item
			// layout.
			drawerList.setAdapter(new CustomDrawerAdapter(this,
					R.layout.drawer_list_item, dataList));
			drawerList.setOnItemClickListener(new DrawerItemClickListener());
			
			actionBar = getSupportActionBar();
			// Showing and enabling the home button lets taps on it reach onOptionsItemSelected,
			// where drawerToggle consumes them to open or close the drawer.
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
			// The first load uses the URL the field was initialised with, before any category
			// button is pressed.
			new NetworkOperation().execute();
			
			// Six category buttons. Each handler re-checks connectivity, points URL at its feed,
			// starts a fetch and paints itself amber, rgb 255,185,1, while painting the other five
			// white.
			final Button b1 = (Button) findViewById(R.id.button1);
			final Button b2 = (Button) findViewById(R.id.button2);
			final Button b3 = (Button) findViewById(R.id.button3);
			final Button b4 = (Button) findViewById(R.id.button4);
			final Button b5 = (Button) findViewById(R.id.button5);
			final Button b6 = (Button) findViewById(R.id.button6);
			
			// Unlike onCreate, an offline tap here sends the user home without calling finish, so
			// this activity stays in its task.
			b1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					final ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
					final NetworkInfo Wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
					if (mobile == null) mobile = Wifi;
					if (!Wifi.isConnected() && !mobile.isConnected()) {
						Toast.makeText(
								getApplicationContext(),
								"You Are Not Connected To Internet,"
										+ "\nMake Sure Your WiFi Or Data Packet Is On. ",
								Toast.LENGTH_LONG).show();
						Intent intent = new Intent(Intent.ACTION_MAIN);
						intent.addCategory(Intent.CATEGORY_HOME);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					} else {
						// The URL is set again, because another button may have changed it since
						// onCreate.
						URL = "http://newschannel.example/android_app/get_FeaturedNews.php";
						// A fresh task is created on every tap, because an AsyncTask instance can
						// be executed only once.
						new NetworkOperation().execute();
						b1.setTextColor(Color.rgb(255, 185, 1));
						b2.setTextColor(Color.WHITE);
						b3.setTextColor(Color.WHITE);
						b4.setTextColor(Color.WHITE);
						b5.setTextColor(Color.WHITE);
						b6.setTextColor(Color.WHITE);
					}
				}
			});
			b2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					final ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
					final NetworkInfo Wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
					if (mobile == null) mobile = Wifi;
					if (!Wifi.isConnected() && !mobile.isConnected()) {
						Toast.makeText(
								getApplicationContext(),
								"You Are Not Connected To Internet,"
										+ "\nMake Sure Your WiFi Or Data Packet Is On. ",
								Toast.LENGTH_LONG).show();
						Intent intent = new Intent(Intent.ACTION_MAIN);
						intent.addCategory(Intent.CATEGORY_HOME);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					} else {
						// Same pattern as b1, with the headline feed and the highlight on b2.
						URL = "http://newschannel.example/android_app/get_HeadlineNews.php";
						new NetworkOperation().execute();
						b1.setTextColor(Color.WHITE);
						b2.setTextColor(Color.rgb(255, 185, 1));
						b3.setTextColor(Color.WHITE);
						b4.setTextColor(Color.WHITE);
						b5.setTextColor(Color.WHITE);
						b6.setTextColor(Color.WHITE);
					}
				}
			});
			b3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					final ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
					final NetworkInfo Wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
					if (mobile == null) mobile = Wifi;
					if (!Wifi.isConnected() && !mobile.isConnected()) {
						Toast.makeText(
								getApplicationContext(),
								"You Are Not Connected To Internet,"
										+ "\nMake Sure Your WiFi Or Data Packet Is On. ",
								Toast.LENGTH_LONG).show();
						Intent intent = new Intent(Intent.ACTION_MAIN);
						intent.addCategory(Intent.CATEGORY_HOME);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					} else {
						// Entertainment feed; the highlight moves to b3.
						URL = "http://newschannel.example/android_app/get_EntertainmentNews.php";
						new NetworkOperation().execute();
						b1.setTextColor(Color.WHITE);
						b2.setTextColor(Color.WHITE);
						b3.setTextColor(Color.rgb(255, 185, 1));
						b4.setTextColor(Color.WHITE);
						b5.setTextColor(Color.WHITE);
						b6.setTextColor(Color.WHITE);
					}
				}
			});
			b4.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					final ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
					final NetworkInfo Wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
					if (mobile == null) mobile = Wifi;
					if (!Wifi.isConnected() && !mobile.isConnected()) {
						Toast.makeText(
								getApplicationContext(),
								"You Are Not Connected To Internet,"
										+ "\nMake Sure Your WiFi Or Data Packet Is On. ",
								Toast.LENGTH_LONG).show();
						Intent intent = new Intent(Intent.ACTION_MAIN);
						intent.addCategory(Intent.CATEGORY_HOME);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					} else {
						// Sports feed; the highlight moves to b4.
						URL = "http://newschannel.example/android_app/get_SportsNews.php";
						new NetworkOperation().execute();
						b1.setTextColor(Color.WHITE);
						b2.setTextColor(Color.WHITE);
						b3.setTextColor(Color.WHITE);
						b4.setTextColor(Color.rgb(255, 185, 1));
						b5.setTextColor(Color.WHITE);
						b6.setTextColor(Color.WHITE);
					}
				}
			});
			b5.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					final ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
					final NetworkInfo Wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
					if (mobile == null) mobile = Wifi;
					if (!Wifi.isConnected() && !mobile.isConnected()) {
						Toast.makeText(
								getApplicationContext(),
								"You Are Not Connected To Internet,"
										+ "\nMake Sure Your WiFi Or Data Packet Is On. ",
								Toast.LENGTH_LONG).show();
						Intent intent = new Intent(Intent.ACTION_MAIN);
						intent.addCategory(Intent.CATEGORY_HOME);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					} else {
						// Politics feed; the highlight moves to b5.
						URL = "http://newschannel.example/android_app/get_PoliticsNews.php";
						new NetworkOperation().execute();
						b1.setTextColor(Color.WHITE);
						b2.setTextColor(Color.WHITE);
						b3.setTextColor(Color.WHITE);
						b4.setTextColor(Color.WHITE);
						b5.setTextColor(Color.rgb(255, 185, 1));
						b6.setTextColor(Color.WHITE);
					}
				}
			});
			b6.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					final ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
					final NetworkInfo Wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
					if (mobile == null) mobile = Wifi;
					if (!Wifi.isConnected() && !mobile.isConnected()) {
						Toast.makeText(
								getApplicationContext(),
								"You Are Not Connected To Internet,"
										+ "\nMake Sure Your WiFi Or Data Packet Is On. ",
								Toast.LENGTH_LONG).show();
						Intent intent = new Intent(Intent.ACTION_MAIN);
						intent.addCategory(Intent.CATEGORY_HOME);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					} else {
						// Pakistan feed; the highlight moves to b6.
						URL = "http://newschannel.example/android_app/get_PakistanNews.php";
						new NetworkOperation().execute();
						b1.setTextColor(Color.WHITE);
						b2.setTextColor(Color.WHITE);
						b3.setTextColor(Color.WHITE);
						b4.setTextColor(Color.WHITE);
						b5.setTextColor(Color.WHITE);
						b6.setTextColor(Color.rgb(255, 185, 1));
					}
				}
			});
			
			// Opens NewsActivity with no extras on the Intent. The item last put in the banner
			// stays available in the static selectedNews.
			readMore.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					startActivity(new Intent(getApplicationContext(),
							NewsActivity.class));
				}
			});
			// Anonymous subclass so the open and close callbacks can swap the title.
			// supportInvalidateOptionsMenu makes the framework call onPrepareOptionsMenu again,
			// which hides or shows the action items.
			drawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
			drawerLayout, /* DrawerLayout object */
			R.drawable.ic_drawer, /* nav drawer image to replace 'Up' caret */
			R.string.drawer_open, /* "open drawer" description for accessibility */
			R.string.drawer_close /* "close drawer" description for accessibility */
			) {
				@Override
				public void onDrawerClosed(View view) {
					actionBar.setTitle(mTitle);
					supportInvalidateOptionsMenu();
				}

				@Override
				public void onDrawerOpened(View drawerView) {
					actionBar.setTitle(drawerTitle);
					supportInvalidateOptionsMenu();
				}
			};

			// Without this registration neither the title swap nor the icon animation would run
			// when the drawer moves.
			drawerLayout.setDrawerListener(drawerToggle);

		}
	}

	/**
	 * Runs after each supportInvalidateOptionsMenu call from the toggle. Every menu item is hidden
	 * while the drawer covers the screen and shown again once it closes.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		boolean drawerOpen = drawerLayout.isDrawerOpen(drawerList);
		setMenuItemsVisible(menu, !drawerOpen);

		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Applies one visibility value to every item in the menu, index 0 to size minus 1. An empty
	 * menu leaves the loop with nothing to do.
	 */
	private void setMenuItemsVisible(Menu menu, boolean visible) {
		for (int i = 0; i < menu.size(); i++) {
			menu.getItem(i).setVisible(visible);
		}
	}

	/**
	 * Called when a particular item from the overflow menu is selected.
	 */

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		// The toggle gets first refusal, so a home-button tap opens or closes the drawer and is
		// not passed to the switch below.
		if (drawerToggle.onOptionsItemSelected(item)) {
			handled = true;
		} else {
			switch (item.getItemId()) {
			// Refresh and check-updates only show a toast; neither starts a fetch.
			case R.id.action_refresh:
				Toast.makeText(this, "Application Already UptoDate.",
						Toast.LENGTH_LONG).show();
				handled = true;
				break;
			case R.id.action_check_updates:
				Toast.makeText(this, "Currently No Updates Available.",
						Toast.LENGTH_LONG).show();
				handled = true;
				break;
			case R.id.action_search:
				// Builds a contact dialog from the popup layout and fills its title and
				// description fields in code. The builder is given the activity itself rather than
				// the application context.
				AlertDialog.Builder builder = new AlertDialog.Builder(local);
			    LayoutInflater inflater = getLayoutInflater();
			    View dialog_layout = inflater.inflate(R.layout.popup, null);
			    builder.setView(dialog_layout);
			    TextView title = (TextView)dialog_layout.findViewById(R.id.popupTitle);
			    TextView desc = (TextView)dialog_layout.findViewById(R.id.popupDesc);
			    title.setText("Example Studio Pvt. Ltd. Sample City");
			    desc.setText("For Details Visit : www.devstudio.example"
			    		+"\n\nEmail Us : developer@devstudio.example");
			    // A cancelable dialog can be dismissed with the back key.
			    builder.setCancelable(true);
			    AlertDialog alertDialog = builder.create();
			    alertDialog.show();
				handled = true;
				break;
			default:
				// Items not matched above are left to the superclass, and its return value becomes
				// the result.
				handled = super.onOptionsItemSelected(item);
				break;
			}
		}

		return handled;
	}

	/**
	 * Stores the title so onDrawerClosed restores it after the drawer title has been shown.
	 */
	@Override
	public void setTitle(CharSequence title) {
		mTitle = title;
		actionBar.setTitle(mTitle);
	}

	/**
	 * When using the ActionBarDrawerToggle, you must call it during onPostCreate()
	 * and onConfigurationChanged()...
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state with the actionBar...
		drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggle
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override

	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the actionBar if it is present.
		getMenuInflater().inflate(R.menu.activity_main_actions, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Forwards the tapped drawer position unchanged to selectItem.
	 */
	private class DrawerItemClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			selectItem(position);
		}
	}

	/**
	 * Maps drawer positions 0 to 5, in dataList order, to News (this class again), Programs,
	 * Reporter, Schedule, Live TV and About. Each case sends the user home instead when offline;
	 * any other position does nothing.
	 */
	private void selectItem(int position) {
		final ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		final NetworkInfo Wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (mobile == null) mobile = Wifi;
		// The home Intent is built once before the switch, whether or not a case ends up using it.
		Intent msg_intent = new Intent(Intent.ACTION_MAIN);
		msg_intent.addCategory(Intent.CATEGORY_HOME);
		msg_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		switch (position) {
		case 0:
			if (!Wifi.isConnected() && !mobile.isConnected()) {
				Toast.makeText(
						getApplicationContext(),
						"You Are Not Connected To Internet,"
								+ "\nMake Sure Your WiFi Or Data Packet Is On. ",
						Toast.LENGTH_LONG).show();
				startActivity(msg_intent);
			} else {
				// Position 0 starts MainActivity again with a plain Intent rather than reusing
				// this screen's state.
				Intent intent2 = new Intent(local, MainActivity.class);
				local.startActivity(intent2);
			}
			break;
		case 1:
			if (!Wifi.isConnected() && !mobile.isConnected()) {
				Toast.makeText(
						getApplicationContext(),
						"You Are Not Connected To Internet,"
								+ "\nMake Sure Your WiFi Or Data Packet Is On. ",
						Toast.LENGTH_LONG).show();
				startActivity(msg_intent);
			} else {
				Intent intent2 = new Intent(local, ProgramsActivity.class);
				local.startActivity(intent2);
			}
			break;
		case 2:
			if (!Wifi.isConnected() && !mobile.isConnected()) {
				Toast.makeText(
						getApplicationContext(),
						"You Are Not Connected To Internet,"
								+ "\nMake Sure Your WiFi Or Data Packet Is On. ",
						Toast.LENGTH_LONG).show();
				startActivity(msg_intent);
			} else {
				Intent intent2 = new Intent(local, ReporterActivity.class);
				local.startActivity(intent2);
			}
			break;
		case 3:
			if (!Wifi.isConnected() && !mobile.isConnected()) {
				Toast.makeText(
						getApplicationContext(),
						"You Are Not Connected To Internet,"
								+ "\nMake Sure Your WiFi Or Data Packet Is On. ",
						Toast.LENGTH_LONG).show();
				startActivity(msg_intent);
			} else {
				Intent intent2 = new Intent(local, ScheduleActivity.class);
				local.startActivity(intent2);
			}
			break;
		case 4:
			if (!Wifi.isConnected() && !mobile.isConnected()) {
				Toast.makeText(
						getApplicationContext(),
						"You Are Not Connected To Internet,"
								+ "\nMake Sure Your WiFi Or Data Packet Is On. ",
						Toast.LENGTH_LONG).show();
				startActivity(msg_intent);
			} else {
				Intent intent2 = new Intent(local, TVActivity.class);
				local.startActivity(intent2);
			}
			break;
		case 5:
			if (!Wifi.isConnected() && !mobile.isConnected()) {
				Toast.makeText(
						getApplicationContext(),
						"You Are Not Connected To Internet,"
								+ "\nMake Sure Your WiFi Or Data Packet Is On. ",
						Toast.LENGTH_LONG).show();
				startActivity(msg_intent);
			} else {
				Intent intent2 = new Intent(local, AboutActivity.class);
				local.startActivity(intent2);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Takes no input and reports no progress. The result is the parsed list, or null when loading
	 * failed.
	 */
	private class NetworkOperation extends AsyncTask<Void, Void, ArrayList<News>> {
		@Override
		protected void onPreExecute() {
			// The dialog cannot be cancelled, so the spinner blocks interaction until
			// onPostExecute dismisses it.
			progressDialog = new ProgressDialog(local, R.style.MyTheme);
			progressDialog.setCancelable(false);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("Loading ... ");
			progressDialog.show();
		}

		@Override
		protected ArrayList<News> doInBackground(Void... arg0) {
			// Stays null if any of the three steps throws. The exception is only printed, and
			// onPostExecute treats null the same as an empty list.
			ArrayList<News> parsedResult = null;
			try {
				NewsParsing np = new NewsParsing();
				// Reads the outer URL field at this moment, on the worker thread.
				final InputStream is = np.postRequest(URL);
				final String response = np.getStringResponse(is);
				parsedResult = np.getParsedResult(response);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return parsedResult;
		}

		@Override
		protected void onPostExecute(ArrayList<News> result) {
			// The UI is updated only while this task's dialog is still showing. Otherwise the
			// result is ignored.
			if (progressDialog.isShowing()) {
				// Nothing loaded (e.g. request failed): just close the dialog
				if (result == null || result.isEmpty()) {
					progressDialog.dismiss();
					return;
				}
				newsList = result;
				// The first item of each load becomes the banner and the selected news, so a
				// failed or empty load never reaches here.
				selectedNews = newsList.get(0);
				bannerTitle.setText(newsList.get(0).getTitle());
				// The banner text is cut to at most 100 characters. A 250-character description
				// shows characters 0 to 99, a 60-character one shows in full, and at exactly 100
				// both branches give the same text.
				int size = newsList.get(0).getDescription().length();
				if(size >=100)	bannerDetail.setText(newsList.get(0).getDescription().substring(0, 100));
				else bannerDetail.setText(newsList.get(0).getDescription());
				// A new loader is created per load and given the item's image value and the banner
				// view.
				imgLoader = new ImageLoader(local);
				imgLoader.DisplayImage(newsList.get(0).getImage(), banner);
				// The list shows every item of the new newsList, including the one now in the
				// banner.
				list.setAdapter(new LazyAdapter(local, newsList));
				
				// The click listener is replaced on each load. It reads the static newsList at
				// click time, so positions match the list that was loaded last.
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View v,
							int position, long id) {
						selectedNews = newsList.get(position);
						bannerTitle.setText(selectedNews.getTitle());
						// Same 100-character cut as the banner set-up above.
						int size = selectedNews.getDescription().length();
						if(size >=100)	bannerDetail.setText(selectedNews.getDescription().substring(0, 100));
						else bannerDetail.setText(selectedNews.getDescription());
						imgLoader = new ImageLoader(local);
						imgLoader.DisplayImage(selectedNews.getImage(), banner);
					}
				});
				super.onPostExecute(result);
				// The dialog is dismissed only after the banner and the list have been filled.
				progressDialog.dismiss();
			}
		}
	}
}
