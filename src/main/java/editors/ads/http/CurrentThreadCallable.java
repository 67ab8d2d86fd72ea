/*
 * Returns the thread that invokes call(), so a caller can learn which thread ran it.
 */
package editors.ads.http;

import java.util.concurrent.Callable;

final class CurrentThreadCallable implements Callable<Thread> {
   @Override public Thread call() {
     return Thread.currentThread();
   }
 }
