/*
 * Checks users against the ADMUSRMST table through connections from InternalPool. isSystemUser
 * fetches the stored password of an enabled user of type 'S' and compares it with the digest of
 * the given password. isNormalUser only counts enabled users whose type is 'N' or null. An account
 * counts as disabled only when its disable flag is 'Y' and the current date falls between its from
 * and end dates. Both methods close their result set, statement and connection in finally, and
 * answer false on any exception instead of throwing.
 */
package com.lorrador.icargo.framework.security.loginmodules.wls.sso;

import com.lorrador.icargo.framework.security.log.TrivialLog;
import com.lorrador.icargo.framework.security.user.ICargoUser;
import com.lorrador.icargo.framework.security.weblogic.providers.InternalPool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SSOUserValidator
{
    private static final String TABLE_NAME = "ADMUSRMST";
    private static final String USER_COLUMN = "USRCOD";
    private static final String PASSWORD_COLUMN = "USRPWD";
    private static final String COMPANY_CODE_COLUMN = "CMPCOD";
    private static final String DISFLG_COLUMN = "ACCDISFLG";
    private static final String FRMDAT_COLUMN = "ACCFRMDAT";
    private static final String ENDDAT_COLUMN = "ACCENDDAT";
    private static final String USRTYP_COLUMN = "USRTYP";
    private static TrivialLog log = TrivialLog.getInstance();
    
    public static boolean isSystemUser(String userId, String password, String companyCode)
    {
        log.logenter("isSystemUser");
        
        //missing password for SYSTEM User not allowed, so return
        if(password == null)
            return false;
        boolean isValid = false;

        Connection connection = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try
        {
            connection = getConnection();
            String query = constructQuery();
            
            System.out.println("Query "+query);
            log.log("Query "+query);
            
            ps = connection.prepareStatement(query);
            //set the user id
            ps.setString(1, userId);
            //set company code
            ps.setString(2, companyCode);
            
            // The date is formatted in the JVM default locale and parsed by Oracle's to_date with
            // a dd-Mon-YYYY mask, so the month abbreviation has to be one Oracle accepts; no time
            // of day is included, unlike in isNormalUser.
            SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy");
			String dateString = format.format(Calendar.getInstance().getTime());
            
			// The third placeholder is the to_date value in the disable-window test built by
			// constructQuery.
			ps.setString(3, dateString);
            
            rs = ps.executeQuery();
            // Only the first matching row is looked at; no row leaves isValid false.
            if(rs.next())
            {
                // The given password is digested with ICargoUser.digestPassword and compared by
                // exact string equality with the stored value, so the table must hold digests in
                // that same form.
                String encryptedPwd = ICargoUser.digestPassword(password);
                String dbPassword = rs.getString(PASSWORD_COLUMN);
                // A null stored password always rejects.
                if (dbPassword == null){
                	isValid = false;
                }
                else{
	                
	                isValid = encryptedPwd.equals(dbPassword);
                }
            }
        } 
        catch (Throwable e)
        {        	
            // Any failure, whether from the pool or from SQL, is only printed and leaves isValid
            // false.
            e.printStackTrace();
        }
        finally
        {
            try
            {
                // Closed in reverse order of opening; if one close throws, the later ones are
                // skipped.
                if (rs != null) rs.close();
                if (ps != null) ps.close();
                if (connection != null) connection.close();
            } 
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        log.log("isValid "+isValid );
        log.logexit("isUserValid");
        return isValid;
    }
    
    public static boolean isNormalUser(String userId, String companyCode)
    {
        boolean isValid = false;
        
        Connection connection = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try
        {
        	// This date includes hours, minutes and seconds, matching the HH24:mi:ss part of the
        	// query mask.
        	SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
			String dateString = format.format(Calendar.getInstance().getTime());
            
            StringBuilder queryBuilder = new StringBuilder();
            // Counts rows for the company and user that are not disabled at this moment and whose
            // type is 'N' or null; no password is involved.
            queryBuilder.append("SELECT COUNT(1) FROM ")
                        .append(TABLE_NAME)
                        .append(" WHERE ")
                        .append(COMPANY_CODE_COLUMN)
                        .append(" = ?")
                        .append(" AND ")
                        .append(USER_COLUMN)
                        .append(" = ?")
                        .append(" AND ")
                        .append("NOT (")
                        .append(DISFLG_COLUMN)
                        .append("=")
                        .append("'Y' AND to_date(?,'dd-Mon-YYYY HH24:mi:ss') BETWEEN ")
                        .append(FRMDAT_COLUMN)
                        .append(" AND ")
                        .append(ENDDAT_COLUMN)
                        .append(")")
                        .append(" AND NVL(")
                        .append(USRTYP_COLUMN)
                        .append(",'N')= 'N'");
            
            String query = queryBuilder.toString();
            System.out.println("Query "+query);
            connection = getConnection();
            
            ps = connection.prepareStatement(query);
            //set company code
            ps.setString(1, companyCode);
            //set the user id
            ps.setString(2, userId);
            // Placeholders here run company, user, date, the first two in reverse of the order in
            // constructQuery.
            ps.setString(3, dateString);
            
            rs = ps.executeQuery();
            
            // A COUNT query returns exactly one row, so the result of next is not tested; any
            // count above zero means a normal user.
            rs.next();
            isValid = rs.getInt(1) != 0;
            
        } catch (Throwable e)
        {        	
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if (rs != null) rs.close();
                if (ps != null) ps.close();
                if (connection != null) connection.close();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        log.log("isValid "+isValid );
        log.logexit("isUserValid");
    
        return isValid;
    }
    
    private static Connection getConnection() throws SQLException
    {
    	// Each call asks the shared InternalPool for a connection, passing null as its argument.
    	return InternalPool.getInstance().getConnection(null);
    }
 
    private static String constructQuery()
    {
        
        StringBuilder queryBuilder = new StringBuilder();
        // Placeholders run user id, company code, then date, matching the setString calls in
        // isSystemUser; USRTYP must equal 'S' exactly, so a null type never matches.
        queryBuilder.append(" SELECT ")
                    .append(PASSWORD_COLUMN)
                    .append(" FROM ")
                    .append(TABLE_NAME)
                    .append(" A WHERE ")
                    .append(USER_COLUMN)
                    .append(" = ? AND ")
                    .append(COMPANY_CODE_COLUMN)
                    .append("= ?")
                    .append(" AND ")
                    .append("NOT (")
                    .append(DISFLG_COLUMN)
                    .append("=")
                    .append("'Y' AND to_date(?,'dd-Mon-YYYY') BETWEEN ")
                    .append(FRMDAT_COLUMN)
                    .append(" AND ")
                    .append(ENDDAT_COLUMN)
                    .append(")")
                    .append(" AND ")
                    .append(USRTYP_COLUMN)
                    .append("= 'S'");
        
        return queryBuilder.toString();
    }
}
