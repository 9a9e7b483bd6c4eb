/*
 * Stand-in for the game's own server, which can't be had here: an HTTP server on 127.0.0.1 that
 * keeps each record posted to it (its path and query) and answers that it has it.
 */
package gameserver;

import java.net.URI;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import localserver.LocalServer;

public class GameServer {
    /** Each record as its path, then '?', then its decoded query. */
    public static final List<String> records = new CopyOnWriteArrayList<>();

    /** Starts the server; returns its base address. */
    public static String start() throws Exception {
        return LocalServer.start("/api", new LocalServer.Answer() {
            @Override
            public String answer(URI request) throws Exception {
                records.add(request.getPath() + "?" + URLDecoder.decode(String.valueOf(request.getRawQuery()), "UTF-8"));
                return "{\"errcode\":0,\"records\":" + records.size() + "}";
            }
        });
    }
}
