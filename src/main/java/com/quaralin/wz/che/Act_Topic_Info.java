/*
 * Shows a community topic passed as the "topic" parcelable, with its icon URL in a separate "icon"
 * extra: name, description, banner, and a four-tab pager of nearby businesses, coupons, articles
 * and the discussion feed, each built from the topic. onCreate creates the tab fragments, binds
 * the texts and phone list, fills the pager, and sends an advertising request, in that order, and
 * finishes when no topic is given. The phone row opens a dialog that dials the chosen number from
 * the list bindTopicInfo prepared. The mail row asks for a mobile number and hands it to
 * categoryOrder, which submits an order for this topic.
 */
package com.quaralin.wz.che;

import com.quaralin.ui.MyApplication;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.ui.fragments.TopicFeedFragment;
import com.dalnotro.xb.adpater.BasePageAdapter;
import com.dalnotro.xb.fragment.ArticleListFragment;
import com.dalnotro.xb.fragment.BizListFragment;
import com.dalnotro.xb.fragment.CouponListFragment;
import com.dalnotro.xb.http.BizRequestManager;
import com.dalnotro.xb.http.SysRequestManager;
import com.dalnotro.xb.model.PhoneItem;
import com.dalnotro.xb.model.TabTitleEntity;
import com.dalnotro.xb.util.PhoneUtil;
import com.dalnotro.xb.widget.PageIndicator;
import com.dalnotro.xb.widget.ViewPagerCompat;

import java.util.ArrayList;
import java.util.List;

