/*
 * Works out a shared root directory and fixed folders beneath it, then saves and loads byte files
 * in per-application folders. The root comes from a system property, or failing that from a
 * database row reached through a JNDI data source. Each folder name has a fixed default that its
 * own system property can replace. getInstance builds one lazily held instance whose constructor
 * fixes all these paths. save and read both call getApplicationPath, which queries the database on
 * every call for the application's relative folder, and then resolveInside keeps the file name
 * within that folder.
 */
package teldario.fw.files;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public final class ServerPathLocator {
	/**
	 * Stays null until a constructor finishes, so if construction throws, the next getInstance
	 * call tries again.
	 */
	private static ServerPathLocator instance;
	
	private File sharedServerPath;
	private File toolsPath;
	private File macrosPath;
	private File applicationsPath;
	private File tempPath;
	private File resumenesPath;
	/**
	 * Environment for InitialContext, reused by getApplicationPath so both lookups reach the data
	 * source the same way; getInstance goes through the no-argument constructor, which leaves it
	 * null.
	 */
	private Properties namingProperties;
	
	//Properties para obtener la ubicación de los archivos compartidos a nivel servidor
	private static final String DEFAULT_SHARED_PATH_PROPERTY_NAME = "teldario.fw.files.ServerPathLocator.defaultSharedPath";
	private static final String DEFAULT_DIRECTORY_OBJECT_NAME = "FILESYSTEM";
	private static final String DIRECTORY_OBJECT_PROPERTY_NAME = "teldario.fw.files.ServerPathLocator.directoryObjectName";
	private static final String DEFAULT_TOOLS_FOLDER_NAME = "HERRAMIENTAS";
	private static final String TOOLS_FOLDER_PROPERTY_NAME = "teldario.fw.files.ServerPathLocator.toolsFolderName";
	private static final String DEFAULT_MACROS_FOLDER_NAME = "MACROS";
	private static final String MACROS_FOLDER_PROPERTY_NAME = "teldario.fw.files.ServerPathLocator.macrosFolderName";
	private static final String DEFAULT_APPLICATIONS_FOLDER_NAME = "APLICACIONES";
	private static final String APPLICATIONS_FOLDER_PROPERTY_NAME = "teldario.fw.files.ServerPathLocator.applicationsFolderName";
	private static final String DEFAULT_TEMP_FOLDER_NAME = "TEMPORALES";
	private static final String TEMP_FOLDER_PROPERTY_NAME = "teldario.fw.files.ServerPathLocator.tempFolderName";
	private static final String DEFAULT_RESUMENES_FOLDER_NAME = "RESUMENES";
	private static final String RESUMENES_FOLDER_PROPERTY_NAME = "teldario.fw.files.ServerPathLocator.resumenesFolderName";
	private static final String DEFAULT_DATASOURCE_NAME = "jdbc/nevadaCoreDS";
	private static final String DATASOURCE_PROPERTY_NAME = "teldario.fw.files.ServerPathLocator.dataSourceName";
	
	private ServerPathLocator() throws ServerPathException {
		this(null);
	}
	
	/**
	 * The database is consulted only when the shared-path property is absent; with that property
	 * set to /srv/shared and no folder properties, toolsPath becomes /srv/shared/HERRAMIENTAS
	 * without any lookup.
	 */
	private ServerPathLocator(Properties namingProperties) throws ServerPathException {
		this.namingProperties = namingProperties;
		String serverPath = System.getProperty(DEFAULT_SHARED_PATH_PROPERTY_NAME);
		if (serverPath == null) {
			String directoryObjectName = System.getProperty(DIRECTORY_OBJECT_PROPERTY_NAME, DEFAULT_DIRECTORY_OBJECT_NAME);
			String datasourceName = System.getProperty(DATASOURCE_PROPERTY_NAME, DEFAULT_DATASOURCE_NAME);
			
			Connection connection = null;
			try {
				DataSource dataSource;
				
				if (namingProperties == null)
					dataSource = (DataSource)new InitialContext().lookup(datasourceName);
				else
					dataSource = (DataSource)new InitialContext(namingProperties).lookup(datasourceName);
				
				connection = dataSource.getConnection();
				
				PreparedStatement pstmt = connection.prepareStatement(
					"SELECT DIRECTORY_PATH FROM ALL_DIRECTORIES WHERE DIRECTORY_NAME = ?"
				);
				
				pstmt.setString(1, directoryObjectName);
				
				ResultSet rs = pstmt.executeQuery();
				
				// Only the first row is read; no row means the named directory object is unknown
				// and construction fails.
				if (rs.next())
					sharedServerPath = new File(rs.getString("DIRECTORY_PATH"));
				else
					throw new ServerPathException("No se encuentra el objeto directorio de nombre: " + directoryObjectName);
				
				rs.close();
				pstmt.close();
			} catch (SQLException ex) {
				throw new ServerPathException(ex);
			} catch (NamingException ex) {
				throw new ServerPathException("No se encuentra el datasource de nombre: " + datasourceName);				
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new ServerPathException(ex);				
			} finally {
				try {
					if (connection != null)
						connection.close();
				} catch (SQLException ex) {
					throw new ServerPathException(ex);				
				}
			}
			
		} else
			sharedServerPath = new File(serverPath);
	
		// The tools and macros folders are only resolved, while the applications, temp and
		// resumenes folders are created when absent; File.mkdir creates just the last path
		// element, so sharedServerPath must already exist.
		String tools = System.getProperty(TOOLS_FOLDER_PROPERTY_NAME); 
		if (tools == null)
			toolsPath = new File(sharedServerPath, DEFAULT_TOOLS_FOLDER_NAME); 
		else
			toolsPath = new File(sharedServerPath, tools);
		
		String macros = System.getProperty(MACROS_FOLDER_PROPERTY_NAME); 
		if (macros == null)
			macrosPath = new File(sharedServerPath, DEFAULT_MACROS_FOLDER_NAME);
		else 
			macrosPath = new File(sharedServerPath, macros);
				
		String applications = System.getProperty(APPLICATIONS_FOLDER_PROPERTY_NAME);
		if (applications == null)
			applicationsPath = new File(sharedServerPath, DEFAULT_APPLICATIONS_FOLDER_NAME);
		else
			applicationsPath = new File(sharedServerPath, applications);
		
		if (!applicationsPath.exists())
			applicationsPath.mkdir();
		
		String temp = System.getProperty(TEMP_FOLDER_PROPERTY_NAME); 
		if (temp == null)
			tempPath = new File(sharedServerPath, DEFAULT_TEMP_FOLDER_NAME);
		else 
			tempPath = new File(sharedServerPath, temp);
		
		if (!tempPath.exists())
			tempPath.mkdir();
		
		String resumenes = System.getProperty(RESUMENES_FOLDER_PROPERTY_NAME);		
		
		if (resumenes != null) 
			resumenesPath = new File(sharedServerPath, resumenes);	
		else 
			resumenesPath = new File(sharedServerPath, DEFAULT_RESUMENES_FOLDER_NAME);
		
		// por las dudas si no se crearon!!
		if (!resumenesPath.exists())
			resumenesPath.mkdir();
		
	}
	
	/**
	 * Every later call returns the same object, so system properties changed after the first call
	 * do not alter its paths.
	 */
	public static ServerPathLocator getInstance() throws ServerPathException  {
		if (instance == null)
			instance = new ServerPathLocator();
		
		return instance;
	}
	
	public File getSharedServerPath() {
		return sharedServerPath;
	}
	public File getToolsPath() {
		return toolsPath;
	}
	public File getMacrosPath() {
		return macrosPath;
	}
	public File getResumenesPath() {
		return resumenesPath;
	}
	
	/**
	 * Opens a new connection and runs the query on each call. A row counts when SYSDATE lies
	 * between PD_FECHA_ALTA and PD_FECHA_BAJA inclusive, or PD_FECHA_BAJA is null and SYSDATE is
	 * on or after PD_FECHA_ALTA; if several rows qualify, the first returned is used.
	 */
	public File getApplicationPath(int applicationCode, boolean isTemp) throws ServerPathException {
		Connection connection = null;
		String applicationPath = null;
		
		String datasourceName = System.getProperty(DATASOURCE_PROPERTY_NAME, DEFAULT_DATASOURCE_NAME);
		
		try {
			DataSource dataSource;
			
			if (namingProperties == null)
				dataSource = (DataSource)new InitialContext().lookup(datasourceName);
			else
				dataSource = (DataSource)new InitialContext(namingProperties).lookup(datasourceName);
			
			connection = dataSource.getConnection();
			
			PreparedStatement pstmt = connection.prepareStatement(
				"SELECT PD_PATH FROM PARAMETROS_DIRECTORIOS WHERE PD_CODIGO_APLICACION = ? AND (" +
				"    (PD_FECHA_BAJA IS NOT NULL AND SYSDATE BETWEEN PD_FECHA_ALTA AND PD_FECHA_BAJA)" +
				"    OR" +
				"    (PD_FECHA_BAJA IS NULL AND SYSDATE >= PD_FECHA_ALTA))"
			);

			
			pstmt.setInt(1, applicationCode);
			
			ResultSet rs = pstmt.executeQuery();
			
			if (rs.next())
				applicationPath = rs.getString("PD_PATH");
			else
				throw new ServerPathException("No se encuentra el path para la aplicaci\ufffdn con c\ufffddigo: "+applicationCode);
			
			rs.close();
			pstmt.close();
		} catch (SQLException ex) {
			throw new ServerPathException(ex);
		} catch (NamingException ex) {
			throw new ServerPathException("No se encuentra el datasource de nombre: " + datasourceName);				
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new ServerPathException(ex);				
		} finally {
			try {
				if (connection != null)
					connection.close();
			} catch (SQLException ex) {
				throw new ServerPathException(ex);				
			}
		}		
		
		// For code 7 with PD_PATH facturas and isTemp true the result is the shared root plus
		// TEMPORALES/facturas, created if missing.
		File file = null;
		
		if (isTemp)
			file = new File(tempPath, applicationPath);
		else
			file = new File(applicationsPath, applicationPath);
		
		if (!file.exists())
			file.mkdir();
		
		return file;
	}
	
	/**
	 * Compares canonical paths, so .. segments and symbolic links are resolved before the check.
	 * The trailing separator keeps a base of /srv/app from accepting /srv/apps/x. For base
	 * /srv/app, the name ../etc resolves to /srv/etc and is rejected, and an empty name resolves
	 * to /srv/app itself, which lacks the trailing separator and is rejected too.
	 */
	private static File resolveInside(File base, String filename) throws IOException {
		File file = new File(base, filename);
		String basePath = base.getCanonicalPath();
		if (!basePath.endsWith(File.separator))
			basePath = basePath + File.separator;
		if (!file.getCanonicalPath().startsWith(basePath))
			throw new IOException("Nombre de archivo invalido: " + filename);
		return file;
	}
	
	/**
	 * FileOutputStream without append replaces any existing file of that name; the stream is
	 * closed even if the write fails.
	 */
	public void save(byte data[], String filename, int applicationCode, boolean isTemp) throws IOException, ServerPathException {
		File file = resolveInside(getApplicationPath(applicationCode, isTemp),filename);				
				
		FileOutputStream out = new FileOutputStream(file);
		
		try {
			out.write(data);
			out.flush();
		} finally {
			out.close();
		}
	}
	
	/**
	 * The file length is only the initial buffer capacity; bytes are copied in chunks of up to
	 * 4096 until read stops returning a positive count, and an empty file yields an empty array.
	 */
	public byte[] read(String filename, int applicationCode, boolean isTemp) throws IOException, ServerPathException {
		File file = resolveInside(getApplicationPath(applicationCode, isTemp),filename);
		
		ByteArrayOutputStream out = new ByteArrayOutputStream((int)file.length());
		FileInputStream in = new FileInputStream(file);
		byte [] buffer = new byte[4096];
		
		int readQuantity;
		
		try {
			while ((readQuantity = in.read(buffer)) > 0) {
				out.write(buffer,0,readQuantity);
			}
		} finally {
			in.close();
		}
		
		return out.toByteArray();
	}
}
