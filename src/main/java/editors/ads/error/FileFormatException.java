package editors.ads.error;

/**
 * Unchecked, so it passes through callers without throws clauses; every constructor just delegates
 * to RuntimeException.
 */
public class FileFormatException extends RuntimeException
{

    public FileFormatException()
    {
        super();
    }

    public FileFormatException( String message )
    {
    	super( message );
    }

    public FileFormatException( Throwable cause )
    {
        super( cause );
    }

    /**
     * Constructs an instance with the specified detail message and cause.
     * 
     * @param msg the detail message
     * @param ex the exception that caused this exception
     */
    public FileFormatException(String msg, Throwable ex) {
		super(msg, ex);
	}
}
