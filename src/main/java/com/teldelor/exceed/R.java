package com.teldelor.exceed;

public final class R {
    private R() {
    }

    public static final class anim {

        public static int slide_in_left = 0x7f01002a;
        public static int slide_in_right = 0x7f01002b;
        public static int slide_out_left = 0x7f01002c;
        public static int slide_out_right = 0x7f01002d;

        private anim() {
        }
    }

    public static final class array {

        public static int catalog_difficulty = 0x7f030000;
        public static int catalog_difficulty_params = 0x7f030001;
        public static int catalog_duration_labels = 0x7f030002;
        public static int catalog_duration_params = 0x7f030003;
        public static int catalog_filter_content_type = 0x7f030004;
        public static int catalog_filter_content_type_params = 0x7f030005;
        public static int catalog_filter_language = 0x7f030006;
        public static int catalog_filter_language_params = 0x7f030007;

        private array() {
        }
    }

    public static final class color {

        public static int bottomNavBg = 0x7f060021;
        public static int bottomNavIcon = 0x7f060022;
        public static int bottomNavText = 0x7f060023;
        public static int bottomNavTextSelected = 0x7f060024;
        public static int bottom_navbar_item_text_selector = 0x7f060025;
        public static int button_text_white = 0x7f060032;
        public static int colorAccent = 0x7f060039;
        public static int colorPrimary = 0x7f06003a;
        public static int colorPrimaryDark = 0x7f06003b;
        public static int grayDark = 0x7f060075;
        public static int grayLight = 0x7f060076;
        public static int grayMedium = 0x7f060077;
        public static int grayPale = 0x7f060078;
        public static int ic_launcher_background = 0x7f06007b;
        public static int popHeaderIcon = 0x7f0602ef;
        public static int text = 0x7f060304;
        public static int textLight = 0x7f060305;
        public static int toolbarBg = 0x7f060306;
        public static int toolbarText = 0x7f060307;
        public static int white = 0x7f06030c;

        private color() {
        }
    }

    public static final class dimen {

        public static int activity_header = 0x7f070051;
        public static int activity_header_icon = 0x7f070052;
        public static int activity_horizontal_margin = 0x7f070053;
        public static int activity_vertical_margin = 0x7f070054;
        public static int elevation0 = 0x7f070096;
        public static int elevation1 = 0x7f070097;
        public static int elevation2 = 0x7f070098;
        public static int keyline = 0x7f0700a6;
        public static int keyline_1 = 0x7f0700a8;
        public static int keyline_2 = 0x7f0700a9;
        public static int keyline__5 = 0x7f0700a7;
        public static int row = 0x7f07030c;
        public static int text_large = 0x7f070311;
        public static int text_medium = 0x7f070312;
        public static int text_regular = 0x7f070313;
        public static int text_small = 0x7f070314;
        public static int text_tiny = 0x7f070315;
        public static int text_title = 0x7f070316;

        private dimen() {
        }
    }

    public static final class drawable {

