/*
 * Receives a single string result passed back to the caller.
 */
package com.ixnotix.doctor_appointment.jsbridge;

public interface CallBackFunction {

	void onCallBack(String data);

}
