// Stand-in for the prediction server www.predictions.example, which can't be had here.
// Not the real service: it makes no prediction, it answers each GET /fly/astro/<page>.jsp with
// one line of plain text built from that request's own parameters (the page, the birth dates
// and times, or the first and last name). The app reaches it through the JVM settings
// http.proxyHost/http.proxyPort.
// Run: java stubs/PredictionServer.java <port>
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PredictionServer {

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/fly/astro/", PredictionServer::answer);
        server.start();
        System.out.println("prediction server stand-in on 127.0.0.1:" + args[0]);
    }

    static void answer(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        String page = path.substring(path.lastIndexOf('/') + 1);
        int status = 200;
        String text;
        if (!"GET".equals(exchange.getRequestMethod()) || !page.endsWith(".jsp")) {
            status = 404;
            text = "not found";
        } else {
            Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
            page = page.substring(0, page.length() - 4);
            if (q.containsKey("m_day")) {
                text = page + ": boy born " + born(q, "m_day", "m_month", "m_year", "m_hh", "m_mm")
                        + ", girl born " + born(q, "f_day", "f_month", "f_year", "f_hh", "f_mm");
            } else if (q.containsKey("fName")) {
                text = page + ": name " + q.get("fName") + " " + q.get("lName");
            } else {
                text = page + ": born " + born(q, "day", "month", "year", "hr", "min");
            }
        }
        byte[] body = (text + "\n").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String born(Map<String, String> q, String day, String month, String year, String hour, String minute) {
        return q.get(day) + "/" + q.get(month) + "/" + q.get(year) + " at " + q.get(hour) + ":" + q.get(minute);
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }
}
