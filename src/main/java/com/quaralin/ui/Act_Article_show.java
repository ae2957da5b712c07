/*
 * Shows either an article page loaded from its jump url, or a news item rendered as a small html
 * page with title, time, view count and an optional picture. For articles, the comment and share
 * buttons post to the server with articleParams. Those params carry the id taken from the url and
 * the logged-in user's name and password. Page scripts reach the activity through the jsbridge
 * object, whose openUrl work is moved to the main thread through the handler.
 */
package com.quaralin.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.lidroid.xutils.http.RequestParams;
import com.dalnotro.xb.b.ApiUrls;
import com.dalnotro.xb.model.ArticleListItem;
import com.dalnotro.xb.model.NewsItem;
import com.dalnotro.xb.model.XB_User;
import com.dalnotro.xb.net.CommonApi;
import com.dalnotro.xb.util.DateUtils;

import java.util.Date;

/**
 * 文章/新闻显示页：网页显示文章，可评论、分享，页面内的链接由JsBridge在外部打开
 */
public class Act_Article_show extends SherlockFragmentActivity {

	ProgressBar loadingBar;
	ProgressDialog progressDialog;
	EditText commentEdit;
	WebView webView;
	ArticleListItem article;
	NewsItem news;
	String title;
	String url;
	// 文章id，取自文章页地址的id参数
	String articleId;
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_article_show);
		loadingBar = (ProgressBar) findViewById(R.id.pb1);
		webView = (WebView) findViewById(R.id.webview);
		commentEdit = (EditText) findViewById(R.id.et_comment);
		findViewById(R.id.bn_comment).setOnClickListener(new ArticleShowClickListener(this));
		findViewById(R.id.bn_share).setOnClickListener(new ArticleShareClickListener(this));

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new ArticleChromeClient(this));
		// Page scripts see this object as jsbridge.
		webView.addJavascriptInterface(new JsBridge(this), "jsbridge");

		Bundle extras = getIntent().getExtras();
		article = (ArticleListItem) extras.getSerializable("article");
		news = (NewsItem) extras.getSerializable("news");
		// The article takes precedence when both extras are present. With neither, nothing is
		// loaded and the title stays null.
		if (article != null) {
			title = article.getTitle();
			url = article.jumpurl;
			// For example, a url ending in ?id=42 gives articleId "42". Without an id parameter it
			// is null.
			articleId = Uri.parse(url).getQueryParameter("id");
			webView.loadUrl(url);
		} else if (news != null) {
			// 新闻没有页面地址，用标题、时间和图片显示；不能评论和分享
			title = news.getTitle();
			// The title is escaped so that its characters show as text inside the markup. add_time
			// is in seconds and is scaled to milliseconds for Date.
			String html = "<h3>" + TextUtils.htmlEncode(title) + "</h3><p>"
					+ DateUtils.formatTime(new Date(news.getAdd_time() * 1000L))
					+ " " + news.getViews() + "次浏览</p>";
			if (news.getHas_attach() != 0)
				html += "<img width=\"100%\" src=\"http://www.carhelper.example/uploads/article/"
						+ news.getAttach() + "\"/>";
			webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
			findViewById(R.id.comment_bar).setVisibility(View.GONE);
		}
		getSupportActionBar().setTitle(title);
	}

	/** 登录用户的评论、转发记在其名下 */
	private RequestParams articleParams() {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("id", articleId);
		XB_User user = MyApplication.getInstance().getLoginUser();
		// Without a login, the request carries only the id.
		if (user != null) {
			params.addQueryStringParameter("username", user.getUsername());
			params.addBodyParameter("password", user.getPassword());
		}
		return params;
	}

	/** 发表评论，空评论由服务器拒绝 */
	void submitComment() {
		RequestParams params = articleParams();
		params.addQueryStringParameter("content", commentEdit.getText().toString().trim());
		CommonApi.getInstance().postRequest(ApiUrls.ARTICLE_PL_URL, params,
				new ArticleResponseCallback(this));
	}

	/**
	 * 用系统分享发送标题和文章地址（text为空时），再向服务器记一次转发
	 */
	void share(int type, String text) {
		if (text == null)
			text = title + " " + url;
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		startActivity(Intent.createChooser(intent, "分享到"));
		// The share is recorded as soon as the chooser opens, whether or not the user finishes
		// sharing.
		CommonApi.getInstance().postRequest(ApiUrls.ARTICLE_ZF_URL, articleParams(),
				new ArticleToastCallback(this));
	}

	/** 页面脚本调用：jsbridge.openUrl(url) */
	static class JsBridge {
		final Act_Article_show activity;

		JsBridge(Act_Article_show activity) {
			this.activity = activity;
		}

		@JavascriptInterface
		public void openUrl(String url) {
			// Interface methods are called on a WebView background thread, so the work is posted
			// to the handler created with the activity on the main thread.
			activity.handler.post(new OpenLinkRunnable(this, url));
		}
	}
}
