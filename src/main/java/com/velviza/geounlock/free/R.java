package com.velviza.geounlock.free;

public final class R {

    public static final class anim {
        public static final int fadein = 2130968576;
        public static final int fadeout = 2130968577;
        public static final int push_left_in = 2130968578;
        public static final int push_left_out = 2130968579;
        public static final int push_right_in = 2130968580;
        public static final int push_right_out = 2130968581;
        public static final int rotation = 2130968582;
    }

    public static final class id {
        public static final int BANNER = 2131099651;
        public static final int FrameLayout1 = 2131099655;
        public static final int IAB_BANNER = 2131099653;
        public static final int IAB_LEADERBOARD = 2131099654;
        public static final int IAB_MRECT = 2131099652;
        public static final int ImageButton01 = 2131099719;
        public static final int ImageButton02 = 2131099718;
        public static final int ImageView01 = 2131099665;
        public static final int ImageView02 = 2131099666;
        public static final int LinearLayout01 = 2131099693;
        public static final int LinearLayout02 = 2131099694;
        public static final int LinearLayout03 = 2131099692;
        public static final int LinearLayout04 = 2131099717;
        public static final int LinearLayout1 = 2131099697;
        public static final int TextView01 = 2131099659;
        public static final int TextView02 = 2131099662;
        public static final int TextView03 = 2131099685;
        public static final int TextView04 = 2131099720;
        public static final int TextView05 = 2131099722;
        public static final int TextView06 = 2131099668;
        public static final int TextView08 = 2131099670;
        public static final int aboutButton = 2131099684;
        public static final int aboutLayout = 2131099686;
        public static final int adView = 2131099696;
        public static final int addButton = 2131099708;
        public static final int address = 2131099701;
        public static final int autoCompleteTextAdress = 2131099698;
        public static final int continueButton = 2131099672;
        public static final int editButton = 2131099707;
        public static final int favouriteButton = 2131099675;
        public static final int geoUnlockButton = 2131099671;
        public static final int gm = 2131099658;
        public static final int gomapButtons = 2131099674;
        public static final int imageView1 = 2131099663;
        public static final int include1 = 2131099687;
        public static final int indicator = 2131099724;
        public static final int infoWifi = 2131099690;
        public static final int infolayout = 2131099688;
        public static final int ladingLayout = 2131099702;
        public static final int layoutList = 2131099691;
        public static final int layoutUP = 2131099705;
        public static final int linearLayout2 = 2131099657;
        public static final int linearLayout3 = 2131099660;
        public static final int linearLayout4 = 2131099656;
        public static final int linearLayout6 = 2131099713;
        public static final int linearLayout7 = 2131099711;
        public static final int linearLayout9 = 2131099681;
        public static final int locationButton = 2131099700;
        public static final int lockimg = 2131099678;
        public static final int mapButton = 2131099682;
        public static final int nameText = 2131099706;
        public static final int none = 2131099648;
        public static final int pager = 2131099723;
        public static final int progressBar1 = 2131099703;
        public static final int radar = 2131099683;
        public static final int radarlayout = 2131099721;
        public static final int relativeLayout1 = 2131099704;
        public static final int removeButton = 2131099709;
        public static final int scrollView1 = 2131099664;
        public static final int searchAdressButton = 2131099699;
        public static final int seekBar1 = 2131099716;
        public static final int seekLayout = 2131099710;
        public static final int textView1 = 2131099667;
        public static final int textView2 = 2131099712;
        public static final int textView3 = 2131099689;
        public static final int textView6 = 2131099669;
        public static final int textView7 = 2131099714;
        public static final int textView8 = 2131099715;
        public static final int title = 2131099673;
        public static final int titleAct = 2131099677;
        public static final int toggleButton1 = 2131099680;
        public static final int toogleUnlock = 2131099725;
        public static final int triangle = 2131099649;
        public static final int tutoButton = 2131099679;
        public static final int tw = 2131099661;
        public static final int underline = 2131099650;
        public static final int updradeButton = 2131099676;
        public static final int wifilist = 2131099695;
    }

