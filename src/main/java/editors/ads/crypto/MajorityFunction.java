package editors.ads.crypto;

/**
 * Bitwise select: each result bit comes from x where z's bit is set, else from y.
 */
class MajorityFunction extends Md5.RoundFunction {
    final Md5 owner;

     MajorityFunction(Md5 md5) {
		 md5.super();
		 owner = md5;
	}

	 @Override
	int apply(int x, int y, int z) {

		return ((x ^ y) & z) ^ y;
	}
}
