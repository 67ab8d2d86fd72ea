package editors.ads.error;

/**
 * Unchecked and final, so it needs no throws clause and cannot be subclassed.
 */
public final class EncryptionException extends RuntimeException
{
    public EncryptionException()
    {
        super();
    }

    public EncryptionException( String message )
    {
        super( message );
    }

    /**
     * Constructs an instance with the specified detail message and cause.
     * 
     * @param msg the detail message
     * @param ex the exception that caused this exception
     */
    public EncryptionException(String msg, Throwable ex) {
		super(msg, ex);
	}

    public EncryptionException( Throwable cause )
    {
        super( cause );
    }
}
