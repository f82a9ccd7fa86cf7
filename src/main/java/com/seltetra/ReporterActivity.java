/*
 * Lets a reporter pick an image or video and send it by FTP to a server folder named after the
 * reporter and the report title, inside an activity that also carries the app's navigation drawer
 * and action-bar menu. onCreate first checks Wi-Fi and mobile connectivity and leaves for the home
 * screen when both are down; otherwise it builds the drawer, wires the chooser and upload buttons,
 * and installs a drawer toggle. The chooser result becomes a file path in onActivityResult and is
 * held in static fields, which the TestUploading task reads on a worker thread and clears after a
 * successful upload. Drawer taps go through selectItem, which repeats the connectivity check
 * before starting the matching activity.
 */
package com.seltetra;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

public class ReporterActivity extends ActionBarActivity
{

	/**
	 * Title shown while the drawer is closed; setTitle updates it and onDrawerClosed restores it,
	 * while drawerTitle below is shown while the drawer is open.
	 */
	private CharSequence mTitle;
	private CharSequence drawerTitle;
	private ActionBarDrawerToggle drawerToggle;
	private DrawerLayout drawerLayout;
	private ListView drawerList;
	private ActionBar actionBar;
	private List<DrawerItem> dataList;
	/**
	 * Reference to this activity, used as the Context inside listeners and menu handlers where
	 * "this" would name the inner object.
	 */
	private ReporterActivity local;
	/**
	 * Progress dialog shared with TestUploading: onPreExecute shows it and onPostExecute dismisses
	 * it.
	 */
	private ProgressDialog dialog;
	/**
	 * Request code passed to startActivityForResult by the chooser button and matched in
	 * onActivityResult.
	 */
	private static final int SELECT_MEDIA = 1;
	private String filemanagerstring;
	/**
	 * Path and name of the picked media are static, so they outlive this instance and are seen by
	 * any other ReporterActivity in the same process, such as one opened from the drawer's
	 * Reporter entry; a successful upload resets both to null.
	 */
	private static String selectedImagePath;
	private static String fileName;

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		ConnectivityManager conMan = ( ConnectivityManager ) getSystemService( Context.CONNECTIVITY_SERVICE );

		// checking for type of network

		NetworkInfo mobile = conMan.getNetworkInfo( ConnectivityManager.TYPE_MOBILE );

		NetworkInfo Wifi = conMan.getNetworkInfo( ConnectivityManager.TYPE_WIFI );
		if( mobile == null ) mobile = Wifi; // a device without a mobile radio has no mobile info: only Wi-Fi counts

		// The activity is only usable online: with neither network connected it shows a toast,
		// sends the user to the home screen and finishes.
		if( !Wifi.isConnected() && !mobile.isConnected() )
		{
			Toast.makeText( this.getApplicationContext(), "You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ", Toast.LENGTH_LONG ).show();

			Intent intent = new Intent( Intent.ACTION_MAIN );
			intent.addCategory( Intent.CATEGORY_HOME );
			intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
			this.startActivity( intent );
			// The drawer is never set up here, so the activity must not go on to onPostCreate
			this.finish();
		}

