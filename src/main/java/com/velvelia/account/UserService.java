package com.velvelia.account;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks the account server: posts type ("login" or "register"), name and password to the URL in the
 * system property account.server and reads its reply "code,token"; null when the server can't be reached.
 */
public class UserService {

	public static LoginResult check(String name, String password, String type) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty("account.server", "http://localhost:8080/")).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			String body = "type=" + URLEncoder.encode(type, "UTF-8") + "&name=" + URLEncoder.encode(name, "UTF-8")
					+ "&password=" + URLEncoder.encode(password, "UTF-8");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body.getBytes("UTF-8"));
			}
			try (BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"))) {
				String[] reply = in.readLine().split(",", 2);
				LoginResult result = new LoginResult();
				result.setres(Integer.parseInt(reply[0].trim()));
				result.settoken(reply.length > 1 ? reply[1] : "");
				return result;
			}
		} catch (Exception e) {
			return null;
		}
	}
}
