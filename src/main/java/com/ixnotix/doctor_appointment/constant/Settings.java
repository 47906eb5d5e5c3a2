/*
 * Global constants holding the base addresses for API requests and web-view pages.
 */
package com.ixnotix.doctor_appointment.constant;

/**设置全局的常量***/

public class Settings {
	
	public static final String API_URI = "http://apiv2.appointments.example/v2";
	public static final String WEBVIEW_BASE_URI = "http://h5v2.appointments.example";

}
