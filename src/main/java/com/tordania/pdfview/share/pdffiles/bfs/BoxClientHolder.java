package com.tordania.pdfview.share.pdffiles.bfs;

import c.pdffiles.ads.e.a_2;
import c.pdffiles.ads.m;

public class BoxClientHolder {

    private static a_2 client;

    /**
     * Only the first call builds the client; later calls keep it even if a different string is
     * passed.
     */
    public static void initClient(String str) {
        if (client == null) {
            m.a builder = m.a("examples-v2-demo");
            builder.a(new c.editors.ads.a.c_2(c.editors.ads.a.c_2.a()));
            m config = builder.a();
            client = new a_2(config, str);
        }
    }

    /**
     * Throws until initClient has run, and again after clearClient.
     */
    public static a_2 getClient() {
        if (client == null) {
            throw new IllegalStateException("Client not initialized.");
        }
        return client;
    }

    public static void clearClient() {
        if (client != null) {
            client = null;
        }
    }
}
