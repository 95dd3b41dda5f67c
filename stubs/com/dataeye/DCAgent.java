// A plain stand-in for DataEye's analytics SDK, which no registry serves: the one member that the game calls.
package com.dataeye;

public class DCAgent {

	public static void onKillProcessOrExit() {
	}
}
