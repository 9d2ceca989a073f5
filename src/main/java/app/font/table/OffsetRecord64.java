/*
 * Reads one subtable record as two 8-byte longs, offset then length, in the directory's byte
 * order.
 */
package app.font.table;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OffsetRecord64 extends TableEntry {
    public OffsetRecord64(BinaryReader reader, TableDirectory tableDirectory, long tableOffset, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);
        buffer.order(tableDirectory.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Records are 16 bytes apart; e.g. index 3 starts at tableOffset + 48, with its length at
        // + 56.
        long offset = tableOffset + index * 16;
        this.offset = reader.readLong(buffer, offset);
        this.length = reader.readLong(buffer, offset + Long.BYTES);
    }
}
