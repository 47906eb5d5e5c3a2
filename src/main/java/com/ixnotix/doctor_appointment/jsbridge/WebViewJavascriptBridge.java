/*
 * Sends string data, optionally with a CallBackFunction for a response.
 */
package com.ixnotix.doctor_appointment.jsbridge;

public interface WebViewJavascriptBridge {

	void send(String data);

	void send(String data, CallBackFunction responseCallback);

}
