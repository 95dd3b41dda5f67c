/*
 * Receives login outcomes: code 0 with a server token, 1 with a held access token.
 */
package com.velvelia.account;

public interface LoginCallback {
	
	public void loginResponse(int code, String message);
	
}
