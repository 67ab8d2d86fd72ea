package editors.ads.crypto;

/**
 * Each result bit is set when an odd number of x, y and z have it set.
 */
class ParityFunction extends Md5.RoundFunction {
    final Md5 owner;

     ParityFunction(Md5 md5) {
		 md5.super();
		 owner = md5;
	}

	 @Override
	int apply(int x, int y, int z) {

		return x ^ y ^ z;
	}
}
