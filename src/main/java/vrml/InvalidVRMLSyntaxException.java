package vrml;

/**
 * Unchecked, like the other exceptions beside it, so methods need not declare it.
 */
public class InvalidVRMLSyntaxException extends IllegalArgumentException
{
	public InvalidVRMLSyntaxException()
	{
	
	}
	
	public InvalidVRMLSyntaxException(String s)
	{
		super(s);
	};
}
