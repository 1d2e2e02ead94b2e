/*
 * Holds fixed int identifiers in three nested holders, StringRes, LayoutRes and DrawableRes, each
 * read as a static field by name; there are no methods and no other state. Most fields are
 * compile-time constants, so the Java compiler copies their numbers into every class that reads
 * them. A few are blank finals, filled in by their holder's static initializer, so callers read
 * them at run time. Within each holder the numbers rise in declaration order, the three holders
 * use separate numeric ranges, and no two fields share a value.
 */
package com.lannetix;

/**
 * Outer holder with no fields of its own. It only scopes the three nested classes, and because it
 * is final it cannot be subclassed.
 */
public final class ResourceIds {

	/**
	 * Nested static holder, so its fields are reached as ResourceIds.StringRes.name without an
	 * outer instance. Its values span 2131689472 to 2131689590, the highest of the three ranges.
	 */
	public static final class StringRes {
		/**
		 * app_name has no initializer, so it is a blank final that the static block below must
		 * assign exactly once; the compiler rejects the class if that assignment is removed or
		 * repeated. Because it is not a constant variable, callers read it at run time, and the
		 * first read initializes StringRes. It also cannot appear as a switch case label or
		 * annotation value, while an initialized field such as abc_search_hint can.
		 */
		public static final int app_name;
		/**
		 * The initialized fields start at 2131689472 and go up by one per field through
		 * 2131689500. Callers get these numbers baked into their own compiled code, so a changed
		 * value here reaches only classes recompiled against it.
		 */
		public static final int abc_action_bar_home_description = 2131689472;
		public static final int abc_action_bar_up_description = 2131689473;
		public static final int abc_action_menu_overflow_description = 2131689474;
		public static final int abc_action_mode_done = 2131689475;
		public static final int abc_activity_chooser_view_see_all = 2131689476;
		public static final int abc_activitychooserview_choose_application = 2131689477;
		public static final int abc_capital_off = 2131689478;
		public static final int abc_capital_on = 2131689479;
		public static final int abc_font_family_body_1_material = 2131689480;
		public static final int abc_font_family_body_2_material = 2131689481;
		public static final int abc_font_family_button_material = 2131689482;
		public static final int abc_font_family_caption_material = 2131689483;
		public static final int abc_font_family_display_1_material = 2131689484;
		public static final int abc_font_family_display_2_material = 2131689485;
		public static final int abc_font_family_display_3_material = 2131689486;
		public static final int abc_font_family_display_4_material = 2131689487;
		public static final int abc_font_family_headline_material = 2131689488;
		public static final int abc_font_family_menu_material = 2131689489;
		public static final int abc_font_family_subhead_material = 2131689490;
		public static final int abc_font_family_title_material = 2131689491;
		public static final int abc_search_hint = 2131689492;
		public static final int abc_searchview_description_clear = 2131689493;
		public static final int abc_searchview_description_query = 2131689494;
		public static final int abc_searchview_description_search = 2131689495;
		public static final int abc_searchview_description_submit = 2131689496;
		public static final int abc_searchview_description_voice = 2131689497;
		public static final int abc_shareactionprovider_share_with = 2131689498;
		public static final int abc_shareactionprovider_share_with_application = 2131689499;
		public static final int abc_toolbar_collapse_description = 2131689500;
		/**
		 * The step from 2131689500 to 2131689504 leaves 2131689501 to 2131689503 without an
		 * initialized field. 2131689502 is the value the static block gives app_name, so app_name
		 * still sits in name order between these neighbours.
		 */
		public static final int appbar_scrolling_view_behavior = 2131689504;
		public static final int bottom_sheet_behavior = 2131689505;
		/**
		 * Jumps such as 2131689505 to 2131689513 mean the numbers in between belong to no field in
		 * this holder, so adding one to a field's value does not reliably give another field's
		 * value.
		 */
		public static final int character_counter_pattern = 2131689513;
		/**
		 * The cube_ptr_ fields run consecutively from 2131689515 to 2131689523 and are ordered by
		 * name rather than by meaning, so cube_ptr_hours_ago and cube_ptr_seconds_ago are 8 apart.
		 */
		public static final int cube_ptr_hours_ago = 2131689515;
		public static final int cube_ptr_last_update = 2131689516;
		public static final int cube_ptr_minutes_ago = 2131689517;
		public static final int cube_ptr_pull_down = 2131689518;
		public static final int cube_ptr_pull_down_to_refresh = 2131689519;
		public static final int cube_ptr_refresh_complete = 2131689520;
		public static final int cube_ptr_refreshing = 2131689521;
		public static final int cube_ptr_release_to_refresh = 2131689522;
		public static final int cube_ptr_seconds_ago = 2131689523;
		public static final int default_loading_msg = 2131689524;
		/**
		 * After default_loading_msg at 2131689524, the next value is 2131689530. The exo_ group
		 * then runs without gaps up to exo_track_unknown at 2131689561.
		 */
		public static final int exo_controls_fastforward_description = 2131689530;
		public static final int exo_controls_fullscreen_description = 2131689531;
		public static final int exo_controls_next_description = 2131689532;
		public static final int exo_controls_pause_description = 2131689533;
		public static final int exo_controls_play_description = 2131689534;
		public static final int exo_controls_previous_description = 2131689535;
		public static final int exo_controls_repeat_all_description = 2131689536;
		public static final int exo_controls_repeat_off_description = 2131689537;
		public static final int exo_controls_repeat_one_description = 2131689538;
		public static final int exo_controls_rewind_description = 2131689539;
		public static final int exo_controls_shuffle_description = 2131689540;
		public static final int exo_controls_stop_description = 2131689541;
		public static final int exo_download_completed = 2131689542;
		public static final int exo_download_description = 2131689543;
		public static final int exo_download_downloading = 2131689544;
		public static final int exo_download_failed = 2131689545;
		public static final int exo_download_notification_channel_name = 2131689546;
		public static final int exo_download_removing = 2131689547;
		public static final int exo_item_list = 2131689548;
		public static final int exo_track_bitrate = 2131689549;
		public static final int exo_track_mono = 2131689550;
		public static final int exo_track_resolution = 2131689551;
		public static final int exo_track_selection_auto = 2131689552;
		public static final int exo_track_selection_none = 2131689553;
		public static final int exo_track_selection_title_audio = 2131689554;
		public static final int exo_track_selection_title_text = 2131689555;
		public static final int exo_track_selection_title_video = 2131689556;
		public static final int exo_track_stereo = 2131689557;
		public static final int exo_track_surround = 2131689558;
		public static final int exo_track_surround_5_point_1 = 2131689559;
		public static final int exo_track_surround_7_point_1 = 2131689560;
		public static final int exo_track_unknown = 2131689561;
		/**
		 * Continues directly at 2131689562, one past exo_track_unknown, and the sequence has no
		 * gaps through permission_title_permission_rationale at 2131689574.
		 */
		public static final int fixed_list_with_header_behavior = 2131689562;
		public static final int password_toggle_content_description = 2131689563;
		public static final int path_password_eye = 2131689564;
		public static final int path_password_eye_mask_strike_through = 2131689565;
		public static final int path_password_eye_mask_visible = 2131689566;
		public static final int path_password_strike_through = 2131689567;
		public static final int permission_cancel = 2131689568;
		public static final int permission_message_permission_failed = 2131689569;
		public static final int permission_message_permission_rationale = 2131689570;
		public static final int permission_resume = 2131689571;
		public static final int permission_setting = 2131689572;
		public static final int permission_title_permission_failed = 2131689573;
		public static final int permission_title_permission_rationale = 2131689574;
		/**
		 * 2131689575 is skipped before this field's 2131689576, so the one-per-field rule breaks
		 * again here.
		 */
		public static final int qmui_tool_fixellipsize = 2131689576;
		public static final int search_menu_title = 2131689577;
		public static final int status_bar_notification_info_overflow = 2131689578;
		/**
		 * time_day at 2131689586 follows status_bar_notification_info_overflow at 2131689578,
		 * leaving 2131689579 to 2131689585 without a field. The time_ entries then run
		 * consecutively to the holder's top value, 2131689590.
		 */
		public static final int time_day = 2131689586;
		public static final int time_month = 2131689587;
		public static final int time_more = 2131689588;
		public static final int time_year = 2131689589;
		public static final int time_yesterday = 2131689590;

