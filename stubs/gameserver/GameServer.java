// Stand-in for the game's server: answers the plug-in's missed-order check (VIVO_callBackUrl) on 127.0.0.1.
package gameserver;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class GameServer {

    private final HttpServer server;

    /**
     * @param orderStates the game's order states, cpOrderNumber to isComplete (0 init, 1 paid, 2 failed)
     */
    public GameServer(Map<String, Integer> orderStates) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] answer;
            try {
                JSONArray orders = new JSONArray(URLDecoder.decode(body, "UTF-8").substring("orderList=".length()));
                JSONArray data = new JSONArray();
                for (int i = 0; i < orders.length(); i++) {
                    JSONObject order = orders.getJSONObject(i);
                    data.put(new JSONObject().put("orderNumber", order.optString("transNo"))
                            .put("isComplete", orderStates.getOrDefault(order.optString("cpOrderNumber"), 0)));
                }
                answer = new JSONObject().put("code", 0).put("data", data).toString().getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                answer = new byte[0];
            }
            exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/order";
    }

    public void stop() {
        server.stop(0);
    }
}
