/*
 * Holds the JPUSH_MESSAGE permission name as a constant string.
 */
package com.ixnotix.doctor_appointment;

public final class Manifest {

	public static final class permission {

		public static final String JPUSH_MESSAGE = "com.ixnotix.doctor_appointment.permission.JPUSH_MESSAGE";

	}
	

}
