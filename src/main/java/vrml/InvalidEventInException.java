/*
 * Unchecked exception, since it extends IllegalArgumentException, with an optional detail message
 * passed to the superclass.
 */
package vrml;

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
