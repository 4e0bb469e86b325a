// Stand-in for the forecast feed behind https://zodiac-feed.example/ios/horoscope/..., which cannot be
// had here: an HTTPS server on 127.0.0.1:443 that answers the app's JSON POSTs from a small table of
// its own. Its key is the one in -Djavax.net.ssl.keyStore, made by the build with keytool.
package feed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedServer {
    private static final String LANGUAGES = "English/en,Español/es";
    private static final Map<String, String> FORECASTS = new HashMap<String, String>();
    static {
        FORECASTS.put("en/General", "%s, %s: a steady day; finish what you have started.");
        FORECASTS.put("en/Love", "%s, %s: say what you feel, then listen.");
        FORECASTS.put("en/Carrer", "%s, %s: a good day to ask what your work is worth.");
        FORECASTS.put("en/Home", "%s, %s: make your home a place to rest.");
        FORECASTS.put("es/General", "%s, %s: un día estable; termina lo que empezaste.");
        FORECASTS.put("es/Love", "%s, %s: di lo que sientes y luego escucha.");
        FORECASTS.put("es/Carrer", "%s, %s: buen día para pedir lo que vale tu trabajo.");
        FORECASTS.put("es/Home", "%s, %s: haz de tu casa un lugar para descansar.");
    }
    /** The body of the last request, so a test can see what reached the feed. */
    public static volatile String lastRequest;
    private static HttpsServer server;

    public static synchronized void start() throws Exception {
        if (server != null) return;
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/ios/horoscope/", FeedServer::answer);
        server.start();
    }

    private static void answer(HttpExchange exchange) throws IOException {
        lastRequest = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String name = exchange.getRequestURI().getPath().substring("/ios/horoscope/".length());
        String reply = null;
        if (name.equals("Language")) {
            reply = LANGUAGES;
        } else if (name.equals("ThankYou")) {
            // the settings file holds them one a line, in the order the app reads them
            StringBuilder settings = new StringBuilder();
            for (String line : Files.readAllLines(Paths.get("stubs/feed/thankyou.properties"))) {
                settings.append(settings.length() == 0 ? "" : "--").append(line.substring(line.indexOf('=') + 1));
            }
            reply = settings.toString();
        } else {
            try {
                JSONObject request = new JSONObject(lastRequest);
                String forecast = FORECASTS.get(request.optString("Language") + "/" + name);
                String date = request.optString("date");
                if (forecast != null) {
                    reply = String.format(forecast, request.optString("sunSign"), date.isEmpty() ? LocalDate.now() : date);
                }
            } catch (JSONException e) {
                // not a JSON body: answered like an unknown path
            }
        }
        byte[] bytes = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
