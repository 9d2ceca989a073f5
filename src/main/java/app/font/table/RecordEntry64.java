/*
 * Reads one record's tag as a 4-byte int and its checksum, offset and length as 8-byte longs, in
 * the directory's byte order.
 */
package app.font.table;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class RecordEntry64 extends RecordEntry {
    public RecordEntry64(BinaryReader reader, TableDirectory tableDirectory, long index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);
        buffer.order(tableDirectory.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Fields sit at + 0, + 8, + 16 and + 40 from the record start; e.g. index 1, size 48
        // starts at recordOffset + 48.
        long offset = tableDirectory.recordOffset + (index * tableDirectory.recordSize);
        this.tag = reader.readInt(buffer, offset);
        this.checksum = reader.readLong(buffer, offset + 8);
        this.offset = reader.readLong(buffer, offset + 16);
        this.length = reader.readLong(buffer, offset + 40);
    }
}
