/*
 * Hosts a drawer-driven browser of page categories, plus a launch counter that decides when to ask
 * for a rating. A drawer selection flows through navigateTo, which logs a screen view and picks a
 * PageSource, and then showCategory, which fills the single CategoryPagerAdapter that the tabs
 * mirror. selectedItemId survives recreation through the saved instance state. The counter lives
 * in shared preferences and is read once by loadRatingCount; onCreate and the three rating
 * callbacks change it.
 */
package com.quavotix.eengineering.free;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener  {
	
	private TabLayout tabLayout;
	private ViewPager viewPager;
	/**
	 * Menu id of the category currently shown, saved under "CalcIdState" and restored in onCreate.
	 */
	private int selectedItemId = 0;
	/**
	 * In-memory copy of the stored "count" value; it is meaningful only after loadRatingCount has
	 * run.
	 */
	private int ratingCount = 0;
	/**
	 * Stays null until loadRatingCount runs, so it also marks whether the count has been read yet.
	 */
	private SharedPreferences preferences;
	private com.google.android.gms.analytics.Tracker tracker;
	
	/**
	 * Maps a drawer menu id to a page source. Each known id first sends a screen view under a
	 * fixed name, and the page source is built after that. An unknown id returns early, which
	 * leaves the current pages in place.
	 */
	private void navigateTo(int id, boolean updateView) {
		PageSource source;
		if (id == R.id.nav_capacitor) {
			tracker.setScreenName("Capacitors");
			tracker.send(new HitBuilders.ScreenViewBuilder().build());
			source = new CapacitorPageSource(this);
		}
		else if (id == R.id.nav_resistor) {
			tracker.setScreenName("Resistor");
			tracker.send(new HitBuilders.ScreenViewBuilder().build());
			source = new ResistorPageSource(this);
		}
		else if (id == R.id.nav_electromotor) {
			tracker.setScreenName("Electromotor");
			tracker.send(new HitBuilders.ScreenViewBuilder().build());
			source = new MotorPageSource(this);
		}
		else if (id == R.id.nav_unitconverter) {
			tracker.setScreenName("Unit Converter");
			tracker.send(new HitBuilders.ScreenViewBuilder().build());
			source = new ConverterPageSource(this);
		}
		else if (id == R.id.nav_integrated_circuits) {
			tracker.setScreenName("Integrated circuits");
			tracker.send(new HitBuilders.ScreenViewBuilder().build());
			source = new IntegratedCircuitPageSource(this);
		}
		else if (id == R.id.nav_calc) {
			tracker.setScreenName("Calculators");
			tracker.send(new HitBuilders.ScreenViewBuilder().build());
			source = new CalculatorPageSource(this);
		}
		else if (id == R.id.nav_conductor) {
			tracker.setScreenName("Conductors");
			tracker.send(new HitBuilders.ScreenViewBuilder().build());
			source = new ConductorPageSource(this);
		}
		else if (id == R.id.nav_connector) {
			tracker.setScreenName("Connectors");
			tracker.send(new HitBuilders.ScreenViewBuilder().build());
			source = new ConnectorPageSource(this);
		}
		else if (id == R.id.nav_playmarket) {
			tracker.setScreenName("GetFullVersion");
			tracker.send(new HitBuilders.ScreenViewBuilder().build());
			String url = "market://details?id=com.quavotix.eengineering";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
			// Opening the store still loads the resistor pages, so the pager has content behind
			// it, and a recreation restores those pages without opening the store again.
			selectedItemId = R.id.nav_resistor;
			source = new ResistorPageSource(this);
		}
		else
			return;
			
		showCategory(source, updateView);
	}
	
	/**
	 * The first call, made from onCreate, finds no adapter, so it creates one and fills it with
	 * setItems. Later calls refill the same adapter through replaceItems, which notifies the pager
	 * of the change.
	 */
	private void showCategory(PageSource source, boolean updateView) {
		CategoryPagerAdapter adapter = (CategoryPagerAdapter)viewPager.getAdapter();
		if (adapter == null) {
			adapter = new CategoryPagerAdapter(getSupportFragmentManager());
			adapter.setItems(source.createPages());
		}
		else
			adapter.replaceItems(source.createPages());
		viewPager.setAdapter(adapter);
		if (updateView)
			viewPager.invalidate();
		tabLayout.invalidate();
	}

	// Called when an item of the navigation drawer is selected
	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		
		// Stored before navigating so that onSaveInstanceState keeps the choice. The store branch
		// of navigateTo then overwrites it with the resistor id.
		int id = item.getItemId();
		selectedItemId = id;
		navigateTo(id, true);

		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		if (drawer != null)
			drawer.closeDrawer(Gravity.START);
		// Returning true shows the item as selected in the drawer.
		return true;
	}
	
	/**
	 * Reads preferences only once per activity instance. Later calls keep the in-memory count,
	 * which the rating callbacks have already changed. A missing key reads as 0.
	 */
	void loadRatingCount()
	{
		if (preferences == null)
		{
			preferences = getSharedPreferences("EEsettingsFree", MODE_PRIVATE);
			ratingCount = preferences.getInt("count", 0);	
		}
	}
	
	void showRatingDialog()
	{
		// Shown through the platform fragment manager rather than the support one that the pager
		// adapter uses.
		ThreeButtonDialogFragment.newInstance(R.string.alert_dialog_two_buttons_title)
				.show(getFragmentManager(), "dialog");
	}
	

	/**
	 * Opens the store page first, then increments and stores the counter. For example, a count of
	 * 1 becomes 2, and onCreate's check for 1 stops showing the dialog.
	 */
	public void onRateApp() {
		// user go to app market
		tracker.setScreenName("User Go To The Rating App");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("market://details?id=com.quavotix.eengineering.free"));
		startActivity(i);
		// set new counter value
		loadRatingCount();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("count", ++ratingCount);
		editor.apply();
	}

	/**
	 * Increments the counter the same way as onRateApp but opens nothing, so the dialog stops
	 * appearing.
	 */
	public void onRefuseRating() {
		tracker.setScreenName("User Refused Rating App");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
		loadRatingCount();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("count", ++ratingCount);
		editor.apply();
	}

	/**
	 * Writes 0 to preferences but leaves ratingCount in memory unchanged. On the next fresh launch
	 * the value 0 is raised to 1, and on the launch after that the dialog appears again.
	 */
	public void onLaterRating() {
		tracker.setScreenName("User Later Rating App");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
		loadRatingCount();
		// reset the counter so the dialog shows again later
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("count", 0);
		editor.apply();
	}

	@Override
	public void onBackPressed() {
	    // The else belongs to the inner if, so back first closes an open drawer and only otherwise
	    // falls through to the default handling.
	    DrawerLayout drawer = (DrawerLayout)findViewById(R.id.drawer_layout);
	    if (drawer != null)
	    	if (drawer.isDrawerOpen(Gravity.START)) 
	    		drawer.closeDrawer(Gravity.START);
		    else 
		    	super.onBackPressed();
	}

	/**
	 * The order of steps matters. The layout must be set before any view lookup, and the tracker,
	 * viewPager and tabLayout must exist before navigateTo, which uses all three. The tabs are
	 * linked only after the adapter has been attached.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// Obtain the shared Tracker instance.
	    AnalyticsApplication application = (AnalyticsApplication) getApplicationContext();
	    tracker = application.getTracker();
	    
		MobileAds.initialize(getApplicationContext(),"ca-app-pub-0000000000000000~0000000000");
		AdView adView = (AdView) this.findViewById(R.id.adView);
		adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
	
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		tabLayout = (TabLayout) findViewById(R.id.tabs);
		
		// A fresh start opens the resistor category; a recreation reopens the saved category,
		// which is read back with a default of 0 if the key is absent.
		selectedItemId = (savedInstanceState != null) ? savedInstanceState.getInt("CalcIdState") : R.id.nav_resistor;
		navigateTo(selectedItemId, false);

		tabLayout.setupWithViewPager(viewPager);
		
	    DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
	    // The drawer toggle is attached and synced only when the layout provides a drawer.
	    ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
	            this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
	    
	    if (drawer != null) { 
	    	drawer.addDrawerListener(toggle);
	    	toggle.syncState();
	    }
	    NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
	        if (navigationView != null)
	        	navigationView.setNavigationItemSelectedListener(this); 
	        
		// Runs only on a fresh launch, not after recreation. For example, the first launch reads 0
		// and stores 1, the second reads 1 and shows the dialog, and any count above 1 does
		// nothing.
		if (savedInstanceState == null)	        
			{   	
			    loadRatingCount();
			    if (ratingCount == 1) 
			    {
			      // create dialog box to rate app
			      showRatingDialog();
			    }
			    else if (ratingCount  < 1)
			    {
				      // add 1 to counter
				      SharedPreferences.Editor editor = preferences.edit();
				      editor.putInt("count", ++ratingCount);
				      editor.apply();
			    }
		    }
	}
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
	
		// The settings item is consumed here but triggers no action.
		if (id == R.id.action_settings) {
			return true;
		}
	
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// This value is read back at startup in onCreate.
		savedInstanceState.putInt("CalcIdState", selectedItemId);
	}

	/**
	 * A pager adapter backed by the fragment and title lists taken from a PageList. getItem and
	 * getPageTitle index both lists by the same position up to getCount, so the titles list needs
	 * at least as many entries as the fragments list.
	 */
	class CategoryPagerAdapter extends FragmentPagerAdapter {
    	
	    private List<Fragment> fragments = new ArrayList<Fragment>();
	    private List<String> titles = new ArrayList<String>();
	   
	    public CategoryPagerAdapter(FragmentManager fm) {
	        super(fm);
	    }
	
	    @Override
	    public Fragment getItem(int position) {
	        return fragments.get(position);
	    }
	    
	    /**
	     * Does not notify observers, because it is called only before the adapter is attached to
	     * the pager.
	     */
	    public void setItems(PageList pages) {
	    	fragments = pages.getFragments();
	    	titles = pages.getTitles();
	    }
	
	    @Override
	    public int getCount() {
	        return fragments.size();
	    }
	    
	    @Override
	    public CharSequence getPageTitle(int position) {
	        return titles.get(position);
	    }    
	    
	    /**
	     * Clears the old lists, swaps in the new ones, then calls notifyDataSetChanged so the
	     * pager and tabs rebuild for the new category.
	     */
	    public void replaceItems(PageList pages) {
	    	fragments.clear();
		    titles.clear();
		    fragments = pages.getFragments();
	    	titles = pages.getTitles();
	    	notifyDataSetChanged();
	    }
	}
	

}
