/*
 * Lists the question-and-answer forum endpoints, all built from one HOST that ends with a slash.
 * Two styles appear: routes passed after ?/ and direct PHP script paths. Entries ending in =
 * expect the caller to append an id, and the uploads entries are bases for file names.
 */
package com.dalnotro.xb.b;

public class ForumUrls { 
	
	/**
	 * HOST comes later, so these first lines must use ForumUrls.HOST, because the bare name would
	 * be an illegal forward reference. HOST is a constant, so its value is inlined rather than
	 * null.
	 */
	public static final String PROFILE_SETTING_URL = ForumUrls.HOST + "api/profile_setting.php";
	public static final String USER_INFO_URL = ForumUrls.HOST + "?/api/account/get_userinfo/";
	public static final String FOLLOW_PEOPLE_URL = ForumUrls.HOST + "?/follow/ajax/follow_people/";
	/**
	 * Ends at uid=, so a user id is appended, e.g. 42 gives api/user.php?uid=42 after HOST.
	 */
	public static final String USER_BY_ID_URL = ForumUrls.HOST + "api/user.php?uid=";
	public static final String ANSWER_VOTE_URL = ForumUrls.HOST + "?/question/ajax/answer_vote/";
	public static final String ANSWER_DETAIL_URL = ForumUrls.HOST + "?/api/question/answer_detail/?id=";
	public static final String QUESTION_DETAIL_URL = ForumUrls.HOST + "?/api/question/question/?id=";
	public static final String FOCUS_QUESTION_URL = ForumUrls.HOST + "?/question/ajax/focus/?question_id=";
	
	public static final String MY_ANSWER_URL = ForumUrls.HOST + "api/my_answer.php";
	
	
	// 问答
	public static final String HOST = "http://www.carforum.example/";
	
	/**
	 * HOST already ends with a slash, so every suffix starts without one; adding one would double
	 * it.
	 */
	public static final String LOGIN_PROCESS_URL = HOST + "?/api/account/login_process/";
	public static final String REGISTER_PROCESS_URL = HOST + "?/api/account/register_process/";
	/**
	 * Base folder for topic images; a stored file name is appended.
	 */
	public static final String TOPIC_IMAGE_BASE_URL = HOST + "uploads/topic/";
	public static final String ATTACH_UPLOAD_URL = HOST + "?/api/publish/attach_upload/";
	public static final String PUBLISH_QUESTION_URL = HOST + "?/api/publish/publish_question/";
	/**
	 * Same pattern for avatar images.
	 */
	public static final String AVATAR_BASE_URL = HOST + "uploads/avatar/";
	public static final String ARTICLE_VOTE_URL = HOST + "?/article/ajax/article_vote/";
	public static final String ARTICLE_COMMENT_URL = HOST + "?/api/article/comment/?id=";
	public static final String SAVE_COMMENT_URL = HOST + "?/api/publish/save_comment/";
	public static final String ARTICLE_DETAIL_URL = HOST + "?/api/article/article/?id=";
	public static final String SAVE_ANSWER_URL = HOST + "?/api/publish/save_answer/";
	public static final String DEL_QUESTION_URL = HOST + "?/api/publish/del_question/";
	public static final String MY_FANS_URL = HOST + "api/my_fans_user.php";
	public static final String MY_FOCUS_URL = HOST + "api/my_focus_user.php";
	
	public static final String EXPLORE_URL = HOST + "?/api/explore/";
	public static final String HOME_URL = HOST + "?/api/home/";
	public static final String TOPIC_BEST_ANSWER_URL = HOST + "?/api/topic/topic_best_answer/";
	public static final String FOCUS_TOPIC_URL = HOST + "api/focus_topic.php";
	public static final String TOPIC_URL = HOST + "api/topic.php";
	public static final String MY_FOCUS_TOPIC_URL = HOST + "api/my_focus_topic.php";
	public static final String TOPIC_SQUARE_URL = HOST + "?/api/topic/square/";
	public static final String MY_ARTICLE_URL = HOST + "api/my_article.php";
	public static final String MY_QUESTION_URL = HOST + "api/my_question.php";
	public static final String PROFILE_URL = HOST + "api/profile.php";
	public static final String AVATAR_UPLOAD_URL = HOST + "?/api/account/avatar_upload/";
}
