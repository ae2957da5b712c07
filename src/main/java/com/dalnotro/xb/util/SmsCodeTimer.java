/*
 * Counts down and sends the handler a text message on each tick and one at the end, for a code
 * resend prompt.
 */
package com.dalnotro.xb.util;

import android.os.CountDownTimer;
import android.os.Handler;

public class SmsCodeTimer extends CountDownTimer {

	public static final int MSG_TICK = 1001;
	public static int MSG_FINISH = 1002;
	/**
	 * Static, so constructing a new timer sends the messages of every existing timer to the new
	 * handler.
	 */
	private static Handler handler;

	public SmsCodeTimer(long millisInFuture, long countDownInterval, Handler handler) {
		super(millisInFuture, countDownInterval);
		SmsCodeTimer.handler = handler;
	}
    @Override  
    public void onFinish() {  
    	if (handler != null) {
    		handler.obtainMessage(MSG_FINISH, "获取验证码").sendToTarget();
		}
    }  
      
    @Override  
    public void onTick(long millisUntilFinished) {
    	if (handler != null) {
    		// Whole seconds by integer division: 59,800 ms left gives "59s 后重发".
    		handler.obtainMessage(MSG_TICK, millisUntilFinished / 1000 + "s 后重发").sendToTarget();
		}
    }  
}