public class Act_Topic_Info extends SherlockFragmentActivity implements
        View.OnClickListener {
    @ViewInject(R.id.banitem_img)
    ImageView bannerImage;
    @ViewInject(R.id.banitem_name)
    TextView nameText;
    @ViewInject(R.id.banitem_sq)
    TextView districtText;
    @ViewInject(R.id.banitem_yb)
    TextView priceText;
    @ViewInject(R.id.banitem_view)
    TextView viewText;
    @ViewInject(R.id.banitem_bz)
    TextView descText;
    @ViewInject(R.id.btnaddorder)
    Button orderButton;
    @ViewInject(R.id.btnaddask)
    Button askButton;
    @ViewInject(R.id.banitem_ll)
    LinearLayout infoLayout;
    @ViewInject(R.id.imageView1)
    ImageView avatar;
    @ViewInject(R.id.topic_phone)
    RelativeLayout phoneLayout;
    @ViewInject(R.id.topic_mail)
    RelativeLayout mailLayout;
    MyApplication app;
    List<Fragment> fragments;
    FragmentManager fragmentManager;
    Topic topic;
    CouponListFragment couponFragment;
    BizListFragment bizFragment;
    ArticleListFragment articleFragment;
    TopicFeedFragment feedFragment;
    int screenWidth;
    PhoneItem[] phones;

    @ViewInject(R.id.pager)
    private ViewPagerCompat pager;//实现滑动接口
    private BasePageAdapter pageAdapter;//页适配器
    @ViewInject(R.id.above_indicator)
    private PageIndicator indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_topic_info);
        ViewUtils.inject(this);
        Intent intent = getIntent();

        getSupportActionBar().hide();

        app = MyApplication.getInstance();
        // getExtras() is used directly, so this activity must be started with extras. A missing
        // topic inside them just finishes the activity.
        topic = intent.getExtras().getParcelable("topic");
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        if (topic != null) {
            // The icon URL arrives as its own extra and is written into the topic before
            // bindTopicInfo displays it.
            topic.icon = intent.getExtras().getString("icon");
            // The fragments are created before setupPager, which adds these fields to the adapter.
            // Each is keyed by the topic id, and the feed fragment receives the whole topic.
            couponFragment = new CouponListFragment(topic.id, false);
            bizFragment = new BizListFragment(topic.id, true);
            articleFragment = new ArticleListFragment(topic.id, false);
            feedFragment = TopicFeedFragment.newTopicFeedFrmg(topic);
            bindTopicInfo();
            setupPager();
            fetchAdvertise();
            // Both rows route to onClick, which tells them apart by view id.
            phoneLayout.setOnClickListener(this);
            mailLayout.setOnClickListener(this);
        } else {
            finish();
        }
    }

    /**
     * Sends an advertising request for this topic to the system handler, with t=2 and tid set to
     * the topic id.
     */
    void fetchAdvertise() {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("t", "2");
        params.addQueryStringParameter("tid", topic.id);
        SysRequestManager
                .getInstance().send(
                        "http://api.example/Sys/syshandler.ashx?exec=getzxfsgg", params,
                        new RequestCallBack<String>() {

                            @Override
                            public void onSuccess(ResponseInfo<String> response) {
                            }

                            @Override
                            public void onFailure(HttpException error,
                                    String msg) {
                            }

                        });
    }

    void bindTopicInfo() {
        nameText.setText(topic.name);
        descText.setText(topic.desc);
        ImageLoader.getInstance().displayImage(topic.icon, bannerImage);
        
        // customField is the source of the topic's phone numbers. When it is null or empty, a
        // fixed pair of service entries is used so the phone dialog still has rows.
        if (topic.customField != null && topic.customField.length() > 0) {
            phones = PhoneUtil.parsePhones(topic.customField);
        } else {
            phones = new PhoneItem[] {
                    new PhoneItem("客服1", "000-0000001"),
                    new PhoneItem("客服2", "000-0000002")
            };
        }
    }

    private void setupPager() {
        pageAdapter = new BasePageAdapter(this);
        // With four pages and a limit of three on each side, all four pages stay alive once
        // created, so switching tabs does not rebuild them.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(pageAdapter);
        indicator.setViewPager(pager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageSelected(int position) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
        // Titles and fragments are appended in step, so the title at index i labels the fragment
        // at index i.
        List<TabTitleEntity> list = new ArrayList<TabTitleEntity>();
        fragments = new ArrayList<Fragment>();

        list.add(new TabTitleEntity("周边", ""));
        fragments.add(bizFragment);

        list.add(new TabTitleEntity("优惠", ""));
        fragments.add(couponFragment);

        list.add(new TabTitleEntity("资讯", ""));
        fragments.add(articleFragment);

        list.add(new TabTitleEntity("讨论", ""));
        fragments.add(feedFragment);

        pageAdapter.addPages(list, fragments);
        pager.setVisibility(View.VISIBLE);

        pageAdapter.notifyDataSetChanged();
        // The first page is selected only after the adapter has its pages, and the indicator is
        // refreshed last to match.
        pager.setCurrentItem(0);
        indicator.notifyDataSetChanged();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topic_mail: {
                // The field is final so the positive-button callback can read the typed number.
                final EditText phoneEdit = new EditText(this);
                phoneEdit.setFocusable(true);
                phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                // The field is prefilled with the logged-in user's mobile number. With no user, it
                // starts empty.
                if (app.getLoginUser() != null) {
                    phoneEdit.setText(app.getLoginUser().getMobile());
                }
                
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle("请输入手机号码")
                        .setMessage("客服收到后会第一时间回复")
                        .setView(phoneEdit)
                        .setPositiveButton("确定提交", new DialogInterface.OnClickListener() {
                            
                            public void onClick(DialogInterface dialog, int which) {
                                categoryOrder(phoneEdit.getText().toString());
                            }
                        })
                        .setNegativeButton("取消", null).show();
            }
                break;
            case R.id.topic_phone: {
                // phones is set in bindTopicInfo, and this guard covers a parse that returned
                // null.
                if (phones != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setIcon(R.drawable.ic_phone);
                    builder.setTitle("电话对话框");
                    String[] items = PhoneUtil.toDisplayItems(phones);
                    builder.setItems(items, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            // 拨号
                            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                                    + phones[which].getPhone())));
                        }

                    });
                    builder.create().show();
                }
            }
                break;
            default:
                break;
        }
    }

    /**
     * 分类订购
     */
    void categoryOrder(String number) {
        // Only an 11-character entry is submitted, e.g. 12345678901 passes, while a 10-character
        // entry or an empty field shows the error toast. The characters themselves are not checked
        // here.
        if (number.equals("") || number.length() != 11) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
        } else {
            // 订购
            RequestParams params = new RequestParams();
            // The order is tied to the topic id and the given number; only a failed request is
            // shown to the user.
            params.addQueryStringParameter("ywbh", topic.id);
            params.addQueryStringParameter("sjhm", number);

            BizRequestManager.getInstance().send(
                    "http://api.example/ban/handler.ashx?exec=addorder", params,
                    new RequestCallBack<String>() {

                        @Override
                        public void onSuccess(ResponseInfo<String> response) {
                        }

                        @Override
                        public void onFailure(HttpException error,
                                String msg) {
                            Toast.makeText(Act_Topic_Info.this, R.string.dialog_error_msg, Toast.LENGTH_SHORT).show();
                        }

                    });
        }
    }
    
}
