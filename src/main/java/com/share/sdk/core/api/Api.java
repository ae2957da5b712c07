package com.share.sdk.core.api;

import android.content.Intent;

/**
 * Entry point for talking to the Alipay app. Call release() once the instance is no longer used.
 */
public interface Api {
    /**
     * 检查支付宝是否安装
     * @return 安装返回true, 未安装返回false
     */
    boolean isAppInstalled();

    /**
     * 获取和支付宝通信的版本号
     * 用于分享相关的操作
     * @return 返回支持支付宝分享的版本
     */
    int getVersion();

    /**
     * 注册App到支付宝中
     * 如果返回true,表示注册成功，否则注册失败
     * @param id  第三方的开发者支付宝id
     * @return 是否注册成功
     */
    boolean registerApp(String id);


    /**
     * 发送分享请求到支付宝
     * @param req 具体的分享请求
     * @return 如果成功调到支付宝的分享请求页面，返回true，其他情况返回false
     */
    boolean sendReq(BaseReq req);

    /**
     * 调用支付宝分享之后支付宝返回到第三方应用时的Handler
     * 
     * 
     * @param intent   支付宝第三方调起时传递的intent数据。如果intent不合法，会导致函数返回false
     * @param handler 第三方到支付宝事件的处理接口
     * @return 如果传递过来的intent合法，返回true. 否则，返回false
     */
    boolean handleIntent(Intent intent, ShareEventHandler handler);

    /**
     * @return 判断当前支付宝是否支持第三方分享
     */
    boolean isSupportShare();

    /**
     * @return 判断当前支付宝是否支持接口调用
     * true：是
     * false : 否
     */
    boolean isSupportApi();

    /**
     * 释放资源，在Api不再使用的时候调用该函数
     */
    void release();
}