        public static int bg_topics_button = 0x7f080079;
        public static int bottom_sheet_top = 0x7f08007a;
        public static int google_browse = 0x7f08009b;
        public static int google_category = 0x7f08009c;
        public static int google_discover = 0x7f08009d;
        public static int google_events = 0x7f08009e;
        public static int google_help = 0x7f08009f;
        public static int google_home = 0x7f0800a0;
        public static int google_ic_play_arrow_black = 0x7f0800a1;
        public static int google_ic_play_circle_filled_black = 0x7f0800a2;
        public static int google_ic_play_circle_outline_black = 0x7f0800a3;
        public static int google_icon_01 = 0x7f0800a4;
        public static int google_icon_02 = 0x7f0800a5;
        public static int google_icon_03 = 0x7f0800a6;
        public static int google_icon_04 = 0x7f0800a7;
        public static int google_icon_05 = 0x7f0800a8;
        public static int google_icon_06 = 0x7f0800a9;
        public static int google_icon_07 = 0x7f0800aa;
        public static int google_icon_08 = 0x7f0800ab;
        public static int google_icon_09 = 0x7f0800ac;
        public static int google_icon_10 = 0x7f0800ad;
        public static int google_icon_11 = 0x7f0800ae;
        public static int google_icon_12 = 0x7f0800af;
        public static int google_icon_13 = 0x7f0800b0;
        public static int google_icon_14 = 0x7f0800b1;
        public static int google_icon_15 = 0x7f0800b2;
        public static int google_icon_16 = 0x7f0800b3;
        public static int google_icon_17 = 0x7f0800b4;
        public static int google_icon_18 = 0x7f0800b5;
        public static int google_icon_19 = 0x7f0800b6;
        public static int google_icon_20 = 0x7f0800b7;
        public static int google_icon_21 = 0x7f0800b8;
        public static int google_icon_22 = 0x7f0800b9;
        public static int google_icon_23 = 0x7f0800ba;
        public static int google_icon_24 = 0x7f0800bb;
        public static int google_icon_25 = 0x7f0800bc;
        public static int google_icon_26 = 0x7f0800bd;
        public static int google_icon_27 = 0x7f0800be;
        public static int google_icon_28 = 0x7f0800bf;
        public static int google_icon_29 = 0x7f0800c0;
        public static int google_icon_30 = 0x7f0800c1;
        public static int google_icon_31 = 0x7f0800c2;
        public static int google_icon_32 = 0x7f0800c3;
        public static int google_icon_33 = 0x7f0800c4;
        public static int google_icon_34 = 0x7f0800c5;
        public static int google_icon_35 = 0x7f0800c6;
        public static int google_icon_36 = 0x7f0800c7;
        public static int google_icon_37 = 0x7f0800c8;
        public static int google_icon_38 = 0x7f0800c9;
        public static int google_icon_39 = 0x7f0800ca;
        public static int google_icon_40 = 0x7f0800cb;
        public static int google_icon_41 = 0x7f0800cc;
        public static int google_icon_42 = 0x7f0800cd;
        public static int google_icon_43 = 0x7f0800ce;
        public static int google_icon_44 = 0x7f0800cf;
        public static int google_icon_45 = 0x7f0800d0;
        public static int google_icon_46 = 0x7f0800d1;
        public static int google_icon_47 = 0x7f0800d2;
        public static int google_icon_48 = 0x7f0800d3;
        public static int google_icon_49 = 0x7f0800d4;
        public static int google_icon_50 = 0x7f0800d5;
        public static int google_icon_51 = 0x7f0800d6;
        public static int google_icon_52 = 0x7f0800d7;
        public static int google_icon_53 = 0x7f0800d8;
        public static int google_icon_54 = 0x7f0800d9;
        public static int google_icon_55 = 0x7f0800da;
        public static int google_icon_56 = 0x7f0800db;
        public static int google_icon_57 = 0x7f0800dc;
        public static int google_icon_58 = 0x7f0800dd;
        public static int google_icon_62 = 0x7f0800de;
        public static int google_icon_a = 0x7f0800df;
        public static int google_icon_b = 0x7f0800e0;
        public static int google_icon_c = 0x7f0800e1;
        public static int google_icon_d = 0x7f0800e2;
        public static int google_icon_e = 0x7f0800e3;
        public static int google_icon_f = 0x7f0800e4;
        public static int google_icon_g = 0x7f0800e5;
        public static int google_icon_h = 0x7f0800e6;
        public static int google_icon_i = 0x7f0800e7;
        public static int google_icon_j = 0x7f0800e8;
        public static int google_icon_k = 0x7f0800e9;
        public static int google_icon_l = 0x7f0800ea;
        public static int google_icon_m = 0x7f0800eb;
        public static int google_icon_n = 0x7f0800ec;
        public static int google_icon_o = 0x7f0800ed;
        public static int google_icon_p = 0x7f0800ee;
        public static int google_icon_q = 0x7f0800ef;
        public static int google_icon_r = 0x7f0800f0;
        public static int google_icon_s = 0x7f0800f1;
        public static int google_icon_t = 0x7f0800f2;
        public static int google_icon_u = 0x7f0800f3;
        public static int google_icon_v = 0x7f0800f4;
        public static int google_icon_w = 0x7f0800f5;
        public static int google_icon_x = 0x7f0800f6;
        public static int google_icon_y = 0x7f0800f7;
        public static int google_icon_z = 0x7f0800f8;
        public static int google_link = 0x7f0800f9;
        public static int google_manage = 0x7f0800fa;
        public static int google_page = 0x7f0800fb;
        public static int google_plan = 0x7f0800fc;
        public static int google_welcome = 0x7f0800fd;
        public static int horizontal_divider = 0x7f080100;
        public static int ic_access_time_black_24dp = 0x7f080101;
        public static int ic_add_to_plan_button = 0x7f080102;
        public static int ic_added_to_plan_button = 0x7f080103;
        public static int ic_app_icon = 0x7f080104;
        public static int ic_arrow_back_24dp = 0x7f080105;
        public static int ic_assistant_black_24dp = 0x7f080107;
        public static int ic_badge_24dp = 0x7f080109;
        public static int ic_btn_course_certificate = 0x7f08010a;
        public static int ic_call_made_black_24dp = 0x7f080111;
        public static int ic_check_black_24dp = 0x7f080112;
        public static int ic_close_black_24dp = 0x7f080115;
        public static int ic_delete_black_24dp = 0x7f080116;
        public static int ic_exceed_icon = 0x7f080117;
        public static int ic_favourite_active = 0x7f080118;
        public static int ic_favourite_passive = 0x7f080119;
        public static int ic_fiber_manual_record_black_24px = 0x7f08011a;
        public static int ic_file_download_black_24dp = 0x7f08011b;
        public static int ic_format_list_bulleted_black_24dp = 0x7f08011c;
        public static int ic_launcher = 0x7f08011e;
        public static int ic_launcher_round = 0x7f08011f;
        public static int ic_logo = 0x7f080120;
        public static int ic_more_vert_black_24dp = 0x7f080124;
        public static int ic_nav_browse = 0x7f080129;
        public static int ic_nav_category = 0x7f08012a;
        public static int ic_nav_chat = 0x7f08012b;
        public static int ic_nav_direct_reports = 0x7f08012c;
        public static int ic_nav_discover = 0x7f08012d;
        public static int ic_nav_evaluations = 0x7f08012e;
        public static int ic_nav_events = 0x7f08012f;
        public static int ic_nav_favorites = 0x7f080130;
        public static int ic_nav_groups = 0x7f080131;
        public static int ic_nav_history = 0x7f080132;
        public static int ic_nav_home = 0x7f080133;
        public static int ic_nav_link = 0x7f080134;
        public static int ic_nav_more = 0x7f080135;
        public static int ic_nav_my_library = 0x7f080136;
        public static int ic_nav_my_list = 0x7f080137;
        public static int ic_nav_my_plan = 0x7f080138;
        public static int ic_nav_notifications = 0x7f080139;
        public static int ic_nav_page = 0x7f08013a;
        public static int ic_nav_plan = 0x7f08013b;
        public static int ic_nav_welcome = 0x7f08013c;
        public static int ic_notification = 0x7f08013d;
        public static int ic_print_black_24dp = 0x7f08013e;
        public static int ic_refresh_black_24dp = 0x7f08013f;
        public static int ic_search_white_24px = 0x7f080141;
        public static int ic_share_black_24dp = 0x7f080142;
        public static int ic_sync_black_24dp = 0x7f080143;
        public static int ic_tune_24 = 0x7f080144;
        public static int teldelor_icon_01 = 0x7f080145;
        public static int teldelor_icon_02 = 0x7f080146;
        public static int teldelor_icon_03 = 0x7f080147;
        public static int teldelor_icon_04 = 0x7f080148;
        public static int teldelor_icon_05 = 0x7f080149;
        public static int teldelor_icon_06 = 0x7f08014a;
        public static int teldelor_icon_07 = 0x7f08014b;
        public static int teldelor_icon_08 = 0x7f08014c;
        public static int teldelor_icon_09 = 0x7f08014d;
        public static int teldelor_icon_10 = 0x7f08014e;
        public static int teldelor_icon_11 = 0x7f08014f;
        public static int teldelor_icon_12 = 0x7f080150;
        public static int teldelor_icon_13 = 0x7f080151;
        public static int teldelor_icon_14 = 0x7f080152;
        public static int teldelor_icon_15 = 0x7f080153;
        public static int teldelor_icon_16 = 0x7f080154;
        public static int teldelor_icon_17 = 0x7f080155;
        public static int teldelor_icon_18 = 0x7f080156;
        public static int teldelor_icon_19 = 0x7f080157;
        public static int teldelor_icon_20 = 0x7f080158;
        public static int teldelor_icon_21 = 0x7f080159;
        public static int teldelor_icon_22 = 0x7f08015a;
        public static int teldelor_icon_23 = 0x7f08015b;
        public static int teldelor_icon_24 = 0x7f08015c;
        public static int teldelor_icon_25 = 0x7f08015d;
        public static int teldelor_icon_26 = 0x7f08015e;
        public static int teldelor_icon_27 = 0x7f08015f;
        public static int teldelor_icon_28 = 0x7f080160;
        public static int teldelor_icon_29 = 0x7f080161;
        public static int teldelor_icon_30 = 0x7f080162;
        public static int teldelor_icon_31 = 0x7f080163;
        public static int teldelor_icon_32 = 0x7f080164;
        public static int teldelor_icon_33 = 0x7f080165;
        public static int teldelor_icon_34 = 0x7f080166;
        public static int teldelor_icon_35 = 0x7f080167;
        public static int teldelor_icon_36 = 0x7f080168;
        public static int teldelor_icon_37 = 0x7f080169;
        public static int teldelor_icon_38 = 0x7f08016a;
        public static int teldelor_icon_39 = 0x7f08016b;
        public static int teldelor_icon_40 = 0x7f08016c;
        public static int teldelor_icon_41 = 0x7f08016d;
        public static int teldelor_icon_42 = 0x7f08016e;
        public static int teldelor_icon_43 = 0x7f08016f;
        public static int teldelor_icon_44 = 0x7f080170;
        public static int teldelor_icon_45 = 0x7f080171;
        public static int teldelor_icon_46 = 0x7f080172;
        public static int teldelor_icon_47 = 0x7f080173;
        public static int teldelor_icon_48 = 0x7f080174;
        public static int teldelor_icon_49 = 0x7f080175;
        public static int teldelor_icon_50 = 0x7f080176;
        public static int teldelor_icon_51 = 0x7f080177;
        public static int teldelor_icon_52 = 0x7f080178;
        public static int teldelor_icon_53 = 0x7f080179;
        public static int teldelor_icon_54 = 0x7f08017a;
        public static int teldelor_icon_55 = 0x7f08017b;
        public static int teldelor_icon_56 = 0x7f08017c;
        public static int teldelor_icon_57 = 0x7f08017d;
        public static int teldelor_icon_58 = 0x7f08017e;
        public static int teldelor_icon_59 = 0x7f08017f;
        public static int teldelor_icon_62 = 0x7f080180;
        public static int teldelor_icon_a = 0x7f080181;
        public static int teldelor_icon_b = 0x7f080182;
        public static int teldelor_icon_c = 0x7f080183;
        public static int teldelor_icon_d = 0x7f080184;
        public static int teldelor_icon_e = 0x7f080185;
        public static int teldelor_icon_f = 0x7f080186;
        public static int teldelor_icon_g = 0x7f080187;
        public static int teldelor_icon_h = 0x7f080188;
        public static int teldelor_icon_i = 0x7f080189;
        public static int teldelor_icon_j = 0x7f08018a;
        public static int teldelor_icon_k = 0x7f08018b;
        public static int teldelor_icon_l = 0x7f08018c;
        public static int teldelor_icon_m = 0x7f08018d;
        public static int teldelor_icon_n = 0x7f08018e;
        public static int teldelor_icon_o = 0x7f08018f;
        public static int teldelor_icon_p = 0x7f080190;
        public static int teldelor_icon_q = 0x7f080191;
        public static int teldelor_icon_r = 0x7f080192;
        public static int teldelor_icon_s = 0x7f080193;
        public static int teldelor_icon_t = 0x7f080194;
        public static int teldelor_icon_u = 0x7f080195;
        public static int teldelor_icon_v = 0x7f080196;
        public static int teldelor_icon_w = 0x7f080197;
        public static int teldelor_icon_x = 0x7f080198;
        public static int teldelor_icon_y = 0x7f080199;
        public static int teldelor_icon_z = 0x7f08019a;
        public static int label_bg = 0x7f08019b;
        public static int label_divider = 0x7f08019c;
        public static int level_exp_bg = 0x7f08019d;
        public static int logo_auth = 0x7f08019e;
        public static int spinner = 0x7f0801e6;

