/*
 * Drives an account login and registration flow on top of an Android activity. onCreate must run
 * before show, since it opens the "userInfo" preferences that show, the checkbox listeners and the
 * handler all read and write. show either logs in straight from saved credentials when both the
 * remember and auto-login flags are set, or builds the login dialog, from which a register dialog
 * can be opened. Both dialogs funnel into line, which checks lengths and calls UserService.check
 * on a worker thread. It then posts a code to handler, which updates preferences, dialogs and the
 * LoginCallback on the handler's thread.
 */
package com.velvelia.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dataeye.DCAgent;

import java.security.SecureRandom;
import java.util.Locale;

import tian.zhi.zai.aligames.R;

public class AccountDialog{
	private Dialog loginDialog;
	private Dialog registerDialog;
	private Dialog facebookcancle;
	private Button registerBtn;
	private Button loginBtn;
	private EditText userEditText;
	private EditText pwdEditText;
	private EditText userEditText1;
	private EditText pwdEditText1;
	private TextView toLogin;
	private TextView toRegister;
	private CheckBox rem_pw;
	private CheckBox auto_login;
	private LoginCallback mCallback = null;
	/**
	 * Holds USERCONNECT, USERCONNECTING or USERCANCEL; line sets it to USERCONNECTING, and
	 * CancelUser only acts in that state.
	 */
	private	int	LoginStyle = 0;
	private String m_AccessToken = null;
	private String chosetype;
	/**
	 * Credentials for the current attempt; line reads them on its worker thread, and the handler
	 * saves them after a login success.
	 */
	private String userName,password;
	private SharedPreferences sp;
	private ProgressBar progressA, progressB;
	private int FACEBOOKSTATE;
	private Resources mResources;
	private Configuration config;
	private Activity m_Activity;

	/**
	 * Result codes compared with msg.what in handler. Values 1 to 11 come from LoginResult.getres,
	 * while line itself posts 12, 13 and 14 for a bad name length, a bad password length and a
	 * null result.
	 */
	final	int	ACCOUNT_REGISTER_SUCCESS	=	1;
	final	int	ACCOUNT_LOGIN_SUCCESS	=	2;
	final	int	ACCOUNT_MODIFY_SUCCESS	=	3;
	final	int	ACCOUNT_ERR_INCORRECT	=	4;
	final	int	ACCOUNT_ERR_SIMILAR	=	5;
	final	int	ACCOUNT_ERR_EXIST	=	6;
	final	int	ACCOUNT_ERR_NOT_EXIST	=	7;
	final	int	ACCOUNT_ERR_ILLEGAL	=	8;
	final	int	ACCOUNT_ERR_LENGTH	=	9;
	final	int	ACCOUNT_ERR_DB_QUERY	=	10;
	final	int	ACCOUNT_ERR_DB_WRITE	=	11;
	private final int USERCONNECT = 0,USERCONNECTING=1,USERCANCEL=2;

	public AccountDialog(Activity activity)  {
		this.mResources = activity.getResources();
		this.config = mResources.getConfiguration();
		// Writes Locale.US into the activity's Configuration object directly; no
		// updateConfiguration call follows in this class.
		this.config.locale = Locale.US;
		m_Activity = activity;
	}

