/*
 * Shared path, file-extension and URL constants for classes that implement this interface. Asset
 * paths use forward slashes as classpath locations, while structuresDir uses the platform file
 * separator because it is joined to the data directory on disk.
 */
package app.base;

import app.ui.SystemConstants;

public interface ResourceConstants {
	
	public static final String       assetsRoot = "/assets/ism/";
	public static final String       langPath = assetsRoot + "lang/";
	public static final String       guiTexturePath = assetsRoot + "textures/gui/";
	
	/**
	 * Taken from the running JVM, so its value differs between platforms.
	 */
	public static final String       lineSeparator = System.getProperty( "line.separator");
	
	public static final String       schematicRemoteUrl = "https://s3.amazonaws.com/static.planetminecraft.com/files/resource_media/schematic/";
	public static final String       structuresDir = "structures" + SystemConstants.FILE_SEPARATOR;
	public static final String       strExtension = ".str";
	public static final String       schematicExtension = ".schematic";
	public static final String       zipExtension = ".zip";
	public static final String       zExtension = ".z";
	
}
