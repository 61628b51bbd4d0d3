package vrml;

/**
 * Unchecked, like the other exceptions beside it, so methods need not declare it.
 */
public class InvalidExposedFieldException extends IllegalArgumentException
{
	public InvalidExposedFieldException()
	{
	
	}
	
	public InvalidExposedFieldException(String s)
	{
		super(s);
	};
}
