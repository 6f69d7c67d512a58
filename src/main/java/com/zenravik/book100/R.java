package com.zenravik.book100;

/**
 * Wrapper class for the resources.
 */
public final class R {

    /**
     * Wrapper class for animation resources.
     */
    public static final class anim {

        /** 动画. */
        public static final int left_in = 2130968576;

        /** 动画. */
        public static final int left_out = 2130968577;

        /** 动画. */
        public static final int list_dialog_ios_in = 2130968578;

        /** 动画. */
        public static final int list_dialog_ios_out = 2130968579;

        /** 动画. */
        public static final int right_in = 2130968580;

        /** 动画. */
        public static final int right_out = 2130968581;

        /** 动画. */
        public static final int wy_layout_push_down_in = 2130968582;

        /** 动画. */
        public static final int wy_layout_push_up_in = 2130968583;

        /** 动画. */
        public static final int wy_push_down_in = 2130968584;

        /** 动画. */
        public static final int wy_push_up_in = 2130968585;

        /** 动画. */
        public static final int wy_push_up_out = 2130968586;

    }

    /**
     * Wrapper class for array resources.
     */
    public static final class array {

        /**资源.*/
        public static final int itemname = 2131034112;

        /**资源.*/
        public static final int xinzuo = 2131034113;

        /**资源.*/
        public static final int UMageList = 2131034114;

        /**资源.*/
        public static final int UMgenderList = 2131034115;

    }

    /**
     * Wrapper class for attr resources.
     */
    public static final class attr {

        public static final int debug = 2130771968;

        /** 广告在布局中的位置. */
        public static final int adPosition = 2130771969;

        public static final int adInterval = 2130771970;

        public static final int adMeasure = 2130771971;

        public static final int adBannerAnimation = 2130771972;

    }

    /**
     * Wrapper class for color resources.
     */
    public static final class color {

        /** wy相关. */
        public static final int wy_top_container_bg = 2131099648;

        /** wy相关. */
        public static final int wy_roundrect_container_bg = 2131099649;

        /** wy相关. */
        public static final int wy_roundrect_container_outter_border = 2131099650;

        /** wy相关. */
        public static final int wy_roundrect_container_inner_border = 2131099651;

        /** wy相关. */
        public static final int wy_roundrect_bar_bg = 2131099652;

        /** wy相关. */
        public static final int wy_loading_view_bg = 2131099653;

        /** wy相关. */
        public static final int wy_primary_text_dark = 2131099654;

        /** wy相关. */
        public static final int wy_primary_text_light = 2131099655;

        /** wy相关. */
        public static final int wy_secondary_text_dark = 2131099656;

        /** wy相关. */
        public static final int wy_secondary_text_light = 2131099657;

        /** wy相关. */
        public static final int wy_tertiary_text_dark = 2131099658;

        /** wy相关. */
        public static final int wy_tertiary_text_light = 2131099659;

        /** wy相关. */
        public static final int wy_sub_tab_text_color = 2131099660;

        /** wy相关. */
        public static final int wy_warning_text_color = 2131099661;

        /** wy相关. */
        public static final int wy_header_cell_text_color = 2131099662;

        /** wy相关. */
        public static final int wy_cell_primary_text_color = 2131099663;

        /** wy相关. */
        public static final int wy_cell_secondary_text_color = 2131099664;

        /** wy相关. */
        public static final int wy_cell_secondary_text_color_2 = 2131099665;

        /** wy相关. */
        public static final int wy_cell_bg = 2131099666;

        /** wy相关. */
        public static final int wy_cell_bg_dark = 2131099667;

        /** wy相关. */
        public static final int wy_status_text_color = 2131099668;

        /** wy相关. */
        public static final int wy_hint_bar_bg = 2131099669;

        /** wy相关. */
        public static final int wy_score_color = 2131099670;

        /** wy相关. */
        public static final int wy_title_secondary_text_color = 2131099671;

        /** wy相关. */
        public static final int wy_notice_bar_text_color = 2131099672;

    }

    /**
     * Wrapper class for dimen resources.
     */
    public static final class dimen {

        /** wy相关. */
        public static final int wy_roundrect_radius = 2131165184;

        /** wy相关. */
        public static final int wy_portrait_frame_size = 2131165185;

        /** more info列的高度. */
        public static final int more_info_colomn_h = 2131165186;

        /** more info列的间距. */
        public static final int more_info_colomn_spacing = 2131165187;

        /** 广告距离下面的距离. */
        public static final int ad_mob_bottom_sp = 2131165188;

