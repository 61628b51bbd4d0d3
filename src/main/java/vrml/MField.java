/*
 * Abstract writable field holding many values, adding size, clear and per-index delete operations
 * plus an m_Size count for subclasses.
 */
package vrml;

public abstract class MField extends Field
{
	public abstract int getSize();
	public abstract void clear();
	public abstract void delete(int index);
	public int m_Size;
}
