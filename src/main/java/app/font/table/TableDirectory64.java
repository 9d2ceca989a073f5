/*
 * Parses a 64-bit table directory header at fixed byte positions, then opens subtable, record and
 * glyph entries through the same reader. Each entry reads this directory's byte order, offsets and
 * sizes, so construction must finish before any open call.
 */
package app.font.table;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TableDirectory64 extends TableDirectory {

    private final BinaryReader reader;

    public TableDirectory64(boolean bigEndian, BinaryReader reader) throws IOException {
        this.bigEndian = bigEndian;
        this.reader = reader;
        ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);
        buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        this.subtableCount = reader.readShort(buffer, 16);
        // Offsets are 8-byte longs at 32 and 40; sizes and counts are 2-byte values from 54 to 62.
        this.recordOffset = reader.readLong(buffer, 32);
        this.glyphOffset = reader.readLong(buffer, 40);
        this.recordSize = reader.readShort(buffer, 54);
        this.recordCount = reader.readShort(buffer, 56);
        this.glyphSize = reader.readShort(buffer, 58);
        this.glyphCount = reader.readShort(buffer, 60);
        this.reserved = reader.readShort(buffer, 62);
    }

    @Override
    public TableEntry openSubtable(long tableOffset, int index) throws IOException {
        return new OffsetRecord64(reader, this, tableOffset, index);
    }

    @Override
    public RecordEntry openRecordTable(long tableOffset) throws IOException {
        // The tableOffset argument is passed on as the record index, so the entry is read at
        // recordOffset + tableOffset * recordSize.
        return new RecordEntry64(reader, this, tableOffset);
    }

    @Override
    public GlyphEntry openGlyphTable(int index) throws IOException {
        return new GlyphEntry64(reader, this, index);
    }

}
