/*
 * Hosts the main screen: a content frame showing either the home fragment or a web view fragment,
 * beside a drawer whose menu is fetched through RequestManager. Events arrive through onNotify and
 * become Messages for the main-looper MyHandler, so all results are applied on the UI thread.
 * Codes 1001 to 1003 update the menu list and its loading views, and 2001 to 2003 toggle the
 * drawer or switch the content. onCreate also starts a one-time GPS lookup that writes into
 * Utils.Location. It opens a URL carried in a JPush notification's extra JSON.
 */
package com.ixnotix.doctor_appointment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.ixnotix.doctor_appointment.fragments.HomeFragment;
import com.ixnotix.doctor_appointment.fragments.WebViewFragment;
import com.ixnotix.doctor_appointment.listeners.NotifyListener;
import com.ixnotix.doctor_appointment.manager.RequestManager;
import com.ixnotix.doctor_appointment.models.SlidingMenuItemModel;
import com.ixnotix.doctor_appointment.utils.JsonParser;
import com.ixnotix.doctor_appointment.utils.Logcat;
import com.ixnotix.doctor_appointment.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@SuppressLint({ "NewApi", "HandlerLeak" })
public class MainActivity extends FragmentActivity implements NotifyListener ,View.OnClickListener,AdapterView.OnItemClickListener{
	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;
	private Context mContext;
	private MyHandler mHandler;
	// Together with mListView these are the four states of the drawer area: spinner, refresh
	// prompt after failure, menu list and empty-list prompt. showLoading and the loading* methods
	// each show exactly one of them.
	private View mLoading,mRefresh,mNoList;
	private HomeFragment mHomeFragment;
	private ListView mListView;
	private List<SlidingMenuItemModel> mList = new ArrayList<SlidingMenuItemModel>();
	private ListAdapter mListAdapter;
	private View mMenuLayout;
	private RequestManager mRequestManager;
	// Set only by a 1001 result. Until one load succeeds, onResume keeps requesting the menu.
	private boolean mHasData;
	private WebViewFragment mWebViewFragment;
	// Drawer position whose page is in the web view, or -1 after goToHome. onItemClick compares
	// against it so it does not reload the page already shown.
	private int mWebViewIndex = -1;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options = new DisplayImageOptions.Builder().build();
	
	// Two-second window in which a second back press on the home screen exits.
	private final static int FINISH_TIME = 2 * 1000;
	private boolean mBackPressed = false;
	
	// Static, so the location lookup runs once per process, not once per MainActivity instance;
	// onDestroy clears it when no fix has come yet.
	private static boolean isRunning = false;
	private View mLocateLoading;
	private LocationManager locationManager; 
	
