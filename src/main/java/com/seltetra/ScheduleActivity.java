/*
 * Shows a daily TV schedule downloaded from a web endpoint, inside a screen with a navigation
 * drawer that links to the app's other screens. onCreate first checks connectivity: when offline
 * it sends the user to the home screen and finishes; otherwise it builds the drawer and action bar
 * and starts NetworkOperation. That task shows a blocking spinner and fetches and parses the
 * schedule on a worker thread. Back on the UI thread it stores the list in the shared static
 * myScheduleList and adds one table row per entry. Drawer taps go through selectItem, which
 * repeats the connectivity check before starting the chosen screen.
 */
package com.seltetra;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ScheduleActivity extends ActionBarActivity
{
	private ProgressDialog progressDialog;
	/**
	 * Static, so the last downloaded schedule is shared by every instance and outlives this
	 * activity; each completed load replaces the list rather than appending to it.
	 */
	public static ArrayList<Schedule> myScheduleList = new ArrayList<Schedule>() ;
	
	private DrawerLayout drawerLayout;
	private ListView drawerList;
	private ActionBarDrawerToggle drawerToggle;
	/**
	 * Shown in the action bar while the drawer is open; mTitle is shown again once it closes, and
	 * setTitle keeps mTitle current.
	 */
	private CharSequence drawerTitle;
	private CharSequence mTitle;
	private List<DrawerItem> dataList;
	private ActionBar actionBar;
	/**
	 * Always this activity; inner classes use it wherever a Context or the activity itself is
	 * needed.
	 */
	private ScheduleActivity local;
    
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		 // The device counts as online when either the mobile or the Wi-Fi network reports
		 // connected.
		 ConnectivityManager conMan = (ConnectivityManager)getSystemService( Context.CONNECTIVITY_SERVICE );
	        NetworkInfo mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	        NetworkInfo Wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	        if(mobile == null) mobile = Wifi; // a device without a mobile radio has no mobile info: only Wi-Fi counts
	        // When offline, the home screen is brought forward and this activity finishes.
	        if(!Wifi.isConnected() && !mobile.isConnected())
	        {
	         Toast.makeText(getApplicationContext(), "You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ", Toast.LENGTH_LONG).show();
	        
	         // ACTION_MAIN with CATEGORY_HOME opens the launcher, and NEW_TASK lets it start
	         // outside this app's task.
	         Intent msg_intent = new Intent(Intent.ACTION_MAIN);
	            msg_intent.addCategory(Intent.CATEGORY_HOME);
	            msg_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            startActivity(msg_intent);
	            finish();
	         
	        }
	        else
	        {
	        	// Both titles must be set before the drawer toggle below starts reading them on
	        	// open and close.
	        	mTitle = "Daily Schedule";
		        drawerTitle = "Dashboard";
		        local = this;

		        // Init layout
		        setContentView(R.layout.schedule_activity);

		        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		        drawerList = (ListView) findViewById(R.id.left_drawer);

		        // Set custom shadow
		        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START );

		        // Init data
		        dataList = new ArrayList<DrawerItem>();
		        // The order of these entries fixes the positions selectItem switches on: 0 News, 1
		        // Programs, 2 Reporter, 3 Schedule, 4 Live TV, 5 About.
		        dataList.add(new DrawerItem("News", R.drawable.ic_news));
		        dataList.add(new DrawerItem("Programs", R.drawable.ic_ent));
		        dataList.add(new DrawerItem("Reporter", R.drawable.ic_rep));
		        dataList.add(new DrawerItem("Schedule", R.drawable.ic_sch));
		        dataList.add(new DrawerItem("Live TV", R.drawable.ic_liv));
		        dataList.add(new DrawerItem("About", R.drawable.ic_abt));

		        // Set data to drawer
		        drawerList.setAdapter(new CustomDrawerAdapter(this, R.layout.drawer_list_item, dataList));

		        // Handle click event
		        drawerList.setOnItemClickListener(new DrawerItemClickListener());

		        // Get action bar
		        actionBar = getSupportActionBar();
		        // The home button now shows the drawer indicator, and taps on it reach
		        // onOptionsItemSelected, where the toggle handles them.
		        actionBar.setDisplayHomeAsUpEnabled(true);
		        actionBar.setHomeButtonEnabled(true);
	        
		        		// execute() runs onPreExecute at once on this thread, so the spinner is
		        		// showing before onCreate returns, while the download itself runs on a
		        		// worker thread.
		        		new NetworkOperation().execute();
		        		
		        // Init drawer toggle
		        drawerToggle = new ActionBarDrawerToggle(
		                this,
		                drawerLayout,
		                R.drawable.ic_drawer,
		                R.string.drawer_open,
		                R.string.drawer_close) 
			        {
			
			            @Override
			            public void onDrawerClosed(View view) {
			                actionBar.setTitle(mTitle);
			                // Invalidating the menu makes onPrepareOptionsMenu run again, so
			                // action items hide or reappear together with the drawer.
			                supportInvalidateOptionsMenu();
			            }
			
			            @Override
			            public void onDrawerOpened(View drawerView) {
			                actionBar.setTitle(drawerTitle);
			                supportInvalidateOptionsMenu();
			            }
			        };
			
		        // Without this listener the toggle gets no open or close events, so the titles
		        // would never swap and the indicator would not animate.
		        drawerLayout.setDrawerListener(drawerToggle);

	        }
	}
	
   /**
    * Runs after each supportInvalidateOptionsMenu call; while the drawer is open, every action
    * item is hidden.
    */
   @Override
    public boolean onPrepareOptionsMenu(Menu menu) 
    {
        // If the nav drawer is open, hide action items related to the content view
        boolean drawerOpen = drawerLayout.isDrawerOpen(drawerList);
        setMenuItemsVisible(menu, !drawerOpen);
        return super.onPrepareOptionsMenu(menu);
    }

 /**
  * Forwards the tapped drawer row's position to selectItem.
  */
 private class DrawerItemClickListener implements ListView.OnItemClickListener 
    {
    	
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
        {
        	selectItem(position);
        }
    }
    
    /**
     * Downloads the schedule off the UI thread; the result is the parsed list, or null when any
     * step of the download or parsing throws.
     */
    private class NetworkOperation extends AsyncTask <Void, Void, ArrayList<Schedule>>
    {


		@Override
		protected void onPreExecute() 
		{
	        // Not cancelable, so the user can't dismiss it; onPostExecute fills the table only
	        // while this dialog is still showing, and dismisses it itself.
	        progressDialog = new ProgressDialog(local,	R.style.MyTheme);
	        progressDialog.setCancelable(false);
	        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        progressDialog.setMessage("Loading ... ");
	        progressDialog.show();
		}

		@Override
		protected ArrayList<Schedule> doInBackground(Void... arg0) 
		{
			ArrayList<Schedule> parsedResult;
			try 
			{
				// Three steps in order: post to the endpoint, read the returned stream into a
				// string, then parse that string into Schedule objects.
				ScheduleParsing sp =  new ScheduleParsing();
				InputStream is = sp.postRequest("http://tv-channel.example/android_app/get_schedule.php");
				String response = sp.getStringResponse(is);
				parsedResult = sp.getParsedResult(response);
			}
			catch (Exception ex) 
			{
				ex.printStackTrace();
				parsedResult = null;
			}
			return parsedResult;
		}

		@Override
		protected void onPostExecute(ArrayList<Schedule> result) 
		{
			// If the dialog is already gone, the result is dropped and myScheduleList keeps
			// whatever it held before.
			if(progressDialog.isShowing())
			{
				// A failed download yields no result; show an empty schedule instead
				myScheduleList = result != null ? result : new ArrayList<Schedule>();
				
				Date dNow = new Date( );
				// The pattern gives the short weekday name followed by year, month and day joined
				// by dots, in the device's default locale.
				SimpleDateFormat ft = new SimpleDateFormat ("E yyyy.MM.dd");
				TextView todayDate = (TextView)findViewById(R.id.today);
				todayDate.setText("Today Is : "+ft.format(dNow));
		        TableLayout tab = (TableLayout)findViewById(R.id.scheculeTable); 
		        // One row per schedule entry; an empty list leaves the table as it was, with only
		        // the date line updated.
		        for(int i=0; i< myScheduleList.size(); i++)
		        {
		         TableRow row = new TableRow(getApplicationContext()); // generate new row of table
		         TableRow.LayoutParams lp = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT);
		         row.setLayoutParams(lp);
		         TextView tv1 = new TextView(getApplicationContext()); // generate text view
		         TextView tv2 = new TextView(getApplicationContext());
		         
		         // Left column holds the timing and right column the title, both in the same red
		         // and 16sp size.
		         tv1.setText(myScheduleList.get(i).getTiming()); // set text of text view
		         
		         tv1.setGravity(Gravity.CENTER_HORIZONTAL);
		         tv1.setTextColor(Color.rgb(181, 32, 29));
		         tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		         
		         tv2.setText(myScheduleList.get(i).getTitle());
		         tv2.setTextColor(Color.rgb(181, 32, 29));
		         tv2.setGravity(Gravity.CENTER_HORIZONTAL);
		         // The title column uses a custom font from the app's assets, loaded again for
		         // each row.
		         tv2.setTypeface(Typeface.createFromAsset(getAssets(), "Jameel Noori Nastaleeq.ttf"));
		         tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		         row.addView(tv1);
		         row.addView(tv2);
		         // Inserting at index i keeps rows in list order, ahead of any children the table
		         // layout already had.
		         tab.addView(row, i); 
		        }
				
				super.onPostExecute(result);
				// Dismissed only after all rows are added, so the spinner covers the whole table
				// build.
				progressDialog.dismiss();
			}
		}
    	
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) 
    {
        super.onPostCreate(savedInstanceState);
        
        // Syncing after the activity state is restored makes the drawer indicator match whether
        // the drawer is open.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) 
    {
        super.onConfigurationChanged(newConfig);
        
        // The toggle must see configuration changes, such as rotation, so that it can update its
        // indicator.
        drawerToggle.onConfigurationChanged(newConfig);
    }
    
    @SuppressLint("NewApi")
	@Override
    public void setTitle(CharSequence title) 
    {
        // Storing the title as well means closing the drawer later restores this title instead of
        // an older one.
        mTitle = title;
        actionBar.setTitle(mTitle);
    }
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.activity_main_actions, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	 @Override
	    public boolean onOptionsItemSelected(MenuItem item) 
	    {
	        boolean isHandled;

	        // The toggle consumes home-button taps to open or close the drawer; every other item
	        // falls through to the switch.
	        if (drawerToggle.onOptionsItemSelected(item)) {
	            isHandled = true;
	        } else 
	        {
	            int id = item.getItemId();

	            switch (id)
	            {
					// Refresh and check-updates only show fixed messages; nothing is reloaded.
					case R.id.action_refresh:
					{
						Toast.makeText(this, "Application Already UptoDate.", Toast.LENGTH_LONG).show();
						isHandled = true;
						break;
					}
					case R.id.action_check_updates:
					{
						Toast.makeText(this, "Currently No Updates Available.", Toast.LENGTH_LONG).show();
						isHandled = true;
						break;
					}
					// Opens a cancelable dialog built from the popup layout, with fixed contact
					// text in its title and description views.
					case R.id.action_search:
					{
			            // show the popup with contact details
				        AlertDialog.Builder builder = new AlertDialog.Builder(local);
				        View dialog_layout = getLayoutInflater().inflate(R.layout.popup, null);
				              builder.setView(dialog_layout);
				        TextView title = (TextView)dialog_layout.findViewById(R.id.popupTitle);
				        TextView desc = (TextView)dialog_layout.findViewById(R.id.popupDesc);
				        title.setText("Northwind Softworks Pvt. Ltd.");
				        desc.setText("For Details Visit : www.northwind-softworks.example\n\nEmail Us : developer@northwind-softworks.example");
				        builder.setCancelable(true);
				        AlertDialog alertDialog = builder.create();
				        alertDialog.show();
						isHandled = true;
						break;
					}

					default:
					{
	                    // Unknown items are left to the base class, which decides whether they
	                    // count as handled.
	                    isHandled = super.onOptionsItemSelected(item);
	                    break;
					}
	            }
	        }

	        return isHandled;
	    }
    /**
     * Sets every item to the given visibility, true or false.
     */
    private void setMenuItemsVisible(Menu menu, boolean visible)
    {
        for (int i = 0; i < menu.size(); i++)
        {
        	menu.getItem(i).setVisible(visible);
        }
    }
	
    @SuppressWarnings("deprecation")
	private void selectItem(int position) 
    {
    	// Connectivity is read again at tap time, using the same offline rule as onCreate.
    	ConnectivityManager conMan = (ConnectivityManager)getSystemService( Context.CONNECTIVITY_SERVICE );
        NetworkInfo mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo Wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if(mobile == null) mobile = Wifi;
        // The home-screen intent is built up front but only used by the offline branches.
        Intent msg_intent = new Intent(Intent.ACTION_MAIN);
                msg_intent.addCategory(Intent.CATEGORY_HOME);
                msg_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	
    	// Each case follows one rule: offline shows the toast and opens the home screen without
    	// finishing this activity, online starts the target screen on top. Positions outside 0 to
    	// 5 do nothing.
    	switch (position) 
        {
        /*Home*/
        case 0: 
        	if(!Wifi.isConnected() && !mobile.isConnected())
        	{
    	         Toast.makeText(getApplicationContext(), "You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ", Toast.LENGTH_LONG).show();
    	              startActivity(msg_intent);
        	}
        	else
        	{
        		// The News entry opens MainActivity.
        		Intent intent = new Intent(local,MainActivity.class);
           		local.startActivity(intent);
        	}
            break;
        
        /*Programs*/
        case 1: 
        	if(!Wifi.isConnected() && !mobile.isConnected())
        	{
    	         Toast.makeText(getApplicationContext(), "You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ", Toast.LENGTH_LONG).show();
    	              startActivity(msg_intent);
        	}
        	else
        	{
        		Intent intent = new Intent(local,ProgramsActivity.class);
           	    local.startActivity(intent);
        	}
            break;
            
        /*Reporter*/
        case 2: 
        	if(!Wifi.isConnected() && !mobile.isConnected())
        	{
    	         Toast.makeText(getApplicationContext(), "You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ", Toast.LENGTH_LONG).show();
    	              startActivity(msg_intent);
        	}
        	else
        	{
        		Intent intent = new Intent(local,ReporterActivity.class);
  	            local.startActivity(intent);
        	}
            break;
            
        /*Schedule*/
        case 3: 
        	if(!Wifi.isConnected() && !mobile.isConnected())
        	{
    	         Toast.makeText(getApplicationContext(), "You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ", Toast.LENGTH_LONG).show();
    	              startActivity(msg_intent);
        	}
        	else
        	{
        		// Starts a fresh instance of this activity on top of the current one, which
        		// downloads and draws the schedule again.
        		Intent intent = new Intent(local,ScheduleActivity.class);
	            local.startActivity(intent);
        	}
        	break;
        /*LIVE*/
        case 4: 
        	if(!Wifi.isConnected() && !mobile.isConnected())
        	{
    	         Toast.makeText(getApplicationContext(), "You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ", Toast.LENGTH_LONG).show();
    	              startActivity(msg_intent);
        	}
        	else
        	{
		        Intent intent = new Intent(local,TempTVActivity.class);
	            local.startActivity(intent);
        	}
            break;
            
            
        /*About*/
        case 5: 
        	if(!Wifi.isConnected() && !mobile.isConnected())
        	{
    	         Toast.makeText(getApplicationContext(), "You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ", Toast.LENGTH_LONG).show();
    	              startActivity(msg_intent);
        	}
        	else
        	{
        		Intent intent = new Intent(local,AboutActivity.class);
	            local.startActivity(intent);
        	}
            break;
        } 
    }
}