    public static final class string {
        public static final int GeoList = 2131492873;
        public static final int GeoPoint = 2131492872;
        public static final int about = 2131492877;
        public static final int app_name = 2131492865;
        public static final int ativated = 2131492867;
        public static final int authors = 2131492869;
        public static final int checkon = 2131492885;
        public static final int empty = 2131492864;
        public static final int emptypoints = 2131492883;
        public static final int freversionlimit = 2131492866;
        public static final int init = 2131492878;
        public static final int inittoogle = 2131492887;
        public static final int listfav = 2131492882;
        public static final int mail = 2131492868;
        public static final int noavailable = 2131492888;
        public static final int outofrange = 2131492876;
        public static final int radar = 2131492871;
        public static final int radarinit = 2131492881;
        public static final int radarmap = 2131492880;
        public static final int remove = 2131492889;
        public static final int search = 2131492884;
        public static final int searching = 2131492875;
        public static final int tagpoint = 2131492890;
        public static final int toogle = 2131492879;
        public static final int twitter = 2131492870;
        public static final int welcome = 2131492886;
        public static final int yousay = 2131492874;
    }

    public static final class xml {
        public static final int strings = 2131034112;
    }

    public static final class attr {
        public static final int vpiCirclePageIndicatorStyle = 2130771968;
        public static final int vpiLinePageIndicatorStyle = 2130771969;
        public static final int vpiTitlePageIndicatorStyle = 2130771970;
        public static final int vpiTabPageIndicatorStyle = 2130771971;
        public static final int vpiUnderlinePageIndicatorStyle = 2130771972;
        public static final int centered = 2130771973;
        public static final int selectedColor = 2130771974;
        public static final int strokeWidth = 2130771975;
        public static final int unselectedColor = 2130771976;
        public static final int fillColor = 2130771977;
        public static final int pageColor = 2130771978;
        public static final int radius = 2130771979;
        public static final int snap = 2130771980;
        public static final int strokeColor = 2130771981;
        public static final int lineWidth = 2130771982;
        public static final int gapWidth = 2130771983;
        public static final int clipPadding = 2130771984;
        public static final int footerColor = 2130771985;
        public static final int footerLineHeight = 2130771986;
        public static final int footerIndicatorStyle = 2130771987;
        public static final int footerIndicatorHeight = 2130771988;
        public static final int footerIndicatorUnderlinePadding = 2130771989;
        public static final int footerPadding = 2130771990;
        public static final int selectedBold = 2130771991;
        public static final int titlePadding = 2130771992;
        public static final int topPadding = 2130771993;
        public static final int fades = 2130771994;
        public static final int fadeDelay = 2130771995;
        public static final int fadeLength = 2130771996;
        public static final int adSize = 2130771997;
        public static final int adUnitId = 2130771998;
    }