		static {
			// Runs once, when StringRes is first initialized, for example on the first read of
			// StringRes.app_name. Reading a constant field such as abc_search_hint does not
			// trigger it, because that number is already inlined where it is used.
			app_name = 2131689502;
		}
	}

	/**
	 * LayoutRes values span 2131427328 to 2131427507 and, like StringRes, rise in field-name order
	 * with gaps. activity_share is the only field here that is assigned in a static block.
	 */
	public static final class LayoutRes {
		/**
		 * The abc_ run is consecutive from 2131427328 up to abc_tooltip at 2131427354, and
		 * activity_base takes the next number, 2131427355.
		 */
		public static final int abc_action_bar_title_item = 2131427328;
		public static final int abc_action_bar_up_container = 2131427329;
		public static final int abc_action_menu_item_layout = 2131427330;
		public static final int abc_action_menu_layout = 2131427331;
		public static final int abc_action_mode_bar = 2131427332;
		public static final int abc_action_mode_close_item_material = 2131427333;
		public static final int abc_activity_chooser_view = 2131427334;
		public static final int abc_activity_chooser_view_list_item = 2131427335;
		public static final int abc_alert_dialog_button_bar_material = 2131427336;
		public static final int abc_alert_dialog_material = 2131427337;
		public static final int abc_alert_dialog_title_material = 2131427338;
		public static final int abc_dialog_title_material = 2131427339;
		public static final int abc_expanded_menu_layout = 2131427340;
		public static final int abc_list_menu_item_checkbox = 2131427341;
		public static final int abc_list_menu_item_icon = 2131427342;
		public static final int abc_list_menu_item_layout = 2131427343;
		public static final int abc_list_menu_item_radio = 2131427344;
		public static final int abc_popup_menu_header_item_layout = 2131427345;
		public static final int abc_popup_menu_item_layout = 2131427346;
		public static final int abc_screen_content_include = 2131427347;
		public static final int abc_screen_simple = 2131427348;
		public static final int abc_screen_simple_overlay_action_mode = 2131427349;
		public static final int abc_screen_toolbar = 2131427350;
		public static final int abc_search_dropdown_item_icons_2line = 2131427351;
		public static final int abc_search_view = 2131427352;
		public static final int abc_select_dialog_material = 2131427353;
		public static final int abc_tooltip = 2131427354;
		public static final int activity_base = 2131427355;
		/**
		 * A blank final like StringRes.app_name. Its value comes from the static block, so callers
		 * read it at run time, it cannot serve as a switch label, and its first read initializes
		 * LayoutRes.
		 */
		public static final int activity_share;
		/**
		 * base_blank_fragment starts at 2131427364, after activity_base at 2131427355. Of the
		 * numbers between them, only 2131427360 has a field here, activity_share, which keeps the
		 * name order activity_base, activity_share, base_blank_fragment.
		 */
		public static final int base_blank_fragment = 2131427364;
		public static final int base_list_empty = 2131427365;
		public static final int base_list_footer_loading = 2131427366;
		public static final int base_list_refresh_layout = 2131427367;
		public static final int base_list_refresh_with_header_layout = 2131427368;
		public static final int base_moboo_fragment = 2131427369;
		public static final int base_toolbar_content_v2 = 2131427370;
		/**
		 * After base_toolbar_content_v2 at 2131427370, the values jump to 2131427376. The common_,
		 * cube_ptr_ and design_ fields then run consecutively to 2131427394.
		 */
		public static final int common_error_view = 2131427376;
		public static final int common_loading_layout = 2131427377;
		public static final int common_loading_view = 2131427378;
		public static final int cube_ptr_classic_default_header = 2131427379;
		public static final int cube_ptr_simple_loading = 2131427380;
		public static final int design_bottom_navigation_item = 2131427381;
		public static final int design_bottom_sheet_dialog = 2131427382;
		public static final int design_layout_snackbar = 2131427383;
		public static final int design_layout_snackbar_include = 2131427384;
		public static final int design_layout_tab_icon = 2131427385;
		public static final int design_layout_tab_text = 2131427386;
		public static final int design_menu_item_action_area = 2131427387;
		public static final int design_navigation_item = 2131427388;
		public static final int design_navigation_item_header = 2131427389;
		public static final int design_navigation_item_separator = 2131427390;
		public static final int design_navigation_item_subheader = 2131427391;
		public static final int design_navigation_menu = 2131427392;
		public static final int design_navigation_menu_item = 2131427393;
		public static final int design_text_input_password_icon = 2131427394;
		/**
		 * The exo_ layouts resume at 2131427398, leaving 2131427395 to 2131427397 unused, and run
		 * without gaps to 2131427403.
		 */
		public static final int exo_list_divider = 2131427398;
		public static final int exo_playback_control_view = 2131427399;
		public static final int exo_player_control_view = 2131427400;
		public static final int exo_player_view = 2131427401;
		public static final int exo_simple_player_view = 2131427402;
		public static final int exo_track_selection_dialog = 2131427403;
		/**
		 * At 2131427463 this is the widest jump in this holder, 60 past exo_track_selection_dialog
		 * at 2131427403, with no field for any number in between.
		 */
		public static final int lay_recoder_popupwindow = 2131427463;
		/**
		 * The notification_ layouts run from 2131427472 to 2131427486 without gaps. The qmui_ ones
		 * follow at 2131427488, skipping 2131427487.
		 */
		public static final int notification_action = 2131427472;
		public static final int notification_action_tombstone = 2131427473;
		public static final int notification_media_action = 2131427474;
		public static final int notification_media_cancel_action = 2131427475;
		public static final int notification_template_big_media = 2131427476;
		public static final int notification_template_big_media_custom = 2131427477;
		public static final int notification_template_big_media_narrow = 2131427478;
		public static final int notification_template_big_media_narrow_custom = 2131427479;
		public static final int notification_template_custom_big = 2131427480;
		public static final int notification_template_icon_group = 2131427481;
		public static final int notification_template_lines_media = 2131427482;
		public static final int notification_template_media = 2131427483;
		public static final int notification_template_media_custom = 2131427484;
		public static final int notification_template_part_chronometer = 2131427485;
		public static final int notification_template_part_time = 2131427486;
		public static final int qmui_bottom_sheet_grid = 2131427488;
		public static final int qmui_bottom_sheet_grid_item = 2131427489;
		public static final int qmui_bottom_sheet_grid_item_subscript = 2131427490;
		public static final int qmui_bottom_sheet_list = 2131427491;
		public static final int qmui_bottom_sheet_list_item = 2131427492;
		public static final int qmui_bottom_sheet_list_item_mark = 2131427493;
		public static final int qmui_common_list_item = 2131427494;
		public static final int qmui_common_list_item_tip_new_layout = 2131427495;
		public static final int qmui_dialog_layout = 2131427496;
		public static final int qmui_empty_view = 2131427497;
		public static final int qmui_group_list_section_layout = 2131427498;
		public static final int qmui_popup_layout = 2131427499;
		public static final int qmui_tip_dialog_layout = 2131427500;
		public static final int select_dialog_item_material = 2131427501;
		public static final int select_dialog_multichoice_material = 2131427502;
		public static final int select_dialog_singlechoice_material = 2131427503;
		public static final int support_simple_spinner_dropdown_item = 2131427504;
		public static final int swipeback_layout = 2131427505;
		/**
		 * At 2131427507 this is the highest value in LayoutRes, and 2131427506 has no field after
		 * swipeback_layout.
		 */
		public static final int webo_web_layout = 2131427507;

