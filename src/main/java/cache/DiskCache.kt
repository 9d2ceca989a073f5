/*
 * Implements Cache on top of a DiskJournal in directory, bounded by maxSize. Each path string is
 * turned into a hex key of the digest of its UTF-8 bytes before the journal is consulted.
 * Snapshots read and editors write, and both expose file 0 as metadata and file 1 as data. A
 * snapshot can become an editor and an editor can become a snapshot through the journal objects.
 * Each lookup or conversion returns null whenever the journal returns null.
 */
package cache

import app.continuation.CoroutineDispatcher
import storage.ByteData
import storage.FileSystem
import storage.Path

class DiskCache(
  val maxSize: Long,
  val directory: Path,
  override val fileSystem: FileSystem,
  dispatcher: CoroutineDispatcher
) : Cache {
  private val journal =
    DiskJournal(
      fileSystem,
      directory,
      dispatcher,
      maxSize,
      1,
      2
    )

  /**
   * Hashing makes any path string, whatever its characters, map to a hex key for the journal.
   */
  private fun String.toKey() = ByteData.Companion.fromUtf8(this).digest().hex()

  override fun snapshot(path: String): Cache.CacheSnapshot? {
    return journal.getEntry(path.toKey())?.let { EntrySnapshot(it) }
  }

  override fun edit(path: String): Cache.CacheEditor? {
    return journal.getSnapshot(path.toKey())?.let { EntryEditor(it) }
  }

  companion object Companion
  private class EntrySnapshot(private val snapshot: DiskJournal.JournalEntry) : Cache.CacheSnapshot {
    override val data: Path
      get() = snapshot.file(1)

    override fun metadata() = snapshot.file(0)

    override fun edit(): EntryEditor? = snapshot.toSnapshot()?.let { EntryEditor(it) }

    /**
     * Releasing a snapshot calls complete on its journal entry.
     */
    override fun close2() = snapshot.complete()
  }

  private class EntryEditor(private val entry: DiskJournal.JournalSnapshot) : Cache.CacheEditor {
    override val data: Path
      get() = entry.file(1)

    override fun metadata(): Path = entry.file(0)

    override fun snapshot(): EntrySnapshot? = entry.toEntry()?.let { EntrySnapshot(it) }

    override fun close() = entry.close()
  }
}
