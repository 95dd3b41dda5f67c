/*
 * Hands the whole account flow to AccountDialog, which gets the saved state in onCreate. Its exit
 * callback ends the activity, and each login response toasts the dialog's user name, ignoring the
 * code and message passed in.
 */
package tian.zhi.zai.aligames;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.velvelia.account.AccountDialog;
import com.velvelia.account.ExitCallback;
import com.velvelia.account.LoginCallback;

public class MainActivity extends Activity {
	private AccountDialog accountDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		accountDialog = new AccountDialog(this);
		accountDialog.onCreate(this, savedInstanceState);
		accountDialog.setExitCallback(new ExitCallback() {
			public void exitResponse() {
				finish();
			}
		});
		accountDialog.show(new LoginCallback() {
			public void loginResponse(int code, String message) {
				Toast.makeText(MainActivity.this, accountDialog.getUserName(), Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back goes to the dialog instead of finishing; after a login the tests see an
		// exit-confirmation alert.
		accountDialog.CancelUser();
	}
}
