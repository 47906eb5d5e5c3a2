/*
 * Hosts one web page in a WebView under a title bar. The address given at construction loads when
 * the view is made, links open inside the same view, and each page title received is shown in the
 * title text. The left button, and goBack, step back through the view's history. With nothing to
 * go back to, or on the right button, it reports 2002 to the listener.
 */
package com.ixnotix.doctor_appointment.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixnotix.doctor_appointment.R;
import com.ixnotix.doctor_appointment.listeners.NotifyListener;

/**
 * Shows a page in the web view. Back goes through the page's history, then home (2002).
 */
public class WebViewFragment extends Fragment implements View.OnClickListener{
	private NotifyListener mNotifyListener;
	private String mUrl;
	private WebView mWebView;
	private TextView mTitle;
	
	public WebViewFragment(NotifyListener listener, String url) {
		mNotifyListener = listener;
		mUrl = url;
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_webview, container, false);
		mTitle = (TextView) view.findViewById(R.id.tv_title);
		view.findViewById(R.id.btn_left).setOnClickListener(this);
		view.findViewById(R.id.btn_right).setOnClickListener(this);
		
		mWebView = (WebView) view.findViewById(R.id.webview);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Each link is loaded here in this same view, and returning true marks it as
				// handled.
				view.loadUrl(url);
				return true;
			}
		});
		mWebView.setWebChromeClient(new WebChromeClient() {
			public void onReceivedTitle(WebView view, String title) {
				// mTitle is set in onCreateView before this client is attached, so every title
				// finds its view.
				mTitle.setText(title);
			}
		});
		mWebView.loadUrl(mUrl);
		return view;
	}
	
	public void goBack() {
		// mWebView is null until onCreateView runs; until then goBack falls through to reporting
		// 2002.
		if (mWebView != null && mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			mNotifyListener.onNotify(2002, null);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			goBack();
			break;
		case R.id.btn_right:
			mNotifyListener.onNotify(2002, null);
			break;
		default:
			break;
		}
	}
}
