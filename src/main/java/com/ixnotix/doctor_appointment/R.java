package com.ixnotix.doctor_appointment;

/**自动生成的类：标识工程中所有的资源*/

public final class R {

	public static final class styleable {
		public static final int[] CircleImageView={0x7f010000, 0x7f010001};
		public static final int CircleImageView_border_width=0;
		public static final int CircleImageView_border_color=1;
		
		public static final int[] SlidingMenu={
				0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 
				0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 
				0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 
				0x7f01000e, 0x7f01000f
		};
		public static final int SlidingMenu_mode=0;
		public static final int SlidingMenu_viewAbove=1;
		public static final int SlidingMenu_viewBehind=2;
		public static final int SlidingMenu_behindOffset=3;
		public static final int SlidingMenu_behindWidth=4;
		public static final int SlidingMenu_behindScrollScale=5;
		public static final int SlidingMenu_touchModeAbove=6;
		public static final int SlidingMenu_touchModeBehind=7;
		public static final int SlidingMenu_shadowDrawable=8;
		public static final int SlidingMenu_shadowWidth=9;
		public static final int SlidingMenu_fadeEnabled=10;
		public static final int SlidingMenu_fadeDegree=11;
		public static final int SlidingMenu_selectorEnabled=12;
		public static final int SlidingMenu_selectorDrawable=13;
	}

	public static final class style {
		public static final int MyDialogStyle=0x7f080000;
		public static final int progress_dialog=0x7f080001;
	}

	public static final class string {
		public static final int app_name=0x7f070000;
		public static final int drawer_close=0x7f070001;
		public static final int drawer_open=0x7f070002;
		public static final int home_doctor=0x7f070003;
		public static final int home_hospital=0x7f070004;
		public static final int home_hospital_doctor=0x7f070005;
		public static final int home_or=0x7f070006;
		public static final int home_title=0x7f070007;
		public static final int loading=0x7f070008;
		public static final int locate_failed=0x7f070009;
		public static final int locate_loading=0x7f07000a;
		public static final int locate_success=0x7f07000b;
		public static final int network_button=0x7f07000c;
		public static final int network_message=0x7f07000d;
		public static final int network_title=0x7f07000e;
		public static final int no_data=0x7f07000f;
		public static final int out=0x7f070010;
		public static final int refresh=0x7f070011;
		public static final int share_to=0x7f070012;
		public static final int webview_left=0x7f070013;
		public static final int webview_right=0x7f070014;
	}

	public static final class layout {
		/**引导页的Activity*/
		public static final int activity_guider=0x7f030000;
		public static final int activity_index=0x7f030001;
		public static final int activity_main=0x7f030002;
		public static final int activity_shared=0x7f030003;
		public static final int adapter_slidingmenu_item=0x7f030004;
		public static final int dialog_image=0x7f030005;
		public static final int dialog_progress=0x7f030006;
		public static final int dialog_shared=0x7f030007;
		public static final int fragment_home=0x7f030008;
		public static final int fragment_webview=0x7f030009;
	}

	public static final class id {
		public static final int btn_left=0x7f06001b;
		public static final int btn_qq=0x7f060010;
		public static final int btn_qq_kj=0x7f060015;
		public static final int btn_qq_msg=0x7f060014;
		public static final int btn_right=0x7f06001e;
		public static final int btn_wx=0x7f06000f;
		public static final int btn_wx_msg=0x7f060012;
		public static final int btn_wx_pyp=0x7f060013;
		public static final int content_frame=0x7f060007;
		public static final int drawer_layout=0x7f060006;
		/**全屏模式*/
		public static final int fullscreen=0x7f060003;
		public static final int id_tv_loadingmsg=0x7f060009;
		public static final int imageview=0x7f060005;
		public static final int iv_doctor=0x7f060019;
		public static final int iv_drawer=0x7f060016;
		public static final int iv_hosptial=0x7f060018;
		public static final int iv_location=0x7f060017;
		public static final int layout_left=0x7f06001a;
		public static final int layout_right=0x7f06001d;
		public static final int left=0x7f060001;
		public static final int listview=0x7f06000e;
		public static final int loading=0x7f06000d;
		public static final int locate_loading=0x7f060008;
		public static final int margin=0x7f060004;
		public static final int menulist_layout=0x7f06000a;
		public static final int no_list=0x7f06000c;
		public static final int refresh=0x7f06000b;
		public static final int right=0x7f060002;
		public static final int selected_view=0x7f060000;
		public static final int textview=0x7f060011;
		public static final int tv_title=0x7f06001c;
		public static final int webview=0x7f06001f;
	}

