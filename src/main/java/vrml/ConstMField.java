/*
 * Abstract read-only field holding many values, adding a size query and an m_Size count that
 * subclasses keep for their Java-side storage.
 */
package vrml;

public abstract class ConstMField extends ConstField
{
	public abstract int getSize();
	public int m_Size;
}
