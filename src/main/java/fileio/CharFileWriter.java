package fileio;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes text as 16-bit chars (two bytes each, high byte first), the encoding SchematicReader
 * reads back.
 */
public class CharFileWriter {
  private final DataOutputStream out;

  public CharFileWriter( File f ) throws IOException {
    // Output is buffered, so nothing reaches the file until flush or close.
    out = new DataOutputStream( new BufferedOutputStream( new FileOutputStream( f ) ) );
  }

  public void writeString( String s ) throws IOException {
    // Writes no length or terminator, so the reader must know where each string ends.
    out.writeChars( s );
  }

  public void flush() throws IOException {
    out.flush();
  }

  public void close() throws IOException {
    out.close();
  }
}
