/*
 * Wraps a payload stream and emits it as signed aws-chunked data, one chunk at a time, as read
 * calls drain it. Each chunk is read in full into a buffer and signed, and its signature becomes
 * the prior signature of the next chunk. The chunks must therefore be produced in stream order,
 * starting from the seed signature. getChunkedLength gives the encoded size beforehand, matching
 * the chunk layout that signChunk writes.
 */
package com.tordania.pdfview.share.cloud.pdffiles.ads;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Encodes a stream as an S3 "aws-chunked" body (STREAMING-AWS4-HMAC-SHA256-PAYLOAD): chunks of
 * 128 KB, each preceded by its hex size and a signature chained from the request's seed
 * signature, ending with an empty signed chunk.
 */
class AwsChunkedInputStream extends InputStream {

    private static final int CHUNK_SIZE = 128 * 1024;
    private static final int REPLAY_BUFFER_SIZE = 256 * 1024;
    private static final String CRLF = "\r\n";
    private static final String CHUNK_SIGNATURE_HEADER = ";chunk-signature=";
    /**
     * The hex length of a SHA-256 HMAC, which is 32 bytes.
     */
    private static final int SIGNATURE_LENGTH = 64;

    private final InputStream in;
    private final byte[] signingKey;
    private final String dateTime;
    private final String credentialScope;
    /**
     * Starts as the seed signature and is replaced by each chunk's signature as the chunk is
     * built.
     */
    private String priorChunkSignature;

    private final ReplayBuffer replayBuffer = new ReplayBuffer(REPLAY_BUFFER_SIZE);
    private ByteArrayReader currentChunk;
    /**
     * Set once the empty final chunk has been built; after it drains, read returns -1.
     */
    private boolean terminating;

    AwsChunkedInputStream(InputStream in, byte[] signingKey, String dateTime, String credentialScope,
                          String seedSignature) {
        this.in = in;
        this.signingKey = signingKey;
        this.dateTime = dateTime;
        this.credentialScope = credentialScope;
        this.priorChunkSignature = seedSignature;
    }

    /** Length of the encoded body for a payload of the given length. */
    static long getChunkedLength(long originalLength) {
        // For example, 200000 bytes give 1 full chunk of 131162 encoded bytes, a 68928-byte
        // remainder of 69018 bytes, and the 86-byte final chunk, 200266 bytes in all.
        long fullChunks = originalLength / CHUNK_SIZE;
        long remaining = originalLength % CHUNK_SIZE;
        return fullChunks * signedChunkLength(CHUNK_SIZE)
                + (remaining > 0 ? signedChunkLength(remaining) : 0)
                + signedChunkLength(0);
    }

    /**
     * The hex size, header tag, signature and CRLF come first, then the data and a CRLF. A 0-byte
     * chunk is 1+17+64+2+0+2 = 86 bytes.
     */
    private static long signedChunkLength(long dataSize) {
        return Long.toHexString(dataSize).length() + CHUNK_SIGNATURE_HEADER.length() + SIGNATURE_LENGTH
                + CRLF.length() + dataSize + CRLF.length();
    }

    @Override
    public int read() throws IOException {
        // Goes through the array read, so single-byte reads follow the same chunking.
        byte[] one = new byte[1];
        int count = read(one, 0, 1);
        return count == -1 ? -1 : one[0] & 0xff;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        // A new chunk is built only when the current one is used up.
        if (currentChunk == null || !currentChunk.hasRemaining()) {
            if (terminating) {
                return -1;
            }
            terminating = setUpNextChunk();
        }
        return currentChunk.read(b, off, len);
    }

    @Override
    public void close() throws IOException {
        in.close();
    }

    /** Reads and signs the next chunk; true when it is the final (empty) one. */
    private boolean setUpNextChunk() throws IOException {
        byte[] data = new byte[CHUNK_SIZE];
        int size = 0;
        // Fills the chunk completely unless the stream ends, so every chunk but the last data
        // chunk is exactly CHUNK_SIZE bytes, as getChunkedLength assumes.
        while (size < CHUNK_SIZE) {
            if (replayBuffer.hasRemaining()) {
                data[size++] = replayBuffer.readByte();
            } else {
                int count = in.read(data, size, CHUNK_SIZE - size);
                if (count == -1) {
                    break;
                }
                replayBuffer.write(data, size, count);
                size += count;
            }
        }
        currentChunk = new ByteArrayReader(signChunk(Arrays.copyOf(data, size)));
        // A partial chunk returns false, so the next call reads end of stream at once and builds
        // the empty final chunk.
        return size == 0;
    }

    private byte[] signChunk(byte[] data) {
        // The empty-string hash stands in for the header hash in the chunk string-to-sign,
        // followed by the hash of this chunk's data.
        String stringToSign = "AWS4-HMAC-SHA256-PAYLOAD\n" + dateTime + "\n" + credentialScope + "\n"
                + priorChunkSignature + "\n" + HashUtils.toHex(HashUtils.sha256(""))
                + "\n" + HashUtils.toHex(HashUtils.sha256(data));
        String signature = HashUtils.toHex(HashUtils.hmacSha256(stringToSign, signingKey));
        // The signature is chained, so each chunk's signature depends on every earlier chunk.
        priorChunkSignature = signature;
        byte[] header = (Integer.toHexString(data.length) + CHUNK_SIGNATURE_HEADER + signature + CRLF)
                .getBytes(StandardCharsets.UTF_8);
        byte[] trailer = CRLF.getBytes(StandardCharsets.UTF_8);
        byte[] chunk = new byte[header.length + data.length + trailer.length];
        System.arraycopy(header, 0, chunk, 0, header.length);
        System.arraycopy(data, 0, chunk, header.length, data.length);
        System.arraycopy(trailer, 0, chunk, header.length + data.length, trailer.length);
        return chunk;
    }
}
