/*
 * Unchecked exception, since it extends IllegalArgumentException, with an optional detail message
 * passed to the superclass.
 */
package vrml;

public class InvalidFieldException extends IllegalArgumentException
{
	public InvalidFieldException()
	{
	
	}
	
	public InvalidFieldException(String s)
	{
		super(s);
	};
}
