package com.torvivo.accommodation;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int cream = 2130837508;
        public static int ic_launcher_background = 2130837509;
        public static int pine = 2130837512;
    }

    public static final class drawable {
        private drawable() {}

        public static int ic_arrow_left = 2130968576;
        public static int ic_arrow_right = 2130968577;
        public static int ic_bath = 2130968578;
        public static int ic_bed_double = 2130968579;
        public static int ic_bell = 2130968580;
        public static int ic_building_2 = 2130968581;
        public static int ic_calendar = 2130968582;
        public static int ic_car = 2130968589;
        public static int ic_check = 2130968590;
        public static int ic_chevron_down = 2130968591;
        public static int ic_chevron_right = 2130968592;
        public static int ic_circle_user_round = 2130968593;
        public static int ic_coffee = 2130968594;
        public static int ic_flame = 2130968595;
        public static int ic_globe = 2130968596;
        public static int ic_heart = 2130968597;
        public static int ic_house = 2130968598;
        public static int ic_house_plus = 2130968599;
        public static int ic_key = 2130968600;
        public static int ic_launcher_foreground = 2130968601;
        public static int ic_leaf = 2130968602;
        public static int ic_log_out = 2130968603;
        public static int ic_mail = 2130968604;
        public static int ic_map_pin = 2130968605;
        public static int ic_menu = 2130968606;
        public static int ic_message_circle = 2130968607;
        public static int ic_moon = 2130968608;
        public static int ic_mountain = 2130968609;
        public static int ic_phone = 2130968610;
        public static int ic_search = 2130968611;
        public static int ic_settings = 2130968612;
        public static int ic_sliders_horizontal = 2130968613;
        public static int ic_sofa = 2130968614;
        public static int ic_sparkles = 2130968615;
        public static int ic_star = 2130968616;
        public static int ic_sun = 2130968617;
        public static int ic_tent = 2130968618;
        public static int ic_tree_pine = 2130968619;
        public static int ic_trees = 2130968620;
        public static int ic_user = 2130968621;
        public static int ic_users = 2130968622;
        public static int ic_utensils = 2130968623;
        public static int ic_waves = 2130968624;
        public static int ic_wifi = 2130968625;
        public static int ic_wind = 2130968626;
        public static int ic_x = 2130968627;
    }

    public static final class font {
        private font() {}

        public static int inter_variable = 2131034112;
        public static int playfair_variable = 2131034113;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131296256;
        public static int ic_launcher_round = 2131296257;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131361793;
    }

    public static final class style {
        private style() {}

        public static int Theme_Astor = 2131427338;
    }
}
