package vrml.external.exception;

/**
 * Unchecked, like the script interface's exceptions, so callers need not catch it.
 */
public class InvalidEventInException extends IllegalArgumentException
{
	public InvalidEventInException()
	{
	
	}
	
	public InvalidEventInException(String s)
	{
		super(s);
	};
}
