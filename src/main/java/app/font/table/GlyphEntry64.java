/*
 * Reads one glyph entry's offset in the directory's byte order, from 44 bytes into the entry.
 */
package app.font.table;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GlyphEntry64 extends GlyphEntry {
    public GlyphEntry64(BinaryReader reader, TableDirectory tableDirectory, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);
        buffer.order(tableDirectory.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entry start is glyphOffset plus index times glyphSize; e.g. index 1, size 64 gives
        // glyphOffset + 108.
        this.offset = reader.readInt(buffer, tableDirectory.glyphOffset + (index * tableDirectory.glyphSize) + 44L);
    }
}
