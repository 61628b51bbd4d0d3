/*
 * Turns a path-like string into a new object: the text before the last separator is kept in
 * m_parentdir and the rest is used as the class name. loadClass keeps every Class it obtains in
 * classDefs by name. Names starting with java, vrml, rnt or rentator come from the system loader.
 * Any other name is read as bytes from the file that native_getLocalFile returns and is defined by
 * this loader. Because m_parentdir is set on each load, later lookups of dependent classes search
 * the same directory.
 */
package rnt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Hashtable;

public class RNTLoader extends ClassLoader
{

  String m_parentdir = null;
  String m_root = null;

  SecurityManager m_sm = null;

  public native String native_getLocalFile (String in);
  public native void LOG (String in);

  protected Hashtable classDefs;

  int m_hook;

  public RNTLoader ()
  {

    System.loadLibrary ("RNTVRML2JAVA");
    classDefs = new Hashtable();

    m_hook = 0;
  }

  private String getParentDir (String in)
  {
    String rc = null;

    // A forward slash is looked for first and a backslash only if none exists; "a/b/Walker" gives
    // "a/b/", keeping the separator, and a bare name gives null.
    int pos = in.lastIndexOf ('/');
    if (pos < 0)
    {
      pos = in.lastIndexOf ('\\');
      if (pos < 0)
        rc = null;
      else
        rc = in.substring (0,pos+1);
    }
    else
      rc = in.substring (0,pos+1);

    return rc;
  }

  private String getClassName (String in)
  {
    String rc = null;

    // Uses the same separator search as getParentDir: "a/b/Walker" gives "Walker", and a name with
    // no separator is returned whole.
    int pos = in.lastIndexOf ('/');
    if (pos < 0)
    {
      pos = in.lastIndexOf ('\\');
      if (pos < 0)
        rc = in;
      else
        rc = in.substring (pos+1);
    }
    else
      rc = in.substring (pos+1);

    return rc;
  }

  public Object LoadObjectFromFile (String url)
  {
    Object rc = null;
    try
    {
      m_parentdir = getParentDir (url);
      String cls = getClassName (url);
      m_root = cls;
      // Needs a public no-argument constructor; any Throwable is passed to the native LOG and the
      // method returns null.
      rc = loadClass (cls, true).newInstance ();
    }
    catch (Throwable e)
    {
      LOG ("RNTLoader could not load " + url + ": " + e);
      rc = null;
    }
    return rc;
  }

  public Object LoadObjectFromUrl (String url)
  {
    Object rc = null;
    try
    {
      m_parentdir = getParentDir (url);
      String cls = getClassName (url);
      m_root = cls;
      rc = loadClass (cls, true).newInstance ();
    }
    catch (Throwable e)
    {
      LOG ("RNTLoader could not load " + url + ": " + e);
      rc = null;
    }
    return rc;
  }

  protected Class loadClass (String cls,  boolean resolve) throws 
      ClassNotFoundException
  {

    try 
    {

      // A cached name returns at once, so it skips the resolve step below.
      if (classDefs.containsKey (cls))             
        return (Class) classDefs.get (cls);             

      // The check is only startsWith, so "javax.swing.JPanel" also goes to the system loader.
      if (cls.startsWith ("java"))             
        classDefs.put (cls, findSystemClass (cls));          
      else if (cls.startsWith ("vrml"))             
        classDefs.put (cls, findSystemClass (cls));
      else if (cls.startsWith ("rnt"))             
        classDefs.put (cls, findSystemClass (cls));
      else if (cls.startsWith ("rentator"))             
        classDefs.put (cls, findSystemClass (cls)); 
      else             
      {                
        FileInputStream in ;              
        if (m_parentdir == null)               
        {                  
          String cp = cls.replace ('.', File.separatorChar);                  
          String fn = native_getLocalFile (cp+".class");                  
          in = new FileInputStream (fn);              
        }               
        else               
        {                  
          // m_parentdir already ends with its separator, so plain concatenation forms the path.
          String cp = m_parentdir+cls.replace('.', 
              File.separatorChar);                  
          String fn = native_getLocalFile (cp +".class");                  
          in = new FileInputStream (fn);              
        }            

        byte [] buff = in.readAllBytes ();
        in.close ();

        classDefs.put (cls, defineClass (buff, 0, buff.length));           
      }
    }         
    catch (IOException e)         
    {            
      // A missing or unreadable file is reported as ClassNotFoundException.
      throw new ClassNotFoundException ();
    }         

    if (resolve)          
      resolveClass ((Class) classDefs.get (cls));         
    return ((Class) classDefs.get (cls));      
  }   
}
