/*
 * Reads one subtable record as two 4-byte ints, offset then length, in the directory's byte order.
 */
package app.font.table;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OffsetRecord32 extends TableEntry {
    public OffsetRecord32(BinaryReader reader, TableDirectory tableDirectory, long tableOffset, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(Integer.BYTES);
        buffer.order(tableDirectory.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Records are 8 bytes apart; e.g. index 3 starts at tableOffset + 24, with its length at +
        // 28.
        long offset = tableOffset + index * 8;
        this.offset = reader.readInt(buffer, offset);
        this.length = reader.readInt(buffer, offset + Integer.BYTES);
    }
}
