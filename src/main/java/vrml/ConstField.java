package vrml;

/**
 * Read-only counterpart of Field. The Const* field classes read their values through m_cookie
 * the same way: nonzero means the value lives in the browser.
 */
abstract public class ConstField implements Cloneable
{
	public ConstField()
	{
		System.loadLibrary("RNTVRML2JAVA");
	};

	public int m_id;
	public int m_parent;
	public int m_cookie;
	public int m_scriptcookie;
}
