/*
 * Reads one glyph entry's offset as a 4-byte int in the directory's byte order.
 */
package app.font.table;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GlyphEntry32 extends GlyphEntry {
    public GlyphEntry32(BinaryReader reader, TableDirectory tableDirectory, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(Integer.BYTES);
        buffer.order(tableDirectory.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entry start is glyphOffset plus index times glyphSize, then 28 bytes in; e.g. index 2,
        // size 40 gives glyphOffset + 108.
        long offset = tableDirectory.glyphOffset + (index * tableDirectory.glyphSize) + Integer.BYTES * 7;
        this.offset = reader.readInt(buffer, offset);
    }
}
