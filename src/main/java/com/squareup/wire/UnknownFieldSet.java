package com.squareup.wire;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

import okio.ByteString;

/**
 * Container for unknown fields where the key is the tag and the value is the wire serialized value.
 * There is a Map of these objects where the key is the tag number(actually stored in tag) and the
 * value is the fields(actually stored in fields).
 */
final class UnknownFieldSet {

  /**
   * Stays null until the first add. Once created it is a TreeMap, so writeTo and encodedSize walk
   * the tags in ascending order.
   */
  Map<Integer, List<UnknownField>> fields;

  UnknownFieldSet() { }

  /**
   * Copy constructor
   */
  UnknownFieldSet(UnknownFieldSet copyFrom) {
    // Copies the map entries, but each tag's list is the same object in both sets. Adding to an
    // existing tag in either set appends to the shared list.
    if (copyFrom.fields != null) {
      getOrCreateFields().putAll(copyFrom.fields);
    }
  }

  /**
   * Add the field to the map. It integrity with the existing fields is performed too, the wire
   * type must match any wires in fields already associated with the tag.
   *
   * @throws IOException if there was an integrity problem on the field
   * @throws IllegalArgumentException
   */
  private <T> void addField(Map<Integer, List<UnknownField>> fields, int tag,
      T value, WireType wireType) throws IOException {

    // A new tag gets its list in the map before the value is built or checked.
    List<UnknownField> values = fields.get(tag);
    if (values == null) {
      values = new ArrayList<UnknownField>();
      fields.put(tag, values);
    }

    UnknownField field;
    // The wire type decides both the cast and which UnknownField factory is used. The public add methods
    // pass matching types, so the casts hold for them.
    switch (wireType) {
      case VARINT: field = UnknownField.varint(tag, (Long) value); break;
      case FIXED32: field = UnknownField.fixed32(tag, (Integer) value); break;
      case FIXED64: field = UnknownField.fixed64(tag, (Long) value); break;
      case LENGTH_DELIMITED: field = UnknownField.lengthDelimited(tag, (ByteString) value); break;
      default: throw new IllegalArgumentException("Unsupported wireType = " + wireType);
    }

    // Can't allow mixing different wire types under one tag.
    // 同一tag下不允许混合不同的wire type。
    if (values.size() > 0 && values.get(0).getWireType() != field.getWireType()) {
      // The check compares with the first entry only. Every list stays uniform as long as this
      // check is always applied. IOException is used so a conflict is treated like malformed
      // input, and the field is not appended.
      throw new IOException(String.format(
          "Wire type %s differs from previous type %s for tag %s",
          field.getWireType(), values.get(0).getWireType(), tag));
    }
    // Within a tag, values are kept and later written in the order they were added.
    values.add(field);
  }

  /**
   * Retrieves or creates Map of fields.
   */
  private Map<Integer, List<UnknownField>> getOrCreateFields() {
    // Creating the map lazily keeps a set with no unknown fields at a null map.
    if (fields == null) {
      fields = new TreeMap<Integer, List<UnknownField>>();
    }
    return fields;
  }

  /**
   * Obtain the encoded size of this unknown field set.
   * 获取未知字段编码后的大小
   */
  int encodedSize() {
    // Returns 0 when no field was ever added.
    int size = 0;
    if (fields != null) {
      for (Entry<Integer, List<UnknownField>> entry : fields.entrySet()) {
        int tag = entry.getKey();
        // Counted once per tag, not once per value; each value then adds its own getSerializedSize() below.
        tag = WireOutput.varintTagSize(tag);
        size += tag;
        List<UnknownField> values = entry.getValue();
        for (UnknownField field : values) {
          size += field.getSerializedSize();
        }
      }
    }
    return size;
  }

  /**
   * Add a Fixed32 field. If {@code tag} already exists, then must be a Fixed32 field.
   * 添加一个Fixed32字段，如果tag存在，那这个tag肯定是Fixed32字段
   * @throws IOException if there was an existing field that wasn't Fixed32
   */
  void addFixed32(int tag, Integer value) throws IOException {
    addField(getOrCreateFields(), tag, value, WireType.FIXED32);
  }

  /**
   * Add a Fixed64 field. If {@code tag} already exists, then must be a Fixed64 field.
   * 添加一个Fixed64字段，如果tag存在，那这个tag肯定是Fixed64字段
   * @throws IOException if there was an existing field that wasn't Fixed64
   */
  void addFixed64(int tag, Long value) throws IOException {
    addField(getOrCreateFields(), tag, value, WireType.FIXED64);
  }

  /**
   * Add a Varint field. If {@code tag} already exists, then must be a Varint field.
   * 添加一个Varint字段，如果tag存在，那这个tag肯定是Varint字段
   * @throws IOException if there was an existing field that wasn't Varint
   */
  void addVarint(int tag, Long value) throws IOException {
    addField(getOrCreateFields(), tag, value, WireType.VARINT);
  }

  /**
   * Add a Length Delimited field. If {@code tag} already exists, then must be a Length Delimited
   * field.
   * 添加一个带有length的字段，如果tag存在，那这个tag肯定是带有length的字段
   * @throws IOException if there was an existing field that wasn't Length Delimited
   */
  void addLengthDelimited(int tag, ByteString value) throws IOException {
    addField(getOrCreateFields(), tag, value, WireType.LENGTH_DELIMITED);
  }

  /**
   * Write all of the fields in this UnknownFieldSet to the {@link WireOutput}
   */
  void writeTo(WireOutput output) throws IOException {
    // Writes nothing when no field was ever added.
    if (fields != null) {
      for (Entry<Integer, List<UnknownField>> entry : fields.entrySet()) {
        int tag = entry.getKey();
        List<UnknownField> values = entry.getValue();
        // Each value receives the tag because the list entries are written one by one, under the
        // tag from the map key.
        for (UnknownField value : values) {
          value.write(tag, output);
        }
      }
    }
  }

}
