package fileio;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a stream of 16-bit chars (two bytes each, high byte first), the encoding shared by the
 * .strexplorer resources, .str files and ims.rg. CharFileWriter writes the same encoding.
 */
public class SchematicReader {
  private final DataInputStream in;

  public SchematicReader( File f ) throws FileNotFoundException {
    // The file stream is closed by close.
    this( new FileInputStream( f ) );
  }

  public SchematicReader( InputStream is ) {
    in = new DataInputStream( new BufferedInputStream( is ) );
  }

  /**
   * Throws EOFException at the end of the stream; any other read failure also ends the stream as
   * an EOFException, with the failure as its cause.
   */
  public char readChar() throws EOFException {
    try {
      // A trailing odd byte also ends as an EOFException, since a char needs two bytes.
      return in.readChar();
    } catch ( EOFException e ) {
      // Passed on as it is, so a loop reading to the end stops normally.
      throw e;
    } catch ( IOException e ) {
      EOFException eof = new EOFException( e.getMessage() );
      eof.initCause( e );
      throw eof;
    }
  }

  public void close() throws IOException {
    in.close();
  }
}
