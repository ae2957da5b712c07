package com.share.sdk.core.api;

/**
 * 处理分享事件的handler 
 *   收到请求或响应时回调
 *
 */
public interface ShareEventHandler {

    /**
     * 收到请求
     * @param req 收到的请求。类型为BaseReq
     * @see BaseReq
     */
    public void onReq(BaseReq req);

    /**
     * 收到响应
     * @param resp 收到的响应。类型为 BaseResp
     * @see BaseResp
     */
    public void onResp(BaseResp resp);

}
