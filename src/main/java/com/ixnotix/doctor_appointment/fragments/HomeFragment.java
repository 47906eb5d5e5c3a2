/*
 * Home page that passes its three buttons on to the NotifyListener given at construction. The
 * drawer button reports 2001 with no data. The hospital and doctor buttons report 2003 with a
 * search page address built from Settings.WEBVIEW_BASE_URI and the current Utils.Location.
 */
package com.ixnotix.doctor_appointment.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnotix.doctor_appointment.R;
import com.ixnotix.doctor_appointment.constant.Settings;
import com.ixnotix.doctor_appointment.listeners.NotifyListener;
import com.ixnotix.doctor_appointment.utils.Utils;

/**
 * The home page: the drawer button (2001) and the hospital and doctor searches (2003 with the url).
 */
public class HomeFragment extends Fragment implements View.OnClickListener{
	private NotifyListener mNotifyListener;
	
	/**
	 * Each of the three buttons calls this listener, so it must not be null.
	 */
	public HomeFragment(NotifyListener listener) {
		mNotifyListener = listener;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		view.findViewById(R.id.iv_drawer).setOnClickListener(this);
		view.findViewById(R.id.iv_hosptial).setOnClickListener(this);
		view.findViewById(R.id.iv_doctor).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_drawer:
			mNotifyListener.onNotify(2001, null);
			break;
		case R.id.iv_hosptial:
			// Utils.Location is read at click time, so with "116.4,39.9" the page is
			// WEBVIEW_BASE_URI + "/hospital?location=116.4,39.9"; before any fix, string
			// concatenation appends "null".
			mNotifyListener.onNotify(2003, Settings.WEBVIEW_BASE_URI + "/hospital?location=" + Utils.Location);
			break;
		case R.id.iv_doctor:
			mNotifyListener.onNotify(2003, Settings.WEBVIEW_BASE_URI + "/doctor?location=" + Utils.Location);
			break;
		default:
			break;
		}
	}
}
