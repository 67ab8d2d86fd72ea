/*
 * Loads a double-array trie from a binary file into parallel base and check arrays, then scans
 * character arrays for the longest stored key at each position. load must run before any Searcher
 * is used, because every Searcher reads the outer instance's arrays directly. A caller gets a
 * Searcher from newSearcher and calls search repeatedly. Each true result leaves getStart and
 * getEnd on one match and moves the scan past it.
 */
package app.pdffiles.bfs;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;

public class DoubleArrayTrie {

  private int[] check = null;
  private int[] base = null;
  private int count = 0;
  int size = 0;
  public class Searcher{
    int length; int group; char[] input; int limit; int position; int start;

    public Searcher(final int position, char[] input) {
            this.position = position;
            this.input = input;
            this.limit = input.length;
            this.start = position;
    }

    public int getEnd() {
      return this.start + this.length;
    }

    public int getStart() {
      return this.start;
    }

    // scans the input for the next match; start, length and group describe the match found
    public boolean search() {
            int state = base[0];
            boolean found = false;
            this.start = this.position;

            while(this.position < this.limit) {
                // From state s on character c, slot c + s + 1 is a valid transition only when
                // check at that slot equals s; base at that slot is then the next state.
                int next = input[position] + state + 1;
                if (next < DoubleArrayTrie.this.check.length && state == DoubleArrayTrie.this.check[next]) {
                    state = base[next];
                } else {
                    if (this.start == this.limit) {
                        return false;
                    }

                    // On a dead end after a match, the longest match from this start is kept, and
                    // the next call resumes at its end.
                    if (found) {
                        this.position = this.start + this.length;
                        return true;
                    }

                    ++this.start;
                    this.position = this.start;
                    state = base[0];
                    continue;
                }

                // A state is terminal when its own check entry equals itself and its base is
                // negative; the group decodes as -value - 1, so a base of -3 gives group 2.
                int value = base[state];
                if (state == DoubleArrayTrie.this.check[state] && value < 0) {
                    this.length = this.position - this.start + 1;
                    this.group = -value - 1;
                    found = true;
                }

                ++this.position;
            }


            // Running off the end with a match still returns true, but position is then at limit,
            // so the following call returns false.
            return found;
        }
    }

    private static int[] readEntry(byte[] bytes) {
        int[] entry = new int[2];
        // Decodes two big-endian ints, base first and then check; bytes 00 00 01 02 give 258.
        entry[0] = bytes[3] & 255 | (bytes[2] & 255) << 8 | (bytes[1] & 255) << 16 | (bytes[0] & 255) << 24;
        entry[1] = bytes[7] & 255 | (bytes[6] & 255) << 8 | (bytes[5] & 255) << 16 | (bytes[4] & 255) << 24;
        return entry;
    }

    public Searcher newSearcher(int position, char[] input) {
        return new Searcher(position, input);
    }

    /**
     * Expected layout is a 4-byte big-endian entry count followed by one 8-byte record per entry,
     * and both arrays are sized from that count.
     */
    public void load(String path) {
        try {
            File file = new File(path);
            FileInputStream fileIn = new FileInputStream(file);
            BufferedInputStream in = new BufferedInputStream(fileIn, 16384);
            byte[] header = new byte[4];
            int entryCount;
            if (in.read(header) > 0) {
                entryCount = readCount(header);
            } else {
                entryCount = 0;
            }

            this.base = new int[entryCount];
            this.check = new int[entryCount];
            byte[] entryBytes = new byte[8];

            for(int i = 0; in.read(entryBytes) > 0; ++i) {
                int[] entry = readEntry(entryBytes);
                this.base[i] = entry[0];
                this.check[i] = entry[1];
            }

            in.close();
            fileIn.close();
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }
    private static int readCount(byte[] bytes) {
                int low = bytes[3] & 255 | (bytes[2] & 255) << 8 | (bytes[1] & 255) << 16;
                return (bytes[0] & 255) << 24 | low;
        }

    /**
     * The cast to T is erased, so the original Throwable, checked or not, propagates unchanged
     * without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
