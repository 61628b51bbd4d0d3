package vrml.external.exception;

/**
 * Unchecked, like the script interface's exceptions, so callers need not catch it.
 */
public class InvalidNodeException extends IllegalArgumentException
{
	public InvalidNodeException()
	{
	
	}
	
	public InvalidNodeException(String s)
	{
		super(s);
	};
}
