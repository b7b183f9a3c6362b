/*
 * Keeps one socket to the game server, with one reader thread per connection. sendMessage connects
 * lazily and writes on the caller's thread under the object lock. The reader decodes each message
 * and posts it to the render thread, where it reaches the handler only if its socket is still the
 * current one. The shared socket field ties both sides together: close() nulls it, so a dropped
 * connection's late messages and its end are ignored, while a read failure on the current socket
 * closes it and posts onDisconnected.
 */
package com.ralvelio.jqkpro.network;

import com.badlogic.gdx.Gdx;
import com.ralvelio.jqkpro.statics.Res;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * The connection to the game server. It connects on the first message sent after start or after
 * close(), and hands every message read to the registered handler on the render thread.
 * The server is Res.IP:Res.PORT unless the system property jqkpro.server or the environment
 * variable JQKPRO_SERVER names another one as host:port.
 */
public class NetworkUtil {
    private static NetworkUtil instance;
    private MessageHandler handler;
    /**
     * Volatile because the render thread compares it with a reader's own socket; null means not
     * connected.
     */
    private volatile Socket socket;
    private DataOutputStream out;

    public static NetworkUtil GI() {
        if (instance == null) {
            instance = new NetworkUtil();
        }
        return instance;
    }

    public void registerHandler(MessageHandler handler) {
        this.handler = handler;
    }

    /**
     * The system property wins over the environment variable; Res.IP:Res.PORT is used only when
     * both are missing.
     */
    static String serverAddress() {
        String address = System.getProperty("jqkpro.server", System.getenv("JQKPRO_SERVER"));
        return address != null ? address : Res.IP + ":" + Res.PORT;
    }

    private void connect() throws IOException {
        String address = serverAddress();
        // The port is the text after the last colon and the host everything before it, so a host
        // containing colons keeps them.
        int colon = address.lastIndexOf(':');
        final Socket s = new Socket(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
        socket = s;
        out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
        final DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        final Message m = Message.read(in);
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                // A message of a connection closed meanwhile is dropped.
                                if (socket == s && handler != null) {
                                    handler.processMessage(m);
                                }
                            }
                        });
                    }
                } catch (IOException e) {
                    // Passes its own socket so lost() can tell whether this connection is still
                    // current.
                    lost(s);
                }
            }
        }, "network-reader");
        reader.setDaemon(true);
        reader.start();
    }

    // Tells the handler of a connection that ended without close().
    private synchronized void lost(Socket s) {
        // After close() or a newer connect() the field no longer matches, so nothing is reported
        // for a connection already given up.
        if (socket != s) {
            return;
        }
        close();
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.onDisconnected();
                }
            }
        });
    }

    public synchronized void sendMessage(Message m) {
        try {
            if (socket == null) {
                connect();
            }
            m.write(out);
        } catch (IOException e) {
            // The socket is dropped first, so its reader then fails too but lost() finds the field
            // changed. Only onConnectionFail is reported, and it runs on the caller's thread
            // rather than being posted.
            close();
            if (handler != null) {
                handler.onConnectionFail();
            }
        }
    }

    public synchronized void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
            }
            socket = null;
            out = null;
        }
    }
}
