/*
 * Stand-in for the game's account/pay server, which can't be had here: a small HTTP server on
 * 127.0.0.1:8080 (stubs/hosts points the host names of Constants.BASE_URL_ACTION and
 * BASE_URL_TEST here) that computes its answers from each request, in the shape that
 * MgInfo.parseJson and Order.parseJson read.
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.vellalin.common.ResponseCode;
import com.vellalin.mg.Constant;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class GameServer {
	private static HttpServer server;
	/** Session id to mid: the same channel account keeps its mid. */
	private static final Map<String, String> MIDS = new HashMap<String, String>();
	/** What APP_SERVER_SCP_INFO was sent, as "mid|server id", oldest first. */
	private static final List<String> SERVER_IDS = new ArrayList<String>();
	private static int orders;

	public static synchronized void start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
			server.createContext("/", GameServer::handle);
			server.start();
		}
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	public static synchronized List<String> getServerIds() {
		return new ArrayList<String>(SERVER_IDS);
	}

	private static void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String answer;
		try {
			JSONObject request = new JSONObject(read(exchange.getRequestBody()));
			answer = answer(exchange.getRequestURI().getPath(), request.optJSONObject("head"),
					request.optJSONObject("body")).toString();
		} catch (Exception e) {
			status = 400;
			answer = "bad request: " + e;
		}
		byte[] bytes = answer.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static synchronized JSONObject answer(String path, JSONObject head, JSONObject body)
			throws JSONException {
		if (Constant.APP_SERVER_URL_GET_TOKEN.equals(path)) {
			String sid = text(body, "sid");
			if (sid.isEmpty()) {
				return result(ResponseCode.BusinessErrorCode.login_disable, "用户未登录或登录失败");
			}
			String mid = MIDS.get(sid);
			if (mid == null) {
				mid = String.valueOf(100001 + MIDS.size());
				MIDS.put(sid, mid);
			}
			return result(ResponseCode.normal, "success")
					.put("head", new JSONObject().put("game_code", text(head, "app_id")))
					.put("body", new JSONObject().put("mid", mid).put("game_user_name", "uc_" + mid)
							.put("game_user_nickname", "玩家" + mid)
							.put("token", UUID.randomUUID().toString()));
		}
		if (Constant.APP_SERVER_SCP_INFO.equals(path)) {
			String mid = text(body, "mid");
			SERVER_IDS.add(mid + "|" + text(body, "sid"));
			return mid.isEmpty() ? result(ResponseCode.BusinessErrorCode.login_disable, "缺少mid")
					: result(ResponseCode.normal, "success");
		}
		if (Constant.APP_SERVER_URL_PAY_INFO.equals(path)) {
			if (!MIDS.containsValue(text(body, "uid"))) {
				return result(ResponseCode.BusinessErrorCode.login_disable, "用户未登录,不能下单");
			}
			return result(ResponseCode.normal, "success").put("body", new JSONObject()
					.put("order_id", "order" + (++orders))
					.put("amount", Integer.parseInt(text(body, "amount"))));
		}
		throw new JSONException("unknown path " + path);
	}

	private static JSONObject result(String code, String message) throws JSONException {
		return new JSONObject().put("res_info",
				new JSONObject().put("response_code", code).put("response_msg", message));
	}

	/** The string under the key; "" when it is missing or null. */
	private static String text(JSONObject object, String key) {
		return object == null || object.isNull(key) ? "" : object.optString(key);
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toString("UTF-8");
	}
}
