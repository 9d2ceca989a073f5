/*
 * A parcelable holder of a version number and an entry list. It is written as field 1 (version)
 * and field 2 (list) between a begin and finish header, and read back through CREATOR. The list
 * may be null until the first addEntry.
 */
package app.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.parcel.ParcelWriter;
import app.parcel.ParcelableBase;

import java.util.ArrayList;
import java.util.List;

public class EntryList extends ParcelableBase {
   @NonNull
   public static final Parcelable.Creator<EntryList> CREATOR = new EntryCreator();
   private final int version;
   private List entries;

   public EntryList(int version, List entries) {
      this.version = version;
      this.entries = entries;
   }

   /**
    * Creates the list on the first add, so an instance built with a null list can still take
    * entries.
    */
   public final void addEntry(@NonNull Entry entry) {
      if (this.entries == null) {
         this.entries = new ArrayList();
      }

      this.entries.add(entry);
   }

   @Nullable
   public final List getEntries() {
      return this.entries;
   }

   public final int getVersion() {
      return this.version;
   }

   @Override
   public final void writeToParcel(@NonNull Parcel parcel, int flags) {
      // The start position from beginHeader must be passed to finishHeader, so every field write
      // goes between the two calls.
      int start = ParcelWriter.beginHeader(parcel);
      ParcelWriter.writeInt(parcel, 1, this.version);
      ParcelWriter.writeList(parcel, 2, this.entries, false);
      ParcelWriter.finishHeader(parcel, start);
   }
}