        private drawable() {
        }
    }

    public static final class id {

        public static int activity_launcher = 0x7f090044;
        public static int activity_profile = 0x7f090045;
        public static int category = 0x7f090067;
        public static int container = 0x7f09007c;
        public static int exit_assessment = 0x7f0900af;
        public static int fragment_container = 0x7f0900c0;
        public static int language_label = 0x7f0900e3;
        public static int logout = 0x7f0900ee;
        public static int menu_download = 0x7f09010b;
        public static int menu_download_delete = 0x7f09010c;
        public static int menu_mark_as_complete = 0x7f09010d;
        public static int menu_sync_state = 0x7f09010e;
        public static int menu_topics = 0x7f09010f;
        public static int my_list_activity = 0x7f090132;
        public static int nested_fragment_container = 0x7f09013b;
        public static int progress_bar = 0x7f090159;
        public static int search = 0x7f090175;
        public static int search_placeholder = 0x7f09017e;
        public static int tab_bar = 0x7f0901b6;
        public static int tab_bar_container = 0x7f0901b7;
        public static int title = 0x7f0901d7;
        public static int toolbar = 0x7f0901db;
        public static int toolbarBox = 0x7f0901dc;
        public static int tv_topics = 0x7f0901e8;
        public static int vApplyFilter = 0x7f0901ee;
        public static int vCertificateIcon = 0x7f0901ef;
        public static int vClear = 0x7f0901f0;
        public static int vClearRecentSearches = 0x7f0901f1;
        public static int vClose = 0x7f0901f2;
        public static int vCloseFilter = 0x7f0901f3;
        public static int vCourseLastSynced = 0x7f0901f4;
        public static int vCourseTitle = 0x7f0901f5;
        public static int vCourseWrapper = 0x7f0901f6;
        public static int vDifficulty = 0x7f0901f7;
        public static int vDownloadOptions = 0x7f0901f8;
        public static int vDuration = 0x7f0901f9;
        public static int vErrorGoToDownloads = 0x7f0901fa;
        public static int vErrorMessage = 0x7f0901fb;
        public static int vErrorTryAgain = 0x7f0901fc;
        public static int vExit = 0x7f0901fd;
        public static int vExpIcon = 0x7f0901fe;
        public static int vLabelContainer = 0x7f0901ff;
        public static int vLabels = 0x7f090200;
        public static int vLanguage = 0x7f090201;
        public static int vLevelExp = 0x7f090202;
        public static int vMenuList = 0x7f090203;
        public static int vMicrodegreeIcon = 0x7f090204;
        public static int vMoreButton = 0x7f090205;
        public static int vMoreMenuItemBadge = 0x7f090206;
        public static int vMoreMenuItemButton = 0x7f090207;
        public static int vMoreNavItem = 0x7f090208;
        public static int vNavItemBadge = 0x7f090209;
        public static int vNavItemIcon = 0x7f09020a;
        public static int vNavItemLabel = 0x7f09020b;
        public static int vOfflineEmptyList = 0x7f09020c;
        public static int vOfflineList = 0x7f09020d;
        public static int vOrgSwitcher = 0x7f09020e;
        public static int vOrgTitle = 0x7f09020f;
        public static int vPopTitle = 0x7f090210;
        public static int vPopToolbar = 0x7f090211;
        public static int vPrint = 0x7f090212;
        public static int vRecentSearches = 0x7f090213;
        public static int vRecentSearchesRecycler = 0x7f090214;
        public static int vSearchKeyword = 0x7f090215;
        public static int vSearchView = 0x7f090216;
        public static int vTopicsFragmentContainer = 0x7f090218;
        public static int vType = 0x7f090219;
        public static int vVersion = 0x7f09021a;
        public static int web_fragment_container = 0x7f090223;
        public static int web_progress_bar = 0x7f090224;
        public static int webview = 0x7f090226;

