/*
 * Base event-in handle with private node, field and type fields; getType returns -1 unless
 * something else sets m_iType.
 */
package vrml.external.field;

public class EventIn
{
 public int getType() { return m_iType; }

 private long m_pNode;

 private int m_iField;

 private int m_iType = -1;
}
