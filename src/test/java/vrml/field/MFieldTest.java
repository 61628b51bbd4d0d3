/*
 * Runs every MF class through the same edits with values held locally, then checks the order each
 * step leaves, a copy from another MF, a copy from a ConstMF, and clear. Traced for MFVec3f: add
 * (4,5,6); insert (1,2,3) at 0; insert (10,11,12) at 2, which equals the size and so appends;
 * insert (7,8,9) at 1; delete 2 removes (4,5,6); set1Value 2 overwrites (10,11,12) with (0,0,1),
 * leaving (1,2,3), (7,8,9), (0,0,1).
 */
package vrml.field;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import vrml.BaseNode;
import vrml.node.MNode;

/** The list rules of every MF class on the local path (m_cookie 0), an empty list included. */
public class MFieldTest {

  /**
   * Flattens rows in row order, taking the row length from row 0, so every row must be that long
   * and at least one row present.
   */
  static float[] flat(float[][] rows) {
    float[] flat = new float[rows.length * rows[0].length];
    for (int i = 0; i < flat.length; i++) {
      flat[i] = rows[i / rows[0].length][i % rows[0].length];
    }
    return flat;
  }

  @Test
  public void mfVec3f() {
    MFVec3f f = new MFVec3f();
    f.addValue(4, 5, 6);
    f.insertValue(0, 1, 2, 3);
    // The ConstSF form inserts its value just as the plain numbers do.
    f.insertValue(2, new ConstSFVec3f(10, 11, 12));
    f.insertValue(1, new SFVec3f(7, 8, 9));
    f.delete(2);
    f.set1Value(2, new SFVec3f(0, 0, 1));
    float[][] expected = {{1, 2, 3}, {7, 8, 9}, {0, 0, 1}};
    float[] one = new float[3];
    // get1Value copies one element into a caller array of its width.
    f.get1Value(1, one);
    assertArrayEquals(expected[1], one, 0);
    float[][] rows = new float[3][3];
    // getValue fills a two-level array row by row.
    f.getValue(rows);
    assertArrayEquals(flat(expected), flat(rows), 0);
    MFVec3f copy = new MFVec3f();
    copy.setValue(f);
    float[] values = new float[9];
    // The copy reads back flat, three floats per element, nine in all.
    copy.getValue(values);
    assertArrayEquals(flat(expected), values, 0);
    // Setting from a ConstMF replaces the whole list.
    copy.setValue(new ConstMFVec3f(expected));
    assertEquals(3, copy.getSize());
    // After clear the list grows again from empty.
    f.clear();
    f.addValue(1, 2, 3);
    assertEquals(1, f.getSize());
  }

  @Test
  public void mfVec2f() {
    MFVec2f f = new MFVec2f();
    // The same steps as mfVec3f, with two floats per element.
    f.addValue(3, 4);
    f.insertValue(0, 1, 2);
    f.insertValue(2, new ConstSFVec2f(7, 8));
    f.insertValue(1, new SFVec2f(5, 6));
    f.delete(2);
    f.set1Value(2, new SFVec2f(0, 1));
    float[][] expected = {{1, 2}, {5, 6}, {0, 1}};
    float[] one = new float[2];
    f.get1Value(1, one);
    assertArrayEquals(expected[1], one, 0);
    float[][] rows = new float[3][2];
    f.getValue(rows);
    assertArrayEquals(flat(expected), flat(rows), 0);
    MFVec2f copy = new MFVec2f();
    copy.setValue(f);
    float[] values = new float[6];
    copy.getValue(values);
    assertArrayEquals(flat(expected), values, 0);
    copy.setValue(new ConstMFVec2f(expected));
    assertEquals(3, copy.getSize());
    f.clear();
    f.addValue(1, 2);
    assertEquals(1, f.getSize());
  }

  @Test
  public void mfColor() {
    MFColor f = new MFColor();
    f.addValue(.4f, .5f, .6f);
    f.insertValue(0, .1f, .2f, .3f);
    f.insertValue(2, new ConstSFColor(1, 1, 1));
    f.insertValue(1, new SFColor(.7f, .8f, .9f));
    f.delete(2);
    // Here set1Value takes a ConstSF, where the vector tests pass an SF.
    f.set1Value(2, new ConstSFColor(0, 0, 1));
    float[][] expected = {{.1f, .2f, .3f}, {.7f, .8f, .9f}, {0, 0, 1}};
    float[] one = new float[3];
    f.get1Value(1, one);
    assertArrayEquals(expected[1], one, 0);
    float[][] rows = new float[3][3];
    f.getValue(rows);
    assertArrayEquals(flat(expected), flat(rows), 0);
    MFColor copy = new MFColor();
    copy.setValue(f);
    float[] values = new float[9];
    copy.getValue(values);
    assertArrayEquals(flat(expected), values, 0);
    copy.setValue(new ConstMFColor(expected));
    assertEquals(3, copy.getSize());
    f.clear();
    f.addValue(1, 1, 1);
    assertEquals(1, f.getSize());
  }

  @Test
  public void mfRotation() {
    MFRotation f = new MFRotation();
    f.addValue(0, 1, 0, 2);
    f.insertValue(0, 1, 0, 0, 1);
    f.insertValue(2, new ConstSFRotation(0, 0, 1, 4));
    f.insertValue(1, new SFRotation(0, 0, 1, 3));
    f.delete(2);
    // set1Value also takes the four rotation numbers directly.
    f.set1Value(2, 1, 0, 0, 5);
    float[][] expected = {{1, 0, 0, 1}, {0, 0, 1, 3}, {1, 0, 0, 5}};
    float[] one = new float[4];
    f.get1Value(1, one);
    assertArrayEquals(expected[1], one, 0);
    float[][] rows = new float[3][4];
    f.getValue(rows);
    assertArrayEquals(flat(expected), flat(rows), 0);
    MFRotation copy = new MFRotation();
    copy.setValue(f);
    float[] values = new float[12];
    copy.getValue(values);
    assertArrayEquals(flat(expected), values, 0);
    copy.setValue(new ConstMFRotation(expected));
    assertEquals(3, copy.getSize());
    f.clear();
    f.addValue(1, 0, 0, 1);
    assertEquals(1, f.getSize());
  }

