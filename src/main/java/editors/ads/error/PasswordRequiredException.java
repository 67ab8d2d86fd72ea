package editors.ads.error;

/**
 * Unchecked and final; the one-string constructor sets the detail message, not a cause.
 */
public final class PasswordRequiredException extends RuntimeException {

	public PasswordRequiredException() {
		super();
	}

	public PasswordRequiredException(String cause) {
		super(cause);
	}

	/**
	 * Constructs an instance with the specified detail message and cause.
	 * 
	 * @param msg
	 *            the detail message
	 * @param ex
	 *            the exception that caused this exception
	 */
	public PasswordRequiredException(String msg, Throwable ex) {
		super(msg, ex);
	}

	public PasswordRequiredException(Throwable cause) {
		super(cause);
	}
}
