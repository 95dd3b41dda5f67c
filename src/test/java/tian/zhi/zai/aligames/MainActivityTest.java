/*
 * Drives MainActivity under Robolectric against an in-process AccountServer, checking the login
 * and register dialogs by view id, the toasts they raise and the userInfo preferences. startServer
 * points the account.server property at that server and registers player1/secret1 once for the
 * class, so every test that logs in relies on that account. Accounts registered in one test stay
 * on the server for later tests. toast() waits for a toast and then clears it, so each assertion
 * reads a fresh one.
 */
package tian.zhi.zai.aligames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import accountserver.AccountServer;
import com.sun.net.httpserver.HttpServer;
import com.velvelia.account.UserService;

import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static HttpServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back from getAddress so the
		// property matches it.
		server = AccountServer.start(0);
		System.setProperty("account.server", "http://localhost:" + server.getAddress().getPort() + "/");
		// Registered through the app's own client, so logins with these credentials get code 2 and
		// logins with another password get 4; the result is not checked.
		UserService.check("player1", "secret1", "register");
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	/**
	 * setup runs create, start and resume, so the dialog is already shown, or the auto-login has
	 * started, before the test touches it.
	 */
	private static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static String text(Dialog screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Acts on whichever dialog is latest, so the login screen must be on top when this is called.
	 * The dialog is returned for later isShowing checks.
	 */
	private static Dialog enter(String name, String password) {
		Dialog login = ShadowDialog.getLatestDialog();
		((EditText) login.findViewById(R.id.editText1)).setText(name);
		((EditText) login.findViewById(R.id.editText2)).setText(password);
		login.findViewById(R.id.Button2).performClick();
		return login;
	}

	private static Dialog openRegister(Dialog login) {
		login.findViewById(R.id.textView2).performClick();
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Polls up to 500 rounds of 10 ms (about 5 s), draining the main looper each round, because
	 * the toast can come after the request finishes. Reset clears it so the next call waits for a
	 * new one.
	 */
	private static String toast() throws InterruptedException {
		for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		String text = ShadowToast.getTextOfLatestToast();
		ShadowToast.reset();
		return text;
	}

	/**
	 * Expected text comes from the app's string resources, so the assertions follow the resources
	 * rather than fixed wording.
	 */
	private static String message(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/**
	 * Mode 0 is MODE_PRIVATE; the assertions read USER_NAME and PASSWORD from this "userInfo"
	 * file.
	 */
	private static SharedPreferences saved() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0);
	}

	/**
	 * Idles first so the screen is settled, then sends a full down/up back pair and answers No on
	 * the alert that must follow.
	 */
	private static void backThenNo(Dialog screen) {
		shadowOf(Looper.getMainLooper()).idle();
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startOpensLoginScreen() {
		start();
		Dialog login = ShadowDialog.getLatestDialog();
		assertTrue(login.isShowing());
		assertEquals(message(R.string.rempassword), text(login, R.id.CheckBox2));
		assertEquals(message(R.string.autologin), text(login, R.id.CheckBox1));
		assertEquals(message(R.string.logintext), text(login, R.id.Button2));
		assertEquals(message(R.string.gotoregister), text(login, R.id.textView2));
	}

	@Test
	public void loginShowsNameClosesScreenAndSavesCredentials() throws Exception {
		start();
		Dialog login = enter("player1", "secret1");
		assertEquals("player1", toast());
		assertFalse(login.isShowing());
		assertEquals("player1", saved().getString("USER_NAME", ""));
		assertEquals("secret1", saved().getString("PASSWORD", ""));
	}

	/**
	 * After a refusal the button and name field must be usable again so that a second try can run.
	 * An unknown name then yields ERR_NOT_EXIST.
	 */
	@Test
	public void refusedLoginGivesServerErrorAndControlsComeBack() throws Exception {
		start();
		Dialog login = enter("player1", "wrongpass");
		assertEquals(message(R.string.ERR_INCORRECT), toast());
		assertTrue(login.isShowing());
		assertTrue(login.findViewById(R.id.Button2).isClickable());
		assertTrue(login.findViewById(R.id.editText1).isEnabled());
		enter("nobody", "secret1");
		assertEquals(message(R.string.ERR_NOT_EXIST), toast());
	}

	/**
	 * Checks only the messages: an empty name gives nameerror and a four-character password gives
	 * passerror.
	 */
	@Test
	public void nameOrPasswordOutOf5To60IsRefusedWithoutServer() throws Exception {
		start();
		enter("", "secret1");
		assertEquals(message(R.string.nameerror), toast());
		enter("player1", "1234");
		assertEquals(message(R.string.passerror), toast());
	}

	/**
	 * Closing the bound socket leaves a port that is most likely unused, so the connection fails,
	 * UserService returns null and the timeout message is expected. The finally block restores the
	 * URL for later tests.
	 */
	@Test
	public void unreachableServerGivesTimeout() throws Exception {
		String url = System.getProperty("account.server");
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("account.server", "http://localhost:" + closed.getLocalPort() + "/");
		}
		try {
			start();
			enter("player1", "secret1");
			assertEquals(message(R.string.timeout), toast());
		} finally {
			System.setProperty("account.server", url);
		}
	}

	/**
	 * The register screen replaces the login screen, and textView3 goes back to it. After
	 * reopening, the first register reference is read again, so the same dialog is expected. The
	 * suggested account has the form ab1234 / 123456 and logs in on button1.
	 */
	@Test
	public void registerWithSuggestedAccountLogsIn() throws Exception {
		start();
		Dialog login = ShadowDialog.getLatestDialog();
		Dialog register = openRegister(login);
		assertFalse(login.isShowing());
		register.findViewById(R.id.textView3).performClick();
		assertTrue(login.isShowing());
		assertFalse(register.isShowing());
		openRegister(login);
		String name = text(register, R.id.editText1), password = text(register, R.id.editText2);
		assertTrue(name, name.matches("[a-z]{2}[0-9]{4}"));
		assertTrue(password, password.matches("[0-9]{6}"));
		register.findViewById(R.id.button1).performClick();
		assertEquals(name, toast());
		assertFalse(register.isShowing());
		assertEquals(name, saved().getString("USER_NAME", ""));
		assertEquals(password, saved().getString("PASSWORD", ""));
	}

	/**
	 * player1 already exists, so the server answers 6 and ERR_EXIST is shown while the screen
	 * stays open with its button usable.
	 */
	@Test
	public void takenNameGivesErrExist() throws Exception {
		start();
		Dialog register = openRegister(ShadowDialog.getLatestDialog());
		((EditText) register.findViewById(R.id.editText1)).setText("player1");
		register.findViewById(R.id.button1).performClick();
		assertEquals(message(R.string.ERR_EXIST), toast());
		assertTrue(register.isShowing());
		assertTrue(register.findViewById(R.id.button1).isClickable());
	}

	/**
	 * A second start logs in without input and shows no new dialog. After the saved password is
	 * overwritten, the third start gets ERR_INCORRECT and opens the login screen with the name
	 * prefilled.
	 */
	@Test
	public void nextStartAfterLoginLogsInAutomaticallyAndRefusalOpensLoginScreen() throws Exception {
		start();
		Dialog login = enter("player1", "secret1");
		assertEquals("player1", toast());
		start();
		assertEquals("player1", toast());
		assertEquals(login, ShadowDialog.getLatestDialog());
		saved().edit().putString("PASSWORD", "wrongpass").commit();
		start();
		assertEquals(message(R.string.ERR_INCORRECT), toast());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("player1", text(ShadowDialog.getLatestDialog(), R.id.editText1));
	}

	/**
	 * Back after a login raises the ExitGame alert. The next start shows the login screen filled
	 * with the saved account, remember-password checked and auto-login unchecked.
	 */
	@Test
	public void backAfterLoginAsksToExitAndNextStartFillsRememberedAccount() throws Exception {
		MainActivity game = start();
		enter("player1", "secret1");
		assertEquals("player1", toast());
		game.onBackPressed();
		assertEquals(message(R.string.ExitGame), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		start();
		Dialog login = ShadowDialog.getLatestDialog();
		assertTrue(login.isShowing());
		assertEquals("player1", text(login, R.id.editText1));
		assertEquals("secret1", text(login, R.id.editText2));
		assertTrue(((CheckBox) login.findViewById(R.id.CheckBox2)).isChecked());
		assertFalse(((CheckBox) login.findViewById(R.id.CheckBox1)).isChecked());
	}

	/**
	 * Answering No on the back alert leaves both the login and the register screen showing.
	 */
	@Test
	public void backThenNoKeepsLoginAndRegisterScreens() {
		start();
		Dialog login = ShadowDialog.getLatestDialog();
		backThenNo(login);
		assertTrue(login.isShowing());
		Dialog register = openRegister(login);
		backThenNo(register);
		assertTrue(register.isShowing());
	}
}