	/**
	 * Requires sp from onCreate. With both preference flags set and a non-empty saved name and
	 * password, it skips all UI and calls line at once as a login; otherwise it builds a fresh
	 * login dialog on each call.
	 */
	public void show(LoginCallback callback) {
		mCallback = callback;
		// A held access token short-circuits everything: loginResponse gets code 1 instead of the
		// 0 the handler sends.
		if(m_AccessToken != null)
		{
			mCallback.loginResponse(1,m_AccessToken);
			FACEBOOKSTATE = 1;
		}
		else {
			userName = sp.getString("USER_NAME", "");
			password = sp.getString("PASSWORD", "");
			// For example, saved name "ab123", password "x" and both flags true still go to line.
			// Its length check then fails with code 13, and the handler calls show again with
			// auto-login cleared.
			if ((userName.length() > 0 && password.length() > 0)
					&& sp.getBoolean("RISCKECK", false) && sp.getBoolean("AISCKECK", false)) {
				chosetype = "login";
				this.line();
			}
			else
			{
				FACEBOOKSTATE = 0;
				loginDialog = new Dialog(m_Activity, R.style.Dialog_Fullscreen);
				loginDialog.setContentView(R.layout.activity_main);
				loginDialog.show();
				loginDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

						// Only the key-down of Back is consumed, returning true so the dialog is
						// not cancelled. The confirm button exits the whole process after
						// notifying the exit callback and the analytics agent.
						if (event.getAction() == KeyEvent.ACTION_DOWN) {
							switch (keyCode) {
								case KeyEvent.KEYCODE_BACK:
									new AlertDialog.Builder(m_Activity).setTitle(R.string.ExitGame)
											.setIcon(android.R.drawable.ic_dialog_info)
											.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int which) {
													loginDialog.dismiss();
													if (mExitCallback != null) {
														mExitCallback.exitResponse();
													}
													DCAgent.onKillProcessOrExit();
													System.exit(0);
												}
											})
											.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int which) {
												}
											})
											.setOnCancelListener(new DialogInterface.OnCancelListener() {
												public void onCancel(DialogInterface dialog) {
												}
											}).show();
									return true;
							}
						}
						return false;
					}
				});
				toRegister = loginDialog.findViewById(R.id.textView2);
				toRegister.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						loginDialog.dismiss();
						// The register dialog is created once and reused, but its layout and every
						// listener are reset on each visit, so the view fields below point at the
						// new views.
						if (registerDialog == null) {
							registerDialog = new Dialog(m_Activity, R.style.Dialog_Fullscreen);
						}
						registerDialog.setContentView(R.layout.activity_main2);
						registerDialog.show();
						registerDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
							@Override
							public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

								if (event.getAction() == KeyEvent.ACTION_DOWN) {
									switch (keyCode) {
										case KeyEvent.KEYCODE_BACK:
											new AlertDialog.Builder(m_Activity).setTitle(R.string.ExitGame)
													.setIcon(android.R.drawable.ic_dialog_info)
													.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
														public void onClick(DialogInterface dialog, int which) {
															registerDialog.dismiss();
															if (mExitCallback != null) {
																mExitCallback.exitResponse();
															}
															DCAgent.onKillProcessOrExit();
															System.exit(0);
														}
													})
													.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
														public void onClick(DialogInterface dialog, int which) {
														}
													})
													.setOnCancelListener(new DialogInterface.OnCancelListener() {
														public void onCancel(DialogInterface dialog) {
														}
													}).show();
											return true;
									}
								}
								return false;
							}
						});
						toLogin = registerDialog.findViewById(R.id.textView3);
						toLogin.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View arg0) {
										registerDialog.dismiss();
										// Reshows the same login dialog instance, keeping whatever
										// it held before.
										loginDialog.show();
									}
								});
						registerBtn = registerDialog.findViewById(R.id.button1);
						userEditText1 = registerDialog.findViewById(R.id.editText1);
						// Both fields start with RandomSet values, so a user can register without
						// typing.
						userEditText1.setText(RandomSet(1));
						pwdEditText1 = registerDialog.findViewById(R.id.editText2);
						pwdEditText1.setText(RandomSet(2));

						progressB = registerDialog.findViewById(R.id.progressBar1);
						progressB.setVisibility(View.INVISIBLE);

						registerBtn.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										// Controls stay locked until handler re-enables them after
										// any result.
										userEditText1.setEnabled(false);
										pwdEditText1.setEnabled(false);
										registerBtn.setClickable(false);
										toLogin.setClickable(false);

										chosetype = "register";
										userName = userEditText1.getText().toString();
										password = pwdEditText1.getText().toString();
										line();
									}
								});

					}
				});
				loginBtn = loginDialog.findViewById(R.id.Button2);
				rem_pw = loginDialog.findViewById(R.id.CheckBox2);
				auto_login = loginDialog.findViewById(R.id.CheckBox1);
				userEditText = loginDialog.findViewById(R.id.editText1);
				pwdEditText = loginDialog.findViewById(R.id.editText2);
				progressA = loginDialog.findViewById(R.id.progressBar2);
				progressA.setVisibility(View.INVISIBLE);
				rem_pw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
												 boolean isChecked) {
						// Written immediately; show's auto-login branch needs this flag as well as
						// AISCKECK.
						sp.edit().putBoolean("RISCKECK", isChecked).commit();
					}
				});

				auto_login.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
												 boolean isChecked) {
						sp.edit().putBoolean("AISCKECK", isChecked).commit();
					}
				});

				loginBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						loginBtn.setClickable(false);
						userEditText.setEnabled(false);
						pwdEditText.setEnabled(false);
						rem_pw.setClickable(false);
						auto_login.setClickable(false);
						toRegister.setClickable(false);

						chosetype = "login";
						userName = userEditText.getText().toString();
						password = pwdEditText.getText().toString();
						line();
					}

				});
				// setChecked fires the listeners above, which simply rewrite the same true flags.
				if (sp.getBoolean("RISCKECK", false)) {
					rem_pw.setChecked(true);
					userEditText.setText(sp.getString("USER_NAME", ""));
					pwdEditText.setText(sp.getString("PASSWORD", ""));
					if (sp.getBoolean("AISCKECK", false)) {
						auto_login.setChecked(true);
						// Loads the credentials into the fields only; nothing logs in until
						// loginBtn is pressed.
						userName = userEditText.getText().toString();
						password = pwdEditText.getText().toString();
					}
				}
			}
		}
	}
	/**
	 * Lifecycle hooks left empty; only onCreate does work.
	 */
	public void onResume() {

	}

	public void onCreate(Activity activity, Bundle savedInstanceState) {
		m_Activity = activity;
		// sp is null until this runs, so show and the handler depend on it being called first.
		sp = m_Activity.getSharedPreferences("userInfo", (Context.MODE_PRIVATE));

	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	public void onPause() {

	}

	public void onDestroy() {

	}

	public void onSaveInstanceState(Bundle outState) {

	}
	/**
	 * Shared submit step for login, register and auto-login. It reads chosetype, userName and
	 * password, so callers must set those first.
	 */
	public void line(){
		LoginStyle = USERCONNECTING;
		if(progressA!=null)
		{
			if(progressA.getVisibility() == View.INVISIBLE)
				progressA.setVisibility(View.VISIBLE);
		}
		if(progressB!=null)
		{
			if(progressB.getVisibility() == View.INVISIBLE)
				progressB.setVisibility(View.VISIBLE);
		}
	// Network work happens off the main thread; results reach the UI only through handler
	// messages.
	new Thread(){
			@Override
			public void run() {
				// Lengths 5 to 60 inclusive pass: "abcd" (4) posts 12, while "abcd1" (5) goes on
				// to the password check.
				if ((userName.length() < 5) || (userName.length() > 60)) {
					Message msg = Message.obtain();
					msg.what = 12;
					msg.obj = "usernameerror";
					handler.sendMessage(msg);
					return;
				}
				if ((password.length() < 5) || (password.length()  > 60)) {
					Message msg = Message.obtain();
					msg.what = 13;
					msg.obj = "userpassworderror";
					handler.sendMessage(msg);
					return;
				}
				// chosetype tells the service whether to register or log in. Its res code becomes
				// msg.what and its token becomes msg.obj.
				LoginResult result = UserService.check(userName, password,chosetype);
				if (result != null) {
					Message msg = Message.obtain();
					msg.what = result.getres();
					msg.obj = result.gettoken();
					handler.sendMessage(msg);
				}
				else {
					Message msg = Message.obtain();
					msg.what = 14;
					msg.obj = "timeout";
					handler.sendMessage(msg);
					return;
				}

			}
		}.start();
	}

	/**
	 * The no-argument Handler constructor binds to the Looper of the thread creating this object.
	 * handleMessage touches views, so that thread must be the UI thread.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every result hides both spinners first.
			if (progressA != null && progressA.getVisibility() == View.VISIBLE)
				progressA.setVisibility(View.INVISIBLE);
			if (progressB != null && progressB.getVisibility() == View.VISIBLE)
				progressB.setVisibility(View.INVISIBLE);
			switch (msg.what) {
				case	ACCOUNT_REGISTER_SUCCESS:
					// Saves the registered name and password from the register fields and sets
					// both flags, so the next show logs in automatically.
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("USER_NAME", userEditText1.getText().toString());
					editor.putString("PASSWORD", pwdEditText1.getText().toString());
					editor.commit();
					sp.edit().putBoolean("RISCKECK", true).commit();
					sp.edit().putBoolean("AISCKECK", true).commit();
					if(registerDialog!=null) {
						registerDialog.dismiss();
					}
					mCallback.loginResponse(0,(String) msg.obj);
					break;
				case	ACCOUNT_LOGIN_SUCCESS:
					// Both flags are committed before the name and password, and all are stored
					// before the callback fires.
					SharedPreferences.Editor	editor2 = sp.edit();
					editor2.putString("USER_NAME", userName);
					editor2.putString("PASSWORD", password);
					if(loginDialog!=null) {
						loginDialog.dismiss();
					}
					sp.edit().putBoolean("RISCKECK", true).commit();
					sp.edit().putBoolean("AISCKECK", true).commit();
					editor2.commit();
					// Passes the server token as the message.
					mCallback.loginResponse(0,(String) msg.obj);
					break;
				case	ACCOUNT_MODIFY_SUCCESS:
					Toast.makeText(m_Activity.getApplicationContext(), R.string.MODIFY_SUCCESS, Toast.LENGTH_LONG).show();
					break;
				case	ACCOUNT_ERR_INCORRECT:
					Toast.makeText(m_Activity.getApplicationContext(), R.string.ERR_INCORRECT, Toast.LENGTH_LONG).show();
					break;
				case	ACCOUNT_ERR_SIMILAR:
					Toast.makeText(m_Activity.getApplicationContext(), R.string.ERR_SIMILAR, Toast.LENGTH_LONG).show();
					break;
				case	ACCOUNT_ERR_EXIST:
					Toast.makeText(m_Activity.getApplicationContext(), R.string.ERR_EXIST, Toast.LENGTH_LONG).show();
					break;
				case	ACCOUNT_ERR_NOT_EXIST:
					Toast.makeText(m_Activity.getApplicationContext(), R.string.ERR_NOT_EXIST, Toast.LENGTH_LONG).show();
					break;
				case	ACCOUNT_ERR_ILLEGAL:
					Toast.makeText(m_Activity.getApplicationContext(), R.string.ERR_ILLEGAL, Toast.LENGTH_LONG).show();
					break;
				case	ACCOUNT_ERR_LENGTH:
					Toast.makeText(m_Activity.getApplicationContext(), R.string.ERR_LENGTH, Toast.LENGTH_LONG).show();
					break;
				case	ACCOUNT_ERR_DB_QUERY:
					Toast.makeText(m_Activity.getApplicationContext(), R.string.ERR_DB_QUERY, Toast.LENGTH_LONG).show();
					break;
				case	ACCOUNT_ERR_DB_WRITE:
					Toast.makeText(m_Activity.getApplicationContext(), R.string.ERR_DB_WRITE, Toast.LENGTH_LONG).show();
					break;
				// Codes posted locally by line rather than by the service.
				case	12:
					Toast.makeText(m_Activity.getApplicationContext(), R.string.nameerror, Toast.LENGTH_LONG).show();
					break;
				case	13:
					Toast.makeText(m_Activity.getApplicationContext(), R.string.passerror, Toast.LENGTH_LONG).show();
					break;
				case	14:
					Toast.makeText(m_Activity.getApplicationContext(), R.string.timeout, Toast.LENGTH_LONG).show();
					break;
			}
			// With a login dialog present, its controls are re-enabled after every result,
			// including successes.
			if(loginDialog!=null) {
				loginBtn.setClickable(true);
				userEditText.setEnabled(true);
				pwdEditText.setEnabled(true);
				rem_pw.setClickable(true);
				auto_login.setClickable(true);
				toRegister.setClickable(true);
			}
			else if(msg.what != ACCOUNT_LOGIN_SUCCESS) {
				sp.edit().putBoolean("AISCKECK", false).commit();
				show(mCallback);
			}
			// The register controls are re-enabled likewise whenever that dialog has been built.
			if(registerDialog!=null) {
				userEditText1.setEnabled(true);
				pwdEditText1.setEnabled(true);
				registerBtn.setClickable(true);
				toLogin.setClickable(true);
			}
		}

	};
	/**
	 * Set through setExitCallback; every exit path here calls it, if present, before System.exit.
	 */
	private ExitCallback mExitCallback=null;
	
	/**
	 * Acts only while LoginStyle is USERCONNECTING and a login callback exists. It shows an exit
	 * prompt and clears the auto-login flag straight away, whatever the user chooses.
	 */
	public void CancelUser()
	{
		if (mCallback != null)
		{
			switch (LoginStyle) {
			case USERCONNECT:
				break;
			case USERCONNECTING:
				new AlertDialog.Builder(m_Activity).setTitle(R.string.ExitGame)
						.setIcon(android.R.drawable.ic_dialog_info)
						.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								sp.edit().putBoolean("AISCKECK", false).commit();
								if (mExitCallback != null)
									mExitCallback.exitResponse();
								DCAgent.onKillProcessOrExit();
								System.exit(0);
							}
						})
						.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
							}
						})
						.setOnCancelListener(new DialogInterface.OnCancelListener() {
							public void onCancel(DialogInterface dialog) {
							}
						}).show();
				sp.edit().putBoolean("AISCKECK", false).commit();
				break;
			case USERCANCEL:
				break;
			default:
				break;
			};
		}
	}
	// Builds a six-character default: two letters (type 1) or two digits (type 2), followed by four digits.
	public String RandomSet(int type){
		SecureRandom random = new SecureRandom();
		String ch = null;
		String ch1 = null;
		// Rounding over 97.0 to 122.0 yields 'a' to 'z': a draw of 0.5 gives 109.5, rounded to
		// 110, which is 'n'. The digit draws cover 0.0 to 9.0 and round to 0 to 9.
		int rchar = (int) Math.round(random.nextDouble() * 25.0 + 97.0);
		int rchar1 = (int) Math.round(random.nextDouble() * 25.0 + 97.0);
		int rchar2 = (int) Math.round(random.nextDouble() * 9.0);
		int rchar3 = (int) Math.round(random.nextDouble() * 9.0);
		int rchar4 = (int) Math.round(random.nextDouble() * 9.0);
		int rchar5 = (int) Math.round(random.nextDouble() * 9.0);
		int rchar6 = (int) Math.round(random.nextDouble() * 9.0);
		int rchar7 = (int) Math.round(random.nextDouble() * 9.0);
		if(type == 1) {
			ch = String.valueOf((char) rchar);
			ch1 = String.valueOf((char) rchar1);
		}
		if(type == 2){
			ch = String.valueOf(rchar6);
			ch1 = String.valueOf(rchar7);
		}
		// For type 2 with leading digits 3 and 7, then 0, 4, 4, 1, the result is "370441".
		return ch + ch1 + rchar2 + rchar3 + rchar4 + rchar5;
	}
	/**
	 * Returns the name from the last attempt or auto-login load; empty when nothing was saved, and
	 * null before show.
	 */
	public String getUserName() {
		return userName;
	}
	public void setExitCallback(ExitCallback cb) {
		mExitCallback = cb;
	}

}
