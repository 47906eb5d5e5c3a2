package com.ixnotix.doctor_appointment.listeners;

/**
 * Receives a result code and its data, e.g. 1001 with the loaded data.
 */
public interface NotifyListener {

	void onNotify(int type, Object tag);

}
