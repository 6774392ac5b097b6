// Stand-in for the word-lookup server that RemoteWordLookup posts to (its real address can't be
// reached here). It takes the app's form POST (username, pass, wordtosearch), hands the word on to
// Debian's WordNet (`wn WORD -over`, package wordnet) and answers JSON whose member "1" is what
// WordNet prints, or an object without "1" when WordNet has nothing for the word.
// Run: java stubs/WordLookupServer.java PORT, then start the app with -Dwordlookup.url=http://127.0.0.1:PORT/api.php
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class WordLookupServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", WordLookupServer::answer);
        server.start();
        System.out.println("word lookup stand-in on http://127.0.0.1:" + args[0] + "/api.php");
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String word = "";
        for (String field : form.split("&")) {
            String[] pair = field.split("=", 2);
            if (pair.length == 2 && pair[0].equals("wordtosearch")) word = URLDecoder.decode(pair[1], StandardCharsets.UTF_8);
        }
        String definition = word.matches("[A-Za-z]+") ? wordNet(word.toLowerCase()) : "";
        byte[] body = (definition.isEmpty() ? "{}" : "{\"1\":" + quote(definition) + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String wordNet(String word) throws IOException {
        Process wn = new ProcessBuilder("wn", word, "-over").redirectErrorStream(true).start();
        String text = new String(wn.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        try {
            wn.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return text;
    }

    private static String quote(String text) {
        StringBuilder json = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') json.append('\\').append(c);
            else if (c < ' ') json.append(String.format("\\u%04x", (int) c));
            else json.append(c);
        }
        return json.append('"').toString();
    }
}