  @Test
  public void mfFloat() {
    MFFloat f = new MFFloat();
    // Reading an empty list into a zero-length array is allowed.
    f.getValue(new float[0]);
    f.addValue(2);
    f.insertValue(0, 1);
    f.insertValue(2, new ConstSFFloat(4));
    f.insertValue(1, new SFFloat(3));
    f.delete(2);
    f.set1Value(2, new SFFloat(5));
    // Single values come back as return values here, not through an array.
    assertEquals(3, f.get1Value(1), 0);
    float[] values = new float[3];
    MFFloat copy = new MFFloat();
    copy.setValue(f);
    copy.getValue(values);
    assertArrayEquals(new float[] {1, 3, 5}, values, 0);
    copy.setValue(new ConstMFFloat(new float[] {6, 7}));
    assertEquals(2, copy.getSize());
    f.clear();
    f.addValue(1);
    assertEquals(1, f.getSize());
  }

  @Test
  public void mfInt32() {
    MFInt32 f = new MFInt32();
    f.addValue(2);
    f.insertValue(0, 1);
    f.insertValue(2, new ConstSFInt32(4));
    f.insertValue(1, new SFInt32(3));
    f.delete(2);
    f.set1Value(2, new SFInt32(5));
    assertEquals(3, f.get1Value(1));
    int[] values = new int[3];
    MFInt32 copy = new MFInt32();
    copy.setValue(f);
    copy.getValue(values);
    assertArrayEquals(new int[] {1, 3, 5}, values);
    copy.setValue(new ConstMFInt32(new int[] {6, 7}));
    assertEquals(2, copy.getSize());
    f.clear();
    f.addValue(1);
    assertEquals(1, f.getSize());
  }

  @Test
  public void mfTime() {
    MFTime f = new MFTime();
    f.addValue(2);
    f.insertValue(0, 1);
    f.insertValue(2, new ConstSFTime(4));
    f.insertValue(1, new SFTime(3));
    f.delete(2);
    f.set1Value(2, new SFTime(5));
    assertEquals(3, f.get1Value(1), 0);
    double[] values = new double[3];
    // Times are doubles, read back into a double array.
    MFTime copy = new MFTime();
    copy.setValue(f);
    copy.getValue(values);
    assertArrayEquals(new double[] {1, 3, 5}, values, 0);
    copy.setValue(new ConstMFTime(new double[] {6, 7}));
    assertEquals(2, copy.getSize());
    f.clear();
    f.addValue(1);
    assertEquals(1, f.getSize());
  }

  @Test
  public void mfString() {
    MFString f = new MFString();
    // The order runs b; a b; a b d; a c b d; delete 2 gives a c d; set 2 gives a c e.
    f.addValue("b");
    f.insertValue(0, "a");
    f.insertValue(2, new ConstSFString("d"));
    f.insertValue(1, new SFString("c"));
    f.delete(2);
    f.set1Value(2, new SFString("e"));
    assertEquals("c", f.get1Value(1));
    String[] values = new String[3];
    MFString copy = new MFString();
    copy.setValue(f);
    copy.getValue(values);
    assertArrayEquals(new String[] {"a", "c", "e"}, values);
    copy.setValue(new ConstMFString(new String[] {"f", "g"}));
    assertEquals(2, copy.getSize());
    f.clear();
    f.addValue("a");
    assertEquals(1, f.getSize());
  }

  @Test
  public void mfNode() {
    // Plain MNode objects serve as values, since only their identity is checked.
    BaseNode a = new MNode(), b = new MNode(), c = new MNode(), d = new MNode(), e = new MNode();
    MFNode f = new MFNode();
    f.addValue(b);
    f.insertValue(0, a);
    f.insertValue(2, new ConstSFNode(d));
    f.insertValue(1, new SFNode(c));
    f.delete(2);
    f.set1Value(2, new SFNode(e));
    // Nodes are kept by reference: the same object comes back.
    assertSame(c, f.get1Value(1));
    BaseNode[] values = new BaseNode[3];
    MFNode copy = new MFNode();
    copy.setValue(f);
    copy.getValue(values);
    assertArrayEquals(new BaseNode[] {a, c, e}, values);
    copy.setValue(new ConstMFNode(new BaseNode[] {a}));
    assertEquals(1, copy.getSize());
    f.clear();
    f.addValue(a);
    assertEquals(1, f.getSize());
  }

  @Test
  public void emptyConstListsCopyAsEmpty() {
    MFFloat floats = new MFFloat(new float[] {1});
    // An empty ConstMF empties a list that had values.
    floats.setValue(new ConstMFFloat());
    assertEquals(0, floats.getSize());
    MFVec3f vectors = new MFVec3f(new float[] {1, 2, 3});
    vectors.setValue(new ConstMFVec3f());
    assertEquals(0, vectors.getSize());
    // Reading each empty ConstMF into a zero-length array does not throw.
    new ConstMFColor().getValue(new float[0]);
    new ConstMFVec2f().getValue(new float[0]);
    new ConstMFRotation().getValue(new float[0]);
    new ConstMFInt32().getValue(new int[0]);
    new ConstMFTime().getValue(new double[0]);
    new ConstMFString().getValue(new String[0]);
    new ConstMFNode().getValue(new BaseNode[0]);
  }
}
