/*
 * Read-only list of node references; the getters call native methods when the inherited m_cookie
 * is non-zero and read the m_Value array otherwise.
 */
package vrml.field;

import vrml.BaseNode;
import vrml.ConstMField;

public class ConstMFNode extends ConstMField
{
	public native int native_getSize();
	public int getSize() 
	{ 
		if(m_cookie != 0)
			return native_getSize(); 
		else
			return m_Size;
	}	
	
	public native void native_getValue(BaseNode[] vecvalue); 
 	public void getValue(BaseNode[] nodes) 
 	{ 
 		if(m_cookie != 0)
 			native_getValue(nodes);
 		else
 		{
 			// Copies references, not nodes, so the caller and this field share the same BaseNode
 			// objects.
 			System.arraycopy(m_Value,0,nodes,0,m_Size);
 		} 		
 	}

	public native BaseNode native_get1Value(int index); 
 	public BaseNode get1Value(int index) 
 	{
 		if(m_cookie != 0)
 			return native_get1Value(index);
 		else
 		{
 			// An index outside 0 to m_Size-1 throws ArrayIndexOutOfBoundsException.
 			return m_Value[index];
 		} 		
 	}	
	
	public String toString() { return null; }
	
	public ConstMFNode()
	{  
		m_Size = 0;
		m_Value = new BaseNode[0];
	}

	/**
	 * Copies the first size references; nodes with fewer elements makes arraycopy throw
	 * IndexOutOfBoundsException.
	 */
	public ConstMFNode(int size, BaseNode nodes[])
	{
		m_Size = size;
		m_Value = new BaseNode[size];
		System.arraycopy(nodes,0,m_Value,0,size);
	}

	public ConstMFNode(BaseNode nodes[])
	{
		// The array is copied but the nodes are not, so changes to a node show through this field.
		m_Size = nodes.length;
		m_Value = new BaseNode[nodes.length];
		System.arraycopy(nodes,0,m_Value,0,m_Size);
	}

 	BaseNode [] m_Value; 
};
