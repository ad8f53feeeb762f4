/*
 * Checks a user's password against ADMUSRMST through the JNDI data source iCargoDataSource, keeps
 * the failed-login counter for the company, and inserts an audit row into ICGFLDLGNAUD for every
 * unsuccessful check. isValidUser copies the credentials into instance fields that isUserValid
 * then reads, so each instance carries per-call state. When the failure-check parameter is Y,
 * wrong passwords increment LOGFALCNT until it reaches the configured maximum, after which the
 * account is disabled, and a correct password resets a nonzero count. Exceptions are printed and
 * reported as false.
 */
package com.lorrador.icargo.framework.security.user.providers.was;

import com.lorrador.icargo.framework.security.user.ICargoUser;
import com.lorrador.icargo.framework.security.user.UserValidator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Validates user credentials against the database using a JNDI data source
 * and records failed logins.
 */
public class WASUserValidator implements UserValidator {
	
	private static final String TABLE_NAME = "ADMUSRMST";

	private static final String USER_COLUMN = "USRCOD";
		
	private static final String PASSWORD_COLUMN = "USRPWD";
		
	private static final String COMPANY_CODE_COLUMN = "CMPCOD";
	
	private static final String DATA_SOURCE = "iCargoDataSource";

	private static final String DISFLG_COLUMN = "ACCDISFLG";
		
	private static final String DISRMK_COLUMN = "ACCDISRMK";
	
	private static final String FAILEDLOGIN_COLUMN = "LOGFALCNT";
	
	private static final String FAILURECHK_COLUMN = "FAILURECHK";
	
	private static final String FAILURECOUNT_COLUMN = "FAILURECOUNT";
	
	private static final String FAILED_LOGIN_TABLE = "ICGFLDLGNAUD";
	
	/**
	 * Written by isValidUser and read by isUserValid and by the audit call, so they must be set
	 * before validation runs.
	 */
	private String userName;
	
	private String password;
	
	private String companyCode;	

	/**
	 * @return Connection
	 * @throws SQLException
	 */
	public Connection getConnection() throws SQLException {
		Connection cn = null;
		try {
			DataSource ds = getDataSource(DATA_SOURCE);
			cn = ds.getConnection();
		} catch (NamingException ne) {
			// Naming failures surface as SQLException with only the original message.
			throw new SQLException(ne.getMessage());
		}

		return cn;
	}

