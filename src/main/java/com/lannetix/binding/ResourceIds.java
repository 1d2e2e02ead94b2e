/*
 * Collects integer resource ids as constants in three nested holders: one for layouts, one for
 * views and one for animations. Within each holder, every value shares one upper 16-bit prefix.
 * The fields are listed in ASCII name order, which is also rising value order. LayoutBinderMapper
 * reads three of the layout ids, both to key its binding table and to return from getLayoutId, so
 * changing those three fields changes which layout ids that mapper accepts.
 */
package com.lannetix.binding;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class ResourceIds {

  // All 65 layout ids share the upper half 0x7f0b, with lower halves from 0x0000 to 0x00b1.
  // Because 0x7f0b0000 is already positive and nonzero, no layout id can equal the 0 that
  // LayoutBinderMapper returns for an unknown tag.
  public static final class LayoutIds {

    /**
     * The first 27 entries run without gaps, from 0x0000 through 0x001a, one step per field in
     * listed order.
     */
    public static final int abc_action_bar_title_item = 0x7f0b0000;
    public static final int abc_action_bar_up_container = 0x7f0b0001;
    public static final int abc_action_menu_item_layout = 0x7f0b0002;
    public static final int abc_action_menu_layout = 0x7f0b0003;
    public static final int abc_action_mode_bar = 0x7f0b0004;
    public static final int abc_action_mode_close_item_material = 0x7f0b0005;
    public static final int abc_activity_chooser_view = 0x7f0b0006;
    public static final int abc_activity_chooser_view_list_item = 0x7f0b0007;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0b0008;
    public static final int abc_alert_dialog_material = 0x7f0b0009;
    public static final int abc_alert_dialog_title_material = 0x7f0b000a;
    public static final int abc_dialog_title_material = 0x7f0b000b;
    public static final int abc_expanded_menu_layout = 0x7f0b000c;
    public static final int abc_list_menu_item_checkbox = 0x7f0b000d;
    public static final int abc_list_menu_item_icon = 0x7f0b000e;
    public static final int abc_list_menu_item_layout = 0x7f0b000f;
    public static final int abc_list_menu_item_radio = 0x7f0b0010;
    public static final int abc_popup_menu_header_item_layout = 0x7f0b0011;
    public static final int abc_popup_menu_item_layout = 0x7f0b0012;
    public static final int abc_screen_content_include = 0x7f0b0013;
    public static final int abc_screen_simple = 0x7f0b0014;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0b0015;
    public static final int abc_screen_toolbar = 0x7f0b0016;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f0b0017;
    public static final int abc_search_view = 0x7f0b0018;
    public static final int abc_select_dialog_material = 0x7f0b0019;
    public static final int abc_tooltip = 0x7f0b001a;
    /**
     * activity_base is 0x7f0b001b, whose low half is 27. LayoutBinderMapper maps it to binding
     * code 2 and to the tag "layout/activity_base_0".
     */
    public static final int activity_base = 0x7f0b001b;
    /**
     * The value jumps from 0x7f0b001b to 0x7f0b0030 here, so ids are not consecutive across the
     * list and a neighbour cannot be reached by adding 1. common_error_view is the key for binding
     * code 3.
     */
    public static final int common_error_view = 0x7f0b0030;
    /**
     * common_loading_layout (0x7f0b0031) differs from common_loading_view (0x7f0b0032) by one.
     * Only the latter is in LayoutBinderMapper's table, so passing this id to getDataBinder
     * returns null.
     */
    public static final int common_loading_layout = 0x7f0b0031;
    public static final int common_loading_view = 0x7f0b0032;
    /**
     * A gap from 0x0032 to 0x0035 comes before this run of 14 consecutive values, 0x0035 through
     * 0x0042.
     */
    public static final int design_bottom_navigation_item = 0x7f0b0035;
    public static final int design_bottom_sheet_dialog = 0x7f0b0036;
    public static final int design_layout_snackbar = 0x7f0b0037;
    public static final int design_layout_snackbar_include = 0x7f0b0038;
    public static final int design_layout_tab_icon = 0x7f0b0039;
    public static final int design_layout_tab_text = 0x7f0b003a;
    public static final int design_menu_item_action_area = 0x7f0b003b;
    public static final int design_navigation_item = 0x7f0b003c;
    public static final int design_navigation_item_header = 0x7f0b003d;
    public static final int design_navigation_item_separator = 0x7f0b003e;
    public static final int design_navigation_item_subheader = 0x7f0b003f;
    public static final int design_navigation_menu = 0x7f0b0040;
    public static final int design_navigation_menu_item = 0x7f0b0041;
    public static final int design_text_input_password_icon = 0x7f0b0042;
    /**
     * The notification entries form an unbroken run of 15 values, 0x0090 through 0x009e.
     */
    public static final int notification_action = 0x7f0b0090;
    public static final int notification_action_tombstone = 0x7f0b0091;
    public static final int notification_media_action = 0x7f0b0092;
    public static final int notification_media_cancel_action = 0x7f0b0093;
    public static final int notification_template_big_media = 0x7f0b0094;
    public static final int notification_template_big_media_custom = 0x7f0b0095;
    public static final int notification_template_big_media_narrow = 0x7f0b0096;
    public static final int notification_template_big_media_narrow_custom = 0x7f0b0097;
    public static final int notification_template_custom_big = 0x7f0b0098;
    public static final int notification_template_icon_group = 0x7f0b0099;
    public static final int notification_template_lines_media = 0x7f0b009a;
    public static final int notification_template_media = 0x7f0b009b;
    public static final int notification_template_media_custom = 0x7f0b009c;
    public static final int notification_template_part_chronometer = 0x7f0b009d;
    public static final int notification_template_part_time = 0x7f0b009e;
    /**
     * The last five layout ids, 0x00ad to 0x00b1, are consecutive again. swipeback_layout holds
     * the highest value in the group.
     */
    public static final int select_dialog_item_material = 0x7f0b00ad;
    public static final int select_dialog_multichoice_material = 0x7f0b00ae;
    public static final int select_dialog_singlechoice_material = 0x7f0b00af;
    public static final int support_simple_spinner_dropdown_item = 0x7f0b00b0;
    public static final int swipeback_layout = 0x7f0b00b1;
  }

  // The 189 view ids share the upper half 0x7f09 and span lower halves 0x0004 to 0x0230. The
  // listing follows ASCII order, which puts the capitalized LinearLayout before every lowercase
  // name.
  public static final class ViewIds {

    /**
     * LinearLayout has the smallest view value, 0x7f090004, which matches its first place in ASCII
     * order.
     */
    public static final int LinearLayout = 0x7f090004;
    /**
     * action0 sorts before action_bar because the digit 0 comes before the underscore in ASCII,
     * and its value 0x7f09000b is lower too.
     */
    public static final int action0 = 0x7f09000b;
    public static final int action_bar = 0x7f09000c;
    public static final int action_bar_activity_content = 0x7f09000d;
    public static final int action_bar_container = 0x7f09000e;
    public static final int action_bar_root = 0x7f09000f;
    public static final int action_bar_spinner = 0x7f090010;
    public static final int action_bar_subtitle = 0x7f090011;
    public static final int action_bar_title = 0x7f090012;
    public static final int action_container = 0x7f090013;
    public static final int action_context_bar = 0x7f090014;
    public static final int action_divider = 0x7f090015;
    public static final int action_image = 0x7f090016;
    public static final int action_menu_divider = 0x7f090017;
    public static final int action_menu_presenter = 0x7f090018;
    public static final int action_mode_bar = 0x7f090019;
    public static final int action_mode_bar_stub = 0x7f09001a;
    public static final int action_mode_close_button = 0x7f09001b;
    /**
     * action_text (0x7f09001c) comes before actions (0x7f09001d) because the underscore sorts
     * before the letter s, and the values follow the same order.
     */
    public static final int action_text = 0x7f09001c;
    public static final int actions = 0x7f09001d;
    public static final int activity_chooser_view_content = 0x7f09001e;
    public static final int add = 0x7f090021;
    public static final int alertTitle = 0x7f090026;
    public static final int all = 0x7f090027;
    public static final int always = 0x7f090029;
    public static final int appContent = 0x7f09002d;
    public static final int async = 0x7f090030;
    public static final int auto = 0x7f090032;
    public static final int barrier = 0x7f090036;
    public static final int beginning = 0x7f090037;
    public static final int blocking = 0x7f090038;
    public static final int bottom = 0x7f090039;
    public static final int buttonPanel = 0x7f090049;
    public static final int cancel_action = 0x7f09004d;
    public static final int center = 0x7f09004f;
    public static final int chains = 0x7f090054;
    public static final int checkbox = 0x7f090056;
    public static final int chronometer = 0x7f090058;
    public static final int collapseActionView = 0x7f09005e;
    /**
     * The five entries from common_error_btn_refresh through common_state_view_progress_view take
     * consecutive values, 0x0061 to 0x0065.
     */
    public static final int common_error_btn_refresh = 0x7f090061;
    public static final int common_error_text_des = 0x7f090062;
    public static final int common_state_view_error_view = 0x7f090063;
    public static final int common_state_view_host = 0x7f090064;
    public static final int common_state_view_progress_view = 0x7f090065;
    public static final int container = 0x7f090068;
    public static final int contentPanel = 0x7f09006a;
    public static final int coordinator = 0x7f09006c;
    public static final int custom = 0x7f09006f;
    public static final int customPanel = 0x7f090070;
    /**
     * dataBinding is a view id, 0x7f090072. It differs from every layout id, since view ids carry
     * 0x7f09 in the upper half and layout ids carry 0x7f0b.
     */
    public static final int dataBinding = 0x7f090072;
    public static final int decor_content_parent = 0x7f090074;
    public static final int default_activity_button = 0x7f090075;
    public static final int design_bottom_sheet = 0x7f090077;
    /**
     * design_menu_item_action_area also names a layout, at 0x7f0b003b. The two constants share a
     * name but not a value, so each use must name its holder, ViewIds or LayoutIds.
     */
    public static final int design_menu_item_action_area = 0x7f090078;
    public static final int design_menu_item_action_area_stub = 0x7f090079;
    public static final int design_menu_item_text = 0x7f09007a;
    public static final int design_navigation_view = 0x7f09007b;
    public static final int dimensions = 0x7f09007f;
    public static final int direct = 0x7f090080;
    public static final int disableHome = 0x7f090081;
    public static final int edit_query = 0x7f090088;
    public static final int end = 0x7f090090;
    public static final int end_padder = 0x7f090091;
    public static final int expand_activities_button = 0x7f0900ae;
    public static final int expanded_menu = 0x7f0900af;
    public static final int fill = 0x7f0900bb;
    public static final int fixed = 0x7f0900c4;
    public static final int forever = 0x7f0900c7;
    public static final int ghost_view = 0x7f0900cf;
    public static final int gone = 0x7f0900d3;
    public static final int home = 0x7f0900e4;
    public static final int homeAsUp = 0x7f0900e5;
    public static final int icon = 0x7f0900eb;
    public static final int icon_group = 0x7f0900ec;
    public static final int ifRoom = 0x7f0900ed;
    public static final int image = 0x7f0900ef;
    public static final int info = 0x7f0900f5;
    public static final int invisible = 0x7f0900f9;
    public static final int italic = 0x7f0900fa;
    /**
     * At 0x7f090108, this is the first view value whose lower half needs three hex digits. The
     * previous entry, italic, stops at 0x00fa.
     */
    public static final int item_touch_helper_previous_elevation = 0x7f090108;
    public static final int largeLabel = 0x7f090110;
    public static final int left = 0x7f09011b;
    public static final int line1 = 0x7f09011e;
    public static final int line3 = 0x7f090120;
    /**
     * listMode sorts before list_item because the capital M comes before the underscore in ASCII,
     * which keeps names and values in the same order.
     */
    public static final int listMode = 0x7f090121;
    public static final int list_item = 0x7f090122;
    public static final int list_item_click_tag_id = 0x7f090123;
    public static final int list_item_tag = 0x7f090124;
    public static final int masked = 0x7f09012a;
    public static final int media_actions = 0x7f09012b;
    public static final int message = 0x7f09012e;
    public static final int middle = 0x7f09012f;
    public static final int mini = 0x7f090130;
    public static final int multiply = 0x7f090132;
    public static final int navigation_header_container = 0x7f090134;
    public static final int never = 0x7f090135;
    public static final int none = 0x7f090138;
    public static final int normal = 0x7f090139;
    public static final int notification_background = 0x7f09013a;
    public static final int notification_main_column = 0x7f09013b;
    public static final int notification_main_column_container = 0x7f09013c;
    public static final int onAttachStateChangeListener = 0x7f09013d;
    public static final int onDateChanged = 0x7f09013e;
    public static final int packed = 0x7f090140;
    public static final int parallax = 0x7f090143;
    public static final int parent = 0x7f090144;
    public static final int parentPanel = 0x7f090145;
    public static final int parent_matrix = 0x7f090146;
    public static final int percent = 0x7f090147;
    public static final int pin = 0x7f09014f;
    /**
     * progressBar1 (0x7f09015e) sorts after pin and before progress_circular, because the capital
     * B comes before the underscore.
     */
    public static final int progressBar1 = 0x7f09015e;
    public static final int progress_circular = 0x7f090163;
    public static final int progress_horizontal = 0x7f090165;
    public static final int radio = 0x7f090172;
    public static final int right = 0x7f09018a;
    public static final int right_icon = 0x7f09018b;
    public static final int right_side = 0x7f09018c;
    public static final int save_image_matrix = 0x7f09018f;
    public static final int save_non_transition_alpha = 0x7f090190;
    public static final int save_scale_type = 0x7f090191;
    public static final int screen = 0x7f090192;
    public static final int scrollIndicatorDown = 0x7f090194;
    public static final int scrollIndicatorUp = 0x7f090195;
    public static final int scrollView = 0x7f090196;
    public static final int scrollable = 0x7f090197;
    public static final int search_badge = 0x7f090199;
    public static final int search_bar = 0x7f09019a;
    public static final int search_button = 0x7f09019b;
    public static final int search_close_btn = 0x7f09019c;
    public static final int search_edit_frame = 0x7f09019d;
    public static final int search_go_btn = 0x7f09019e;
    public static final int search_mag_icon = 0x7f09019f;
    public static final int search_plate = 0x7f0901a0;
    public static final int search_src_text = 0x7f0901a1;
    public static final int search_voice_btn = 0x7f0901a2;
    public static final int select_dialog_listview = 0x7f0901a3;
    public static final int shortcut = 0x7f0901ab;
    public static final int showCustom = 0x7f0901ac;
    public static final int showHome = 0x7f0901ad;
    public static final int showTitle = 0x7f0901ae;
    public static final int smallLabel = 0x7f0901b3;
    public static final int snackbar_action = 0x7f0901b4;
    public static final int snackbar_text = 0x7f0901b5;
    public static final int spacer = 0x7f0901b9;
    public static final int split_action_bar = 0x7f0901bb;
    public static final int spread = 0x7f0901bc;
    public static final int spread_inside = 0x7f0901bd;
    public static final int src_atop = 0x7f0901be;
    public static final int src_in = 0x7f0901bf;
    public static final int src_over = 0x7f0901c0;
    public static final int standard = 0x7f0901c1;
    public static final int start = 0x7f0901cd;
    public static final int status_bar_latest_event_content = 0x7f0901d4;
    public static final int statusbar_view = 0x7f0901d6;
    public static final int submenuarrow = 0x7f0901d8;
    public static final int submit_area = 0x7f0901d9;
    public static final int swipe = 0x7f0901db;
    public static final int tabMode = 0x7f0901de;
    public static final int tag_transition_group = 0x7f0901e2;
    /**
     * The seven entries from text through textinput_counter run from 0x01e3 to 0x01e9 without a
     * gap. They show the ASCII rule at work: a digit first, then capitals, then the underscore,
     * then lowercase.
     */
    public static final int text = 0x7f0901e3;
    public static final int text2 = 0x7f0901e4;
    public static final int textSpacerNoButtons = 0x7f0901e5;
    public static final int textSpacerNoTitle = 0x7f0901e6;
    public static final int textWatcher = 0x7f0901e7;
    public static final int text_input_password_toggle = 0x7f0901e8;
    public static final int textinput_counter = 0x7f0901e9;
    public static final int textinput_error = 0x7f0901ea;
    public static final int time = 0x7f0901ef;
    public static final int title = 0x7f0901f0;
    public static final int titleDividerNoCustom = 0x7f0901f1;
    public static final int title_template = 0x7f0901f4;
    public static final int top = 0x7f0901f8;
    public static final int topPanel = 0x7f0901f9;
    public static final int touch_outside = 0x7f0901fb;
    public static final int transition_current_scene = 0x7f0901fc;
    public static final int transition_layout_save = 0x7f0901fd;
    public static final int transition_position = 0x7f0901fe;
    public static final int transition_scene_layoutid_cache = 0x7f0901ff;
    public static final int transition_transform = 0x7f090200;
    public static final int translucent_view = 0x7f090201;
    /**
     * tv holds 0x7f090202. The next value, uniform at 0x7f090217, jumps by 0x15 (21), another gap
     * that rules out arithmetic on ids.
     */
    public static final int tv = 0x7f090202;
    public static final int uniform = 0x7f090217;
    public static final int up = 0x7f090218;
    public static final int useLogo = 0x7f09021a;
    public static final int view_offset_helper = 0x7f090224;
    public static final int visible = 0x7f090226;
    public static final int withText = 0x7f09022e;
    public static final int wrap = 0x7f09022f;
    /**
     * wrap_content holds 0x7f090230, the highest view value, one above wrap at 0x7f09022f.
     */
    public static final int wrap_content = 0x7f090230;
  }

  // The 19 animation ids share the upper half 0x7f01 and run from 0x0000 to 0x0024 in ASCII name
  // order.
  public static final class AnimationIds {

    /**
     * The first 13 animation ids take consecutive values, 0x0000 to 0x000c. abc_fade_in shares its
     * lower half 0x0000 with the layout abc_action_bar_title_item, but the second byte differs
     * (0x01 versus 0x0b), so the values never collide across holders.
     */
    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    public static final int common_decelerate_factor_interpolator = 0x7f01000c;
    /**
     * After a gap from 0x000c, the four design_ animation ids run from 0x000f to 0x0012 without a
     * break.
     */
    public static final int design_bottom_sheet_slide_in = 0x7f01000f;
    public static final int design_bottom_sheet_slide_out = 0x7f010010;
    public static final int design_snackbar_in = 0x7f010011;
    public static final int design_snackbar_out = 0x7f010012;
    /**
     * slide_in_left (0x7f010021) and slide_out_right (0x7f010024) sit next to each other in the
     * listing, but their values are three apart.
     */
    public static final int slide_in_left = 0x7f010021;
    public static final int slide_out_right = 0x7f010024;
  }
}
