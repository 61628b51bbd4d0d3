/*
 * Sets each SF class in three ways and reads it back: from a ConstSF, from a new SF built from the
 * value just read, and, for rotation, from an array. Images must keep every pixel byte through
 * each copy. The last test gives fields a nonzero m_cookie and overrides their natives, so copies
 * go through the browser path.
 */
package vrml.field;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import vrml.BaseNode;
import vrml.node.MNode;

/** The SF classes set and read on the local path (m_cookie 0): from values, from SF, from ConstSF. */
public class SFieldTest {

  @Test
  public void scalarsSetFromValuesSiblingsAndConstants() {
    // Each chain reads the value set from the constant and feeds it, changed, into a new SF, e.g.
    // 7, then 7 + 1 = 8.
    SFBool b = new SFBool();
    b.setValue(new ConstSFBool(true));
    b.setValue(new SFBool(b.getValue()));
    assertTrue(b.getValue());
    SFInt32 i = new SFInt32();
    i.setValue(new ConstSFInt32(7));
    i.setValue(new SFInt32(i.getValue() + 1));
    assertEquals(8, i.getValue());
    SFFloat f = new SFFloat();
    f.setValue(new ConstSFFloat(1.5f));
    f.setValue(new SFFloat(f.getValue() * 2));
    assertEquals(3, f.getValue(), 0);
    SFTime t = new SFTime();
    t.setValue(new ConstSFTime(2.5));
    t.setValue(new SFTime(t.getValue() * 2));
    assertEquals(5, t.getValue(), 0);
    SFString s = new SFString();
    s.setValue(new ConstSFString("a"));
    s.setValue(new SFString(s.getValue() + "b"));
    assertEquals("ab", s.getValue());
  }

  @Test
  public void vectorsSetFromValuesSiblingsAndConstants() {
    // Four slots, so one array serves both Vec3f and rotation; getValue of a Vec3f writes three,
    // leaving the fourth at 0.
    float[] v = new float[4];
    SFVec3f v3 = new SFVec3f();
    v3.setValue(new ConstSFVec3f(1, 2, 3));
    assertEquals(3, v3.getZ(), 0);
    v3.setValue(new SFVec3f(4, 5, 6));
    v3.getValue(v);
    assertArrayEquals(new float[] {4, 5, 6, 0}, v, 0);
    SFVec2f v2 = new SFVec2f();
    v2.setValue(new ConstSFVec2f(1, 2));
    assertEquals(2, v2.getY(), 0);
    v2.setValue(new SFVec2f(3, 4));
    assertEquals(3, v2.getX(), 0);
    SFColor c = new SFColor();
    c.setValue(new ConstSFColor(.1f, .2f, .3f));
    assertEquals(.3f, c.getBlue(), 0);
    c.setValue(new SFColor(.4f, .5f, .6f));
    assertEquals(.5f, c.getGreen(), 0);
    SFRotation r = new SFRotation();
    r.setValue(new ConstSFRotation(0, 1, 0, 2));
    r.getValue(v);
    assertArrayEquals(new float[] {0, 1, 0, 2}, v, 0);
    r.setValue(new SFRotation(1, 0, 0, 3));
    r.getValue(v);
    assertArrayEquals(new float[] {1, 0, 0, 3}, v, 0);
    r.setValue(new float[] {0, 0, 1, 4});
    r.getValue(v);
    assertArrayEquals(new float[] {0, 0, 1, 4}, v, 0);
  }

  @Test
  public void nodeCopiesFromSiblingAndConstant() {
    BaseNode a = new MNode(), b = new MNode(), c = new MNode();
    SFNode n = new SFNode(a);
    n.setValue(new SFNode(b));
    assertSame(b, n.getValue());
    n.setValue(new ConstSFNode(c));
    assertSame(c, n.getValue());
  }

  @Test
  public void imageKeepsItsWholePixelsThroughEveryCopy() {
    // 2 by 2 pixels of 3 components each make 12 bytes.
    byte[] whole = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
    ConstSFImage constant = new ConstSFImage(2, 2, 3, whole);
    byte[] pixels = new byte[12];
    constant.getPixels(pixels);
    assertArrayEquals(whole, pixels);
    SFImage image = new SFImage();
    image.setValue(new SFImage(2, 2, 3, whole));
    pixels = new byte[12];
    image.getPixels(pixels);
    assertArrayEquals(whole, pixels);
    SFImage small = new SFImage(1, 1, 1, new byte[] {9});
    // A 1 by 1 image takes the constant's size, height 2, and all 12 bytes.
    small.setValue(constant);
    assertEquals(2, small.getHeight());
    // Setting an image from itself keeps its pixels.
    small.setValue(small);
    pixels = new byte[12];
    small.getPixels(pixels);
    assertArrayEquals(whole, pixels);
    // An empty ConstSFImage leaves width 0.
    small.setValue(new ConstSFImage());
    assertEquals(0, small.getWidth());
    // Reading an empty image into a zero-length array works.
    new SFImage().getPixels(new byte[0]);
  }

  /** Copies between a local field and one whose value the browser holds (its natives answered here). */
  @Test
  public void copiesReadTheBrowsersValueAndHandItWholePixels() {
    // native_getValue is overridden to answer as the browser would, and m_cookie 1 sends the read
    // to it, since nonzero means the value lives in the browser.
    ConstSFVec2f bound2 = new ConstSFVec2f() {
      public void native_getValue(float[] v) { v[0] = 1; v[1] = 2; }
    };
    bound2.m_cookie = 1;
    SFVec2f v2 = new SFVec2f();
    v2.setValue(bound2);
    assertEquals(2, v2.getY(), 0);
    SFVec3f bound3 = new SFVec3f() {
      public void native_getValue(float[] v) { v[0] = 3; v[1] = 4; v[2] = 5; }
    };
    bound3.m_cookie = 1;
    SFVec3f v3 = new SFVec3f();
    v3.setValue(bound3);
    assertEquals(5, v3.getZ(), 0);
    byte[][] handed = new byte[1][];
    SFImage bound = new SFImage() {
      public void native_setValue(int width, int height, int components, byte[] pixels) { handed[0] = pixels; }
    };
    bound.m_cookie = 1;
    // A 1 by 2 image of one component has 2 bytes, and the native setter receives both.
    bound.setValue(new SFImage(1, 2, 1, new byte[] {6, 7}));
    assertArrayEquals(new byte[] {6, 7}, handed[0]);
  }
}