    public static final class drawable {
        public static final int add = 2130837504;
        public static final int bg = 2130837505;
        public static final int bginfo = 2130837506;
        public static final int bginfo2 = 2130837507;
        public static final int btn_check_buttonless_on = 2130837508;
        public static final int btn_default_focused_holo_light = 2130837509;
        public static final int btn_default_holo_light = 2130837510;
        public static final int btn_default_normal_holo_light = 2130837511;
        public static final int btn_default_pressed_holo_light = 2130837512;
        public static final int btn_title_pressed = 2130837513;
        public static final int btn_trans = 2130837514;
        public static final int dropdown_normal_holo_dark = 2130837515;
        public static final int dropdown_pressed_holo_dark = 2130837516;
        public static final int facebook_32 = 2130837517;
        public static final int gmail = 2130837518;
        public static final int ic_delete = 2130837519;
        public static final int ic_launcher = 2130837520;
        public static final int ic_launcher_active = 2130837521;
        public static final int ic_launcher_gu = 2130837522;
        public static final int ic_launcher_nocon = 2130837523;
        public static final int ic_launcher_pro = 2130837524;
        public static final int ic_menu_account_list = 2130837525;
        public static final int ic_menu_btn_add = 2130837526;
        public static final int ic_menu_compass = 2130837527;
        public static final int ic_menu_delete = 2130837528;
        public static final int ic_menu_find = 2130837529;
        public static final int ic_menu_help = 2130837530;
        public static final int ic_menu_help_holo_light = 2130837531;
        public static final int ic_menu_info_details = 2130837532;
        public static final int ic_menu_mapmode = 2130837533;
        public static final int ic_menu_moreoverflow = 2130837534;
        public static final int ic_menu_moreoverflow_normal_holo_dark = 2130837535;
        public static final int ic_menu_moreoverflow_normal_holo_light = 2130837536;
        public static final int ic_menu_mylocation = 2130837537;
        public static final int ic_menu_myplaces = 2130837538;
        public static final int ic_menu_search = 2130837539;
        public static final int ic_menu_view = 2130837540;
        public static final int info = 2130837541;
        public static final int locker = 2130837542;
        public static final int logostk = 2130837543;
        public static final int marker = 2130837544;
        public static final int market_tab_bg_overlay_left = 2130837545;
        public static final int market_tab_bg_overlay_right = 2130837546;
        public static final int radar = 2130837547;
        public static final int radar_button = 2130837548;
        public static final int remove = 2130837549;
        public static final int ringtone_ready = 2130837550;
        public static final int ringtone_ready_n = 2130837551;
        public static final int ringtone_ready_p = 2130837552;
        public static final int signal = 2130837553;
        public static final int slidebackground = 2130837554;
        public static final int star_off = 2130837555;
        public static final int star_on = 2130837556;
        public static final int starmarker = 2130837557;
        public static final int step = 2130837558;
        public static final int textfield_activated_holo_light = 2130837559;
        public static final int textfield_default = 2130837560;
        public static final int textfield_disabled = 2130837561;
        public static final int textfield_disabled_holo_light = 2130837562;
        public static final int textfield_focused_holo_light = 2130837563;
        public static final int textfield_longpress_holo = 2130837564;
        public static final int textfield_pressed_holo = 2130837565;
        public static final int textfield_selected = 2130837566;
        public static final int textlogin = 2130837567;
        public static final int textview = 2130837568;
        public static final int toast_frame = 2130837569;
        public static final int tuto = 2130837570;
        public static final int twitter_32 = 2130837571;
        public static final int upgrade = 2130837572;
        public static final int upgrade1 = 2130837573;
        public static final int vpi__tab_indicator = 2130837574;
        public static final int vpi__tab_selected_focused_holo = 2130837575;
        public static final int vpi__tab_selected_holo = 2130837576;
        public static final int vpi__tab_selected_pressed_holo = 2130837577;
        public static final int vpi__tab_unselected_focused_holo = 2130837578;
        public static final int vpi__tab_unselected_holo = 2130837579;
        public static final int vpi__tab_unselected_pressed_holo = 2130837580;
    }

    public static final class layout {
        public static final int about = 2130903040;
        public static final int dialogpro = 2130903041;
        public static final int itemwifi = 2130903042;
        public static final int main = 2130903043;
        public static final int map = 2130903044;
        public static final int pagefour = 2130903045;
        public static final int pageone = 2130903046;
        public static final int pagetwo = 2130903047;
        public static final int simple_circles = 2130903048;
        public static final int widget = 2130903049;
    }

    public static final class color {
        public static final int vpi__background_holo_dark = 2131165184;
        public static final int vpi__background_holo_light = 2131165185;
        public static final int vpi__bright_foreground_holo_dark = 2131165186;
        public static final int vpi__bright_foreground_holo_light = 2131165187;
        public static final int vpi__bright_foreground_disabled_holo_dark = 2131165188;
        public static final int vpi__bright_foreground_disabled_holo_light = 2131165189;
        public static final int vpi__bright_foreground_inverse_holo_dark = 2131165190;
        public static final int vpi__bright_foreground_inverse_holo_light = 2131165191;
        public static final int default_circle_indicator_fill_color = 2131165192;
        public static final int default_circle_indicator_page_color = 2131165193;
        public static final int default_circle_indicator_stroke_color = 2131165194;
        public static final int default_line_indicator_selected_color = 2131165195;
        public static final int default_line_indicator_unselected_color = 2131165196;
        public static final int default_title_indicator_footer_color = 2131165197;
        public static final int default_title_indicator_selected_color = 2131165198;
        public static final int default_title_indicator_text_color = 2131165199;
        public static final int default_underline_indicator_selected_color = 2131165200;
        public static final int vpi__dark_theme = 2131165201;
        public static final int vpi__light_theme = 2131165202;
    }

