/*
 * Presents the files of an Enumeration as one continuous stream, read in enumeration order. One
 * FileInputStream is open at a time; when it reaches end of file it is closed and the next file is
 * opened, and -1 is returned only after the last file is used up.
 */
package app.setup;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Objects;

public final class MultiFileInputStream extends InputStream {
   public final Enumeration files;
   public FileInputStream currentStream;

   public MultiFileInputStream(Enumeration files) throws IOException {
      this.files = files;
      // The first file opens eagerly, so a missing first file makes the constructor throw. An
      // empty enumeration leaves currentStream null, and every read then returns -1.
      openNextStream();
   }

   public final void openNextStream() throws IOException {
      if (currentStream != null) currentStream.close();
      // Each element must be a File; any other type throws ClassCastException.
      currentStream = files.hasMoreElements()
         ? new FileInputStream((File)files.nextElement())
         : null;
   }

   public final void close() throws IOException {
      // Files that were never reached are not opened; only the current stream needs closing.
      super.close();
      if (currentStream != null) {
         currentStream.close();
         currentStream = null;
      }
   }

   public final int read() throws IOException {
      for (;;) {
         if (currentStream == null) return -1;
         int c = currentStream.read();
         // End of one file just advances. For files of 2, 0 and 3 bytes, reads return 2 bytes,
         // skip the empty file, then return 3 bytes, then -1.
         if (c != -1) return c;
         openNextStream();
      }
   }

   public final int read(byte[] b, int off, int len) throws IOException {
      // The exhausted check comes before argument validation, so an exhausted stream returns -1
      // even for invalid arguments.
      if (currentStream == null) return -1;
      Objects.requireNonNull(b);
      if (off < 0 || len < 0 || len > b.length - off) throw new IndexOutOfBoundsException();
      if (len == 0) return 0;
      int c = 0;
      while (true) {
         c = currentStream.read(b, off, len);
         // Each call returns bytes from a single file only, so it may return fewer than len even
         // when later files still hold data.
         if (c > 0) break;
         openNextStream();
         if (currentStream == null) return -1;
      }
      return c;
   }
}
