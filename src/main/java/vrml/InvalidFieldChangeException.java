/*
 * Unchecked exception, since it extends IllegalArgumentException, with an optional detail message
 * passed to the superclass.
 */
package vrml;

public class InvalidFieldChangeException extends IllegalArgumentException
{
	public InvalidFieldChangeException()
	{
	
	}
	
	public InvalidFieldChangeException(String s)
	{
		super(s);
	};
}
