/*
 * Callback receiving one int through OnViewChange.
 */
package com.ixnotix.doctor_appointment.widget.scroll;

public interface OnViewChangeListener {

	void OnViewChange(int view);

}
