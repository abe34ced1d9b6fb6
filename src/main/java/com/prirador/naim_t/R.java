package com.prirador.naim_t;

public final class R {
    private R() {
    }

    public static final class color {
        public static int Green;
        public static int Red;
        public static int black;
        public static int heder;
        public static int white;
        public static int yeallow;

        static {
            Green = 2131034112;
            Red = 2131034113;
            black = 2131034147;
            heder = 2131034225;
            white = 2131034931;
            yeallow = 2131034932;
        }

        private color() {
        }
    }

    public static final class drawable {
        public static int bag_sado;
        public static int baseline_home_24;
        public static int baseline_logout_24;
        public static int baseline_menu_24;
        public static int baseline_share_24;
        public static int bottom_curved;
        public static int exit_icon;
        public static int ic_launcher_background;
        public static int ic_launcher_foreground;
        public static int image_cercale;
        public static int logo_gbs;
        public static int naim;
        public static int noimage;
        public static int outline_ambulance_24;
        public static int outline_arrow_drop_down_24;
        public static int outline_call_24;
        public static int outline_chat_24;
        public static int outline_chat_bubble_24;
        public static int outline_notifications_24;
        public static int outline_person_24;
        public static int outline_person_add_24;
        public static int outline_privacy_24;
        public static int outline_search_24;
        public static int outline_settings_24;
        public static int outline_support_contact_24;
        public static int radeas_1corner;
        public static int sheare_f;
        public static int two_corner_redias;
        public static int udvabok_24;

        static {
            bag_sado = 2131165309;
            baseline_home_24 = 2131165310;
            baseline_logout_24 = 2131165311;
            baseline_menu_24 = 2131165312;
            baseline_share_24 = 2131165313;
            bottom_curved = 2131165314;
            exit_icon = 2131165347;
            ic_launcher_background = 2131165360;
            ic_launcher_foreground = 2131165361;
            image_cercale = 2131165372;
            logo_gbs = 2131165374;
            naim = 2131165433;
            noimage = 2131165435;
            outline_ambulance_24 = 2131165451;
            outline_arrow_drop_down_24 = 2131165452;
            outline_call_24 = 2131165453;
            outline_chat_24 = 2131165454;
            outline_chat_bubble_24 = 2131165455;
            outline_notifications_24 = 2131165456;
            outline_person_24 = 2131165457;
            outline_person_add_24 = 2131165458;
            outline_privacy_24 = 2131165459;
            outline_search_24 = 2131165460;
            outline_settings_24 = 2131165461;
            outline_support_contact_24 = 2131165462;
            radeas_1corner = 2131165463;
            sheare_f = 2131165464;
            two_corner_redias = 2131165468;
            udvabok_24 = 2131165488;
        }

        private drawable() {
        }
    }

    public static final class id {
        public static int Ambulance;
        public static int AppBarLayout;
        public static int BottomNavigationView;
        public static int CoordinatorLayout;
        public static int Devolaper;
        public static int Doner_add;
        public static int FrameLayout;
        public static int Help_line;
        public static int Home;
        public static int Logout;
        public static int MaterialToolbar;
        public static int NavigationView;
        public static int Privacy_Policy;
        public static int Profile;
        public static int RelativeLayout;
        public static int Settings;
        public static int Share;
        public static int Toolbar;
        public static int Toolbar_title;
        public static int adView;
        public static int address;
        public static int age;
        public static int blood_group;
        public static int btnRetry;
        public static int button_Delete;
        public static int button_login;
        public static int button_logout;
        public static int buttonsignup;
        public static int change_photo;
        public static int change_photo2;
        public static int doner_address;
        public static int doner_age;
        public static int doner_blood;
        public static int doner_button;
        public static int doner_image;
        public static int doner_mobile;
        public static int doner_name;
        public static int doner_number;
        public static int doner_profile;
        public static int doner_time;
        public static int edit_photo;
        public static int group1;
        public static int group2;
        public static int icon_call;
        public static int icon_message;
        public static int input_number;
        public static int input_password;
        public static int inputmobaile;
        public static int inputname;
        public static int inputpassword;
        public static int login;
        public static int lottieView;
        public static int main;
        public static int notification;
        public static int profile_image;
        public static int profile_imageD;
        public static int progresber;
        public static int recyclerView;
        public static int searchView;
        public static int signup;
        public static int switchNotify;
        public static int textView3;
        public static int textView4;
        public static int textView5;
        public static int textView6;
        public static int text_forget;
        public static int text_nameD;
        public static int text_numberD;
        public static int textaddress;
        public static int textage;
        public static int textblood;
        public static int textfon;
        public static int textname;
        public static int toolbar;
        public static int toolbar_title;
        public static int txtNoInternet;

