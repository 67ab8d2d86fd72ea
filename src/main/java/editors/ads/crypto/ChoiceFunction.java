/*
 * Bitwise select: each result bit comes from y where x's bit is set, else from z.
 */
package editors.ads.crypto;

class ChoiceFunction extends Md5.RoundFunction {
    final Md5 owner;

	 ChoiceFunction(Md5 md5) {
		 md5.super();
		 owner = md5;
	}

	 @Override
	int apply(int x, int y, int z) {

		return (x & (y ^ z)) ^ z;
	}
}