	/**
	 * @return boolean
	 */
	public boolean isUserValid() {
		boolean isValid = false;
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			connection = this.getConnection();
			String query = this.constructQuery();
			ps = connection.prepareStatement(query);
			ps.setString(1, this.userName);
			ps.setString(2, this.companyCode);
			// The digest of the supplied password is compared as a string with the stored USRPWD.
			String encryptedPwd = ICargoUser.digestPassword(this.password);
			rs = ps.executeQuery();
			// False here when the user is unknown, in another company or disabled (ACCDISFLG =
			// 'Y'); the counters are skipped, but the audit insert below still runs.
			isValid = rs.next();
			if (isValid) {
				String dbPassword = rs.getString(PASSWORD_COLUMN);
				String failureCheck = rs.getString(FAILURECHK_COLUMN);	
				// A missing FAILURECOUNT parameter gives 0, so with checking on, the first wrong
				// password disables the account; non-numeric text throws and ends as false.
				int maxFailureCount = rs.getString(FAILURECOUNT_COLUMN) == null ? 0
						: Integer.parseInt(rs.getString(FAILURECOUNT_COLUMN));	
				int failureCount = rs.getInt(FAILEDLOGIN_COLUMN);
			
				isValid = dbPassword.equals(encryptedPwd);
				
				if (failureCheck != null && failureCheck.equals("Y")) {
					if (!isValid) {
						// Example with a maximum of 5: a count of 4 plus a wrong password stores
						// 5; the next wrong password sees 5 >= 5 and disables the account without
						// changing the count.
						if(failureCount >= maxFailureCount) {
							this.blockUser(connection,this.userName,this.companyCode);
						}else {
							this.updateFailureCount(connection,this.userName,this.companyCode,++failureCount);
						}
					}else if (failureCount != 0) {
						 // A reset is written only when a correct password meets a nonzero count.
						 this.updateFailureCount(connection,this.userName,this.companyCode, 0);
					}
					
				}
				
			} 
			// Runs after the counter logic and also when no row matched, so each unsuccessful
			// attempt adds one audit row; companyCode and userName here are the instance fields.
			if (!isValid) {
				this.logFailedLogin(connection,companyCode,userName);
			}

		} catch (Throwable t) {
			t.printStackTrace();
			// A failure in the lookup, the counter update or the audit insert all end as false.
			isValid = false;
		} finally {
			// An exception closing one resource skips the later closes and is only printed.
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
				if (connection != null)
					connection.close();
			} catch (Exception ne) {
				ne.printStackTrace();
			}

		}

		return isValid;
	}
	
	/**
	 * Disables the account on the shared connection; the company code bound comes from the
	 * instance field.
	 */
	private void blockUser(Connection connection, String userName,String airlineCode)
			throws SQLException{
		
		PreparedStatement ps = null;
		
		String query = this.blockUserQuery();
		
		ps = connection.prepareStatement(query);
		ps.setString(1, userName);
		ps.setString(2, this.companyCode);
		ps.executeUpdate();
		ps.close();
		
		
	}
	
	private void updateFailureCount(Connection connection, String userName,String airlineCode,
			int failureCount) throws SQLException {
		
		PreparedStatement ps = null;
		
		String query = this.updateFailureQuery();
		
		ps = connection.prepareStatement(query);
		// Binds new count, user code, then company code, matching the placeholders in
		// updateFailureQuery.
		ps.setInt(1, failureCount);
		ps.setString(2, userName);
		ps.setString(3, this.companyCode);
		ps.executeUpdate();
		ps.close();
		
		
	}
	private String blockUserQuery() {
	    StringBuilder builder = new StringBuilder();
		// Sets ACCDISFLG to 'Y' and a fixed remark for one user and company, leaving two
		// placeholders.
		builder.append("UPDATE ")
			.append(TABLE_NAME)
			.append(" SET ").append(DISFLG_COLUMN).append(" ='").append("Y").append("' , ")
			.append(DISRMK_COLUMN).append(" ='Exceeded Failed Login Attempts").append("' WHERE ")
			.append(USER_COLUMN).append(" = ? AND ").append(COMPANY_CODE_COLUMN).append(" = ?");
		return builder.toString();
	}
	
	private String updateFailureQuery()	{
		 StringBuilder builder = new StringBuilder();
			 builder.append("UPDATE ")
				.append(TABLE_NAME)
				.append(" SET ").append(FAILEDLOGIN_COLUMN).append(" = ?  WHERE ")
				.append(USER_COLUMN).append(" = ? AND ").append(COMPANY_CODE_COLUMN).append(" = ?");
			return builder.toString();
		}
	
	private void logFailedLogin(Connection connection, String companyCode, String userCode ) throws SQLException{
		// The extra-info text names the attempted user code, and one formatted current time is
		// bound to both timestamp columns.
		StringBuilder failedlgnAddlnInfo = new StringBuilder();
		failedlgnAddlnInfo.append("User Login failed for ").append(userCode);
		SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		String currentDateFormat = format.format(Calendar.getInstance().getTime());
		
		PreparedStatement ps = null;
		
		String query = this.failedLoginUserQuery();
		
		ps = connection.prepareStatement(query);
		// Binds the company code twice (once for the inserted row and once for the SEQNUM
		// subquery), then the info text, then the same timestamp twice.
		ps.setString(1, companyCode);
		ps.setString(2, companyCode);
		ps.setString(3, failedlgnAddlnInfo.toString());
		ps.setString(4, currentDateFormat);
		ps.setString(5, currentDateFormat);
		ps.executeUpdate();
		ps.close();
		
		
	}
	
	private String failedLoginUserQuery()	{
		 StringBuilder qryBuilder = new StringBuilder();
		 // SEQNUM is the company's highest existing value plus 1, or 1 through nvl when the
		 // company has no rows; ACTCOD and AUDRMK are fixed to 'FAILED LOGIN', UPDUSR to 'SYSTEM'
		 // and STNCOD to 'NONE'.
		 qryBuilder.append("INSERT INTO ").append(FAILED_LOGIN_TABLE).append(" ")
		 		   .append("(CMPCOD ,SEQNUM ,ACTCOD ,ADLINF ,AUDRMK ,")
		 		   .append("UPDUSR ,UPDTXNTIM ,STNCOD ,UPDTXNTIMUTC)")
		 		   .append(" VALUES (")
		 		   .append("?").append(",").append("nvl(( ").append("SELECT max(SEQNUM)+1")
		 		   .append(" from ").append(FAILED_LOGIN_TABLE).append(" WHERE CMPCOD=").append("?").append(" )")
		 		   .append(",1)").append(",").append("'FAILED LOGIN'").append(",")
		 		   .append("?").append(",").append("'FAILED LOGIN'")
		 		   .append(",").append("'SYSTEM'").append(",")
		 		   .append("to_date(").append("?")
		 		   .append(",'dd/mm/yyyy hh24:mi:ss')").append(",")
		 		   .append("'NONE' ,").append("to_date(").append("?")
		 		   .append(",'dd/mm/yyyy hh24:mi:ss')").append(")");		
		 return qryBuilder.toString();
	}
	

	/**
	 * @param userName
	 * @param password
	 * @param airlineCode
	 * @return boolean
	 */
	@Override
	public boolean isValidUser(String userName, String password,
			String airlineCode) {
		// Assigned first because isUserValid reads only the fields.
		this.password = password;
		this.userName = userName;
		this.companyCode = airlineCode;

		return this.isUserValid();
	}

	/**
	 * @return String
	 */
	private String constructQuery() {
		// Selects the stored password, the per-company failure-count and failure-check parameters,
		// and LOGFALCNT for an enabled account; the aliases must match the constants read from the
		// ResultSet.
		return new StringBuilder().append(" SELECT ").append(PASSWORD_COLUMN)
				.append(",(SELECT PARVAL FROM SHRSYSPAR WHERE CMPCOD=A.CMPCOD AND PARCOD='framework.security.failurecount') FAILURECOUNT ")
				.append(",(SELECT PARVAL FROM SHRSYSPAR WHERE CMPCOD=A.CMPCOD AND PARCOD='framework.security.failurecheck') FAILURECHK  ")
				.append(", ").append(FAILEDLOGIN_COLUMN).append(" FROM ").append(TABLE_NAME)
				.append(" A WHERE ").append(USER_COLUMN).append(" = ? AND ")
				.append(COMPANY_CODE_COLUMN).append("= ? ")
				.append(" AND (").append(DISFLG_COLUMN).append(" IS NULL OR ")
				.append(DISFLG_COLUMN).append(" <> 'Y') ").toString();

	}

	/**
	 * @param dataSourceName
	 * @return DataSource
	 * @throws NamingException
	 */
	private DataSource getDataSource(String dataSourceName)
			throws NamingException {
		// The map is local to each call, so every call performs a fresh lookup
		DataSource dataSource = null; 
		Map dataSources = new Hashtable();
		dataSource = (DataSource)dataSources.get(dataSourceName);
		if(dataSource == null) { 
			Context context = getInitialContext();
			try {
				dataSource = (DataSource)context.lookup(dataSourceName);
			} finally {
				// The context is closed in finally, so it is released even when the lookup throws.
				context.close();
			}
			dataSources.put(dataSourceName, dataSource); 
		} 
		return dataSource;
	
	}

	/**
	 * @return Context
	 * @throws NamingException
	 */
	private Context getInitialContext() throws NamingException {
		Context context = null;
		try {
			context = new InitialContext();
		} catch (NamingException ne) {
			// Printed and rethrown, so getConnection wraps it as an SQLException.
			ne.printStackTrace();
			throw ne;
		}
		return context;
	}

}