    public static final class dimen {
        public static final int default_circle_indicator_radius = 2131361792;
        public static final int default_circle_indicator_stroke_width = 2131361793;
        public static final int default_line_indicator_line_width = 2131361794;
        public static final int default_line_indicator_gap_width = 2131361795;
        public static final int default_line_indicator_stroke_width = 2131361796;
        public static final int default_title_indicator_clip_padding = 2131361797;
        public static final int default_title_indicator_footer_line_height = 2131361798;
        public static final int default_title_indicator_footer_indicator_height = 2131361799;
        public static final int default_title_indicator_footer_indicator_underline_padding = 2131361800;
        public static final int default_title_indicator_footer_padding = 2131361801;
        public static final int default_title_indicator_text_size = 2131361802;
        public static final int default_title_indicator_title_padding = 2131361803;
        public static final int default_title_indicator_top_padding = 2131361804;
    }

    public static final class bool {
        public static final int default_circle_indicator_centered = 2131230720;
        public static final int default_circle_indicator_snap = 2131230721;
        public static final int default_line_indicator_centered = 2131230722;
        public static final int default_title_indicator_selected_bold = 2131230723;
        public static final int default_underline_indicator_fades = 2131230724;
    }

    public static final class integer {
        public static final int default_circle_indicator_orientation = 2131296256;
        public static final int default_title_indicator_footer_indicator_style = 2131296257;
        public static final int default_underline_indicator_fade_delay = 2131296258;
        public static final int default_underline_indicator_fade_length = 2131296259;
    }

    public static final class style {
        public static final int Theme_PageIndicatorDefaults = 2131427328;
        public static final int Widget = 2131427329;
        public static final int Widget_TabPageIndicator = 2131427330;
        public static final int TextAppearance_TabPageIndicator = 2131427331;
        public static final int Theme_realtransparent = 2131427332;
        public static final int Theme_Transparent = 2131427333;
    }

    public static final class styleable {
        public static final int[] CirclePageIndicator = {16842948, 2130771973, 2130771975, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981};
        public static final int CirclePageIndicator_android_orientation = 0;
        public static final int CirclePageIndicator_centered = 1;
        public static final int CirclePageIndicator_strokeWidth = 2;
        public static final int CirclePageIndicator_fillColor = 3;
        public static final int CirclePageIndicator_pageColor = 4;
        public static final int CirclePageIndicator_radius = 5;
        public static final int CirclePageIndicator_snap = 6;
        public static final int CirclePageIndicator_strokeColor = 7;
        public static final int[] LinePageIndicator = {2130771973, 2130771974, 2130771975, 2130771976, 2130771982, 2130771983};
        public static final int LinePageIndicator_centered = 0;
        public static final int LinePageIndicator_selectedColor = 1;
        public static final int LinePageIndicator_strokeWidth = 2;
        public static final int LinePageIndicator_unselectedColor = 3;
        public static final int LinePageIndicator_lineWidth = 4;
        public static final int LinePageIndicator_gapWidth = 5;
        public static final int[] TitlePageIndicator = {16842901, 16842904, 2130771974, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993};
        public static final int TitlePageIndicator_android_textSize = 0;
        public static final int TitlePageIndicator_android_textColor = 1;
        public static final int TitlePageIndicator_selectedColor = 2;
        public static final int TitlePageIndicator_clipPadding = 3;
        public static final int TitlePageIndicator_footerColor = 4;
        public static final int TitlePageIndicator_footerLineHeight = 5;
        public static final int TitlePageIndicator_footerIndicatorStyle = 6;
        public static final int TitlePageIndicator_footerIndicatorHeight = 7;
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 8;
        public static final int TitlePageIndicator_footerPadding = 9;
        public static final int TitlePageIndicator_selectedBold = 10;
        public static final int TitlePageIndicator_titlePadding = 11;
        public static final int TitlePageIndicator_topPadding = 12;
        public static final int[] UnderlinePageIndicator = {2130771974, 2130771994, 2130771995, 2130771996};
        public static final int UnderlinePageIndicator_selectedColor = 0;
        public static final int UnderlinePageIndicator_fades = 1;
        public static final int UnderlinePageIndicator_fadeDelay = 2;
        public static final int UnderlinePageIndicator_fadeLength = 3;
        public static final int[] ViewPagerIndicator = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972};
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 1;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 2;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 3;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 4;
        public static final int[] com_google_ads_AdView = {2130771997, 2130771998};
        public static final int com_google_ads_AdView_adSize = 0;
        public static final int com_google_ads_AdView_adUnitId = 1;
    }
}
