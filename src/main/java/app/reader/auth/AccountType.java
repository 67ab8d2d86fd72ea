/*
 * Names account kinds and the short codes that stand for them, with a reverse lookup from a code
 * to its kind.
 */
package app.reader.auth;

public enum AccountType {

    MicrosoftAccount("MSA"),

    /**
     * Active Directory account type
     */
    ActiveDirectory("AAD");

    private final String[] mRepresentations;

    AccountType(String... representations) {
        mRepresentations = representations;
    }

    /**
     * Parses a representation to get the {@link AccountType}
     */
    public static AccountType fromRepresentation(String representation) {
        // Constants and their codes are scanned in declaration order with a case-insensitive
        // match, so "aad" returns ActiveDirectory; a null or unknown code matches nothing and
        // throws UnsupportedOperationException.
        for (AccountType value : values()) {
            for (String item : value.mRepresentations) {
                if (item.equalsIgnoreCase(representation)) {
                    return value;
                }
            }
        }

        throw new UnsupportedOperationException(String.format("Unable to find a representation for '%s", representation));
    }
}
