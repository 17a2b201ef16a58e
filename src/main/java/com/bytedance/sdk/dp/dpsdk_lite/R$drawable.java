/*
 * Maps drawable names to fixed int identifiers, one public constant per name, for Android code
 * that passes a drawable resource id by name. The class holds no behavior and no state besides
 * these constants. Each field is a static final int set from a literal, so it is a compile-time
 * constant: javac copies the number into every class that reads it instead of loading it from here
 * at run time. So a changed value here reaches only callers that are recompiled with it. Values
 * rise down the file, and no two are equal.
 */
package com.bytedance.sdk.dp.dpsdk_lite;

/**
 * Declared final, and every member is static, so the class is used only through its name, as in
 * R$drawable.ttdp_close. Because the fields are constant expressions with distinct values, they
 * can serve as case labels in a switch over an int without producing duplicate-label errors.
 */
public final class R$drawable {
    /**
     * The 84 names with the abc_ prefix take the consecutive values 2131165192 through 2131165275
     * in the order listed, each one above the line before. Those 84 values span 83 steps, which
     * confirms that this run has no holes.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165192;
    public static final int abc_action_bar_item_background_material = 2131165193;
    public static final int abc_btn_borderless_material = 2131165194;
    public static final int abc_btn_check_material = 2131165195;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165196;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165197;
    public static final int abc_btn_colored_material = 2131165198;
    public static final int abc_btn_default_mtrl_shape = 2131165199;
    public static final int abc_btn_radio_material = 2131165200;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
    public static final int abc_cab_background_internal_bg = 2131165205;
    public static final int abc_cab_background_top_material = 2131165206;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;
    public static final int abc_control_background_material = 2131165208;
    public static final int abc_dialog_material_background = 2131165209;
    public static final int abc_edit_text_material = 2131165210;
    public static final int abc_ic_ab_back_material = 2131165211;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;
    public static final int abc_ic_clear_material = 2131165213;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
    public static final int abc_ic_go_search_api_material = 2131165215;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;
    public static final int abc_ic_menu_overflow_material = 2131165218;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;
    public static final int abc_ic_search_api_material = 2131165222;
    public static final int abc_ic_star_black_16dp = 2131165223;
    public static final int abc_ic_star_black_36dp = 2131165224;
    public static final int abc_ic_star_black_48dp = 2131165225;
    public static final int abc_ic_star_half_black_16dp = 2131165226;
    public static final int abc_ic_star_half_black_36dp = 2131165227;
    public static final int abc_ic_star_half_black_48dp = 2131165228;
    public static final int abc_ic_voice_search_api_material = 2131165229;
    public static final int abc_item_background_holo_dark = 2131165230;
    public static final int abc_item_background_holo_light = 2131165231;
    public static final int abc_list_divider_material = 2131165232;
    public static final int abc_list_divider_mtrl_alpha = 2131165233;
    public static final int abc_list_focused_holo = 2131165234;
    public static final int abc_list_longpressed_holo = 2131165235;
    public static final int abc_list_pressed_holo_dark = 2131165236;
    public static final int abc_list_pressed_holo_light = 2131165237;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165238;
    public static final int abc_list_selector_background_transition_holo_light = 2131165239;
    public static final int abc_list_selector_disabled_holo_dark = 2131165240;
    public static final int abc_list_selector_disabled_holo_light = 2131165241;
    public static final int abc_list_selector_holo_dark = 2131165242;
    public static final int abc_list_selector_holo_light = 2131165243;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165244;
    public static final int abc_popup_background_mtrl_mult = 2131165245;
    public static final int abc_ratingbar_indicator_material = 2131165246;
    public static final int abc_ratingbar_material = 2131165247;
    public static final int abc_ratingbar_small_material = 2131165248;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165249;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165252;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165253;
    public static final int abc_seekbar_thumb_material = 2131165254;
    public static final int abc_seekbar_tick_mark_material = 2131165255;
    public static final int abc_seekbar_track_material = 2131165256;
    public static final int abc_spinner_mtrl_am_alpha = 2131165257;
    public static final int abc_spinner_textfield_background_material = 2131165258;
    public static final int abc_switch_thumb_material = 2131165259;
    public static final int abc_switch_track_mtrl_alpha = 2131165260;
    public static final int abc_tab_indicator_material = 2131165261;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165262;
    public static final int abc_text_cursor_material = 2131165263;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165264;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165265;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165266;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165267;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165268;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165269;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165270;
    public static final int abc_textfield_default_mtrl_alpha = 2131165271;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165272;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165273;
    public static final int abc_textfield_search_material = 2131165274;
    public static final int abc_vector_test = 2131165275;
    /**
     * The values jump here. notification_action_background is 2131166020, which is 745 above
     * abc_vector_test's 2131165275. The ids are not one continuous sequence, so no code should
     * derive one id by adding an offset to another; always refer to each constant by its name.
     * From this line to notify_panel_notification_icon_bg, the 12 entries run consecutively from
     * 2131166020 to 2131166031.
     */
    public static final int notification_action_background = 2131166020;
    public static final int notification_bg = 2131166021;
    public static final int notification_bg_low = 2131166022;
    public static final int notification_bg_low_normal = 2131166023;
    public static final int notification_bg_low_pressed = 2131166024;
    public static final int notification_bg_normal = 2131166025;
    public static final int notification_bg_normal_pressed = 2131166026;
    public static final int notification_icon_background = 2131166027;
    public static final int notification_template_icon_bg = 2131166028;
    public static final int notification_template_icon_low_bg = 2131166029;
    public static final int notification_tile_bg = 2131166030;
    public static final int notify_panel_notification_icon_bg = 2131166031;
    /**
     * The two tooltip_ entries are adjacent, 2131166236 and 2131166237. They sit 205 above
     * notify_panel_notification_icon_bg's 2131166031, which is another jump that a range check
     * spanning the groups would have to allow for.
     */
    public static final int tooltip_frame_dark = 2131166236;
    public static final int tooltip_frame_light = 2131166237;
    /**
     * The ttdp_ entries start at 2131166257, 20 above tooltip_frame_light. They run with rising
     * values, in ascending text order of name, through 2131166447 at ttdp_write_icon. That makes
     * 190 names over a span of 190, so exactly one value inside the run is skipped.
     */
    public static final int ttdp_ad_close = 2131166257;
    public static final int ttdp_ad_logo = 2131166258;
    public static final int ttdp_ad_play = 2131166259;
    public static final int ttdp_author_draw_mix_enter_icon = 2131166260;
    public static final int ttdp_author_header_bg = 2131166261;
    public static final int ttdp_author_like = 2131166262;
    public static final int ttdp_avatar_live_pendant = 2131166263;
    /**
     * ttdp_back, ttdp_back1 and ttdp_back_author hold three separate values, 2131166264 to
     * 2131166266. A digit or suffix on a name gives a different constant, not a variant of the
     * same one, so swapping one name for another changes the drawable looked up.
     */
    public static final int ttdp_back = 2131166264;
    public static final int ttdp_back1 = 2131166265;
    public static final int ttdp_back_author = 2131166266;
    public static final int ttdp_back_author_pack = 2131166267;
    public static final int ttdp_background_author_draw_mix_item = 2131166268;
    public static final int ttdp_background_banner_title = 2131166269;
    public static final int ttdp_background_bubble = 2131166270;
    public static final int ttdp_background_comment_count = 2131166271;
    public static final int ttdp_background_comment_view = 2131166272;
    public static final int ttdp_background_empty_card = 2131166273;
    public static final int ttdp_background_enter_live_btn = 2131166274;
    public static final int ttdp_background_enter_live_btn_inner = 2131166275;
    public static final int ttdp_background_expand_text = 2131166276;
    public static final int ttdp_background_grid_card = 2131166277;
    public static final int ttdp_background_privacy_dialog = 2131166278;
    public static final int ttdp_background_push = 2131166279;
    public static final int ttdp_background_search = 2131166280;
    public static final int ttdp_background_search_word = 2131166281;
    public static final int ttdp_background_tab = 2131166282;
    public static final int ttdp_banner_default_indicator = 2131166283;
    public static final int ttdp_banner_select_indicator = 2131166284;
    public static final int ttdp_block_author = 2131166285;
    public static final int ttdp_block_icon_white = 2131166286;
    public static final int ttdp_browser_progress_style = 2131166287;
    public static final int ttdp_close = 2131166288;
    public static final int ttdp_close1 = 2131166289;
    public static final int ttdp_comment = 2131166290;
    public static final int ttdp_comment_icon = 2131166291;
    public static final int ttdp_comment_input_icon = 2131166292;
    public static final int ttdp_default_follow_item_avatar = 2131166293;
    public static final int ttdp_delete_comment_layout_bg = 2131166294;
    public static final int ttdp_detail_video_ad_text_bg = 2131166295;
    public static final int ttdp_dialog_close = 2131166296;
    public static final int ttdp_dislike_arrow_down_popup = 2131166297;
    public static final int ttdp_dislike_arrow_up_popup = 2131166298;
    public static final int ttdp_dislike_dialog_bg = 2131166299;
    public static final int ttdp_dislike_item_icon = 2131166300;
    public static final int ttdp_dislike_label_bg = 2131166301;
    public static final int ttdp_down = 2131166302;
    public static final int ttdp_draw_ad_coupon_bg = 2131166303;
    public static final int ttdp_draw_ad_coupon_divider = 2131166304;
    public static final int ttdp_draw_ad_coupon_rmb = 2131166305;
    public static final int ttdp_draw_follow_succ = 2131166306;
    public static final int ttdp_draw_follow_succ_arrow = 2131166307;
    public static final int ttdp_draw_item_ringtone_title_bg = 2131166308;
    public static final int ttdp_draw_item_video_ad_big_card_bg = 2131166309;
    public static final int ttdp_draw_item_video_ad_btn_bg = 2131166310;
    public static final int ttdp_draw_item_video_ad_btn_bg_blue = 2131166311;
    public static final int ttdp_draw_item_video_ad_small_card_bg = 2131166312;
    public static final int ttdp_draw_mix_dialog_bg = 2131166313;
    public static final int ttdp_draw_mix_enter_icon = 2131166314;
    public static final int ttdp_draw_mix_expand_icon = 2131166315;
    public static final int ttdp_draw_mix_icon = 2131166316;
    public static final int ttdp_draw_mix_inner_layout_bg = 2131166317;
    public static final int ttdp_draw_progress = 2131166318;
    public static final int ttdp_draw_progress_blue = 2131166319;
    public static final int ttdp_draw_progress_drag = 2131166320;
    public static final int ttdp_draw_progress_drag_blue = 2131166321;
    public static final int ttdp_draw_share_layout_bg = 2131166322;
    public static final int ttdp_draw_thumb_dragged = 2131166323;
    public static final int ttdp_draw_thumb_normal = 2131166324;
    public static final int ttdp_edit_cursor = 2131166325;
    /**
     * The number in each ttdp_emoji_ name is part of the name, not its value. ttdp_emoji_106 is
     * 2131166326 and comes before ttdp_emoji_28 (2131166327), because names are ordered as text
     * and "1" sorts before "2". Code that picks one of these by a number must map that number to
     * the constant explicitly; arithmetic will not reach it.
     */
    public static final int ttdp_emoji_106 = 2131166326;
    public static final int ttdp_emoji_28 = 2131166327;
    public static final int ttdp_emoji_52 = 2131166328;
    public static final int ttdp_emoji_65 = 2131166329;
    public static final int ttdp_emoji_96 = 2131166330;
    public static final int ttdp_enter_live = 2131166331;
    public static final int ttdp_fav_invalid_layout_bg = 2131166332;
    public static final int ttdp_feed_bg_follow_sky_live_tag = 2131166333;
    public static final int ttdp_follow_no = 2131166334;
    public static final int ttdp_follow_nodata_arrow1 = 2131166335;
    public static final int ttdp_follow_nodata_arrow2 = 2131166336;
    public static final int ttdp_follow_yes = 2131166337;
    public static final int ttdp_gird_divider = 2131166338;
    public static final int ttdp_go_to_watch_video_background = 2131166339;
    public static final int ttdp_goto_watch_arrow_left = 2131166340;
    public static final int ttdp_goto_watch_arrow_right = 2131166341;
    public static final int ttdp_grid_dislike = 2131166342;
    public static final int ttdp_grid_item_bg = 2131166343;
    public static final int ttdp_guide_arrow = 2131166344;
    public static final int ttdp_guide_function_demo = 2131166345;
    public static final int ttdp_guide_hand = 2131166346;
    public static final int ttdp_head = 2131166347;
    public static final int ttdp_icon_empty_favourite_video = 2131166348;
    public static final int ttdp_icon_empty_follow_list = 2131166349;
    public static final int ttdp_icon_enter_live_room_arrow_right = 2131166350;
    public static final int ttdp_icon_enter_live_room_btn = 2131166351;
    public static final int ttdp_icon_like = 2131166352;
    public static final int ttdp_layer_bottom_progress = 2131166353;
    public static final int ttdp_like = 2131166354;
    public static final int ttdp_like_big = 2131166355;
    public static final int ttdp_like_finger = 2131166356;
    public static final int ttdp_like_gesture = 2131166357;
    public static final int ttdp_like_yes = 2131166358;
    public static final int ttdp_link_anchor_1 = 2131166359;
    public static final int ttdp_link_anchor_2 = 2131166360;
    public static final int ttdp_link_anchor_3 = 2131166361;
    public static final int ttdp_live_sale_tag = 2131166362;
    public static final int ttdp_loading_light = 2131166363;
    public static final int ttdp_logo_pangle = 2131166364;
    public static final int ttdp_menu_author = 2131166365;
    public static final int ttdp_menu_author_pack = 2131166366;
    public static final int ttdp_mix_like = 2131166367;
    public static final int ttdp_more_left = 2131166368;
    public static final int ttdp_music_avatar_default = 2131166369;
    public static final int ttdp_music_bk = 2131166370;
    public static final int ttdp_music_note1 = 2131166371;
    public static final int ttdp_music_note2 = 2131166372;
    public static final int ttdp_music_note3 = 2131166373;
    public static final int ttdp_news_detail_ic_more = 2131166374;
    public static final int ttdp_news_detail_video_ic_more = 2131166375;
    public static final int ttdp_news_dislike = 2131166376;
    public static final int ttdp_news_dislike_close_icon = 2131166377;
    public static final int ttdp_news_error_image = 2131166378;
    public static final int ttdp_news_favor = 2131166379;
    public static final int ttdp_news_item_bg = 2131166380;
    public static final int ttdp_news_like = 2131166381;
    public static final int ttdp_news_list_video_play = 2131166382;
    public static final int ttdp_news_related_video_duration_bg = 2131166383;
    public static final int ttdp_news_share = 2131166384;
    public static final int ttdp_news_toast_bg = 2131166385;
    public static final int ttdp_news_unfavor = 2131166386;
    public static final int ttdp_news_unlike = 2131166387;
    public static final int ttdp_news_video_duration_bg = 2131166388;
    public static final int ttdp_news_video_pause = 2131166389;
    public static final int ttdp_news_video_play = 2131166390;
    public static final int ttdp_note = 2131166391;
    public static final int ttdp_play = 2131166392;
    public static final int ttdp_progress = 2131166393;
    /**
     * This value, 2131166395, is two above ttdp_progress's 2131166393; 2131166394 is assigned to
     * no constant here. It is the only skip inside the ttdp_ run. A reverse lookup from value to
     * name, such as an array indexed by value minus 2131166257, would leave one empty slot at
     * offset 137 and be one entry longer than the number of names.
     */
    public static final int ttdp_report_btn_background_selector = 2131166395;
    public static final int ttdp_report_item_radio_btn = 2131166396;
    public static final int ttdp_report_link_guide_bg = 2131166397;
    public static final int ttdp_report_link_guide_icons = 2131166398;
    public static final int ttdp_report_radio = 2131166399;
    public static final int ttdp_report_radio_select = 2131166400;
    public static final int ttdp_ringtone = 2131166401;
    public static final int ttdp_ringtone_shop = 2131166402;
    public static final int ttdp_search = 2131166403;
    public static final int ttdp_search2 = 2131166404;
    public static final int ttdp_shape_author2_follow = 2131166405;
    public static final int ttdp_shape_author2_follow_yes = 2131166406;
    public static final int ttdp_shape_author2_item_bottom_bg = 2131166407;
    public static final int ttdp_shape_author2_item_video_bg = 2131166408;
    public static final int ttdp_shape_draw_bottom_bg = 2131166409;
    public static final int ttdp_shape_draw_box_tab_bg = 2131166410;
    public static final int ttdp_shape_draw_comment_bg = 2131166411;
    public static final int ttdp_shape_draw_error_btn = 2131166412;
    public static final int ttdp_shape_draw_error_btn_white_bg = 2131166413;
    public static final int ttdp_shape_enter_live_room_btn = 2131166414;
    public static final int ttdp_shape_follow_nodata_btn1 = 2131166415;
    public static final int ttdp_shape_follow_nodata_btn2 = 2131166416;
    public static final int ttdp_shape_guide_step = 2131166417;
    public static final int ttdp_shape_item_follow_no = 2131166418;
    public static final int ttdp_shape_item_follow_yes = 2131166419;
    public static final int ttdp_shape_layer_bottom_bg = 2131166420;
    public static final int ttdp_shape_layer_error_bg = 2131166421;
    public static final int ttdp_shape_meiyou_bg = 2131166422;
    /**
     * The digits inside this name do not feed the constant, whose value is 2131166423. Code that
     * needs a radius or a color cannot read it from this class; it has only the int id.
     */
    public static final int ttdp_shape_radius_4_solid_80000000 = 2131166423;
    public static final int ttdp_shape_ringtone_shop = 2131166424;
    public static final int ttdp_shape_toast = 2131166425;
    public static final int ttdp_shape_toast_draw = 2131166426;
    public static final int ttdp_shape_video_card_bottom_bg = 2131166427;
    public static final int ttdp_share = 2131166428;
    public static final int ttdp_share_copylink = 2131166429;
    public static final int ttdp_share_dislike = 2131166430;
    public static final int ttdp_share_mine = 2131166431;
    public static final int ttdp_share_privacy_setting = 2131166432;
    public static final int ttdp_share_report = 2131166433;
    public static final int ttdp_share_to_others = 2131166434;
    public static final int ttdp_swipe_shadow_bottom = 2131166435;
    public static final int ttdp_swipe_shadow_left = 2131166436;
    public static final int ttdp_swipe_shadow_right = 2131166437;
    public static final int ttdp_text_chain_hot = 2131166438;
    public static final int ttdp_user_avatar = 2131166439;
    public static final int ttdp_video_card_empty = 2131166440;
    public static final int ttdp_video_card_item_ad_bg = 2131166441;
    public static final int ttdp_video_fullscreen = 2131166442;
    public static final int ttdp_video_fullscreen_no = 2131166443;
    public static final int ttdp_video_progress = 2131166444;
    public static final int ttdp_video_replay = 2131166445;
    public static final int ttdp_watch_video_icon = 2131166446;
    /**
     * ttdp_write_icon holds the largest value in the class, 2131166447, and
     * abc_ab_share_pack_mtrl_alpha holds the smallest, 2131165192. Every constant therefore lies
     * in that closed range, far below Integer.MAX_VALUE, and none is zero or negative. A check
     * such as id > 0 holds for each of them.
     */
    public static final int ttdp_write_icon = 2131166447;

    /**
     * Private and empty, so no code outside can create an instance. Since every field is static,
     * an instance would carry nothing; the constants are reached only through the class name.
     */
    private R$drawable() {
    }
}
