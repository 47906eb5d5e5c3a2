/*
 * Serializable holder for the pic and url strings that getAdvertisement reads from _data.
 */
package com.ixnotix.doctor_appointment.models;

import java.io.Serializable;

public class AdvertisementModel implements Serializable {
	private static final long serialVersionUID = -6308764212387453982L;
	public String pic;
	public String url;

	public AdvertisementModel(String pic, String url) {
		this.pic = pic;
		this.url = url;
	}
}
