/*
 * Shows the about screen behind a connectivity gate: if neither Wi-Fi nor mobile data is
 * connected, onCreate shows a toast, sends the user to the home screen and finishes; otherwise it
 * loads the layout and builds a six-entry navigation drawer. Drawer taps go through
 * DrawerItemClickListener to selectItem, which checks connectivity again before starting the
 * activity for that entry. Opening or closing the drawer swaps the action bar title and
 * invalidates the options menu, so onPrepareOptionsMenu can hide every menu item while the drawer
 * is open. drawerToggle is created in onCreate and used later by onPostCreate,
 * onConfigurationChanged and onOptionsItemSelected.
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

public class AboutActivity extends ActionBarActivity {
    public static News selectedNews;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private ListView drawerList;
    /**
     * Title shown while the drawer is closed; setTitle replaces it, and onDrawerClosed puts it
     * back.
     */
    private CharSequence mTitle;
    /**
     * Title shown only while the drawer is open.
     */
    private CharSequence drawerTitle;
    private ActionBar actionBar;
    private List<DrawerItem> dataList;
    /**
     * Holds this activity so that intents and the dialog builder have a Context.
     */
    private AboutActivity local;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Connectivity is checked per network type, and the device counts as offline only when
        // both types report not connected.
        ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo Wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mobile == null) mobile = Wifi; // a device without a mobile radio has no mobile info: only Wi-Fi counts

        if ((!Wifi.isConnected()) && (!mobile.isConnected())) {

            Toast.makeText(getApplicationContext(), "You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ", Toast.LENGTH_LONG)
                    .show();
            // Opens the launcher's home screen; FLAG_ACTIVITY_NEW_TASK lets the home activity
            // start in its own task.
            Intent msg_intent = new Intent(Intent.ACTION_MAIN);
            msg_intent.addCategory(Intent.CATEGORY_HOME);
            msg_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(msg_intent);
            // The drawer is never set up here, so the activity must not go on to onPostCreate
            finish();
        } else {


            setContentView(R.layout.aboutus_activity);
            mTitle = "About Seltetra";
            drawerTitle = "Dashboard";
            local = this;
            drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            drawerList = (ListView) findViewById(R.id.left_drawer);
            drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
            // The order of this list fixes the positions that selectItem switches on: News is 0
            // and About is 5, so tapping "Schedule" passes 3 and starts ScheduleActivity.
            dataList = new ArrayList<DrawerItem>();
            dataList.add(new DrawerItem("News", R.drawable.ic_news));
            dataList.add(new DrawerItem("Programs", R.drawable.ic_ent));
            dataList.add(new DrawerItem("Reporter", R.drawable.ic_rep));
            dataList.add(new DrawerItem("Schedule", R.drawable.ic_sch));
            dataList.add(new DrawerItem("Live TV", R.drawable.ic_liv));
            dataList.add(new DrawerItem("About", R.drawable.ic_abt));
            drawerList.setAdapter(new CustomDrawerAdapter(this, R.layout.drawer_list_item, dataList));
            drawerList.setOnItemClickListener(new AboutActivity.DrawerItemClickListener());
            actionBar = getSupportActionBar();

            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);

            // The toggle draws the drawer icon in the action bar; the two string resources
            // describe the open and closed states.
            drawerToggle = new ActionBarDrawerToggle(
                    this,
                    drawerLayout,
                    R.drawable.ic_drawer,
                    R.string.drawer_open,
                    R.string.drawer_close
            ) {
                public void onDrawerClosed(View view) {
                    actionBar.setTitle(mTitle);
                    // Invalidating the menu makes the framework call onPrepareOptionsMenu again,
                    // which shows the menu items now that the drawer is closed.
                    supportInvalidateOptionsMenu();
                }

                public void onDrawerOpened(View drawerView) {
                    actionBar.setTitle(drawerTitle);
                    supportInvalidateOptionsMenu();
                }
            };

            // Without this registration the toggle gets no drawer events, so its icon and the
            // title overrides above would never react.
            drawerLayout.setDrawerListener(drawerToggle);


        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // While the drawer covers the screen, every action item is hidden; they come back once it
        // closes.
        boolean drawerOpen = drawerLayout.isDrawerOpen(drawerList);
        setMenuItemsVisible(menu, !drawerOpen);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Maps a drawer position to a target activity and checks connectivity when the item is tapped,
     * not when the screen was created. The home intent is built in advance but used only in the
     * offline branch. Unlike onCreate, this method does not finish the current activity, and a
     * position outside 0 to 5 matches no case and does nothing.
     */
    private void selectItem(int position) {
        ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo Wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mobile == null) mobile = Wifi;
        Intent msg_intent = new Intent(Intent.ACTION_MAIN);
        msg_intent.addCategory(Intent.CATEGORY_HOME);
        msg_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        switch (position) {
            case 0:

                if ((!Wifi.isConnected()) && (!mobile.isConnected()))
                {
                    Toast.makeText(getApplicationContext(),"You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ",Toast.LENGTH_LONG).show();
                    startActivity(msg_intent);

                } else {
                    Intent intent1 = new Intent(local, MainActivity.class);
                    local.startActivity(intent1);
                }
                break;
            case 1:

                if ((!Wifi.isConnected()) && (!mobile.isConnected()))
                {
                    Toast.makeText(getApplicationContext(),"You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ",Toast.LENGTH_LONG).show();
                    startActivity(msg_intent);

                } else {
                    Intent intent1 = new Intent(local, ProgramsActivity.class);
                    local.startActivity(intent1);
                }
                break;

            case 2:

                if ((!Wifi.isConnected()) && (!mobile.isConnected()))
                {
                    Toast.makeText(getApplicationContext(),"You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ",Toast.LENGTH_LONG).show();
                    startActivity(msg_intent);

                } else {
                    Intent intent1 = new Intent(local, ReporterActivity.class);
                    local.startActivity(intent1);
                }
                break;

            case 3:

                if ((!Wifi.isConnected()) && (!mobile.isConnected()))
                {
                    Toast.makeText(getApplicationContext(),"You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ",Toast.LENGTH_LONG).show();
                    startActivity(msg_intent);

                } else {
                    Intent intent = new Intent(local, ScheduleActivity.class);
                    local.startActivity(intent);
                }
                break;
            case 4:

                if ((!Wifi.isConnected()) && (!mobile.isConnected())){
                    Toast.makeText(getApplicationContext(),"You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ",Toast.LENGTH_LONG).show();
                    startActivity(msg_intent);

                }else{Intent intent = new Intent(local, TempTVActivity.class);
                    local.startActivity(intent);
                }

                break;
            case 5:

                if ((!Wifi.isConnected()) && (!mobile.isConnected())){
                    Toast.makeText(getApplicationContext(),"You Are Not Connected To Internet,\nMake Sure Your WiFi Or Data Packet Is On. ",Toast.LENGTH_LONG).show();
                    startActivity(msg_intent);

                }else{Intent intent = new Intent(local, AboutActivity.class);
                    local.startActivity(intent);
                }

                break;}



        }


    /**
     * Passes only the tapped position on, so dataList and the switch in selectItem must keep the
     * same order.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectItem(position);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle gets the first chance at every item; it consumes taps on the home icon to
        // open or close the drawer, and only the other items reach the switch.
        boolean handled = true;
        if (!drawerToggle.onOptionsItemSelected(item)) {
            switch (item.getItemId()) {
                case R.id.action_search:
                    // Builds a cancelable dialog from the popup layout and fills its two text
                    // views with fixed contact text.
                    AlertDialog.Builder builder = new AlertDialog.Builder(local);
                    LayoutInflater inflater = getLayoutInflater();
                    View dialog_layout =inflater.inflate(R.layout.popup,null);
                    builder.setView(dialog_layout);

                    TextView title = (TextView) dialog_layout.findViewById(R.id.popupTitle);
                    TextView desc = (TextView) dialog_layout.findViewById(R.id.popupDesc);
                    title.setText("Sample Studio Pvt. Ltd. Example City");
                    desc.setText("For Details Visit : www.samplestudio.example"+"\n"+"\n"+"Email Us : developer@samplestudio.example");
                    builder.setCancelable(true);

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    break;

                // Refresh and update checks only show fixed toasts; no network request is made.
                case R.id.action_refresh:
                    Toast.makeText(this, "Application Already UptoDate.", Toast.LENGTH_LONG).show();
                    break;

                case R.id.action_check_updates:
                    Toast.makeText(this, "Currently No Updates Available.", Toast.LENGTH_LONG).show();
                    break;

                default:
                    // Items this activity does not recognise fall back to the superclass, and its
                    // result is returned.
                    handled = super.onOptionsItemSelected(item);
                    break;
            }
        }
        return handled;
    }


    /**
     * Applies to every item in the menu, including any that a superclass added.
     */
    private void setMenuItemsVisible(Menu menu, boolean visible) {
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setVisible(visible);
        }
    }

    /**
     * Keeps the title in mTitle so that closing the drawer restores it; this depends on actionBar,
     * which is set only on the online path of onCreate.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        actionBar.setTitle(mTitle);
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Once the activity state is restored, matches the drawer icon to whether the drawer is
        // actually open.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the toggle update its icon and layout after a rotation or other configuration
        // change.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated in full here; onPrepareOptionsMenu decides which items stay
        // visible.
        getMenuInflater().inflate(R.menu.activity_main_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