        /** 广告高度. */
        public static final int ad_h = 2131165189;

    }

    /**
     * Wrapper class for drawable resources.
     */
    public static final class drawable {

        /**图标.*/
        public static final int about = 2130837504;

        /**图标.*/
        public static final int account_arrow = 2130837505;

        /**图标.*/
        public static final int bar_bg_dark = 2130837506;

        /**图标.*/
        public static final int bg = 2130837507;

        /**图标.*/
        public static final int bookmark = 2130837508;

        /**图标.*/
        public static final int bookmark_add = 2130837509;

        /**图标.*/
        public static final int brown_login_background = 2130837510;

        /**图标.*/
        public static final int brown_shelf_layer = 2130837511;

        /**图标.*/
        public static final int btn3 = 2130837512;

        /**图标.*/
        public static final int btn_next_de = 2130837513;

        /**图标.*/
        public static final int btn_next_focus = 2130837514;

        /**图标.*/
        public static final int btn_txt_bookmark_select = 2130837515;

        /**图标.*/
        public static final int btn_txt_bookmark_selected = 2130837516;

        /**图标.*/
        public static final int btn_txt_content = 2130837517;

        /**图标.*/
        public static final int button_back_dark_d = 2130837518;

        /**图标.*/
        public static final int button_back_dark_f = 2130837519;

        /**图标.*/
        public static final int button_back_normal = 2130837520;

        /**图标.*/
        public static final int button_back_pressed = 2130837521;

        /**图标.*/
        public static final int button_next_dark_d = 2130837522;

        /**图标.*/
        public static final int button_next_dark_f = 2130837523;

        /**图标.*/
        public static final int card_normal = 2130837524;

        /**图标.*/
        public static final int card_pressed = 2130837525;

        /**图标.*/
        public static final int chapter_btn_bg = 2130837526;

        /**图标.*/
        public static final int clear = 2130837527;

        /**图标.*/
        public static final int coin = 2130837528;

        /**图标.*/
        public static final int cover_txt = 2130837529;

        /**图标.*/
        public static final int cover_txt_lock = 2130837530;

        /**图标.*/
        public static final int detail_bg = 2130837531;

        /**图标.*/
        public static final int dn_day_menu_bottom_bg = 2130837532;

        /**图标.*/
        public static final int domob_wall = 2130837533;

        /**图标.*/
        public static final int domob_wall_vedio = 2130837534;

        /**图标.*/
        public static final int down_ico = 2130837535;

        /**图标.*/
        public static final int exit = 2130837536;

        /**图标.*/
        public static final int fontsize_add = 2130837537;

        /**图标.*/
        public static final int fontsize_sub = 2130837538;

        /**图标.*/
        public static final int full_screen = 2130837539;

        /**图标.*/
        public static final int handle_down = 2130837540;

        /**图标.*/
        public static final int handle_up = 2130837541;

        /**图标.*/
        public static final int icon = 2130837542;

        /**图标.*/
        public static final int idxbg = 2130837543;

        /**图标.*/
        public static final int item_bg = 2130837544;

        /**图标.*/
        public static final int local_file = 2130837545;

        /**图标.*/
        public static final int lock = 2130837546;

        /**图标.*/
        public static final int main_bg = 2130837547;

        /**图标.*/
        public static final int menu_bright = 2130837548;

        /**图标.*/
        public static final int menu_daymode = 2130837549;

        /**图标.*/
        public static final int menu_fontname = 2130837550;

        /**图标.*/
        public static final int menu_forward = 2130837551;

        /**图标.*/
        public static final int menu_horizontal_screen = 2130837552;

        /**图标.*/
        public static final int menu_item_font = 2130837553;

        /**图标.*/
        public static final int menu_jump = 2130837554;

        /**图标.*/
        public static final int menu_nightmode = 2130837555;

        /**图标.*/
        public static final int menu_search_nor = 2130837556;

        /**图标.*/
        public static final int menu_setup = 2130837557;

        /**图标.*/
        public static final int menu_vertical_screen = 2130837558;

        /**图标.*/
        public static final int menu_vol_close = 2130837559;

        /**图标.*/
        public static final int menu_vol_open = 2130837560;

        /**图标.*/
        public static final int orange_status_bar_bg = 2130837561;

        /**图标.*/
        public static final int pushbutton = 2130837562;

        /**图标.*/
        public static final int pushdivider = 2130837563;

        /**图标.*/
        public static final int qq_scrollbar = 2130837564;

