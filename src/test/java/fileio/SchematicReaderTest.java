package fileio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.EOFException;
import java.io.File;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SchematicReaderTest {

  @Test
  void strStreamWrittenByCharFileWriterReadsBackThroughSchematicReader(@TempDir Path dir) throws Exception {
    // header fields (mark, text, \u00FF), the \u00FF\u00FE end, palette codes, a run of raw chars and the trailer
    String str = "\u00E95\u00FF\u00EA-3\u00FF\u00FD\u0001\u00FF\u00FE\u0101\u0023\u0002\u0001\u0005\u0002\uFFFF\uFFFC\u0000";
    File f = dir.resolve("a.str").toFile();
    CharFileWriter writer = new CharFileWriter(f);
    writer.writeString(str);
    writer.flush();
    writer.close();

    assertEquals(2 * str.length(), f.length());
    SchematicReader reader = new SchematicReader(f);
    StringBuilder read = new StringBuilder();
    for (int i = 0; i < str.length(); i++) {
      read.append(reader.readChar());
    }
    assertEquals(str, read.toString());
    assertThrows(EOFException.class, reader::readChar);
    reader.close();
  }
}
