/*
 * A concrete subclass of the abstract Node that adds no members.
 */
package vrml.node;

public class MNode extends Node {

}