        /**图标.*/
        public static final int reback = 2130837565;

        /**图标.*/
        public static final int rec_app = 2130837566;

        /**图标.*/
        public static final int recommend_app_bg = 2130837567;

        /**图标.*/
        public static final int recommend_app_sp = 2130837568;

        /**图标.*/
        public static final int remove_ad = 2130837569;

        /**图标.*/
        public static final int remove_ad_btn = 2130837570;

        /**图标.*/
        public static final int remove_ad_free_line = 2130837571;

        /**图标.*/
        public static final int round_corner_shape = 2130837572;

        /**图标.*/
        public static final int selector_back = 2130837573;

        /**图标.*/
        public static final int selector_back_dark = 2130837574;

        /**图标.*/
        public static final int selector_card = 2130837575;

        /**图标.*/
        public static final int selector_nex = 2130837576;

        /**图标.*/
        public static final int selector_next_dark = 2130837577;

        /**图标.*/
        public static final int shape_rounded_rectangle = 2130837578;

        /**图标.*/
        public static final int shape_rounded_rectangle_checked = 2130837579;

        /**图标.*/
        public static final int share_soft = 2130837580;

        /**图标.*/
        public static final int shelf_layer = 2130837581;

        /**图标.*/
        public static final int song_ticket_5 = 2130837582;

        /**图标.*/
        public static final int song_ticket_num = 2130837583;

        /**图标.*/
        public static final int song_ticket_tips = 2130837584;

        /**图标.*/
        public static final int title_bg = 2130837585;

        /**umeng相关的.*/
        public static final int umeng_fb_bar_bg = 2130837586;

        /**umeng相关的.*/
        public static final int umeng_fb_blank_selector = 2130837587;

        /**umeng相关的.*/
        public static final int umeng_fb_bottom_banner = 2130837588;

        /**umeng相关的.*/
        public static final int umeng_fb_dev_bubble = 2130837589;

        /**umeng相关的.*/
        public static final int umeng_fb_gradient_green = 2130837590;

        /**umeng相关的.*/
        public static final int umeng_fb_gradient_orange = 2130837591;

        /**umeng相关的.*/
        public static final int umeng_fb_gray_frame = 2130837592;

        /**umeng相关的.*/
        public static final int umeng_fb_list_item = 2130837593;

        /**umeng相关的.*/
        public static final int umeng_fb_list_item_pressed = 2130837594;

        /**umeng相关的.*/
        public static final int umeng_fb_list_item_selector = 2130837595;

        /**umeng相关的.*/
        public static final int umeng_fb_point_new = 2130837596;

        /**umeng相关的.*/
        public static final int umeng_fb_point_normal = 2130837597;

        /**umeng相关的.*/
        public static final int umeng_fb_see_list_normal = 2130837598;

        /**umeng相关的.*/
        public static final int umeng_fb_see_list_pressed = 2130837599;

        /**umeng相关的.*/
        public static final int umeng_fb_see_list_selector = 2130837600;

        /**umeng相关的.*/
        public static final int umeng_fb_statusbar_icon = 2130837601;

        /**umeng相关的.*/
        public static final int umeng_fb_submit_selector = 2130837602;

        /**umeng相关的.*/
        public static final int umeng_fb_top_banner = 2130837603;

        /**umeng相关的.*/
        public static final int umeng_fb_user_bubble = 2130837604;

        /**umeng相关的.*/
        public static final int umeng_fb_write_normal = 2130837605;

        /**umeng相关的.*/
        public static final int umeng_fb_write_pressed = 2130837606;

        /**umeng相关的.*/
        public static final int umeng_fb_write_selector = 2130837607;

        /**图标.*/
        public static final int ver_update = 2130837608;

        /**图标.*/
        public static final int wall2 = 2130837609;

        /**wy相关的.*/
        public static final int wy_title_bar_bg = 2130837610;

    }

    /**
     * Wrapper class for id resources.
     */
    public static final class id {

        /**控件ID.*/
        public static final int RelativeLayout01 = 2131230720;

        /**控件ID.*/
        public static final int LinearLayout01 = 2131230721;

        /**控件ID.*/
        public static final int name = 2131230722;

        /**控件ID.*/
        public static final int date = 2131230723;

        /**控件ID.*/
        public static final int title = 2131230724;

        /**控件ID.*/
        public static final int blank = 2131230725;

        /**控件ID.*/
        public static final int bookshelflist = 2131230726;

        /**控件ID.*/
        public static final int mainlistview = 2131230727;

