package editors.ads.reader.util;

import editors.ads.reader.log.Preconditions;

/** The checks of Preconditions under the name some callers use. */
public class Checks extends Preconditions {
}
