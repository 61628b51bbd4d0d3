package vrml.external.exception;

/**
 * Unchecked, like the script interface's exceptions, so callers need not catch it.
 */
public class InvalidEventOutException extends IllegalArgumentException
{
	public InvalidEventOutException()
	{
	
	}
	
	public InvalidEventOutException(String s)
	{
		super(s);
	};
}
