package com.tordania.pdfview.share.http;

import e.A;
import e.K;

import editors.ads.crypto.Logger;

final class LoggingInterceptor implements A {

    @Override
    public K a(A.a chain) {
        long t1 = System.currentTimeMillis();
        // proceed with the chain's request
        K response = chain.a(chain.d());
        long t2 = System.currentTimeMillis();
        Logger.logDebug("OkHttpHelper", String.format("请求时间: %d ms", (t2 - t1)));
        return response;
    }
}
