/*
 * Reads and writes whole text files, copies files and deletes directory trees. A charStream flag
 * chooses between two back-ends for text. False uses FileWriter and BufferedReader, which split
 * and rejoin lines with the platform separator; true uses CharFileWriter and SchematicReader,
 * which move single characters. Except in deleteRecursively, failures are printed and swallowed,
 * and the read methods then return null.
 */
package io;

import fileio.CharFileWriter;
import fileio.SchematicReader;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {
  public static final String LINE_SEPARATOR = System.getProperty( "line.separator" );

  public static void writeLines( File f, List list ) {
    writeLines(f, list, new StringBuilder(), false);
  }

  public static void writeLines( File f, List list, boolean charStream) {
    writeLines(f, list, new StringBuilder(), charStream);
  }

  /**
   * The elements are appended after anything sb already holds, each followed by the separator, so
   * sb is left changed. A null element is written as null.
   */
  public static void writeLines( File f, List list, StringBuilder sb, boolean charStream) {
    for ( Object o : list ) {
      sb.append(o).append(LINE_SEPARATOR);
    }
    writeText(f, sb.toString(), charStream);
  }

  /**
   * A charStream of true writes through CharFileWriter; false writes through FileWriter.
   */
  public static void writeText(File f,String text, boolean charStream) {
    if (charStream) {
      writeTextStream(f, text);
    }else {
      writeText(f, text);
    }
  }

  public static void writeText(File f, String text) {
    try {
      final FileWriter fw = new FileWriter(f);
      fw.write(text);
      fw.flush();
      fw.close();
    } catch ( IOException e ) {
      e.printStackTrace();
    }
  }

  public static void writeTextStream( File f, String text ) {
    try {
      final CharFileWriter fw = new CharFileWriter(f);
      fw.writeString(text);
      fw.flush();
      fw.close();
    } catch ( IOException e ) {
      e.printStackTrace();
    }
  }

  /**
   * As in writeText and readLines, a charStream of true takes the SchematicReader path and false the
   * line-based reader.
   */
  public static String readText( File f, boolean charStream) {
    if (charStream) {
      return readTextStream( f );
    }else {
      return readText(f);

    }
  }

  /**
   * Every line, including the last, is followed by LINE_SEPARATOR. A file without a final newline
   * gains one, and carriage-return endings come back as the platform's separator.
   */
  public static String readText( File f ) {
    try {
      final StringBuilder text = new StringBuilder();
      final BufferedReader br = new BufferedReader( new FileReader( f ) );
      String line;
      while ( ( line = br.readLine() ) != null ) {
        text.append( line ).append( LINE_SEPARATOR );
      }
      br.close();
      return text.toString();
    } catch ( IOException e ) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * The loop ends only when EOFException is thrown, which is the normal end of the file. Line
   * breaks are kept exactly as stored.
   */
  public static String readTextStream( File f ) {
    try {
      final SchematicReader br = new SchematicReader( f );

      final StringBuilder text = new StringBuilder();
      try {
        while ( true ) {
          text.append( br.readChar() );
        }
      } catch ( EOFException e ) {
        br.close();
      }

      return text.toString();
    } catch ( IOException e ) {
      e.printStackTrace();
      return null;
    }
  }

  public static ArrayList<String> readLines(File f, boolean charStream) {
    if (charStream) {
      return readLinesStream( f );
    }else {
      return readLines( f );
    }
  }

  public static ArrayList<String> readLines( File f ) {
    try {
      final ArrayList<String> list = new ArrayList<>();
      final BufferedReader br = new BufferedReader( new FileReader( f ) );
      String line;
      while ( ( line = br.readLine() ) != null ) {
        list.add( line );
      }
      br.close();
      return list;
    } catch ( IOException e ) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Splits on \n, \r and \r\n. After a \r the next character is read, and unless it is \n it
   * starts the new line, so a\r\nb\n yields a and b.
   */
  public static ArrayList<String> readLinesStream( File f ) {
    try {
      final SchematicReader br = new SchematicReader( f );
      final ArrayList<String> list = new ArrayList<>();

      StringBuilder line = new StringBuilder();
      char c;

      try {
        while ( true ) {
          switch ( c = br.readChar() ) {
            case '\r':
            case '\n':
              list.add( line.toString() );
              line = new StringBuilder();

              if ( c == '\r' ) {
                c = br.readChar();
                if ( c != '\n' ) {
                  line.append( c );
                }
              }
              break;
            default:
              line.append( c );
              break;
          }
        }
      } catch ( EOFException e ) {
        br.close();
      }
      return list;
    } catch ( IOException e ) {
      e.printStackTrace();
      return null;
    }
  }

  public static void copyFile(String source, String dest) {
    copyFile( new File(source) ,new File(dest));
  }

  /**
   * Missing parent directories of dest are created first. The file is then copied in 1 KB chunks
   * until read reports no more bytes, overwriting dest.
   */
  public static void copyFile(File source, File dest) {
    File parent = dest.getParentFile();
    if (parent != null && !parent.exists()) {
      parent.mkdirs();
    }
    try {
      FileInputStream in = new FileInputStream(source);
      FileOutputStream out = new FileOutputStream(dest);
      byte[] buffer = new byte[1024];
      int read;
      while ((read = in.read(buffer)) > 0) {
        out.write(buffer, 0, read);
      }
      in.close();
      out.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }


  /**
   * Children are deleted before their directory because File.delete fails on a non-empty
   * directory. The first entry that cannot be deleted stops the walk with an IOException naming
   * its path, and entries removed before it stay removed.
   */
  public static void deleteRecursively(final File fileOrDirectory) throws IOException
  {
    if (fileOrDirectory.isDirectory())
    {
      File[] files = fileOrDirectory.listFiles();
      // listFiles returns null when the directory cannot be listed; the children are then skipped,
      // and the delete below fails.
      if (files != null) {
        for (File child : files) {
          deleteRecursively(child);
        }
      }
    }

    if (!fileOrDirectory.delete()) {
      throw new IOException("can't delete: " + fileOrDirectory.getAbsolutePath());
    }
  }
}
