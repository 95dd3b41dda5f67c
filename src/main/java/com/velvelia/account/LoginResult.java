/*
 * Carries one account service reply: res becomes the handler's message code, and token goes to the
 * login callback on success.
 */
package com.velvelia.account;

/**
 * 保存登陆结果的bean
 */
public class LoginResult {
    public int res;
    public String token;
    
    public int getres() {    	 
    	return res;
    }
    public void setres(int result) {
    	this.res = result;
    }

    public String gettoken() {
       return token;
    }

    public void settoken(String token) {
       this.token = token;
    }
}
