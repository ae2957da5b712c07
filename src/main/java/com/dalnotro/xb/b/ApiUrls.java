/*
 * Collects the server addresses the app calls as string constants, grouped by service. Most are
 * built from HOST, picture services from PIC_HOST and forum calls from SITE_HOST, while a few are
 * full literal addresses. Each HOST-style entry names a handler script and picks its operation
 * with an exec query value. All are compile-time constants, so the concatenations are folded when
 * compiled and callers read finished strings.
 */
package com.dalnotro.xb.b;

public class ApiUrls {
	
	public static final String PIC_HOST = "http://pic.carforum.example";
	/**
	 * Declared after PIC_HOST, so the bare name works here.
	 */
	public static final String PIC_IMAGE_HANDLER_URL = PIC_HOST + "/imghandler.ashx";
	public static final String PIC_CHECK_ZP_APP_URL = PIC_HOST + "/apphandler.ashx?exec=chkzpapp";
	public static final String PIC_ZP_APP_URL = PIC_HOST + "/apphandler.ashx?exec=zpapp";
	public static final String PIC_JDCGG_APP_URL = PIC_HOST + "/apphandler.ashx?exec=jdcggapp";
	
	/**
	 * HOST is declared further down, so these lines must write ApiUrls.HOST, because a bare
	 * forward reference in a field initializer does not compile. HOST is a constant, so its value
	 * is inlined and these strings never contain null.
	 */
	public static final String UPLOAD_JSZ_INFO_URL = ApiUrls.HOST + "/Sys/syshandler.ashx?exec=uploadjszinfo";
	public static final String JSZ_INFO_LIST_URL = ApiUrls.HOST + "/Sys/syshandler.ashx?exec=jszinfolist";
	public static final String GET_JSZ_URL = ApiUrls.HOST + "/com/datahanderl35.ashx?exec=getjsz";
	public static final String GET_JSZ_WF_URL = ApiUrls.HOST + "/com/datahanderl35.ashx?exec=getjszwf";
	
	/**
	 * Two configuration endpoints on one handler, told apart only by the exec value.
	 */
	public static final String APP_CONFIG_URL = ApiUrls.HOST + "/com/handler.ashx?exec=appconfig";
	public static final String APP_CONFIG_NEW_URL = ApiUrls.HOST + "/com/handler.ashx?exec=appconfignew";
	
	/**
	 * Tool calls share one handler script; only the exec value changes from line to line.
	 */
	public static final String TOOL_LIST_URL = ApiUrls.HOST + "/tools/toolhandler.ashx?exec=getlist";
	public static final String TOOL_WEATHER_URL = ApiUrls.HOST + "/tools/toolhandler.ashx?exec=getweather";
	public static final String TOOL_YOUJIA_URL = ApiUrls.HOST + "/tools/toolhandler.ashx?exec=getyoujia";
	public static final String TOOL_ADD_YH_URL = ApiUrls.HOST + "/tools/toolhandler.ashx?exec=addyh";
	public static final String TOOL_GET_YH_URL = ApiUrls.HOST + "/tools/toolhandler.ashx?exec=getyh";
	public static final String TOOL_DEL_YH_URL = ApiUrls.HOST + "/tools/toolhandler.ashx?exec=delyh";
	public static final String TOOL_CLEAR_YH_URL = ApiUrls.HOST + "/tools/toolhandler.ashx?exec=clearyh";
	
	/**
	 * This group shares one handler and still needs the qualified name because it comes before
	 * HOST.
	 */
	public static final String BAN_LIST_URL = ApiUrls.HOST + "/ban/handler.ashx?exec=getlist";
	public static final String BAN_TOP_LIST_URL = ApiUrls.HOST + "/ban/handler.ashx?exec=gettoplist";
	public static final String BAN_BB_URL = ApiUrls.HOST + "/ban/handler.ashx?exec=getbb";
	public static final String BAN_ZB_URL = ApiUrls.HOST + "/ban/handler.ashx?exec=getzb";
	public static final String BAN_MODEL_URL = ApiUrls.HOST + "/ban/handler.ashx?exec=getmodel";
	public static final String BAN_ADD_ASK_URL = ApiUrls.HOST + "/ban/handler.ashx?exec=addask";
	public static final String BAN_GET_ASK_URL = ApiUrls.HOST + "/ban/handler.ashx?exec=getask";
	public static final String BAN_ADD_ORDER_URL = ApiUrls.HOST + "/ban/handler.ashx?exec=addorder";
	
	/**
	 * Base for the forum-style endpoints later in the class; it has no trailing slash, so suffixes
	 * supply their own.
	 */
	public static final String SITE_HOST = "http://www.carhelper.example"; 
    /**
     * Base for most endpoints; changing it moves every HOST-built address at once, including those
     * declared above it.
     */
    public static final String HOST = "http://api.carhelper.example"; 
    /**
     * Points at the Android emulator's alias for the host machine's loopback, on a local port.
     */
    public static final String EMULATOR_HOST = "http://10.0.2.2:3268";
    