        /**控件ID.*/
        public static final int mainflip = 2131230728;

        /**控件ID.*/
        public static final int ad1 = 2131230729;

        /**控件ID.*/
        public static final int LinearLayoutlist = 2131230730;

        /**控件ID.*/
        public static final int LinearLayout02 = 2131230731;

        /**控件ID.*/
        public static final int TextView03 = 2131230732;

        /**控件ID.*/
        public static final int img = 2131230733;

        /**控件ID.*/
        public static final int info = 2131230734;

        /**控件ID.*/
        public static final int ItemImage = 2131230735;

        /**控件ID.*/
        public static final int ItemText = 2131230736;

        /**控件ID.*/
        public static final int toptitle = 2131230737;

        /**控件ID.*/
        public static final int sysback = 2131230738;

        /**控件ID.*/
        public static final int channel_title = 2131230739;

        /**控件ID.*/
        public static final int viewbookflip = 2131230740;

        /**控件ID.*/
        public static final int adlayout = 2131230741;

        /**控件ID.*/
        public static final int buttontitle = 2131230742;

        /**控件ID.*/
        public static final int syspre = 2131230743;

        /**控件ID.*/
        public static final int yema = 2131230744;

        /**控件ID.*/
        public static final int sysnext = 2131230745;

        /**控件ID.*/
        public static final int clear = 2131230746;

        /**控件ID.*/
        public static final int about = 2131230747;

        /**控件ID.*/
        public static final int bookmark = 2131230748;

        /**控件ID.*/
        public static final int fontjia = 2131230749;

        /**控件ID.*/
        public static final int fontjian = 2131230750;

        /**控件ID.*/
        public static final int fullscreen = 2131230751;

        /**控件ID.*/
        public static final int addbookmark = 2131230752;

        /**控件ID.*/
        public static final int removeAdBtn = 2131230753;

        /**控件ID.*/
        public static final int local_file = 2131230754;

        /**控件ID.*/
        public static final int gridView = 2131230755;

        /**控件ID.*/
        public static final int splash_holder = 2131230756;

        /**控件ID.*/
        public static final int detail = 2131230757;

        /**控件ID.*/
        public static final int detail_content = 2131230758;

        /**控件ID.*/
        public static final int detail_icon = 2131230759;

        /**控件ID.*/
        public static final int detail_title = 2131230760;

        /**控件ID.*/
        public static final int detail_version = 2131230761;

        /**控件ID.*/
        public static final int detail_filesize = 2131230762;

        /**控件ID.*/
        public static final int detail_downButton1 = 2131230763;

        /**控件ID.*/
        public static final int detail_description = 2131230764;

        /**控件ID.*/
        public static final int detail_image1 = 2131230765;

        /**控件ID.*/
        public static final int detail_image2 = 2131230766;

        /**控件ID.*/
        public static final int detail_downButton2 = 2131230767;

        /**控件ID.*/
        public static final int rootLayout = 2131230768;

        /**控件ID.*/
        public static final int song_ticket_no_tv = 2131230769;

        /**控件ID.*/
        public static final int llAllTicket = 2131230770;

        /**控件ID.*/
        public static final int flAd = 2131230771;

        /**控件ID.*/
        public static final int rlAd = 2131230772;

        /**控件ID.*/
        public static final int ivAd = 2131230773;

        /**控件ID.*/
        public static final int llAd = 2131230774;

        /**控件ID.*/
        public static final int ivEnter = 2131230775;

        /**控件ID.*/
        public static final int coverView = 2131230776;

        /**控件ID.*/
        public static final int titleView = 2131230777;

        /**控件ID.*/
        public static final int tagView = 2131230778;

        /**控件ID.*/
        public static final int seekBar = 2131230779;

        /**控件ID.*/
        public static final int indexTextView = 2131230780;

        /**控件ID.*/
        public static final int darkModeOn = 2131230781;

        /**控件ID.*/
        public static final int darkModeOff = 2131230782;

        /**控件ID.*/
        public static final int notify_layout = 2131230783;

        /**控件ID.*/
        public static final int relative = 2131230784;

        /**控件ID.*/
        public static final int notify_image = 2131230785;

        /**控件ID.*/
        public static final int notify_text = 2131230786;

        /**控件ID.*/
        public static final int content_text = 2131230787;

        /**控件ID.*/
        public static final int push_icon = 2131230788;

        /**控件ID.*/
        public static final int push_nametxt = 2131230789;

