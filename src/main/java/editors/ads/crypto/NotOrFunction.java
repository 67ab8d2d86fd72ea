package editors.ads.crypto;

/**
 * Returns y XOR (x OR NOT z), computed bitwise over all 32 bits.
 */
class NotOrFunction extends Md5.RoundFunction {
    final Md5 owner;

	 NotOrFunction(Md5 md5) {
		 md5.super();
		 owner = md5;
	}

	 @Override
	int apply(int x, int y, int z) {

		return (x | ~z) ^ y;
	}
}