	public static final String RECOMMEND_COUPON_URL = HOST + "/Sys/syshandler.ashx?exec=recommendcoupon";
	public static final String COUPON_LIST_URL = HOST + "/coupon/couponshandler.ashx?exec=getlist";
	public static final String MY_COUPON_LIST_URL = HOST + "/coupon/couponshandler.ashx?exec=getmylist";
	public static final String COUPON_URL = HOST + "/coupon/couponshandler.ashx?exec=getcoupon";
	public static final String RECEIVE_COUPON_URL = HOST + "/coupon/couponshandler.ashx?exec=lingcoupon";
	public static final String DEL_MY_COUPON_URL = HOST + "/coupon/couponhandler.ashx?exec=delmycp";
	public static final String COUPON_BY_USE_COUNT_URL = HOST + "/coupon/couponshandler.ashx?exec=mycouponsbyusecount";
	public static final String USE_COUPON_URL = HOST + "/coupon/couponshandler.ashx?exec=usecoupon";
	
	/**
	 * Scorecard calls all share one handler script.
	 */
	public static final String SCORECARD_TOP_LIST_URL = HOST + "/scorecard/schandler.ashx?exec=gettoplist";
	public static final String SCORECARD_LIST_URL = HOST + "/scorecard/schandler.ashx?exec=getlist";
	public static final String SCORECARD_BIZ_MODEL_URL = HOST + "/scorecard/schandler.ashx?exec=getbizmodel";
	public static final String SCORECARD_URL = HOST + "/scorecard/schandler.ashx?exec=getscorecard";
	public static final String MY_SCORECARD_LIST_URL = HOST + "/scorecard/schandler.ashx?exec=getmylist";
	public static final String DEL_MY_SCORECARD_URL = HOST + "/scorecard/schandler.ashx?exec=delmysc";
	
	public static final String CAR_EXTEND_URL = HOST + "/car/carhandler.ashx?exec=getextend";
	
	public static final String UPLOAD_CAR_INFO_URL = HOST + "/Sys/syshandler.ashx?exec=uploadcarinfo";
	public static final String CAR_INFO_LIST_URL = HOST + "/Sys/syshandler.ashx?exec=carinfolist";
	public static final String GET_CAR_URL = HOST + "/com/datahanderl35.ashx?exec=getcar";
	public static final String GET_VIP_URL = HOST + "/car/carhandler35.ashx?exec=getvip";
	public static final String GET_CAR_WF_URL = HOST + "/com/datahanderl35.ashx?exec=getcarwf";
	
	
	/**
	 * Absolute address on a different server and port, so it does not follow HOST.
	 */
	public static final String TRAFFIC_INFO_URL = "http://203.0.113.51:89/jmt/app/trafficInfo_selectJDCWZXX";
	public static final String GET_COMPLAINT_URL = HOST + "/car/carhandler1.ashx?exec=gettucao";
	public static final String ADD_COMPLAINT_URL = HOST + "/car/carhandler1.ashx?exec=addtucao";
	
	/**
	 * Same handler as the ban group near the top, but declared after HOST, so the bare name works.
	 */
	public static final String BAN_STEP_URL = HOST + "/ban/handler.ashx?exec=getstep";
	public static final String BAN_ORDER_URL = HOST + "/ban/handler.ashx?exec=getorder";
	public static final String BAN_ORDER_LIST_URL = HOST + "/ban/handler.ashx?exec=getorderlist";
	
	public static final String BAN_AD_LIST_URL = HOST + "/ban/handler.ashx?exec=getadlist";
	public static final String BAN_ORDER_COUNT_URL = HOST + "/ban/handler.ashx?exec=getordercount";
	public static final String BAN_ATTACH_URL = HOST + "/ban/handler.ashx?exec=getattach";
	
	public static final String BIZ_LIST_URL = HOST + "/biz/bizhandler.ashx?exec=getlist";

	public static final String YEWU_LIST_URL = HOST + "/yewu/handler.ashx?exec=getywlist";
	public static final String YEWU_URL = HOST + "/yewu/handler.ashx?exec=getyw";
	public static final String YEWU_JG_LIST_URL = HOST + "/yewu/handler.ashx?exec=getjglist";
	public static final String YEWU_JG_INFO_URL = HOST + "/yewu/handler.ashx?exec=getjginfo";
	
	// 问答
	public static final String ASK_LIST_URL = "http://www.vehicleoffice.example/phone/xiaobanghandler.ashx?exec=getAskList";
	/**
	 * Uses its own server rather than HOST, like ASK_LIST_URL above it.
	 */
	public static final String ADD_ASK_URL = "http://www.vehicleoffice.example/phone/xiaobanghandler.ashx?exec=addAsk&pass=PASSWORD_PLACEHOLDER";
	

