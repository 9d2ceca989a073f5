/*
 * Empty base class that makes its subclasses serializable through the Java Serializable marker.
 */
package app.serial;

import java.io.Serializable;

public class SerializableBase implements Serializable
{
}
