/*
 * Plain holder for one menu entry's icon, text and url, filled by getMenu.
 */
package com.ixnotix.doctor_appointment.models;

/**
 * 抽屉菜单
 */
public class SlidingMenuItemModel {
	public String icon;
	public String text;
	public String url;

	public SlidingMenuItemModel(String icon, String text, String url) {
		this.icon = icon;
		this.text = text;
		this.url = url;
	}
}
