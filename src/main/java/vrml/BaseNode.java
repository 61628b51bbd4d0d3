/*
 * Abstract base for nodes whose constructor loads the native library that implements the native
 * getBrowser and getType.
 */
package vrml;

abstract public class BaseNode
{
	public native Browser getBrowser();
	public native String getType();
	
	public BaseNode()
	{
		System.loadLibrary("RNTVRML2JAVA");
	}
	
	public int m_id;
	public int m_parent;
	public int m_cookie;
	public int m_scriptcookie;
}
