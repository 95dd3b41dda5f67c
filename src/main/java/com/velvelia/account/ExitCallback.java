/*
 * Hook run just before the account dialogs end the process.
 */
package com.velvelia.account;

public interface ExitCallback {

	public void exitResponse();
}