	// Receives the GPS updates requested in onCreate when no last-known fix exists. A disabled
	// provider passes null, which updateToNewLocation ignores, so the spinner stays until a fix
	// arrives.
	public final LocationListener mLocationListener = new LocationListener() {

		public void onLocationChanged(Location location) {
			updateToNewLocation(location);
		}

		public void onProviderDisabled(String provider) {
			updateToNewLocation(null);
		}

		public void onProviderEnabled(String provider) {
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};
	
	// Runs FINISH_TIME after the first back press and clears mBackPressed, closing the exit
	// window.
	@SuppressLint("HandlerLeak")
	Handler mBackPressHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			mBackPressed = false;
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mContext = this;
		
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerLayout.setScrimColor(0xaa000000);
		
		mMenuLayout = findViewById(R.id.menulist_layout);
        mListView = (ListView) findViewById(R.id.listview);
        mListAdapter = new ListAdapter(mContext);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        mLoading = findViewById(R.id.loading);
        mRefresh = findViewById(R.id.refresh);
        mRefresh.setOnClickListener(this);
        mNoList = findViewById(R.id.no_list);
        mNoList.setOnClickListener(this);
        mHomeFragment = new HomeFragment(this);
        
        // Both overrides only call through; the toggle is registered as the drawer listener below.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_launcher, R.string.drawer_open, R.string.drawer_close) {
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
			}

			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
			}
        };
        
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        
        if (mHandler == null) {
			mHandler = new MyHandler(mContext.getMainLooper());
		}
        
        mRequestManager = new RequestManager(mContext, this);
        
        // The home fragment goes in first; a push URL handled below then replaces it.
        goToHome();
        
        // When an earlier instance already ran the lookup, mLocateLoading and locationManager stay
        // null. onDestroy relies on that to skip cleanup.
        if (!isRunning) {
        	mLocateLoading = findViewById(R.id.locate_loading);
        	mLocateLoading.setVisibility(View.VISIBLE);
        	locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        	// There are three outcomes. A cached GPS fix is used at once; otherwise updates are
        	// requested every 3 s with no minimum distance. With GPS off the location becomes
        	// "0.0,0.0" right away.
        	if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
        		Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        		if (location != null) {
        			// Longitude comes first: longitude 116.4 and latitude 39.9 give "116.4,39.9".
        			Utils.Location = location.getLongitude() + "," + location.getLatitude();
        			Toast.makeText(mContext, R.string.locate_success, Toast.LENGTH_SHORT).show();
        			mLocateLoading.setVisibility(View.GONE);
        		} else {
            		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3 * 1000, 0.0f, mLocationListener);
        		}
				
			} else {
				Toast.makeText(mContext, R.string.locate_failed, Toast.LENGTH_SHORT).show();
				mLocateLoading.setVisibility(View.GONE);
				Utils.Location = "0.0,0.0";
			}
        	
        	// Set on every path, so after an immediate fix or a disabled provider no later
        	// instance asks again. Only onDestroy, with a lookup still pending, resets it.
        	isRunning = true;
        }
        
        Intent intent = getIntent();
        if (intent != null) {
        	Bundle bundle = getIntent().getExtras();
        	if (bundle != null) {
        		// The push extra is a JSON string whose "url" value opens in the web view. Any
        		// exception while parsing it is logged, and the home fragment stays.
        		String content = bundle.getString(JPushInterface.EXTRA_EXTRA);
        		try {
					JSONObject json = new JSONObject(content);
					String url = JsonParser.getJsonString(json, "url");
					loadMenuListWebView(url);
				} catch (Exception e) {
					Logcat.e(e);
				}
        	}
        }
	}
	
	private void updateToNewLocation(Location location) {
		
		if (location != null) {
			double tlat = location.getLatitude();
        	double tlng = location.getLongitude();
        	
        	// Unregistering after the first fix makes the lookup one-shot, and hiding the spinner
        	// tells onDestroy nothing is pending.
        	locationManager.removeUpdates(mLocationListener);
        	
        	mLocateLoading.setVisibility(View.GONE);
        	
			Utils.Location = tlng + "," + tlat;
			Toast.makeText(mContext, R.string.locate_success, Toast.LENGTH_SHORT).show();
		}
    }

	public void onResume() {
		super.onResume();

		if (!mHasData) {
			getData();
		}
		
		JPushInterface.onResume(this);
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A lookup still waiting for its first fix stops with this screen; the next MainActivity asks again.
		if (mLocateLoading != null && mLocateLoading.getVisibility() == View.VISIBLE) {
			locationManager.removeUpdates(mLocationListener);
			isRunning = false;
		}
	}

	// The drawer area switches to the spinner before the request. The answer comes back later as
	// 1001, 1002 or 1003 through onNotify.
	private void getData(){
		showLoading();
		mRequestManager.getMenu();
	}
	
	private void goToHome(){
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction f_transaction = fragmentManager.beginTransaction();
		f_transaction.replace(R.id.content_frame, mHomeFragment);
		// commitAllowingStateLoss lets the swap go through even after the activity state is saved,
		// such as when a handler message arrives late, instead of throwing.
		f_transaction.commitAllowingStateLoss();
		mWebViewIndex = -1;
		
		// With the web view fragment cleared, back presses use the double-press exit instead of
		// web history.
		mWebViewFragment = null;
	}
	
	// Leaves mWebViewIndex as it is; onItemClick sets it before calling, while push and 2003 URLs
	// do not.
	private void loadMenuListWebView(String url){
		mWebViewFragment = new WebViewFragment(this, url);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction f_transaction = fragmentManager.beginTransaction();
		f_transaction.replace(R.id.content_frame, mWebViewFragment);
		f_transaction.commitAllowingStateLoss();
	}
	
	@Override
	public void onNotify(int type, Object tag) {
		Message msg = new Message();
		msg.what = type;
		msg.obj = tag;
		// Whatever thread calls onNotify, the message is handled on the main looper.
		mHandler.sendMessage(msg);
	}

	@SuppressWarnings("unchecked")
	class MyHandler extends Handler{
		public MyHandler(Looper looper){
			super(looper);
		}
		
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1001: // menu data loaded
				mHasData = true;
				loadingSuccess();
				// obj must be the menu list. Its items replace mList wholesale before the adapter
				// redraws. An empty list switches to the no-data prompt, and tapping that prompt
				// fetches again.
				List<SlidingMenuItemModel> list = (List<SlidingMenuItemModel>)msg.obj;
				mList.clear();
				mList.addAll(list);
				mListAdapter.notifyDataSetChanged();
				if (mList.size() == 0) {
					loadingSuccessNoData();
				}
				break;
			case 1002: // menu request failed
				loadingFailure();
				break;
			case 1003: // menu data invalid
				loadingFailure();
				break;
			case 2001: // toggle sliding menu
				toggleLeftLayout();
				break;
			case 2002: // back to home
				goToHome();
				break;
			case 2003: // open url in web view
				// For 2003, obj must be the URL String.
				String url = (String)msg.obj;
				loadMenuListWebView(url);
				break;
			default:
				break;
			}
		}
	} 
	
	private void toggleLeftLayout(){
		if (mDrawerLayout.isDrawerOpen(mMenuLayout)) {
			mDrawerLayout.closeDrawer(mMenuLayout);
		} else {
			mDrawerLayout.openDrawer(mMenuLayout);
		}
	}
	
	private void showLoading(){
		mLoading.setVisibility(View.VISIBLE);
		mRefresh.setVisibility(View.GONE);
		mListView.setVisibility(View.GONE);
		mNoList.setVisibility(View.GONE); 
	}
	
	private void loadingSuccess(){
		mLoading.setVisibility(View.GONE);
		mRefresh.setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);
		mNoList.setVisibility(View.GONE);
	}
	
	private void loadingSuccessNoData(){
		mLoading.setVisibility(View.GONE);
		mRefresh.setVisibility(View.GONE);
		mListView.setVisibility(View.GONE);
		mNoList.setVisibility(View.VISIBLE);
	}

	private void loadingFailure(){
		mLoading.setVisibility(View.GONE);
		mRefresh.setVisibility(View.VISIBLE);
		mListView.setVisibility(View.GONE);
		mNoList.setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.refresh:
			getData();
			break;
		case R.id.no_list:
			getData();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SlidingMenuItemModel model = mList.get(position);
		
		Logcat.e("mWebViewIndex " + mWebViewIndex);
		Logcat.e("position "+ position);
		
		// Tapping the entry already shown only closes the drawer, keeping the page and its web
		// history.
		if (mWebViewIndex == position) {
			if (mDrawerLayout.isDrawerOpen(mMenuLayout)) {
				mDrawerLayout.closeDrawer(mMenuLayout);
			}
		} else {
			mWebViewIndex = position;
			loadMenuListWebView(model.url);
			if (mDrawerLayout.isDrawerOpen(mMenuLayout)) {
				mDrawerLayout.closeDrawer(mMenuLayout);
			}
		}
	}
	
	class ListAdapter extends BaseAdapter{
		private Context context;
		
		public ListAdapter(Context context){
			this.context = context;
		}
		
		@Override
		public int getCount() {
			// The adapter reads mList directly, so every change to mList must be followed by
			// notifyDataSetChanged on the UI thread, as case 1001 does.
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the model; callers use mList.get(position) instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// Recycled rows reuse the ViewHolder kept in their tag, so findViewById runs only when
			// a row is first inflated.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.adapter_slidingmenu_item, null);
				
				viewHolder.textview = (TextView)convertView.findViewById(R.id.textview);
				viewHolder.imageView = (ImageView)convertView.findViewById(R.id.imageview);
				
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			SlidingMenuItemModel model = mList.get(position);
			viewHolder.textview.setText(model.text);
			// The icon loads asynchronously into the possibly recycled row, using the default
			// options built above.
			imageLoader.displayImage(model.icon, viewHolder.imageView, options);
			
			return convertView;
		}
		
		class ViewHolder{
			TextView textview;
			ImageView imageView;
		}
		
	}
		
	@Override
	public void onBackPressed() {
		// While a web page is shown, back is handed to the fragment's goBack. The exit path is
		// reached only after goToHome clears mWebViewFragment.
		if (mWebViewFragment != null) {
			mWebViewFragment.goBack();
		} else {
			// The first press shows the "out" toast and opens the FINISH_TIME window. A second
			// press within 2000 ms finishes the activity.
			if (mBackPressed) {
				finish();
			} else {
				Toast.makeText(mContext, mContext.getString(R.string.out), Toast.LENGTH_SHORT).show();
				mBackPressed = true;
				mBackPressHandler.sendEmptyMessageDelayed(0, FINISH_TIME);
			}	
		}
		
	}
	
}
