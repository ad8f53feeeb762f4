package com.lorrador.xibase.server.framework.property;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Properties;

/**
 * 
 * This routine can be used to read/write to a properties file
 *
 */
public class PropertyProvider{
	
	/**
	 * Writes the properties to a supplied filename
	 *
	 * @param pFileName
	 * @param pProps
	 */
	public static void setProperties(String pFileName, Properties pProps) {
        try {
            File f = new File(pFileName);
            // An existing file is overwritten in full, not merged with its old contents.
            if (!f.exists()) {
                f.createNewFile();
            }
            OutputStream out = new FileOutputStream(f);
            try {
                // The header comment records the file name and the time of writing.
                pProps.store(out, pFileName + "** Created On " + new Date());
            } finally {
                out.close();
            }
            } catch (Exception e) {
                    // Write failures are only printed, so callers cannot tell whether the file was
                    // written.
                    e.printStackTrace();
            }
	}
	

	/**
	 * Reads back properties from the filename. Returns
	 * a Properties object
	 *
	 * @param pFileName
	 * @throws IOException
	 */
	public static Properties getProperties(String pFileName) throws IOException{
		Properties p = new Properties();
		InputStream is = new FileInputStream(pFileName);
		if(is == null){
			throw new IOException("Couldn't load properties");
		}
		try {
			p.load(is);
		} finally {
			is.close();
		}
		
		return p;
	}

	/**
	 * Gets back a property from the properties file
	 *
	 * @param pKey
	 * @param pFileName
	 * @throws IOException
	 */
	public static String getProperty(String pKey, String pFileName) throws IOException{
		// The file is read again on every call; a missing key is reported as an IOException, the
		// same as an unreadable file.
		Properties p = getProperties(pFileName);
		String returnProp = p.getProperty(pKey);
		if(returnProp == null)
			throw new IOException("Couldn't load property");
		return returnProp;
	}

}