		static {
			// Assigns the blank final above exactly once, when LayoutRes initializes. 2131427360
			// lies between activity_base and base_blank_fragment, which keeps the holder's name
			// order.
			activity_share = 2131427360;
		}
	}

	/**
	 * DrawableRes covers 2131230727 to 2131231076, the lowest of the three ranges, so a number
	 * from this holder never equals one from the other two. Its six icon_share_ fields are the
	 * blank finals set in its static block.
	 */
	public static final class DrawableRes {
		/**
		 * The abc_ drawables are consecutive from 2131230727 to abc_vector_test at 2131230809, 83
		 * values in all.
		 */
		public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
		public static final int abc_action_bar_item_background_material = 2131230728;
		public static final int abc_btn_borderless_material = 2131230729;
		public static final int abc_btn_check_material = 2131230730;
		public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;
		public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;
		public static final int abc_btn_colored_material = 2131230733;
		public static final int abc_btn_default_mtrl_shape = 2131230734;
		public static final int abc_btn_radio_material = 2131230735;
		public static final int abc_btn_radio_to_on_mtrl_000 = 2131230736;
		public static final int abc_btn_radio_to_on_mtrl_015 = 2131230737;
		public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230738;
		public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230739;
		public static final int abc_cab_background_internal_bg = 2131230740;
		public static final int abc_cab_background_top_material = 2131230741;
		public static final int abc_cab_background_top_mtrl_alpha = 2131230742;
		public static final int abc_control_background_material = 2131230743;
		public static final int abc_dialog_material_background = 2131230744;
		public static final int abc_edit_text_material = 2131230745;
		public static final int abc_ic_ab_back_material = 2131230746;
		public static final int abc_ic_arrow_drop_right_black_24dp = 2131230747;
		public static final int abc_ic_clear_material = 2131230748;
		public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230749;
		public static final int abc_ic_go_search_api_material = 2131230750;
		public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230751;
		public static final int abc_ic_menu_cut_mtrl_alpha = 2131230752;
		public static final int abc_ic_menu_overflow_material = 2131230753;
		public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230754;
		public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230755;
		public static final int abc_ic_menu_share_mtrl_alpha = 2131230756;
		public static final int abc_ic_search_api_material = 2131230757;
		public static final int abc_ic_star_black_16dp = 2131230758;
		public static final int abc_ic_star_black_36dp = 2131230759;
		public static final int abc_ic_star_black_48dp = 2131230760;
		public static final int abc_ic_star_half_black_16dp = 2131230761;
		public static final int abc_ic_star_half_black_36dp = 2131230762;
		public static final int abc_ic_star_half_black_48dp = 2131230763;
		public static final int abc_ic_voice_search_api_material = 2131230764;
		public static final int abc_item_background_holo_dark = 2131230765;
		public static final int abc_item_background_holo_light = 2131230766;
		public static final int abc_list_divider_mtrl_alpha = 2131230767;
		public static final int abc_list_focused_holo = 2131230768;
		public static final int abc_list_longpressed_holo = 2131230769;
		public static final int abc_list_pressed_holo_dark = 2131230770;
		public static final int abc_list_pressed_holo_light = 2131230771;
		public static final int abc_list_selector_background_transition_holo_dark = 2131230772;
		public static final int abc_list_selector_background_transition_holo_light = 2131230773;
		public static final int abc_list_selector_disabled_holo_dark = 2131230774;
		public static final int abc_list_selector_disabled_holo_light = 2131230775;
		public static final int abc_list_selector_holo_dark = 2131230776;
		public static final int abc_list_selector_holo_light = 2131230777;
		public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;
		public static final int abc_popup_background_mtrl_mult = 2131230779;
		public static final int abc_ratingbar_indicator_material = 2131230780;
		public static final int abc_ratingbar_material = 2131230781;
		public static final int abc_ratingbar_small_material = 2131230782;
		public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;
		public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;
		public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;
		public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;
		public static final int abc_scrubber_track_mtrl_alpha = 2131230787;
		public static final int abc_seekbar_thumb_material = 2131230788;
		public static final int abc_seekbar_tick_mark_material = 2131230789;
		public static final int abc_seekbar_track_material = 2131230790;
		public static final int abc_spinner_mtrl_am_alpha = 2131230791;
		public static final int abc_spinner_textfield_background_material = 2131230792;
		public static final int abc_switch_thumb_material = 2131230793;
		public static final int abc_switch_track_mtrl_alpha = 2131230794;
		public static final int abc_tab_indicator_material = 2131230795;
		public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
		public static final int abc_text_cursor_material = 2131230797;
		public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;
		public static final int abc_text_select_handle_left_mtrl_light = 2131230799;
		public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;
		public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;
		public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;
		public static final int abc_text_select_handle_right_mtrl_light = 2131230803;
		public static final int abc_textfield_activated_mtrl_alpha = 2131230804;
		public static final int abc_textfield_default_mtrl_alpha = 2131230805;
		public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;
		public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;
		public static final int abc_textfield_search_material = 2131230808;
		public static final int abc_vector_test = 2131230809;
		/**
		 * Takes 2131230811, skipping 2131230810. The avd_ and base_ entries then run to
		 * 2131230828, with 2131230814 skipped between avd_show_password and base_edit_text_bg.
		 */
		public static final int audio_recoder_tips = 2131230811;
		public static final int avd_hide_password = 2131230812;
		public static final int avd_show_password = 2131230813;
		public static final int base_edit_text_bg = 2131230815;
		public static final int base_ic_arrow = 2131230816;
		public static final int base_ic_default_avatar = 2131230817;
		public static final int base_ic_input_delete = 2131230818;
		public static final int base_ic_input_invisible = 2131230819;
		public static final int base_ic_input_visible = 2131230820;
		public static final int base_ic_locked = 2131230821;
		public static final int base_ic_toolbar_back_black = 2131230822;
		public static final int base_ic_unlock = 2131230823;
		public static final int base_item_chat_left_bg = 2131230824;
		public static final int base_item_chat_right_bg = 2131230825;
		public static final int base_list_item_bg = 2131230826;
		public static final int base_loading_bg = 2131230827;
		public static final int base_tag_bg = 2131230828;
		/**
		 * The design_ drawables run from 2131230831 to 2131230836. The exo_ ones start at
		 * 2131230843, leaving 2131230837 to 2131230842 without a field here.
		 */
		public static final int design_bottom_navigation_item_background = 2131230831;
		public static final int design_fab_background = 2131230832;
		public static final int design_ic_visibility = 2131230833;
		public static final int design_ic_visibility_off = 2131230834;
		public static final int design_password_eye = 2131230835;
		public static final int design_snackbar_background = 2131230836;
		/**
		 * The exo_controls_, exo_icon_ and exo_notification_ values are consecutive from
		 * 2131230843 to 2131230870, so within this group each field is one more than the one
		 * before it.
		 */
		public static final int exo_controls_fastforward = 2131230843;
		public static final int exo_controls_fullscreen_enter = 2131230844;
		public static final int exo_controls_fullscreen_exit = 2131230845;
		public static final int exo_controls_next = 2131230846;
		public static final int exo_controls_pause = 2131230847;
		public static final int exo_controls_play = 2131230848;
		public static final int exo_controls_previous = 2131230849;
		public static final int exo_controls_repeat_all = 2131230850;
		public static final int exo_controls_repeat_off = 2131230851;
		public static final int exo_controls_repeat_one = 2131230852;
		public static final int exo_controls_rewind = 2131230853;
		public static final int exo_controls_shuffle = 2131230854;
		public static final int exo_edit_mode_logo = 2131230855;
		public static final int exo_icon_fastforward = 2131230856;
		public static final int exo_icon_next = 2131230857;
		public static final int exo_icon_pause = 2131230858;
		public static final int exo_icon_play = 2131230859;
		public static final int exo_icon_previous = 2131230860;
		public static final int exo_icon_rewind = 2131230861;
		public static final int exo_icon_stop = 2131230862;
		public static final int exo_notification_fastforward = 2131230863;
		public static final int exo_notification_next = 2131230864;
		public static final int exo_notification_pause = 2131230865;
		public static final int exo_notification_play = 2131230866;
		public static final int exo_notification_previous = 2131230867;
		public static final int exo_notification_rewind = 2131230868;
		public static final int exo_notification_small_icon = 2131230869;
		public static final int exo_notification_stop = 2131230870;
		/**
		 * ic_empty_icon at 2131230881 and ic_loading_image at 2131230901 are 20 apart, with no
		 * initialized field for the numbers between them.
		 */
		public static final int ic_empty_icon = 2131230881;
		public static final int ic_loading_image = 2131230901;
		/**
		 * The icon_share_ fields are blank finals whose numbers, 2131230964 to 2131230969, are set
		 * in the static block below. They are therefore read at run time, their first use
		 * initializes DrawableRes, and they cannot be switch labels, while the other drawables
		 * can.
		 */
		public static final int icon_share_message;
		public static final int icon_share_qq;
		public static final int icon_share_qzone;
		public static final int icon_share_timeline;
		public static final int icon_share_wechat;
		public static final int icon_share_weibo;
		/**
		 * navigation_empty_icon at 2131230983 resumes the initialized sequence. The notification_
		 * and notify_ entries run from it to 2131230995 with no gaps.
		 */
		public static final int navigation_empty_icon = 2131230983;
		public static final int notification_action_background = 2131230984;
		public static final int notification_bg = 2131230985;
		public static final int notification_bg_low = 2131230986;
		public static final int notification_bg_low_normal = 2131230987;
		public static final int notification_bg_low_pressed = 2131230988;
		public static final int notification_bg_normal = 2131230989;
		public static final int notification_bg_normal_pressed = 2131230990;
		public static final int notification_icon_background = 2131230991;
		public static final int notification_template_icon_bg = 2131230992;
		public static final int notification_template_icon_low_bg = 2131230993;
		public static final int notification_tile_bg = 2131230994;
		public static final int notify_panel_notification_icon_bg = 2131230995;
		/**
		 * Takes 2131230998, skipping 2131230996 and 2131230997. The qmui_ entries then run without
		 * gaps from 2131230999 to qmui_tips_point at 2131231051.
		 */
		public static final int ptr_rotate_arrow = 2131230998;
		public static final int qmui_dialog_bg = 2131230999;
		public static final int qmui_divider = 2131231000;
		public static final int qmui_divider_bottom_bitmap = 2131231001;
		public static final int qmui_divider_top_bitmap = 2131231002;
		public static final int qmui_edittext_bg_border_bottom = 2131231003;
		public static final int qmui_icon_checkbox_checked = 2131231004;
		public static final int qmui_icon_checkbox_normal = 2131231005;
		public static final int qmui_icon_checkmark = 2131231006;
		public static final int qmui_icon_chevron = 2131231007;
		public static final int qmui_icon_notify_done = 2131231008;
		public static final int qmui_icon_notify_error = 2131231009;
		public static final int qmui_icon_notify_info = 2131231010;
		public static final int qmui_icon_switch_checked = 2131231011;
		public static final int qmui_icon_switch_normal = 2131231012;
		public static final int qmui_icon_tip_new = 2131231013;
		public static final int qmui_icon_topbar_back = 2131231014;
		public static final int qmui_list_item_bg_with_border_bottom = 2131231015;
		public static final int qmui_list_item_bg_with_border_bottom_inset = 2131231016;
		public static final int qmui_list_item_bg_with_border_bottom_inset_left = 2131231017;
		public static final int qmui_list_item_bg_with_border_bottom_inset_left_pressed = 2131231018;
		public static final int qmui_list_item_bg_with_border_bottom_inset_pressed = 2131231019;
		public static final int qmui_list_item_bg_with_border_bottom_pressed = 2131231020;
		public static final int qmui_list_item_bg_with_border_top = 2131231021;
		public static final int qmui_list_item_bg_with_border_top_inset = 2131231022;
		public static final int qmui_list_item_bg_with_border_top_inset_left = 2131231023;
		public static final int qmui_list_item_bg_with_border_top_inset_left_pressed = 2131231024;
		public static final int qmui_list_item_bg_with_border_top_inset_pressed = 2131231025;
		public static final int qmui_list_item_bg_with_border_top_pressed = 2131231026;
		public static final int qmui_list_item_bg_with_double_border = 2131231027;
		public static final int qmui_list_item_bg_with_double_border_pressed = 2131231028;
		public static final int qmui_popup_arrow_down = 2131231029;
		public static final int qmui_popup_arrow_up = 2131231030;
		public static final int qmui_popup_bg = 2131231031;
		public static final int qmui_s_checkbox = 2131231032;
		public static final int qmui_s_dialog_check_mark = 2131231033;
		public static final int qmui_s_icon_switch = 2131231034;
		public static final int qmui_s_list_item_bg_with_border_bottom = 2131231035;
		public static final int qmui_s_list_item_bg_with_border_bottom_inset = 2131231036;
		public static final int qmui_s_list_item_bg_with_border_bottom_inset_left = 2131231037;
		public static final int qmui_s_list_item_bg_with_border_double = 2131231038;
		public static final int qmui_s_list_item_bg_with_border_none = 2131231039;
		public static final int qmui_s_list_item_bg_with_border_top = 2131231040;
		public static final int qmui_s_list_item_bg_with_border_top_inset = 2131231041;
		public static final int qmui_s_list_item_bg_with_border_top_inset_left = 2131231042;
		public static final int qmui_s_switch_thumb = 2131231043;
		public static final int qmui_s_switch_track = 2131231044;
		public static final int qmui_sign_count_view_bg = 2131231045;
		public static final int qmui_switch_thumb = 2131231046;
		public static final int qmui_switch_thumb_checked = 2131231047;
		public static final int qmui_switch_track = 2131231048;
		public static final int qmui_switch_track_checked = 2131231049;
		public static final int qmui_tip_dialog_bg = 2131231050;
		public static final int qmui_tips_point = 2131231051;
		/**
		 * The retry_btn_ entries take 2131231055 to 2131231057 and the shadow_ ones 2131231065 to
		 * 2131231067. The final block ends at weibosdk_empty_failed, 2131231076, the top of this
		 * holder.
		 */
		public static final int retry_btn_default = 2131231055;
		public static final int retry_btn_press = 2131231056;
		public static final int retry_btn_selector = 2131231057;
		public static final int shadow_bottom = 2131231065;
		public static final int shadow_left = 2131231066;
		public static final int shadow_right = 2131231067;
		public static final int tooltip_frame_dark = 2131231073;
		public static final int tooltip_frame_light = 2131231074;
		public static final int weibosdk_common_shadow_top = 2131231075;
		public static final int weibosdk_empty_failed = 2131231076;

		static {
			// Assigned in name order, message through weibo, with consecutive values, each once
			// when DrawableRes initializes. 2131230964 lies between ic_loading_image at 2131230901
			// and navigation_empty_icon at 2131230983, so the holder's name order is kept.
			icon_share_message = 2131230964;
			icon_share_qq = 2131230965;
			icon_share_qzone = 2131230966;
			icon_share_timeline = 2131230967;
			icon_share_wechat = 2131230968;
			icon_share_weibo = 2131230969;
		}
	}
}
