/*
 * Reads one record's tag, checksum, offset and length as 4-byte ints in the directory's byte
 * order.
 */
package app.font.table;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class RecordEntry32 extends RecordEntry {
    public RecordEntry32(BinaryReader reader, TableDirectory tableDirectory, long index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(Integer.BYTES);
        buffer.order(tableDirectory.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Record start is recordOffset plus index times recordSize; bytes 12 to 19 are not read.
        // E.g. index 2, size 24 starts at recordOffset + 48.
        long recordOffset = tableDirectory.recordOffset + (index * tableDirectory.recordSize);
        this.tag = reader.readInt(buffer, recordOffset);
        this.checksum = reader.readInt(buffer, recordOffset + 4);
        this.offset = reader.readInt(buffer, recordOffset + 8);
        this.length = reader.readInt(buffer, recordOffset + 20);
    }
}