        /**控件ID.*/
        public static final int push_name = 2131230790;

        /**控件ID.*/
        public static final int push_des = 2131230791;

        /**控件ID.*/
        public static final int pushdivider = 2131230792;

        /**控件ID.*/
        public static final int desc = 2131230793;

        /**控件ID.*/
        public static final int push_ScrollView = 2131230794;

        /**控件ID.*/
        public static final int pushbottom = 2131230795;

        /**控件ID.*/
        public static final int push_des0 = 2131230796;

        /**控件ID.*/
        public static final int pushbutton = 2131230797;

        /**控件ID.*/
        public static final int readlayout = 2131230798;

        /**控件ID.*/
        public static final int fontView = 2131230799;

        /**控件ID.*/
        public static final int darkView = 2131230800;

        /**控件ID.*/
        public static final int jumpView = 2131230801;

        /**控件ID.*/
        public static final int markView = 2131230802;

        /**控件ID.*/
        public static final int top = 2131230803;

        /**控件ID.*/
        public static final int listViewLayout = 2131230804;

        /**控件ID.*/
        public static final int no_data = 2131230805;

        /**控件ID.*/
        public static final int progressBar = 2131230806;

        /**控件ID.*/
        public static final int appName = 2131230807;

        /**控件ID.*/
        public static final int appInfo = 2131230808;

        /**控件ID.*/
        public static final int downBtn = 2131230809;

        /**控件ID.*/
        public static final int push_setup_layout = 2131230810;

        /**控件ID.*/
        public static final int screen_sutup_layout = 2131230811;

        /**控件ID.*/
        public static final int help_arrow = 2131230812;

        /**控件ID.*/
        public static final int tts_setup_layout = 2131230813;

        /**控件ID.*/
        public static final int feedback_layout = 2131230814;

        /**控件ID.*/
        public static final int clean_cache_arrow = 2131230815;

        /**控件ID.*/
        public static final int about_layout = 2131230816;

        /**控件ID.*/
        public static final int slidingdrawerLayout = 2131230817;

        /**控件ID.*/
        public static final int slidingDrawer = 2131230818;

        /**控件ID.*/
        public static final int drawerContent = 2131230819;

        /**控件ID.*/
        public static final int drawerHandle = 2131230820;

        /**控件ID.*/
        public static final int speaker_layout = 2131230821;

        /**控件ID.*/
        public static final int speed_layout = 2131230822;

        /**控件ID.*/
        public static final int vol_layout = 2131230823;

        /**控件ID.*/
        public static final int bgmusic_layout = 2131230824;

        /**控件ID.*/
        public static final int umeng_common_app = 2131230825;

        /**控件ID.*/
        public static final int umeng_common_appIcon = 2131230826;

        /**控件ID.*/
        public static final int umeng_common_progress_text = 2131230827;

        /**控件ID.*/
        public static final int umeng_common_notification = 2131230828;

        /**控件ID.*/
        public static final int umeng_common_title = 2131230829;

        /**控件ID.*/
        public static final int umeng_common_description = 2131230830;

        /**控件ID.*/
        public static final int umeng_common_progress_bar = 2131230831;

        /**控件ID.*/
        public static final int umeng_fb_atomLinearLayout = 2131230832;

        /**控件ID.*/
        public static final int umeng_fb_atom_left_margin = 2131230833;

        /**控件ID.*/
        public static final int umeng_fb_bubble = 2131230834;

        /**控件ID.*/
        public static final int umeng_fb_atomtxt = 2131230835;

        /**控件ID.*/
        public static final int umeng_fb_stateOrTime = 2131230836;

        /**控件ID.*/
        public static final int umeng_fb_atom_right_margin = 2131230837;

        /**控件ID.*/
        public static final int umeng_fb_bottom_sub = 2131230839;

        /**控件ID.*/
        public static final int umeng_fb_conversation_title = 2131230838;

        /**控件ID.*/
        public static final int umeng_fb_editTxtFb = 2131230840;

        /**控件ID.*/
        public static final int umeng_fb_btnSendFb = 2131230841;

        /**控件ID.*/
        public static final int umeng_fb_imgBtn_submitFb = 2131230842;

        /**控件ID.*/
        public static final int umeng_fb_new_reply_notifier = 2131230843;

        /**控件ID.*/
        public static final int umeng_fb_feedbackpreview = 2131230844;

        /**控件ID.*/
        public static final int umeng_fb_dev_reply = 2131230845;

        /**控件ID.*/
        public static final int umeng_fb_state_or_date = 2131230846;