	//违法代码
	public static final String WFDM_URL = HOST + "/com/handler.ashx?exec=getwfdm";
	
	//文章列表
	public static final String ARTICLE_LIST_ALT_URL = HOST + "/article/articlehandler.ashx?exec=getlist";
	/**
	 * Detail and category lookups use article/handler.ashx, while the list and the ZF and PL calls
	 * use articlehandler.ashx.
	 */
	public static final String ARTICLE_DETAIL_URL = HOST + "/article/handler.ashx?exec=getarticle";
	public static final String ARTICLE_CATES_URL = HOST + "/article/handler.ashx?exec=getcates";
	public static final String UP_CLICK_URL = HOST + "/com/handler.ashx?exec=upclick";
	
	public static final String ARTICLE_ZF_URL = HOST + "/article/articlehandler.ashx?exec=addzf";
	public static final String ARTICLE_PL_URL = HOST + "/article/articlehandler.ashx?exec=addpl";
	
	//应用相关
	public static final String CHECK_VERSION_URL = HOST + "/com/handler.ashx?exec=ckver";
	public static final String GET_UPDATE_TIME_URL = HOST + "/com/handler.ashx?exec=getgxsj";
	public static final String LATEST_NOTICE_URL = HOST + "/Sys/syshandler.ashx?exec=getzxfsgg";
	public static final String AD_URL = HOST + "/ad/handler.ashx?exec=getad";
	public static final String AD_ADD_ORDER_URL = HOST + "/ad/handler.ashx?exec=addorder";
	public static final String CONFIG_URL = HOST + "/com/handler.ashx?exec=getconfig";
	

    /**
     * Holds the same value as SITE_HOST; both must change together to stay in step.
     */
    public static final String SITE_HOME_URL = "http://www.carhelper.example";
    /**
     * Same value as EMULATOR_HOST.
     */
    public static final String EMULATOR_API_URL = "http://10.0.2.2:3268";
    
    public static final String WC_TOP_NEW_URL = HOST + "/wc/handler.ashx?exec=gettopnew1";
    /**
     * Same string as ARTICLE_LIST_ALT_URL.
     */
    public static final String ARTICLE_LIST_URL = HOST + "/article/articlehandler.ashx?exec=getlist";
    public static final String ARTICLE_TOP_NEW_URL = HOST + "/article/articlehandler.ashx?exec=gettopnew";
	
	/**
	 * A relative path, not built from any host.
	 */
	public static final String TEMPLATE_PAGE_PATH = "www/template.html";

    /**
     * api
     */
    
    public static final String LOGIN_OR_REGISTER_URL = HOST + "/com/handler.ashx?exec=loginorregister";
    /**
     * Account calls are split between the com handler and the Sys handler.
     */
    public static final String USER_INFO_URL = HOST + "/com/handler.ashx?exec=getuserinfo";
    public static final String EDIT_USER_INFO_URL = HOST + "/Sys/syshandler.ashx?exec=edituserinfo";
    
    public static final String USER_BY_WX_URL = HOST + "/wc/handler.ashx?exec=getubywx";
    public static final String WC_REGISTER_URL = HOST + "/wc/handler.ashx?exec=register";
	/**
  	 * 问答api  
  	 */
  	public static final String LOGIN_PROCESS_URL = SITE_HOST + "/?/api/account/login_process/";
  	/**
  	 * Built on SITE_HOST with a /?/ route; PROFILE_URL below is a plain PHP script path on the
  	 * same host.
  	 */
  	public static final String GET_USER_INFO_URL = SITE_HOST + "/?/api/account/get_userinfo/";
  	public static final String PROFILE_URL = SITE_HOST + "/api/profile.php";
  	public static final String PUBLISH_QUESTION_URL = SITE_HOST + "?/api/publish/publish_question/";
  	

    /**
     * 圈子api
     */
    
    public static final String WC_LIST_URL = HOST + "/wc/handler.ashx?exec=getlist";
    /**
     * These calls all use the wc handler, like WC_TOP_NEW_URL, USER_BY_WX_URL and WC_REGISTER_URL
     * elsewhere in the class.
     */
    public static final String WC_UQ_LIST_URL = HOST + "/wc/handler.ashx?exec=getuqlist";
    public static final String WC_U_FOCUS_URL = HOST + "/wc/handler.ashx?exec=getufocus";
    public static final String WC_A_LIST_URL = HOST + "/wc/handler.ashx?exec=getalist";
    public static final String NOTICE_LIST_URL = HOST + "/wc/handler.ashx?exec=getnotlist";
    public static final String CLEAR_NOTICE_URL = HOST + "/wc/handler.ashx?exec=clearnotice";
    
}