        private id() {
        }
    }

    public static final class layout {

        public static int activity_profile = 0x7f0c001c;
        public static int activity_soon = 0x7f0c001d;
        public static int catalog_activity = 0x7f0c0020;
        public static int catalog_list_filters = 0x7f0c0021;
        public static int catalog_list_fragment = 0x7f0c0022;
        public static int course_activity = 0x7f0c0023;
        public static int course_fragment = 0x7f0c0024;
        public static int error_activity = 0x7f0c0037;
        public static int google_auth_activity = 0x7f0c0038;
        public static int google_web_auth_activity = 0x7f0c0039;
        public static int history_list_filters = 0x7f0c003a;
        public static int include_bottom_navbar = 0x7f0c003b;
        public static int include_separator = 0x7f0c003c;
        public static int include_toolbar = 0x7f0c003d;
        public static int label_divider = 0x7f0c003e;
        public static int launcher_activity = 0x7f0c003f;
        public static int menu_topics = 0x7f0c0053;
        public static int more_activity = 0x7f0c0054;
        public static int more_activity_item = 0x7f0c0055;
        public static int more_menu_fragment = 0x7f0c0056;
        public static int my_list_activity = 0x7f0c0077;
        public static int navbar_item = 0x7f0c0078;
        public static int offline_activity = 0x7f0c0088;
        public static int offline_catalog_item = 0x7f0c0089;
        public static int org_switcher_fragment = 0x7f0c008a;
        public static int org_switcher_item = 0x7f0c008b;
        public static int pop_fragment = 0x7f0c008c;
        public static int recent_searches_item = 0x7f0c008d;
        public static int search_fragment = 0x7f0c008e;
        public static int setup_account_activity = 0x7f0c0092;
        public static int topics_dialog = 0x7f0c0094;
        public static int web_activity = 0x7f0c0095;

