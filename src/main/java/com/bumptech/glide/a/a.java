/*
 * A Callable that locks the b it was given and returns null at once if that b's i is null.
 * Otherwise it calls p, and when l returns true, it calls o and sets k to 0. It returns null in
 * every case.
 */
package com.bumptech.glide.a;

import java.util.concurrent.Callable;

class a implements Callable<Void> {
    final b a;

    a(b cache) {
        this.a = cache;
    }

    @Override
    public Void call() {
        synchronized (this.a) {
            if (this.a.i == null) {
                return null;
            }
            this.a.p();
            if (this.a.l()) {
                this.a.o();
                this.a.k = 0;
            }
            return null;
        }
    }
}
