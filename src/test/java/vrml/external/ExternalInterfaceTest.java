/*
 * Drives Browser, Node and their eventIns and eventOuts as an applet would. getBrowser hands back
 * one shared browser, so state set in one test stays for the others, and each test uses its own
 * DEF names. getNode answers names with a node whose fields start at zero. A name not DEFed at the
 * top level of the current world reads back a null type.
 */
package vrml.external;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import vrml.external.exception.InvalidEventInException;
import vrml.external.exception.InvalidEventOutException;
import vrml.external.exception.InvalidNodeException;
import vrml.external.exception.InvalidVrmlException;
import vrml.external.field.EventInSFVec3f;
import vrml.external.field.EventOutSFVec3f;

/** An applet's calls through the external interface, answered by the stand-in RNTEAI1. */
public class ExternalInterfaceTest {

  @Test
  public void setValueReadsBackAndCallsTheObserver() {
    Browser browser = Browser.getBrowser(null);
    assertSame(browser, Browser.getBrowser(null));
    Node node = browser.getNode("Box");
    EventOutSFVec3f changed = (EventOutSFVec3f) node.getEventOut("translation_changed");
    // A value never set reads as zeros.
    assertArrayEquals(new float[] {0, 0, 0}, changed.getValue(), 0);
    List<Object> calls = new ArrayList<>();
    // Each notification adds two entries, so a size of 2 below means exactly one callback.
    changed.advise((value, timeStamp, userData) -> {
      calls.add(userData);
      calls.add(((EventOutSFVec3f) value).getValue());
    }, "box");
    ((EventInSFVec3f) browser.getNode("Box").getEventIn("set_translation")).setValue(new float[] {1, 2, 3});
    assertArrayEquals(new float[] {1, 2, 3}, changed.getValue(), 0);
    assertEquals(2, calls.size());
    assertEquals("box", calls.get(0));
    assertArrayEquals(new float[] {1, 2, 3}, (float[]) calls.get(1), 0);
    // another field and another node keep their own values
    assertArrayEquals(new float[] {0, 0, 0}, ((EventOutSFVec3f) node.getEventOut("scale_changed")).getValue(), 0);
    assertArrayEquals(new float[] {0, 0, 0}, ((EventOutSFVec3f) browser.getNode("Other").getEventOut("translation_changed")).getValue(), 0);
  }

  @Test
  public void routesCarryEachWriteOnceUntilDeleted() {
    Browser browser = Browser.getBrowser(null);
    Node a = browser.getNode("RouteA");
    Node b = browser.getNode("RouteB");
    List<float[]> arrived = new ArrayList<>();
    b.getEventOut("position_changed").advise((value, timeStamp, userData) -> arrived.add(((EventOutSFVec3f) value).getValue()), null);
    // The two routes form a loop, A to B and B to A.
    browser.addRoute(a, "position_changed", b, "set_position");
    browser.addRoute(b, "position_changed", a, "set_position");
    EventInSFVec3f setA = (EventInSFVec3f) a.getEventIn("set_position");
    setA.setValue(new float[] {1, 2, 3});
    // One arrival: the write reaches B once and does not circle back through the loop.
    assertEquals(1, arrived.size());
    assertArrayEquals(new float[] {1, 2, 3}, ((EventOutSFVec3f) b.getEventOut("position_changed")).getValue(), 0);
    browser.deleteRoute(a, "position_changed", b, "set_position");
    setA.setValue(new float[] {4, 5, 6});
    // Still one arrival, and B keeps (1,2,3), since the route from A to B is gone.
    assertEquals(1, arrived.size());
    assertArrayEquals(new float[] {1, 2, 3}, ((EventOutSFVec3f) b.getEventOut("position_changed")).getValue(), 0);
  }

  @Test
  public void worldsAreBuiltFromTopLevelNodes() throws Exception {
    Browser browser = Browser.getBrowser(null);
    // Two top-level nodes: the Shape sits inside Transform's children, and the brace inside the
    // quoted url is not counted.
    Node[] nodes = browser.createVrmlFromString("#VRML V2.0 utf8\nDEF Lamp PointLight { location 1 2 3 }\n"
        + "Transform { children [ DEF Inner Shape { } ] url \"}\" }");
    assertEquals(2, nodes.length);
    assertEquals("Transform", nodes[1].getType());
    browser.replaceWorld(nodes);
    assertEquals("PointLight", browser.getNode("Lamp").getType());
    // Inner is DEFed inside Transform, not at the top level, so looking it up gives a node with a
    // null type.
    assertNull(browser.getNode("Inner").getType());
    try {
      // Two opening braces meet one closing brace.
      browser.createVrmlFromString("Group { children [ Shape { } ]");
      fail("unpaired braces");
    } catch (InvalidVrmlException e) {
      // expected
    }
    File file = File.createTempFile("world", ".wrl");
    file.deleteOnExit();
    Files.writeString(file.toPath(), "DEF Loaded Viewpoint { }");
    // Loading a file URL sets the world URL and replaces the world, so Lamp from the string world
    // is gone.
    browser.loadURL(new String[] {file.toURI().toString()}, null);
    assertEquals(file.toURI().toString(), browser.getWorldURL());
    assertEquals("Viewpoint", browser.getNode("Loaded").getType());
    assertNull(browser.getNode("Lamp").getType());
  }

  @Test
  public void wrongNamesThrow() {
    Browser browser = Browser.getBrowser(null);
    Node node = browser.getNode("T");
    // eventIn names must start with set_ and eventOut names end with _changed; the exception
    // message is the name given.
    try {
      node.getEventIn("translation");
      fail("eventIn without set_");
    } catch (InvalidEventInException e) {
      assertEquals("translation", e.getMessage());
    }
    try {
      node.getEventOut("set_translation");
      fail("eventOut without _changed");
    } catch (InvalidEventOutException e) {
      assertEquals("set_translation", e.getMessage());
    }
    try {
      browser.getNode("");
      fail("empty DEF name");
    } catch (InvalidNodeException e) {
      // expected
    }
    try {
      ((EventInSFVec3f) node.getEventIn("set_translation")).setValue(new float[] {1, 2});
      fail("two values");
    } catch (IllegalArgumentException e) {
      // expected
    }
    try {
      // addRoute checks the source name by the same _changed rule.
      browser.addRoute(node, "translation", node, "set_scale");
      fail("route from an eventOut without _changed");
    } catch (IllegalArgumentException e) {
      assertEquals("translation", e.getMessage());
    }
  }
}
