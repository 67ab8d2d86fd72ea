package com.tordania.pdfview.wifi.transfer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.IntConsumer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** W2/W3: the sender's and the receiver's sessions move files over loopback sockets. */
@RunWith(RobolectricTestRunner.class)
public class FileTransferTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Seeding Random with the size makes each file's bytes repeatable, so the same size always
     * yields the same content.
     */
    private File file(File dir, String name, int size) throws Exception {
        byte[] data = new byte[size];
        new Random(size).nextBytes(data);
        File f = new File(dir, name);
        Files.write(f.toPath(), data);
        return f;
    }

    /**
     * Only errors are collected, so a test can assert that the list stays empty.
     */
    private static ConnectCallback callback(List<Exception> errors) {
        return new ConnectCallback() {
            @Override public void onConnected() { }
            @Override public void onError(Exception e) { errors.add(e); }
        };
    }

    /** Starts the sender on its own thread and waits until it listens; finished gets its success count. */
    private static Thread startListening(FileSendSession sender, IntConsumer finished) throws Exception {
        sender.setListener(new FileSendSession.SenderListener() {
            public void onStart(List<File> f) { }
            public void onFileStart(File f) { }
            public void onProgress(File f, long size, long total) { }
            public void onFileError(Throwable t, File f) { }
            public void onFileSent(File f) { }
            public void onFinished(int success, List<File> failFiles, long speed) { finished.accept(success); }
        });
        Thread send = new Thread(sender);
        send.start();
        // Reads the private serverSocket field by reflection, which ties this helper to that
        // field's name in FileSendSession.
        java.lang.reflect.Field listening = FileSendSession.class.getDeclaredField("serverSocket");
        listening.setAccessible(true);
        // Polls at most 500 times 20 ms, about 10 s; if the socket never appears the helper
        // returns anyway, and the test then fails later on its latch or its counts.
        for (int i = 0; i < 500 && listening.get(sender) == null; i++) Thread.sleep(20); // until it listens
        return send;
    }

    @Test
    public void filesArriveWithTheirBytesAndClashingNamesAreRenamed() throws Exception {
        File out = tmp.newFolder("out"), in = tmp.newFolder("in");
        List<File> files = Arrays.asList(file(out, "a.pdf", 100_000), file(out, "b.pdf", 3));
        file(in, "a.pdf", 1); // already there: the received copy must not overwrite it
        List<Exception> errors = new ArrayList<>();
        // Set to 2 because both the sender's and the receiver's onFinished count it down, so await
        // returns only after both sides are done.
        CountDownLatch done = new CountDownLatch(2);
        // Index 0 holds the sender's success count and index 1 the receiver's, each written by its
        // own onFinished.
        int[] counts = new int[2];

        FileSendSession sender = new FileSendSession(9999, files, callback(errors));
        Thread send = startListening(sender, success -> { counts[0] = success; done.countDown(); });
        FileReceiveSession receiver = new FileReceiveSession("127.0.0.1", in, callback(errors));
        List<File> saved = new ArrayList<>();
        receiver.setListener(new FileReceiveSession.ReceiverListener() {
            // The receiver announces its target files up front, in the sender's order, so
            // saved.get(i) matches files.get(i).
            public void onStart(long count, List<File> f) { saved.addAll(f); }
            public void onFileStart(File f) { }
            public void onProgress(File f, long size, long total) { }
            public void onFileError(Throwable t, File f) { }
            public void onFileDone(File f) { }
            public void onFinished(int success, int fail, long speed) { counts[1] = success; done.countDown(); }
        });
        new Thread(receiver).start();

        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(), errors);
        assertEquals(2, counts[0]);
        assertEquals(2, counts[1]);
        // a.pdf already exists in the folder, so the first received file is renamed to a(1).pdf
        // instead of replacing it.
        assertEquals("a(1).pdf", saved.get(0).getName());
        for (int i = 0; i < 2; i++) {
            assertArrayEquals(Files.readAllBytes(files.get(i).toPath()), Files.readAllBytes(saved.get(i).toPath()));
        }
        // The file that was already there keeps its 1-byte length, which shows it was not
        // overwritten.
        assertEquals(1, new File(in, "a.pdf").length());
        // Waits up to 5 s for the sender's thread; the latch has already confirmed that it
        // finished.
        send.join(5000);
    }

    @Test
    public void aCancelledReceiveTakesNoFurtherFiles() throws Exception {
        File out = tmp.newFolder("out"), in = tmp.newFolder("in");
        FileSendSession sender = new FileSendSession(9999, Arrays.asList(file(out, "a.pdf", 10), file(out, "b.pdf", 20)), callback(new ArrayList<>()));
        startListening(sender, success -> { });
        FileReceiveSession receiver = new FileReceiveSession("127.0.0.1", in, callback(new ArrayList<>()));
        int[] received = {-1};
        receiver.setListener(new FileReceiveSession.ReceiverListener() {
            public void onStart(long count, List<File> f) { }
            public void onFileStart(File f) { }
            public void onProgress(File f, long size, long total) { }
            public void onFileError(Throwable t, File f) { }
            // Cancelling from the first onFileDone stops the session before the second file,
            // b.pdf, starts.
            public void onFileDone(File f) { receiver.cancel(); } // the user leaves after the first file
            public void onFinished(int success, int fail, long speed) { received[0] = success; }
        });
        // Runs on the test thread, so the call returns only after the receive has ended and
        // onFinished has set received[0].
        receiver.run();
        // The sender keeps its socket after the receiver leaves, so it is closed here to end its
        // thread.
        sender.close();

        assertEquals(1, received[0]);
        // Only the first file, a.pdf, may exist in the folder, with no partial b.pdf beside it.
        assertEquals(Arrays.asList("a.pdf"), Arrays.asList(in.list()));
    }
}
