/*
 * Parses a 32-bit table directory header at fixed byte positions, then opens subtable, record and
 * glyph entries through the same reader. Each entry reads this directory's byte order, offsets and
 * sizes, so construction must finish before any open call.
 */
package app.font.table;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TableDirectory32 extends TableDirectory {

    private final BinaryReader reader;

    public TableDirectory32(boolean bigEndian, BinaryReader reader) throws IOException {
        this.bigEndian = bigEndian;
        this.reader = reader;
        ByteBuffer buffer = ByteBuffer.allocate(Integer.BYTES);
        buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        this.subtableCount = reader.readShort(buffer, 16);
        // Offsets are 4-byte ints at 28 and 32; sizes and counts are 2-byte values from 42 to 50.
        this.recordOffset = reader.readInt(buffer, 28);
        this.glyphOffset = reader.readInt(buffer, 32);
        this.recordSize = reader.readShort(buffer, 42);
        this.recordCount = reader.readShort(buffer, 44);
        this.glyphSize = reader.readShort(buffer, 46);
        this.glyphCount = reader.readShort(buffer, 48);
        this.reserved = reader.readShort(buffer, 50);
    }

    @Override
    public TableEntry openSubtable(long tableOffset, int index) throws IOException {
        return new OffsetRecord32(reader, this, tableOffset, index);
    }

    @Override
    public RecordEntry openRecordTable(long tableOffset) throws IOException {
        // The tableOffset argument is passed on as the record index, so the entry is read at
        // recordOffset + tableOffset * recordSize.
        return new RecordEntry32(reader, this, tableOffset);
    }

    @Override
    public GlyphEntry openGlyphTable(int index) throws IOException {
        return new GlyphEntry32(reader, this, index);
    }

}
