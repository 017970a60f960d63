package com.squareup.wire;

import java.io.Serializable;

/**
 * A serialized form of a protocol message instance. This class represents an arbitrary Message
 * instance. It is represented using the data fields of a Message in serialized form, along with
 * the Message's Class.
 */
final class SerializedMessage implements Serializable {
  /** The Message Class. */
  private final Class<? extends Message> messageType;

  /** The message's fields, in serialized form. */
  private final byte[] bytes;

  /**
   * Serializes the message once, here; only the bytes are kept, so later changes to the message do
   * not show up in this object.
   */
  public SerializedMessage(Message message, Class<? extends Message> messageType) {
    this.bytes = message.toByteArray();
    // Stored as given. It is not checked against the message's own class.
    this.messageType = messageType;
  }

}