		else
		{

			// Reached only when a network is connected.
			setContentView( R.layout.reporter_activity );
			mTitle = "Reporter";
			drawerTitle = "Dashboard";
			local = this;
			drawerLayout = ( DrawerLayout ) findViewById( R.id.drawer_layout );
			drawerList = ( ListView ) findViewById( R.id.left_drawer );

			drawerLayout.setDrawerShadow( R.drawable.drawer_shadow, Gravity.START );

			// Add items to list

			dataList = new ArrayList< DrawerItem >();
			// The order of entries fixes the positions selectItem switches on: 0 News, 1 Programs,
			// 2 Reporter, 3 Schedule, 4 Live TV, 5 About; adding or moving an entry means changing
			// both.
			dataList.add( new DrawerItem( "News", R.drawable.ic_news ) );
			dataList.add( new DrawerItem( "Programs", R.drawable.ic_ent ) );
			dataList.add( new DrawerItem( "Reporter", R.drawable.ic_rep ) );
			dataList.add( new DrawerItem( "Schedule", R.drawable.ic_sch ) );
			dataList.add( new DrawerItem( "Live TV", R.drawable.ic_liv ) );
			dataList.add( new DrawerItem( "About", R.drawable.ic_abt ) );

			drawerList.setAdapter( new CustomDrawerAdapter( this, R.layout.drawer_list_item, dataList ) );

			// Make list respond to click

			drawerList.setOnItemClickListener( new DrawerItemClickListener() );

			// Home enabled so taps on the app icon reach onOptionsItemSelected, where the drawer
			// toggle takes them.
			actionBar = getSupportActionBar();
			actionBar.setDisplayHomeAsUpEnabled( true );
			actionBar.setHomeButtonEnabled( true );

			// handling reporter layout

			Button b1 = ( Button ) findViewById( R.id.uploadButton );
			Button b2 = ( Button ) findViewById( R.id.imageChooserButton );
			b1.setOnClickListener( new OnClickListener()
			{

				@Override
				public void onClick( View arg0 )
				{

					// checking if all the neccessary fields are filled

					EditText report_owner = ( EditText ) findViewById( R.id.editText1 );
					EditText report_title = ( EditText ) findViewById( R.id.editText2 );

					// Both reporter name and report title must be non-empty; a field holding only
					// spaces passes, as only equality with "" is tested. A picked file is not
					// required here; onPostExecute reports when none was chosen.
					if( report_owner.getText().toString().equals( "" ) || report_owner.getText().toString() == null
							|| report_title.getText().toString().equals( "" ) || report_title.getText().toString() == null )
					{
						Toast.makeText( getApplicationContext(), "Reporter Name & Report Title Must Be Filled.", Toast.LENGTH_SHORT ).show();

					}
					else
					{

						// Connectivity is checked again at click time, since it can change after
						// onCreate; when offline the user is sent home but this activity is not
						// finished.
						ConnectivityManager conMan = ( ConnectivityManager ) getSystemService( Context.CONNECTIVITY_SERVICE );

						// checking for type of network

						NetworkInfo mobile = conMan.getNetworkInfo( ConnectivityManager.TYPE_MOBILE );

						NetworkInfo Wifi = conMan.getNetworkInfo( ConnectivityManager.TYPE_WIFI );
						if( mobile == null ) mobile = Wifi;

						if( !Wifi.isConnected() && !mobile.isConnected() )
						{
							Toast.makeText( getApplicationContext(), "You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ", Toast.LENGTH_LONG )
									.show();

							Intent intent = new Intent( Intent.ACTION_MAIN );
							intent.addCategory( Intent.CATEGORY_HOME );
							intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
							startActivity( intent );
						}

						else
						{

							// A new task object on every click, because an AsyncTask instance can
							// be executed only once.
							new TestUploading().execute();
						}

					}

				}
			} );
			b2.setOnClickListener( new OnClickListener()
			{

				@Override
				public void onClick( View arg0 )
				{

					Intent fileIntent = new Intent();

					// any type, narrowed to images and videos where the picker reads EXTRA_MIME_TYPES
					fileIntent.setType( "*/*" );
					fileIntent.putExtra( Intent.EXTRA_MIME_TYPES, new String[] { "image/*", "video/*" } );
					fileIntent.setAction( Intent.ACTION_GET_CONTENT );
					// The picker's answer arrives in onActivityResult under SELECT_MEDIA.
					startActivityForResult( fileIntent, SELECT_MEDIA );
				}
			} );
			// The toggle swaps the action-bar title between mTitle and drawerTitle and invalidates
			// the options menu, so onPrepareOptionsMenu runs again and hides or shows the items.
			drawerToggle = new ActionBarDrawerToggle( this, drawerLayout, R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close )
			{
				@Override
				public void onDrawerClosed( View view )
				{
					actionBar.setTitle( mTitle );
					supportInvalidateOptionsMenu();
				}

				@Override
				public void onDrawerOpened( View drawerView )
				{
					actionBar.setTitle( drawerTitle );
					supportInvalidateOptionsMenu();
				}
			};
			drawerLayout.setDrawerListener( drawerToggle );

		}
	}

	@Override
	public boolean onPrepareOptionsMenu( Menu menu )
	{
		// While the drawer is open every action-bar item is hidden; closing it shows them again.
		boolean drawerOpen = drawerLayout.isDrawerOpen( drawerList );
		setMenuItemsVisible( menu, !drawerOpen );
		return super.onPrepareOptionsMenu( menu );
	}

	private void setMenuItemsVisible( Menu menu, boolean visible )
	{
		for( int i = 0; i < menu.size(); i++ )
		{
			menu.getItem( i ).setVisible( visible );
		}
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
		// Pass the event to ActionBarDrawerToggle, if it returns
		// true, then it has handled the app icon touch event
		if( drawerToggle.onOptionsItemSelected( item ) )
		{
			return true;
		}
		// Handle your other action bar items...
		switch( item.getItemId() )
		{

			case R.id.action_search:

				// Popup with a fixed title and contact text, inflated from the popup layout;
				// cancelable, so back or an outside tap closes it.
				AlertDialog.Builder builder = new AlertDialog.Builder( local );
				View dialog_layout = getLayoutInflater().inflate( R.layout.popup, null );
				builder.setView( dialog_layout );
				TextView title = ( TextView ) dialog_layout.findViewById( R.id.popupTitle );
				TextView desc = ( TextView ) dialog_layout.findViewById( R.id.popupDesc );
				title.setText( "Sample Media Company" );
				desc.setText( "For Details Visit : www.samplemedia.example\n\nEmail Us : developer@samplemedia.example" );
				builder.setCancelable( true );
				AlertDialog alertDialog = builder.create();
				alertDialog.show();
				break;
			case R.id.action_refresh:

				// The refresh and update entries only show fixed messages; nothing is fetched.
				Toast.makeText( this, "Application Already UptoDate.", Toast.LENGTH_LONG ).show();

				break;

			case R.id.action_check_updates:

				Toast.makeText( this, "Currently No Updates Available.", Toast.LENGTH_LONG ).show();

				break;

			default:
				return super.onOptionsItemSelected( item );
		}

		// Handled cases end here and report the event as consumed.
		return true;
	}

	@Override
	public void setTitle( CharSequence title )
	{
		// Stored so onDrawerClosed restores the new title; needs actionBar, which onCreate assigns
		// only on the connected path.
		mTitle = title;
		actionBar.setTitle( mTitle );
	}

	@Override
	protected void onPostCreate( Bundle savedInstanceState )
	{
		super.onPostCreate( savedInstanceState );
		// Sync the toggle state after onRestoreInstanceState has occurred.
		drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged( Configuration newConfig )
	{
		super.onConfigurationChanged( newConfig );
		// Pass any configuration change to the drawer toggls
		drawerToggle.onConfigurationChanged( newConfig );
	}

	@Override
	public boolean onCreateOptionsMenu( Menu menu )
	{

		// Items from this menu are handled in onOptionsItemSelected and hidden by
		// onPrepareOptionsMenu while the drawer is open.
		MenuInflater inflater = getMenuInflater();
		inflater.inflate( R.menu.activity_main_actions, menu );

		return super.onCreateOptionsMenu( menu );
	}

	/**
	 * Forwards the tapped row's position to selectItem.
	 */
	private class DrawerItemClickListener implements ListView.OnItemClickListener
	{

		@Override
		public void onItemClick( AdapterView parent, View view, int position, long id )
		{
			selectItem( position );
		}
	}

	/** Opens the activity for the chosen drawer entry, or goes home when offline */

	private void selectItem( int position )
	{

		// Same fallback as onCreate: a null mobile entry is replaced by the Wi-Fi entry.
		ConnectivityManager conMan = ( ConnectivityManager ) getSystemService( Context.CONNECTIVITY_SERVICE );

		// checking for type of network

		NetworkInfo mobile = conMan.getNetworkInfo( ConnectivityManager.TYPE_MOBILE );

		NetworkInfo Wifi = conMan.getNetworkInfo( ConnectivityManager.TYPE_WIFI );
		if( mobile == null ) mobile = Wifi;

		// One home-screen intent built up front, used by every position when offline.
		Intent msg_intent = new Intent( Intent.ACTION_MAIN );
		msg_intent.addCategory( Intent.CATEGORY_HOME );
		msg_intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );

		// Each case repeats the same offline check; positions follow the order of dataList, and an
		// unmatched position does nothing.
		switch( position )
		{
			case 0:

				if( !Wifi.isConnected() && !mobile.isConnected() )
				{

					Toast.makeText( getApplicationContext(), "You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ", Toast.LENGTH_LONG ).show();

					startActivity( msg_intent );
				}

				else
				{
					Intent intent2 = new Intent( local, MainActivity.class );
					local.startActivity( intent2 );
				}
				break;

			case 1:

				if( !Wifi.isConnected() && !mobile.isConnected() )
				{

					Toast.makeText( getApplicationContext(), "You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ", Toast.LENGTH_LONG ).show();

					startActivity( msg_intent );
				}

				else
				{

					Intent intent2 = new Intent( local, ProgramsActivity.class );
					local.startActivity( intent2 );
				}
				break;

			case 2:

				if( !Wifi.isConnected() && !mobile.isConnected() )
				{

					Toast.makeText( getApplicationContext(), "You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ", Toast.LENGTH_LONG ).show();

					startActivity( msg_intent );
				}

				else
				{
					// Starts a new ReporterActivity on top of this one; the static picked-file
					// fields carry over to it.
					Intent intent2 = new Intent( local, ReporterActivity.class );
					local.startActivity( intent2 );
				}
				break;

			case 3:

				if( !Wifi.isConnected() && !mobile.isConnected() )
				{

					Toast.makeText( getApplicationContext(), "You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ", Toast.LENGTH_LONG ).show();

					startActivity( msg_intent );
				}

				else
				{
					Intent intent2 = new Intent( local, ScheduleActivity.class );
					local.startActivity( intent2 );
				}
				break;

			case 4:

				if( !Wifi.isConnected() && !mobile.isConnected() )
				{

					Toast.makeText( getApplicationContext(), "You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ", Toast.LENGTH_LONG ).show();

					startActivity( msg_intent );
				}

				else
				{
					Intent intent2 = new Intent( local, TempTVActivity.class );
					local.startActivity( intent2 );
				}
				break;
			case 5:
				if( !Wifi.isConnected() && !mobile.isConnected() )
				{

					Toast.makeText( getApplicationContext(), "You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ", Toast.LENGTH_LONG ).show();

					startActivity( msg_intent );
				}

				else
				{
					Intent intent2 = new Intent( local, AboutActivity.class );
					local.startActivity( intent2 );
				}
				break;

		}

	}

	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		if( resultCode == RESULT_OK )
		{
			if( requestCode == SELECT_MEDIA )
			{
				Uri selectedImageUri = data.getData();

				filemanagerstring = selectedImageUri.getPath();

				// file system path looked up through the content resolver
				selectedImagePath = getPath( selectedImageUri );

				// When no path is found, any earlier selection stays in place and the label is
				// left unchanged.
				if( selectedImagePath != null )
				{
					// The name is the text after the last '/', e.g. "/storage/DCIM/clip.mp4" gives
					// "clip.mp4"; with no '/', lastIndexOf gives -1, so the whole path is kept.
					fileName = selectedImagePath.substring( selectedImagePath.lastIndexOf( '/' ) + 1, selectedImagePath.length() );
					TextView image_name = ( TextView ) findViewById( R.id.imageLabel );
					image_name.setText( "Image/Video Selected Is :" + fileName );
				}

			}
		}
	}

	public String getPath( Uri uri )
	{
		String[] projection = { MediaStore.Images.Media.DATA };
		// managedQuery ties the cursor to the activity lifecycle, so it is not closed here.
		Cursor cursor = managedQuery( uri, projection, null, null, null );
		// no cursor, row or file path column (e.g. a cloud document): null, which the caller skips
		if( cursor == null || !cursor.moveToFirst() ) return null;
		int column_index = cursor.getColumnIndex( MediaStore.Images.Media.DATA );
		// A column absent from the result gives -1 from getColumnIndex, returned as null.
		return column_index < 0 ? null : cursor.getString( column_index );
	}

	/**
	 * Uploads the picked file over FTP on a worker thread, with the progress dialog handled on the
	 * UI thread before and after.
	 */
	private class TestUploading extends AsyncTask< Void, Void, Void >
	{

		/**
		 * The two text fields are looked up when the task is created, inside the upload button's
		 * click handler.
		 */
		EditText	report_owner	= ( EditText ) findViewById( R.id.editText1 );
		EditText	report_title	= ( EditText ) findViewById( R.id.editText2 );
		/**
		 * Starts false; set true only when storeFile reports success, and read by the check after
		 * the transfer and by onPostExecute.
		 */
		boolean		uploaded;

		@Override
		protected void onPreExecute()
		{
			dialog = ProgressDialog.show( ReporterActivity.this, "Uploading", "Please wait...", false );
		}

		@Override
		protected Void doInBackground( Void... arg0 )
		{

			System.out.println( "in background process" );

			try
			{
				FTPClient con = new FTPClient();
				// The host is a setting (a Java system property), so runs and tests can name a local server
				con.connect( System.getProperty( "seltetra.ftp.host", "203.0.113.10" ), 21 );

				if( con.login( "FTP_USER", "FTP_PASSWORD" ) )
				{
					// Passive mode has the client open the data connection; binary type sends the
					// media bytes unchanged.
					con.enterLocalPassiveMode();
					con.setFileType( FTP.BINARY_FILE_TYPE );
					System.out.println( "connection created" );
					// With no file chosen, selectedImagePath is null and the File constructor
					// throws NullPointerException, which the catch below turns into the error
					// toast.
					File file = new File( selectedImagePath );
					FileInputStream in = new FileInputStream( file );
					System.out.println( "file input" );
					// Names are cleaned so a slash typed into them cannot add directory levels.
					String owner_name = pathSegment( report_owner.getText().toString() );
					String title_name = pathSegment( report_title.getText().toString() );

					// A timestamp to the minute prefixes the stored name, joined to the picked
					// file name by "___".
					SimpleDateFormat sdf = new SimpleDateFormat( "dd-MM-yyyy HH:mm" );
					String currentTime = sdf.format( new Date() );

					// One folder per reporter and title, e.g. owner "Desk" and title "Flood" give
					// ".../reporter/Desk___Flood".
					String myDirectory = "/public_html/seltetra_tv/reporter/" + owner_name + "___" + title_name;
					System.out.println( myDirectory );
					// The result is ignored, so when the folder already exists the store still
					// goes ahead into it.
					con.makeDirectory( myDirectory );

					// storeFile returns false when the server refuses the transfer, leaving
					// uploaded false.
					boolean result = con.storeFile( myDirectory + "/" + currentTime + "___" + fileName, in );
					in.close();

					if( result )
					{
						System.out.println( "upload result succeeded" );
						uploaded = true;
					}

					System.out.println( "transfered" );

					con.logout();
					con.disconnect();

				}
				// a refused login or store is a failure like any error below
				if( !uploaded ) throw new IOException( "FTP login or store refused" );
			}
			catch( Exception e )
			{
				e.getStackTrace();

				// toasts must be shown from the UI thread
				runOnUiThread( new Runnable()
				{
					@Override
					public void run()
					{
						Toast.makeText( getApplicationContext(), "Some Problem Occured Please Try Later.", Toast.LENGTH_SHORT ).show();
					}
				} );
			}

			// No result value; the outcome reaches onPostExecute through the uploaded field.
			return null;
		}

		private String pathSegment( String name )
		{
			// Both slash kinds become '_', e.g. "News/Desk\East" becomes "News_Desk_East".
			return name.replace( '/', '_' ).replace( '\\', '_' );
		}

		@Override
		protected void onPostExecute( Void result )
		{

			// Runs on the UI thread after doInBackground returns.
			if( dialog.isShowing() )
			{
				dialog.dismiss();
			}

			// A null fileName means nothing was picked or a previous upload cleared it; a failed
			// upload with a file picked shows only the toast from doInBackground.
			if( fileName == null )
			{
				Toast.makeText( getApplicationContext(), "Nothing Image / Video Was Selected.", Toast.LENGTH_SHORT ).show();
			}

			else if( uploaded )
			{

				Toast.makeText( getApplicationContext(), "Uploading Complete.", Toast.LENGTH_SHORT ).show();
				// After success the form and the static selection are reset, so the next upload
				// needs a new pick.
				report_owner.setText( "" );
				report_title.setText( "" );
				fileName = null;
				selectedImagePath = null;

				TextView image_name = ( TextView ) findViewById( R.id.imageLabel );
				image_name.setText( "No Image / Video Selected." );

			}

		}
	}

}
