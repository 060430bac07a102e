/*
 * Parses one ZIP local file header from bytes fed in chunks. consume copies input into buffer,
 * first up to the fixed 30-byte part and then up to dataOffset, which also covers the name and
 * extra field, and returns -1 while the header is still incomplete. buildEntry returns what has
 * been gathered so far: a partial result keeps the parser's state, while a complete one resets it
 * for the next entry. If the first four bytes are not the expected signature, dataDescriptor is
 * set and parsing stops after 30 bytes.
 */
package app.setup;

import java.util.Arrays;

public final class ZipEntryParser {
   public byte[] buffer = new byte[4096];
   public int dataOffset;
   public int bytesRead;
   public boolean dataDescriptor;
   public int nameLength;
   public long signature;
   public long compressedSize;
   public int compressionMethod;
   public String name;

   public ZipEntryParser() {
      reset();
   }

   public final int consume(byte[] b, int off, int len) {
      // On -1 the bytes have still been copied and bytesRead advanced, so the next call continues
      // where this one stopped.
      int bytesConsumed = fillBuffer(30, b, off, len);
      if (bytesConsumed == -1) return -1;
      if (signature == -1L) {
         signature = com.bumptech.glide.h_2.X(buffer, 0);
         // local file header signature
         if (signature != 67324752L) dataDescriptor = true;
         else {
            dataDescriptor = false;
            compressedSize = com.bumptech.glide.h_2.X(buffer, 18);
            compressionMethod = com.bumptech.glide.h_2.O(buffer, 8);
            nameLength = com.bumptech.glide.h_2.O(buffer, 26);
            int extraLength = com.bumptech.glide.h_2.O(buffer, 28);
            // For example, a name of 8 bytes and an extra field of 4 give dataOffset 30 + 8 + 4 =
            // 42.
            dataOffset = 30 + nameLength + extraLength;
            int length = buffer.length;
            if (length < dataOffset) {
               // The buffer doubles until the header fits; a dataOffset of 5000 grows it from 4096
               // to 8192.
               do {
                  length += length;
               } while (length < dataOffset);
               buffer = Arrays.copyOf(buffer, length);
            }
         }
      }
      // Continues from the first fill's position; when bytesRead already reaches dataOffset, this
      // adds 0.
      len = fillBuffer(dataOffset, b, off + bytesConsumed, len - bytesConsumed);
      if (len == -1) return -1;
      // The name uses the platform default charset and is decoded only once per entry.
      if (!dataDescriptor && name == null) name = new String(buffer, 30, nameLength);
      // The result is the total number of bytes taken from b during this call.
      return bytesConsumed += len;
   }

   public final EntryHeader buildEntry() {
      // A partial header is flagged true and copies only bytesRead bytes; the parser is not reset,
      // so feeding can continue.
      if (bytesRead < dataOffset)
         return new ZipEntryHeader(name, compressedSize, compressionMethod, true, dataDescriptor, Arrays
            .copyOf(buffer, bytesRead));
      EntryHeader entry = new ZipEntryHeader(name, compressedSize, compressionMethod, false, dataDescriptor, Arrays
         .copyOf(buffer, dataOffset));
      // The buffer keeps its grown size across resets.
      reset();
      return entry;
   }

   public final void reset() {
      dataOffset = 30;
      signature = -1L;
      compressedSize = -1L;
      compressionMethod = -1;
      nameLength = -1;
      dataDescriptor = false;
      bytesRead = 0;
      name = null;
   }

   public final int fillBuffer(int minLength, byte[] b, int off, int len) {
      // For example, with bytesRead 20, minLength 30 and len 50, this copies 10 bytes and returns
      // 10.
      if (bytesRead >= minLength) return 0;
      len = Math.min(len, minLength - bytesRead);
      System.arraycopy(b, off, buffer, bytesRead, len);
      bytesRead += len;
      return bytesRead < minLength ? -1 : len;
   }
}
