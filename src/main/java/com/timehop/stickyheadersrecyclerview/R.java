package com.timehop.stickyheadersrecyclerview;

public final class R {

	public static final class attr {
		public static final int fastScrollEnabled=2130772480;
		public static final int fastScrollHorizontalThumbDrawable=2130772483;
		public static final int fastScrollHorizontalTrackDrawable=2130772484;
		public static final int fastScrollVerticalThumbDrawable=2130772481;
		public static final int fastScrollVerticalTrackDrawable=2130772482;
		public static final int font=2130772288;
		public static final int fontProviderAuthority=2130772281;
		public static final int fontProviderCerts=2130772284;
		public static final int fontProviderFetchStrategy=2130772285;
		public static final int fontProviderFetchTimeout=2130772286;
		public static final int fontProviderPackage=2130772282;
		public static final int fontProviderQuery=2130772283;
		public static final int fontStyle=2130772287;
		public static final int fontWeight=2130772289;
		public static final int layoutManager=2130772476;
		public static final int reverseLayout=2130772478;
		public static final int spanCount=2130772477;
		public static final int stackFromEnd=2130772479;
	}
	public static final class bool {
		public static final int abc_action_bar_embed_tabs=2131427328;
	}
	public static final class color {
		public static final int notification_action_color_filter=2131558400;
		public static final int notification_icon_bg_color=2131558505;
		public static final int ripple_material_light=2131558528;
		public static final int secondary_text_default_material_light=2131558530;
	}
	public static final class dimen {
		public static final int compat_button_inset_horizontal_material=2131296373;
		public static final int compat_button_inset_vertical_material=2131296374;
		public static final int compat_button_padding_horizontal_material=2131296375;
		public static final int compat_button_padding_vertical_material=2131296376;
		public static final int compat_control_corner_material=2131296377;
		public static final int fastscroll_default_thickness=2131296451;
		public static final int fastscroll_margin=2131296452;
		public static final int fastscroll_minimum_range=2131296453;
		public static final int item_touch_helper_max_drag_scroll_per_frame=2131296469;
		public static final int item_touch_helper_swipe_escape_max_velocity=2131296470;
		public static final int item_touch_helper_swipe_escape_velocity=2131296471;
		public static final int notification_action_icon_size=2131296489;
		public static final int notification_action_text_size=2131296490;
		public static final int notification_big_circle_margin=2131296491;
		public static final int notification_content_margin_start=2131296283;
		public static final int notification_large_icon_height=2131296492;
		public static final int notification_large_icon_width=2131296493;
		public static final int notification_main_column_padding_top=2131296284;
		public static final int notification_media_narrow_margin=2131296285;
		public static final int notification_right_icon_size=2131296494;
		public static final int notification_right_side_padding_top=2131296281;
		public static final int notification_small_icon_background_padding=2131296495;
		public static final int notification_small_icon_size_as_large=2131296496;
		public static final int notification_subtext_size=2131296497;
		public static final int notification_top_pad=2131296498;
		public static final int notification_top_pad_large_text=2131296499;
	}
	public static final class drawable {
		public static final int notification_action_background=2130838122;
		public static final int notification_bg=2130838123;
		public static final int notification_bg_low=2130838124;
		public static final int notification_bg_low_normal=2130838125;
		public static final int notification_bg_low_pressed=2130838126;
		public static final int notification_bg_normal=2130838127;
		public static final int notification_bg_normal_pressed=2130838128;
		public static final int notification_icon_background=2130838129;
		public static final int notification_template_icon_bg=2130838187;
		public static final int notification_template_icon_low_bg=2130838188;
		public static final int notification_tile_bg=2130838130;
		public static final int notify_panel_notification_icon_bg=2130838131;
	}
	public static final class id {
		public static final int action_container=2131690838;
		public static final int action_divider=2131690845;
		public static final int action_image=2131690839;
		public static final int action_text=2131690840;
		public static final int actions=2131690854;
		public static final int async=2131689589;
		public static final int blocking=2131689590;
		public static final int chronometer=2131690850;
		public static final int forever=2131689591;
		public static final int icon=2131689666;
		public static final int icon_group=2131690855;
		public static final int info=2131690851;
		public static final int italic=2131689592;
		public static final int item_touch_helper_previous_elevation=2131689491;
		public static final int line1=2131689493;
		public static final int line3=2131689494;
		public static final int normal=2131689538;
		public static final int notification_background=2131690853;
		public static final int notification_main_column=2131690847;
		public static final int notification_main_column_container=2131690846;
		public static final int right_icon=2131690852;
		public static final int right_side=2131690848;
		public static final int text=2131689520;
		public static final int text2=2131689521;
		public static final int time=2131690849;
		public static final int title=2131689524;
	}
	public static final class integer {
		public static final int status_bar_notification_info_maxnum=2131492873;
	}
	public static final class layout {
		public static final int notification_action=2130903438;
		public static final int notification_action_tombstone=2130903439;
		public static final int notification_template_custom_big=2130903446;
		public static final int notification_template_icon_group=2130903447;
		public static final int notification_template_part_chronometer=2130903451;
		public static final int notification_template_part_time=2130903452;
	}
	public static final class string {
		public static final int status_bar_notification_info_overflow=2131230740;
	}
	public static final class style {
		public static final int TextAppearance_Compat_Notification=2131361935;
		public static final int TextAppearance_Compat_Notification_Info=2131361936;
		public static final int TextAppearance_Compat_Notification_Line2=2131362140;
		public static final int TextAppearance_Compat_Notification_Time=2131361939;
		public static final int TextAppearance_Compat_Notification_Title=2131361941;
		public static final int Widget_Compat_NotificationActionContainer=2131361943;
		public static final int Widget_Compat_NotificationActionText=2131361944;
	}
	public static final class styleable {
		public static final int[] FontFamily={
			2130772281, 2130772282, 2130772283, 2130772284,
			2130772285, 2130772286
		};
		public static final int FontFamily_fontProviderAuthority=0;
		public static final int FontFamily_fontProviderPackage=1;
		public static final int FontFamily_fontProviderQuery=2;
		public static final int FontFamily_fontProviderCerts=3;
		public static final int FontFamily_fontProviderFetchStrategy=4;
		public static final int FontFamily_fontProviderFetchTimeout=5;
		public static final int[] FontFamilyFont={
			2130772287, 2130772288, 2130772289
		};
		public static final int FontFamilyFont_font=1;
		public static final int FontFamilyFont_fontStyle=0;
		public static final int FontFamilyFont_fontWeight=2;
		public static final int[] RecyclerView={
			16842948, 16842993, 2130772476, 2130772477,
			2130772478, 2130772479, 2130772480, 2130772481,
			2130772482, 2130772483, 2130772484
		};
		public static final int RecyclerView_android_orientation=0;
		public static final int RecyclerView_android_descendantFocusability=1;
		public static final int RecyclerView_layoutManager=2;
		public static final int RecyclerView_reverseLayout=4;
		public static final int RecyclerView_spanCount=3;
		public static final int RecyclerView_stackFromEnd=5;
		public static final int RecyclerView_fastScrollEnabled=6;
		public static final int RecyclerView_fastScrollVerticalThumbDrawable=7;
		public static final int RecyclerView_fastScrollVerticalTrackDrawable=8;
		public static final int RecyclerView_fastScrollHorizontalThumbDrawable=9;
		public static final int RecyclerView_fastScrollHorizontalTrackDrawable=10;
	}
}
