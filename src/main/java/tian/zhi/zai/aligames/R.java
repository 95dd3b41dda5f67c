package tian.zhi.zai.aligames;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
	public static final class attr {
	}
	public static final class bool {
		public static final int ga_autoActivityTracking=0x7f060000;
		public static final int ga_reportUncaughtExceptions=0x7f060001;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin=0x7f070000;
		public static final int activity_vertical_margin=0x7f070001;
	}
	public static final class drawable {
		public static final int background=0x7f020000;
		public static final int bar=0x7f020001;
		public static final int bart=0x7f020002;
		public static final int bg40=0x7f020003;
		public static final int bgt=0x7f020004;
		public static final int bgtt=0x7f020005;
		public static final int btn15=0x7f020006;
		public static final int btn4=0x7f020007;
		public static final int button=0x7f020008;
		public static final int facebook=0x7f020009;
		public static final int gou=0x7f02000a;
		public static final int icon=0x7f02000b;
		public static final int kuang=0x7f02000c;
		public static final int line=0x7f02000d;
		public static final int xiaokuang=0x7f02000e;
		public static final int yuanbao=0x7f02000f;
	}
	public static final class id {
		public static final int Button2=0x7f080009;
		public static final int CheckBox1=0x7f080004;
		public static final int CheckBox2=0x7f080003;
		public static final int RelativeLayout=0x7f080000;
		public static final int appIcon=0x7f080019;
		public static final int button1=0x7f08000f;
		public static final int description=0x7f08001f;
		public static final int downloaderDashboard=0x7f080013;
		public static final int editText1=0x7f080006;
		public static final int editText2=0x7f080007;
		public static final int imageView1=0x7f080001;
		public static final int imageView2=0x7f08000b;
		public static final int login_button=0x7f080008;
		public static final int paused_text=0x7f080020;
		public static final int progressAsFraction=0x7f080014;
		public static final int progressAsPercentage=0x7f080015;
		public static final int progressAverageSpeed=0x7f080017;
		public static final int progressBar=0x7f080016;
		public static final int progressBar1=0x7f08000e;
		public static final int progressBar2=0x7f080005;
		public static final int progressTimeRemaining=0x7f080018;
		public static final int progress_bar=0x7f08001e;
		public static final int progress_bar_frame=0x7f08001d;
		public static final int progress_text=0x7f08001a;
		public static final int statusText=0x7f080012;
		public static final int textView1=0x7f080002;
		public static final int textView2=0x7f08000a;
		public static final int textView3=0x7f080010;
		public static final int textView4=0x7f08000c;
		public static final int textView5=0x7f080011;
		public static final int textView6=0x7f08000d;
		public static final int time_remaining=0x7f08001c;
		public static final int title=0x7f08001b;
	}
	public static final class layout {
		public static final int activity_main=0x7f030000;
		public static final int activity_main2=0x7f030001;
		public static final int download=0x7f030002;
		public static final int status_bar_ongoing_event_progress_bar=0x7f030003;
	}
	public static final class string {
		public static final int ERR_DB_QUERY=0x7f04002d;
		public static final int ERR_DB_WRITE=0x7f04002e;
		public static final int ERR_EXIST=0x7f040029;
		public static final int ERR_ILLEGAL=0x7f04002b;
		public static final int ERR_INCORRECT=0x7f040027;
		public static final int ERR_LENGTH=0x7f04002c;
		public static final int ERR_NOT_EXIST=0x7f04002a;
		public static final int ERR_SIMILAR=0x7f040028;
		public static final int ExitGame=0x7f040034;
		public static final int MODIFY_SUCCESS=0x7f040026;
		public static final int action_settings=0x7f040019;
		public static final int app_id = 0x7f040032;
		public static final int app_name=0x7f040018;
		public static final int autologin=0x7f04001c;
		public static final int ga_trackingId=0x7f040017;
		public static final int gotUser=0x7f040022;
		public static final int gotologin=0x7f040023;
		public static final int gotoregister=0x7f040020;
		public static final int kilobytes_per_second=0x7f040014;
		public static final int logintext=0x7f04001a;
		public static final int nameerror=0x7f040030;
		public static final int namelength=0x7f040021;
		public static final int no=0x7f040036;
		public static final int notification_download_complete=0x7f040000;
		public static final int notification_download_failed=0x7f040001;
		public static final int package_update_content=0x7f040038;
		public static final int package_update_title=0x7f040037;
		public static final int passerror=0x7f040031;
		public static final int password=0x7f04001f;
		public static final int passwordlength=0x7f040025;
		public static final int pleaseRempassword=0x7f040024;
		public static final int registertext=0x7f04001b;
		public static final int rempassword=0x7f04001d;
		public static final int state_completed=0x7f040007;
		public static final int state_connecting=0x7f040005;
		public static final int state_downloading=0x7f040006;
		public static final int state_failed=0x7f040013;
		public static final int state_failed_cancelled=0x7f040012;
		public static final int state_failed_fetching_url=0x7f040010;
		public static final int state_failed_sdcard_full=0x7f040011;
		public static final int state_failed_unlicensed=0x7f04000f;
		public static final int state_fetching_url=0x7f040004;
		public static final int state_idle=0x7f040003;
		public static final int state_paused_by_request=0x7f04000a;
		public static final int state_paused_need_cellular_permission=0x7f04000b;
		public static final int state_paused_network_setup_failure=0x7f040009;
		public static final int state_paused_network_unavailable=0x7f040008;
		public static final int state_paused_roaming=0x7f04000d;
		public static final int state_paused_sdcard_unavailable=0x7f04000e;
		public static final int state_paused_wifi_disabled=0x7f04000c;
		public static final int state_unknown=0x7f040002;
		public static final int success=0x7f04002f;
		public static final int text_game_initialize=0x7f040039;
		public static final int time_remaining=0x7f040015;
		public static final int time_remaining_notification=0x7f040016;
		public static final int timeout=0x7f040033;
		public static final int username=0x7f04001e;
		public static final int yes=0x7f040035;
	}
	public static final class style {
		public static final int AppBaseTheme=0x7f050004;
		public static final int AppTheme=0x7f050005;
		public static final int ButtonBackground=0x7f050003;
		public static final int Dialog_Fullscreen=0x7f050006;
		public static final int NotificationText=0x7f050000;
		public static final int NotificationTextShadow=0x7f050001;
		public static final int NotificationTitle=0x7f050002;
		public static final int TitleBackgroundColor=0x7f050007;
		public static final int titlestyle=0x7f050008;
	}
}