	public static final class drawable {
		public static final int ic_launcher=0x7f020000;
		public static final int ic_loading_bg=0x7f020001;
		public static final int ic_loading_white_01=0x7f020002;
		public static final int ic_loading_white_02=0x7f020003;
		public static final int ic_loading_white_03=0x7f020004;
		public static final int ic_loading_white_04=0x7f020005;
		public static final int ic_loading_white_05=0x7f020006;
		public static final int ic_loading_white_06=0x7f020007;
		public static final int ic_loading_white_07=0x7f020008;
		public static final int ic_loading_white_08=0x7f020009;
		public static final int ic_loading_white_09=0x7f02000a;
		public static final int ic_loading_white_10=0x7f02000b;
		public static final int ic_loading_white_11=0x7f02000c;
		public static final int ic_loading_white_12=0x7f02000d;
		public static final int ic_top_bar_category=0x7f02000e;
		public static final int icon_doctor=0x7f02000f;
		public static final int icon_guider=0x7f020010;
		public static final int icon_hospital=0x7f020011;
		public static final int icon_index=0x7f020012;
		/**顶部左侧的图标*/
		public static final int icon_left=0x7f020013;
		/**定位图标*/
		public static final int icon_location=0x7f020014;
		public static final int icon_logo_main=0x7f020015;
		public static final int icon_main=0x7f020016;
		/**顶部右侧的图标*/
		public static final int icon_right=0x7f020017;
		public static final int icon_share_qq_msg=0x7f020018;
		public static final int icon_share_qq_zone=0x7f020019;
		public static final int icon_share_wx_msg=0x7f02001a;
		public static final int icon_share_wx_pyq=0x7f02001b;
		public static final int progress_drawable_white=0x7f02001c;
		/**选择器*/
		public static final int selector_slidingmenu_item=0x7f02001d;
	}

	public static final class dimen {
		/** Default screen margins, per the Android Design guidelines. */
		public static final int activity_horizontal_margin=0x7f050000;
		public static final int activity_vertical_margin=0x7f050001;
		public static final int shadow_width=0x7f050002;
		/**SliderMenu菜单的偏移量*/
		public static final int slidingmenu_offset=0x7f050003;
	}

	public static final class color {
		public static final int background=0x7f040000;
		public static final int background_guider=0x7f040001;
		public static final int background_menu=0x7f040002;
		public static final int background_transparent=0x7f040003;
		public static final int drivder=0x7f040004;
		public static final int main_color=0x7f040005;
		public static final int slidingmenu_background=0x7f040006;
		public static final int text_color=0x7f040007;
		public static final int text_color_gray=0x7f040008;
	}

	public static final class attr {
		/**The CircleImageView's border width.*/
		public static final int border_width=0x7f010000;
		/**The CircleImageView's border color.*/
		public static final int border_color=0x7f010001;
		/**SlidingMenu距离左(右)侧的偏移量*/
		public static final int behindOffset=0x7f010005;
		/**SlidingMenu后滚的比例*/
		public static final int behindScrollScale=0x7f010007;
		/**SlidingMenu的后滚宽度*/
		public static final int behindWidth=0x7f010006;
		/**SlidingMenu的模式*/
		public static final int mode=0x7f010002;
		public static final int selectorDrawable=0x7f01000f;
		public static final int selectorEnabled=0x7f01000e;
		/**SlidingMenu阴影的GRAY值幅度*/
		public static final int fadeDegree=0x7f01000d;
		/**SlidingMenu渐变*/
		public static final int fadeEnabled=0x7f01000c;
		/**Drawable形式的阴影*/
		public static final int shadowDrawable=0x7f01000a;
		/**SlidingMenu的阴影*/
		public static final int shadowWidth=0x7f01000b;
		public static final int touchModeAbove=0x7f010008;
		public static final int touchModeBehind=0x7f010009;
		public static final int viewAbove=0x7f010003;
		public static final int viewBehind=0x7f010004;
	}
}