        /**控件ID.*/
        public static final int umeng_fb_new_reply_alert_title = 2131230847;

        /**控件ID.*/
        public static final int umeng_fb_new_dev_reply_box = 2131230848;

        /**控件ID.*/
        public static final int umeng_fb_exitBtn = 2131230849;

        /**控件ID.*/
        public static final int umeng_fb_see_detail_btn = 2131230850;

        /**控件ID.*/
        public static final int umeng_fb_rootId = 2131230851;

        /**控件ID.*/
        public static final int umeng_fb_goback_btn = 2131230852;

        /**控件ID.*/
        public static final int umeng_fb_see_list_btn = 2131230853;

        /**控件ID.*/
        public static final int umeng_fb_content = 2131230854;

        /**控件ID.*/
        public static final int umeng_fb_age_spinner = 2131230855;

        /**控件ID.*/
        public static final int umeng_fb_gender_spinner = 2131230856;

        /**控件ID.*/
        public static final int umeng_fb_submit = 2131230857;

        /**控件ID.*/
        public static final int topAdlayout = 2131230858;

        /**控件ID.*/
        public static final int myScrollView = 2131230859;

        /**控件ID.*/
        public static final int bookTextView = 2131230860;

        /**控件ID.*/
        public static final int bottomAdlayout = 2131230861;

        /**控件ID.*/
        public static final int image = 2131230862;

        /**控件ID.*/
        public static final int panel_image = 2131230863;

        /**控件ID.*/
        public static final int banner = 2131230864;

        /**控件ID.*/
        public static final int panel_event = 2131230865;

        /**控件ID.*/
        public static final int event_title = 2131230866;

        /**控件ID.*/
        public static final int event_info = 2131230867;

        /**控件ID.*/
        public static final int panel_download = 2131230868;

        /**控件ID.*/
        public static final int down_title = 2131230869;

        /**控件ID.*/
        public static final int down_progress_bar = 2131230870;

        /**控件ID.*/
        public static final int down_progress_info = 2131230871;

        /**控件ID.*/
        public static final int ttsSetup = 2131230872;

        /**控件ID.*/
        public static final int jump = 2131230873;

        /**控件ID.*/
        public static final int lightSetup = 2131230874;

        /**控件ID.*/
        public static final int fontSetup = 2131230875;

        /**控件ID.*/
        public static final int screenSetup = 2131230876;

        /**控件ID.*/
        public static final int verUpdate = 2131230877;

        /**控件ID.*/
        public static final int setup = 2131230878;

        /**控件ID.*/
        public static final int exit = 2131230879;

    }

    /**
     * Wrapper class for layout resources.
     */
    public static final class layout {

        /**布局.*/
        public static final int adlayout = 2130903040;

        /**布局.*/
        public static final int bookmark_list_layout = 2130903041;

        /**布局.*/
        public static final int bookmarkpage = 2130903042;

        /**布局.*/
        public static final int bookshelf = 2130903043;

        /**布局.*/
        public static final int detail = 2130903044;

        /**布局.*/
        public static final int free_get_song_ticket_layout = 2130903045;

        /**布局.*/
        public static final int get_song_ticket_adview_item = 2130903046;

        /**布局.*/
        public static final int get_song_ticket_enter_item = 2130903047;

        /**布局.*/
        public static final int gridview_item = 2130903048;

        /**布局.*/
        public static final int idxpage = 2130903049;

        /**布局.*/
        public static final int index_list_layout = 2130903050;

        /**布局.*/
        public static final int jump_dialog = 2130903051;

        /**布局.*/
        public static final int light_setup_layout = 2130903052;

        /**布局.*/
        public static final int night_item = 2130903053;

        /**布局.*/
        public static final int push_layout = 2130903054;

        /**布局.*/
        public static final int pushcontent = 2130903055;

        /**布局.*/
        public static final int readbook = 2130903056;

        /**布局.*/
        public static final int readbook_menu_dialog = 2130903057;

        /**布局.*/
        public static final int recommend_app_list = 2130903058;

        /**布局.*/
        public static final int recommend_app_list_item = 2130903059;

        /**布局.*/
        public static final int setuplayout = 2130903060;

        /**布局.*/
        public static final int slidewall = 2130903061;

        /**布局.*/
        public static final int ttssetuplayout = 2130903062;

        /**umeng相关.*/
        public static final int umeng_common_download_notification = 2130903063;

        /**umeng相关.*/
        public static final int umeng_fb_atom = 2130903064;