        static {
            AppBarLayout = 2131230722;
            BottomNavigationView = 2131230725;
            CoordinatorLayout = 2131230727;
            Devolaper = 2131230728;
            Doner_add = 2131230729;
            FrameLayout = 2131230731;
            Help_line = 2131230732;
            Home = 2131230733;
            Logout = 2131230734;
            MaterialToolbar = 2131230736;
            NavigationView = 2131230738;
            Privacy_Policy = 2131230739;
            Profile = 2131230740;
            RelativeLayout = 2131230741;
            Settings = 2131230747;
            Share = 2131230748;
            Toolbar = 2131230751;
            Toolbar_title = 2131230752;
            Ambulance = 2131230721;
            adView = 2131230810;
            address = 2131230812;
            age = 2131230815;
            blood_group = 2131230841;
            btnRetry = 2131230852;
            button_Delete = 2131230854;
            button_login = 2131230855;
            button_logout = 2131230856;
            buttonsignup = 2131230857;
            change_photo = 2131230870;
            change_photo2 = 2131230871;
            doner_address = 2131230921;
            doner_age = 2131230922;
            doner_blood = 2131230923;
            doner_button = 2131230924;
            doner_image = 2131230925;
            doner_mobile = 2131230926;
            doner_name = 2131230927;
            doner_number = 2131230928;
            doner_profile = 2131230929;
            doner_time = 2131230930;
            edit_photo = 2131230945;
            group1 = 2131230980;
            group2 = 2131230981;
            icon_call = 2131230995;
            icon_message = 2131230997;
            input_number = 2131231012;
            input_password = 2131231013;
            inputmobaile = 2131231014;
            inputname = 2131231015;
            inputpassword = 2131231016;
            login = 2131231037;
            lottieView = 2131231038;
            main = 2131231043;
            notification = 2131231120;
            profile_image = 2131231162;
            profile_imageD = 2131231163;
            progresber = 2131231164;
            recyclerView = 2131231170;
            searchView = 2131231193;
            signup = 2131231213;
            switchNotify = 2131231250;
            textView3 = 2131231272;
            textView4 = 2131231273;
            textView5 = 2131231274;
            textView6 = 2131231275;
            text_forget = 2131231276;
            text_nameD = 2131231280;
            text_numberD = 2131231281;
            textaddress = 2131231285;
            textage = 2131231286;
            textblood = 2131231287;
            textfon = 2131231288;
            textname = 2131231295;
            toolbar = 2131231301;
            toolbar_title = 2131231302;
            txtNoInternet = 2131231317;
        }

        private id() {
        }
    }

    public static final class layout {
        public static int activity_devolaper;
        public static int activity_doner_person;
        public static int activity_doner_profile_pages;
        public static int activity_login;
        public static int activity_main;
        public static int activity_no_internet;
        public static int activity_notification;
        public static int activity_privacy;
        public static int activity_profile_person;
        public static int activity_setting;
        public static int activity_sheare;
        public static int activity_sign_up;
        public static int fragment_ambulance;
        public static int fragment_help_line;
        public static int fragment_home;
        public static int hader_men;
        public static int item_doner;

        static {
            activity_devolaper = 2131427356;
            activity_doner_person = 2131427357;
            activity_doner_profile_pages = 2131427358;
            activity_login = 2131427359;
            activity_main = 2131427360;
            activity_no_internet = 2131427361;
            activity_notification = 2131427362;
            activity_privacy = 2131427363;
            activity_profile_person = 2131427364;
            activity_setting = 2131427365;
            activity_sheare = 2131427366;
            activity_sign_up = 2131427367;
            hader_men = 2131427391;
            fragment_ambulance = 2131427388;
            fragment_help_line = 2131427389;
            fragment_home = 2131427390;
            item_doner = 2131427394;
        }

        private layout() {
        }
    }

    public static final class menu {
        public static int appber_item;
        public static int bottom_item;
        public static int heder_item;

        static {
            appber_item = 2131558400;
            bottom_item = 2131558401;
            heder_item = 2131558402;
        }

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher;
        public static int ic_launcher_foreground;
        public static int ic_launcher_round;

        static {
            ic_launcher = 2131623936;
            ic_launcher_foreground = 2131623937;
            ic_launcher_round = 2131623938;
        }

        private mipmap() {
        }
    }

    public static final class raw {
        public static int nointernet;

        static {
            nointernet = 2131755008;
        }

        private raw() {
        }
    }

    public static final class string {
        public static int Admob_App_Id;
        public static int Benerads_id;
        public static int Closedrower;
        public static int InterstitialAd_id;
        public static int Opendrower;
        public static int app_name;
        public static int hello_blank_fragment;

        static {
            Admob_App_Id = 2131820544;
            Benerads_id = 2131820545;
            Closedrower = 2131820546;
            InterstitialAd_id = 2131820547;
            Opendrower = 2131820548;
            app_name = 2131820578;
            hello_blank_fragment = 2131820630;
        }

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_Naim_t;
        public static int Theme_Naim_t;

        static {
            Base_Theme_Naim_t = 2131886200;
            Theme_Naim_t = 2131886710;
        }

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules;
        public static int data_extraction_rules;

        static {
            backup_rules = 2132017152;
            data_extraction_rules = 2132017153;
        }

        private xml() {
        }
    }
}
