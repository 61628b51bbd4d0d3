package vrml.external.exception;

/**
 * Unchecked, like the script interface's exceptions, so callers need not catch it.
 */
public class InvalidVrmlException extends IllegalArgumentException
{
	public InvalidVrmlException()
	{
	
	}
	
	public InvalidVrmlException(String s)
	{
		super(s);
	};
}
