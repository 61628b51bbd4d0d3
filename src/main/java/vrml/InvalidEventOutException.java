package vrml;

/**
 * Unchecked, like the other exceptions beside it, so methods need not declare it.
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
