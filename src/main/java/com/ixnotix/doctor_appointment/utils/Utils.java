package com.ixnotix.doctor_appointment.utils;

public class Utils {

	/**
	 * "longitude,latitude" of the last fix; MainActivity sets it, the search pages read it.
	 */
	public static String Location;

}