        private layout() {
        }
    }

    public static final class menu {

        public static int assessment = 0x7f0e0000;
        public static int catalog_list = 0x7f0e0001;
        public static int course = 0x7f0e0002;
        public static int download = 0x7f0e0003;
        public static int search = 0x7f0e0004;
        public static int setup_account = 0x7f0e0005;
        public static int topics = 0x7f0e0006;

        private menu() {
        }
    }

    public static final class plurals {

        public static int offline_sync_notification_completed_2 = 0x7f100001;
        public static int offline_sync_notification_completed_3 = 0x7f100002;

        private plurals() {
        }
    }

    public static final class string {

        public static int app_name = 0x7f12001d;
        public static int apply = 0x7f12001f;
        public static int browse = 0x7f12002b;
        public static int cancel = 0x7f120033;
        public static int catalog_filter = 0x7f120034;
        public static int close = 0x7f120039;
        public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f12003d;
        public static int confirm_exit_message = 0x7f120050;
        public static int confirm_exit_negative = 0x7f120051;
        public static int confirm_exit_positive = 0x7f120052;
        public static int confirm_exit_title = 0x7f120053;
        public static int default_web_client_id = 0x7f120077;
        public static int delete = 0x7f120078;
        public static int difficulty = 0x7f12007a;
        public static int direct_reports = 0x7f12007b;
        public static int discover = 0x7f12007c;
        public static int duration = 0x7f120088;
        public static int empty_string = 0x7f120089;
        public static int error_activity_downloaded_courses = 0x7f12008b;
        public static int error_activity_message = 0x7f12008c;
        public static int error_activity_try_again = 0x7f12008d;
        public static int error_unknown = 0x7f12008f;
        public static int evaluations = 0x7f120090;
        public static int external_credits = 0x7f120093;
        public static int facebook_app_id = 0x7f120096;
        public static int favorites = 0x7f12009a;
        public static int fb_login_protocol_scheme = 0x7f12009b;
        public static int firebase_database_url = 0x7f12009d;
        public static int gcm_defaultSenderId = 0x7f12009e;
        public static int google_api_key = 0x7f1200a0;
        public static int google_app_id = 0x7f1200a1;
        public static int google_crash_reporting_api_key = 0x7f1200a2;
        public static int google_login_title = 0x7f1200a3;
        public static int google_storage_bucket = 0x7f1200a4;
        public static int history = 0x7f1200a6;
        public static int home = 0x7f1200a7;
        public static int language = 0x7f1200ad;
        public static int loading = 0x7f1200ae;
        public static int log_out = 0x7f1200af;
        public static int logout_confirmation = 0x7f1200b1;
        public static int logout_downloaded_warning = 0x7f1200b2;
        public static int mentor = 0x7f1200d9;
        public static int mentor_notification_channel_id = 0x7f1200da;
        public static int mentor_notification_channel_name = 0x7f1200db;
        public static int more = 0x7f1200dc;
        public static int my_library = 0x7f12011b;
        public static int my_list = 0x7f12011c;
        public static int my_plan = 0x7f12011d;
        public static int my_profile = 0x7f12011e;
        public static int notifications = 0x7f120121;
        public static int offline = 0x7f120123;
        public static int offline_confirm_delete_message = 0x7f120124;
        public static int offline_confirm_delete_positive = 0x7f120125;
        public static int offline_course_status_downloading = 0x7f120126;
        public static int offline_course_status_ready = 0x7f120127;
        public static int offline_course_status_sync_failed = 0x7f120128;
        public static int offline_course_status_syncing = 0x7f120129;
        public static int offline_delete_downloaded_button = 0x7f12012a;
        public static int offline_delete_failed = 0x7f12012b;
        public static int offline_delete_success = 0x7f12012c;
        public static int offline_download_button = 0x7f12012d;
        public static int offline_download_notification_channel = 0x7f12012e;
        public static int offline_download_notification_failed = 0x7f12012f;
        public static int offline_download_notification_progress = 0x7f120130;
        public static int offline_download_notification_stopped = 0x7f120131;
        public static int offline_download_notification_success = 0x7f120132;
        public static int offline_download_notification_title = 0x7f120133;
        public static int offline_download_permission_rejected = 0x7f120134;
        public static int offline_download_started = 0x7f120135;
        public static int offline_no_courses = 0x7f120136;
        public static int offline_sync_notification_channel = 0x7f120137;
        public static int offline_sync_notification_completed_1 = 0x7f120138;
        public static int offline_sync_notification_message = 0x7f120139;
        public static int offline_sync_notification_stopped = 0x7f12013a;
        public static int offline_sync_notification_title = 0x7f12013b;
        public static int offline_sync_state_button = 0x7f12013c;
        public static int org_switcher = 0x7f12013e;
        public static int password_login_title = 0x7f12013f;
        public static int plan = 0x7f120145;
        public static int plan_added_to_plan = 0x7f120146;
        public static int plan_removed_from_plan = 0x7f120147;
        public static int plan_unable_to_remove = 0x7f120148;
        public static int privacy_terms = 0x7f120149;
        public static int profile = 0x7f12014a;
        public static int project_id = 0x7f12014b;
        public static int search_hint = 0x7f120150;
        public static int search_history_confirm_delete = 0x7f120151;
        public static int subdomain_hint = 0x7f12015b;
        public static int topics = 0x7f12016e;
        public static int type = 0x7f12016f;
        public static int welcome = 0x7f120171;

        private string() {
        }
    }

    public static final class style {

        public static int BottomSheetDialog = 0x7f130119;
        public static int ExceedTheme = 0x7f13011e;
        public static int LargeSpinnerTheme = 0x7f130121;
        public static int SpinnerItemStyle = 0x7f130191;
        public static int SpinnerItemStyleLarge = 0x7f130192;
        public static int TabBar = 0x7f130193;
        public static int TabBar_Item = 0x7f130194;

        private style() {
        }
    }

    public static final class xml {

        public static int fb_config_defaults = 0x7f150001;
        public static int searchable = 0x7f150004;

        private xml() {
        }
    }
}