        /**umeng相关.*/
        public static final int umeng_fb_conversation = 2130903065;

        /**umeng相关.*/
        public static final int umeng_fb_conversation_item = 2130903066;

        /**umeng相关.*/
        public static final int umeng_fb_conversations = 2130903067;

        /**umeng相关.*/
        public static final int umeng_fb_conversations_item = 2130903068;

        /**umeng相关.*/
        public static final int umeng_fb_list_item = 2130903069;

        /**umeng相关.*/
        public static final int umeng_fb_new_reply_alert_dialog = 2130903070;

        /**umeng相关.*/
        public static final int umeng_fb_send_feedback = 2130903071;

        /**布局.*/
        public static final int viewbook = 2130903072;

        /**广告.*/
        public static final int wy_ad_notification = 2130903073;

    }

    /**
     * Wrapper class for styleable resources.
     */
    public static final class styleable {

        /** Attributes that can be used with a AdView.
		   <p>Includes the following attributes:</p>
		   <table>
		   <colgroup align="left" />
		   <colgroup align="left" />
		   <tr><th>Attribute</th><th>Description</th></tr>
		   <tr><td><code>{@link #com_madhouse_android_ads_AdView_adBannerAnimation com.zenravik.book100:adBannerAnimation}</code></td><td></td></tr>
		   <tr><td><code>{@link #com_madhouse_android_ads_AdView_adInterval com.zenravik.book100:adInterval}</code></td><td></td></tr>
		   <tr><td><code>{@link #com_madhouse_android_ads_AdView_adMeasure com.zenravik.book100:adMeasure}</code></td><td></td></tr>
		   <tr><td><code>{@link #com_madhouse_android_ads_AdView_adPosition com.zenravik.book100:adPosition}</code></td><td> 广告在布局中的位置.</td></tr>
		   <tr><td><code>{@link #com_madhouse_android_ads_AdView_debug com.zenravik.book100:debug}</code></td><td></td></tr>
		   </table>
		   @see #com_madhouse_android_ads_AdView_adBannerAnimation
		   @see #com_madhouse_android_ads_AdView_adInterval
		   @see #com_madhouse_android_ads_AdView_adMeasure
		   @see #com_madhouse_android_ads_AdView_adPosition
		   @see #com_madhouse_android_ads_AdView_debug
		 */
        public static final int[] com_madhouse_android_ads_AdView = { 0x7f010000,
            0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004 };
        /**
		  <p>This symbol is the offset where the {@link com.zenravik.book100.R.attr#adBannerAnimation}
		  attribute's value can be found in the {@link #com_madhouse_android_ads_AdView} array.
		  @attr name com.zenravik.book100:adBannerAnimation
		  */
        public static final int com_madhouse_android_ads_AdView_adBannerAnimation = 4;
        /**
		  <p>This symbol is the offset where the {@link com.zenravik.book100.R.attr#adInterval}
		  attribute's value can be found in the {@link #com_madhouse_android_ads_AdView} array.
		  @attr name com.zenravik.book100:adInterval
		  */
        public static final int com_madhouse_android_ads_AdView_adInterval = 2;
        /**
		  <p>This symbol is the offset where the {@link com.zenravik.book100.R.attr#adMeasure}
		  attribute's value can be found in the {@link #com_madhouse_android_ads_AdView} array.
		  @attr name com.zenravik.book100:adMeasure
		  */
        public static final int com_madhouse_android_ads_AdView_adMeasure = 3;
        /**
		  <p>This symbol is the offset where the {@link com.zenravik.book100.R.attr#adPosition}
		  attribute's value can be found in the {@link #com_madhouse_android_ads_AdView} array.
		  广告在布局中的位置. @attr name com.zenravik.book100:adPosition
		  */
        public static final int com_madhouse_android_ads_AdView_adPosition = 1;
        /**
		  <p>This symbol is the offset where the {@link com.zenravik.book100.R.attr#debug}
		  attribute's value can be found in the {@link #com_madhouse_android_ads_AdView} array.
		  @attr name com.zenravik.book100:debug
		  */
        public static final int com_madhouse_android_ads_AdView_debug = 0;
    };

    /**
     * Wrapper class for menu resources.
     */
    public static final class menu {

        /**菜单.*/
        public static final int indexpagemenu = 2131427328;

        /**菜单.*/
        public static final int markpagemenu = 2131427329;

        /**菜单.*/
        public static final int read_book_menu = 2131427330;

        /**菜单.*/
        public static final int shelfpagemenu = 2131427331;

