package com.jaldalor.fakecall;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f060001;
        public static final int speakercolor=0x7f060002;
        public static final int white=0x7f060000;
    }
    public static final class drawable {
        public static final int appicon=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int page1_bad=0x7f020002;
        public static final int page1_badkid=0x7f020003;
        public static final int page1_bg=0x7f020004;
        public static final int page1_good=0x7f020005;
        public static final int page1_goodkid=0x7f020006;
        public static final int page1_heading=0x7f020007;
        public static final int page1_settings=0x7f020008;
        public static final int page1_shadow=0x7f020009;
        public static final int page1_text=0x7f02000a;
        public static final int page2_badkid=0x7f02000b;
        public static final int page2_bg=0x7f02000c;
        public static final int page2_btns=0x7f02000d;
        public static final int page2_freebtns=0x7f02000e;
        public static final int page2_heading=0x7f02000f;
        public static final int page2_homeicon=0x7f020010;
        public static final int page2_text=0x7f020011;
        public static final int page3_goodkid=0x7f020012;
        public static final int page3_heading=0x7f020013;
        public static final int page4_backbtn=0x7f020014;
        public static final int page4_box=0x7f020015;
        public static final int page4_btn1=0x7f020016;
        public static final int page4_btn2=0x7f020017;
        public static final int page4_btn3=0x7f020018;
        public static final int page4_heading=0x7f020019;
        public static final int page5_answer=0x7f02001a;
        public static final int page5_bg=0x7f02001b;
        public static final int page5_black=0x7f02001c;
        public static final int page5_box=0x7f02001d;
        public static final int page5_box2=0x7f02001e;
        public static final int page5_box3=0x7f02001f;
        public static final int page5_decline=0x7f020020;
        public static final int page5_endcall=0x7f020021;
        public static final int page5_greenpart=0x7f020022;
        public static final int page5_icon1=0x7f020023;
        public static final int page5_icon2=0x7f020024;
        public static final int page5_icon3=0x7f020025;
        public static final int page5_icon4=0x7f020026;
        public static final int page5_icon4_active=0x7f020027;
        public static final int page5_icon5=0x7f020028;
        public static final int page5_icon6=0x7f020029;
        public static final int page5_playbtn=0x7f02002a;
        public static final int page5_shade=0x7f02002b;
        public static final int page5_soundbtn=0x7f02002c;
        public static final int page5_transparent_black=0x7f02002d;
        public static final int splash=0x7f02002e;
        public static final int splash_screen=0x7f02002f;
    }
    public static final class id {
        public static final int addcall=0x7f090012;
        public static final int behavingmallpolice=0x7f090027;
        public static final int behavingrestaurent=0x7f090029;
        public static final int behavingschool=0x7f09002a;
        public static final int behavingstorepolice=0x7f090028;
        public static final int btn_10sec=0x7f09001f;
        public static final int btn_15sec=0x7f090020;
        public static final int btn_20sec=0x7f090021;
        public static final int btn_5sec=0x7f09001e;
        public static final int btn_accept=0x7f09001a;
        public static final int btn_decline=0x7f09001b;
        public static final int btn_play_demo=0x7f090023;
        public static final int btn_save=0x7f090022;
        public static final int chronometer=0x7f090011;
        public static final int cleaninguproom=0x7f09002f;
        public static final int eatingyourfood=0x7f090030;
        public static final int edit_name=0x7f09001d;
        public static final int endcall=0x7f090014;
        public static final int friendly=0x7f090010;
        public static final int general=0x7f09002c;
        public static final int headset=0x7f090019;
        public static final int homework=0x7f090031;
        public static final int iv_imagespeaker=0x7f090016;
        public static final int keypad=0x7f090013;
        public static final int ll_bad=0x7f090035;
        public static final int ll_english=0x7f090038;
        public static final int ll_good=0x7f090034;
        public static final int ll_header=0x7f090032;
        public static final int ll_medium=0x7f09003c;
        public static final int ll_spanish=0x7f09003a;
        public static final int ll_top=0x7f090037;
        public static final int mainlayout=0x7f09000e;
        public static final int mainlayout_inside=0x7f09000f;
        public static final int menu_settings=0x7f09003d;
        public static final int mute=0x7f090018;
        public static final int notbehavinggeneral=0x7f090008;
        public static final int notbehavingmallpolice=0x7f090003;
        public static final int notbehavingrestaurent=0x7f090005;
        public static final int notbehavingschool=0x7f090006;
        public static final int notbehavingstorepolice=0x7f090004;
        public static final int notcleaninguproom=0x7f09000d;
        public static final int notdoinghomework=0x7f090007;
        public static final int noteatingyourfood=0x7f09000a;
        public static final int notpickinguptoys=0x7f09000c;
        public static final int notsleepinginyourbed=0x7f09000b;
        public static final int nottellingthetruth=0x7f090009;
        public static final int notwearingbicyclehelmet=0x7f090001;
        public static final int notwearinglifejacket=0x7f090002;
        public static final int notwearingseatbucckle=0x7f090000;
        public static final int pickinguptoys=0x7f09002e;
        public static final int rl_top=0x7f090036;
        public static final int settings=0x7f090033;
        public static final int sleepinginyourbed=0x7f09002d;
        public static final int speaker=0x7f090015;
        public static final int tellingthetruth=0x7f09002b;
        public static final int tv_english=0x7f090039;
        public static final int tv_spanish=0x7f09003b;
        public static final int tv_speaker=0x7f090017;
        public static final int tv_typekidname=0x7f09001c;
        public static final int wearingbicyclehelmet=0x7f090025;
        public static final int wearinglifejacket=0x7f090026;
        public static final int wearingseatbucckle=0x7f090024;
    }
    public static final class layout {
        public static final int badkid=0x7f030000;
        public static final int base_activity=0x7f030001;
        public static final int call=0x7f030002;
        public static final int callacceptdecline=0x7f030003;
        public static final int customtitlelayout=0x7f030004;
        public static final int enter_detail=0x7f030005;
        public static final int goodkid=0x7f030006;
        public static final int selectkid=0x7f030007;
        public static final int settingscreen=0x7f030008;
        public static final int splash=0x7f030009;
    }
    public static final class menu {
        public static final int activity_main=0x7f080000;
    }
    public static final class raw {
        public static final int english_bad_notwearingbicyclehelmet=0x7f040000;
        public static final int english_bad_notwearinglifejacket=0x7f040001;
        public static final int english_bad_notwearingseatbelt=0x7f040002;
        public static final int english_good_wearingbicyclehelmet=0x7f040003;
        public static final int english_good_wearinglifejacket=0x7f040004;
        public static final int english_good_wearingseatbuckle=0x7f040005;
        public static final int englishfemalevoice=0x7f040006;
        public static final int iphone_ringtone=0x7f040007;
        public static final int s_over_the_horizon=0x7f040008;
        public static final int spanish_bad_notwearingbicyclehelmet=0x7f040009;
        public static final int spanish_bad_notwearinglifejacket=0x7f04000a;
        public static final int spanish_bad_notwearingseatbelt=0x7f04000b;
        public static final int spanish_good_wearingbicyclehelmet=0x7f04000c;
        public static final int spanish_good_wearinglifejacket=0x7f04000d;
        public static final int spanish_good_wearingseatbuckle=0x7f04000e;
        public static final int spanishfemalevoice=0x7f04000f;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050001;
        public static final int menu_settings=0x7f050002;
        public static final int parse_application_id=0x7f050003;
        public static final int parse_client_key=0x7f050004;
        public static final int parse_server_url=0x7f050005;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