        /**菜单.*/
        public static final int viewstorymenu = 2131427332;

    }

    /**
     * Wrapper class for string resources.
     */
    public static final class string {

        /**字符.*/
        public static final int app_name = 2131296256;

        /**字符.*/
        public static final int start = 2131296257;

        /**字符.*/
        public static final int stop = 2131296258;

        /**字符.*/
        public static final int rank = 2131296259;

        /**字符.*/
        public static final int diatitle = 2131296260;

        /**字符.*/
        public static final int diacon = 2131296261;

        /**字符.*/
        public static final int ok = 2131296262;

        /**字符.*/
        public static final int cancel = 2131296263;

        /**umeng相关.*/
        public static final int UMEmptyFbNotAllowed = 2131296264;

        /**umeng相关.*/
        public static final int UMContentTooLong = 2131296265;

        /**umeng相关.*/
        public static final int UMFbList_ListItem_State_ReSend = 2131296266;

        /**umeng相关.*/
        public static final int UMFbList_ListItem_State_Sending = 2131296267;

        /**umeng相关.*/
        public static final int UMFbList_ListItem_State_Resending = 2131296268;

        /**umeng相关.*/
        public static final int UMFbList_ListItem_State_Fail = 2131296269;

        /**umeng相关.*/
        public static final int UMFb_Atom_State_Fail = 2131296270;

        /**umeng相关.*/
        public static final int UMFb_Atom_State_Sending = 2131296271;

        /**umeng相关.*/
        public static final int UMFb_Atom_State_Resending = 2131296272;

        /**umeng相关.*/
        public static final int UMFeedbackUmengTitle = 2131296273;

        /**umeng相关.*/
        public static final int UMFeedbackListTitle = 2131296274;

        /**umeng相关.*/
        public static final int UMFeedbackConversationTitle = 2131296275;

        /**umeng相关.*/
        public static final int UMFeedbackTitle = 2131296276;

        /**umeng相关.*/
        public static final int UMFeedbackContent = 2131296277;

        /**umeng相关.*/
        public static final int UMFeedbackSummit = 2131296278;

        /**umeng相关.*/
        public static final int UMFeedbackGoBack = 2131296279;

        /**umeng相关.*/
        public static final int UMFeedbackGotIt = 2131296280;

        /**umeng相关.*/
        public static final int UMFeedbackSeeDetail = 2131296281;

        /**umeng相关.*/
        public static final int UMViewThread = 2131296282;

        /**umeng相关.*/
        public static final int UMNewReplyAlertTitle = 2131296283;

        /**umeng相关.*/
        public static final int UMDeleteThread = 2131296284;

        /**umeng相关.*/
        public static final int UMViewFeedback = 2131296285;

        /**umeng相关.*/
        public static final int UMDeleteFeedback = 2131296286;

        /**umeng相关.*/
        public static final int UMResendFeedback = 2131296287;

        /**umeng相关.*/
        public static final int UMDeleteMsg = 2131296288;

        /**umeng相关.*/
        public static final int UMNewReplyFlick = 2131296289;

        /**umeng相关.*/
        public static final int UMNewReplyTitle = 2131296290;

        /**umeng相关.*/
        public static final int UMNewReplyHint = 2131296291;

        /**umeng相关.*/
        public static final int UMBreak_Network = 2131296292;

        /**umeng相关.*/
        public static final int UMUpdateTitle = 2131296293;

        /**umeng相关.*/
        public static final int UMNewVersion = 2131296294;

        /**umeng相关.*/
        public static final int UMGprsCondition = 2131296295;

        /**umeng相关.*/
        public static final int UMUpdateNow = 2131296296;

        /**umeng相关.*/
        public static final int UMAppUpdate = 2131296297;

        /**umeng相关.*/
        public static final int UMNotNow = 2131296298;

        /**umeng相关.*/
        public static final int UMToast_IsUpdating = 2131296299;

        /**umeng相关.*/
        public static final int UMDialog_InstallAPK = 2131296300;

    }

    /**
     * Wrapper class for style resources.
     */
    public static final class style {

        /**样式.*/
        public static final int scrollstyle = 2131361792;

        /**样式.*/
        public static final int AnimationActivity = 2131361793;

        /**样式.*/
        public static final int ListDialogIOSStyle = 2131361794;

        /**样式.*/
        public static final int ListDialogIOSAnimation = 2131361795;

        /**样式.*/
        public static final int ThemeActivity = 2131361796;

    }
}
